/*
 * Shows the same category list as DialMarketAdapter, but the filtering runs on
 * AppUtils.threadPool. The filtered list is installed, and the view refreshed, inside a task
 * posted with AppUtils.runOnUiThread. Each row's three-column grid uses DialMarketItemAdapter2 and
 * is built so that it cannot scroll vertically by itself. Clicks pass from a grid cell through
 * DialItemClickListener2 to DialMarketListener2, carrying both the category index and the face
 * index.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 表盘市场的适配器因类别而异
 */
public class DialMarketAdapter2 extends RecyclerView.Adapter<DialMarketAdapter2.DialMarketViewHolder> {

    /**
     * Assigned only inside the UI-thread task posted by applyData; it is null before the first
     * such task, which means zero rows.
     */
    private List data;
    private DialMarketListener2 listener;

    public List getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull DialMarketViewHolder holder, int position) {
        // Title rule: cnName in Chinese, otherwise themeName, falling back to enName when
        // themeName is empty.
        ServerThemeHomeBean themeHomeBean = (ServerThemeHomeBean)data.get(position);
        String tempString = themeHomeBean.getThemeName();
        if(TextUtils.isEmpty(tempString)){
            tempString = themeHomeBean.getEnName();
        }
        holder.getTitleView().setText(LanguageUtils.isChinese()? themeHomeBean.getCnName() : tempString);
        holder.getItemAdapter().setDatas(themeHomeBean.getWatchFaces());

        holder.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null) listener.onMore(themeHomeBean);
            }
        });

        // The listener is replaced on each bind so that the row position and category it captures
        // match the current row.
        holder.getItemAdapter().setListener(new DialMarketItemAdapter2.DialItemClickListener2() {
            @Override
            public void onItem(WatchFaceData watchFaceData, int p) {
                if(listener!=null) listener.onItem(position, p, watchFaceData, themeHomeBean);
            }
        });
    }

    @NonNull
    @Override
    public DialMarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_theme_home2, parent, false);
        return new DialMarketViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(data == null) return 0;
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Full rebind of every row; it is called only from the task that applyData posts.
     */
    private void refreshUi(){
        notifyDataSetChanged();
    }

    /**
     * Runs on the pool thread. When AppConfig2.paused is false it removes non-free faces, and it
     * always drops categories left empty; it edits the given lists in place and then posts the
     * swap. For example, categories A[free, paid] and B[paid] become just A[free].
     */
    private void applyData(List data){
        //未开启时只保留免费表盘；没有表盘的类别被移除
        for (Iterator<ServerThemeHomeBean> iterator = data.iterator(); iterator.hasNext(); ) {
            ServerThemeHomeBean next = iterator.next();
            List<WatchFaceData> watchFaces = next.getWatchFaces();
            if(!AppConfig2.paused){
                Iterator<WatchFaceData> itr_ = watchFaces.iterator();
                while (itr_.hasNext()){
                    WatchFaceData next_ = itr_.next();
                    if(!next_.isFree()) {
                        itr_.remove();
                    }
                }
            }
            // Applies even when no filtering happened, so a category that arrives empty is
            // removed.
            if(watchFaces.isEmpty()) iterator.remove();
        }

        // notifyDataSetChanged has to run on the main thread, so the swap and the refresh are posted there.
        AppUtils.runOnUiThread(()->{
            this.data = data;
            refreshUi();
        });
    }

    //在线程池中过滤数据，再回到主线程刷新
    public void setData(List data) {
        // Returns at once. Until the posted task runs, the adapter still shows the old list and
        // getData still returns it.
        AppUtils.threadPool.execute(()->applyData(data));
    }

    public void setListener(DialMarketListener2 listener) {
        this.listener = listener;
    }

    static class DialMarketViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView titleView;
        private AppCompatTextView moreView;
        private RecyclerView recyclerView;
        private DialMarketItemAdapter2 itemAdapter;

        public DialMarketViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.rv_dial);

            // Vertical scrolling is turned off for the inner grid, so the grid itself never
            // scrolls vertically inside its row.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            itemAdapter = new DialMarketItemAdapter2();
            recyclerView.setAdapter(itemAdapter);
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }

        public AppCompatTextView getMoreView() {
            return moreView;
        }

        public DialMarketItemAdapter2 getItemAdapter() {
            return itemAdapter;
        }
    }

    /**
     * onItem receives the category index, the face index within the category, the face and the
     * category; onMore receives only the category.
     */
    public interface DialMarketListener2 {
        void onMore(ServerThemeHomeBean themeHomeBean);

        /**
         *
         * @param i 表类别的下标
         * @param i1 表的下标
         */
        void onItem(int i, int i1, WatchFaceData watchFaceData, ServerThemeHomeBean themeHomeBean);
    }
}
