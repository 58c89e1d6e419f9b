/*
 * Shows a list of watch-face categories, each row holding a title, a "more" link and a nested
 * three-column grid driven by its own DialMarketItemAdapter. setData filters the incoming
 * categories in place, stores the list and refreshes the view. onBindViewHolder then hands each
 * category's faces to that row's grid adapter and connects both click paths to one
 * DialMarketListener. A tap on a grid cell comes back from the inner adapter with the cell index
 * and is passed on together with the row index, so the listener gets both coordinates.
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
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 表盘市场的适配器因类别而异
 */
public class DialMarketAdapter extends RecyclerView.Adapter<DialMarketAdapter.DialMarketViewHolder> {

    /**
     * Raw list of ServerThemeHomeBean categories; it is null until setData runs, which
     * getItemCount treats as zero rows.
     */
    private List data;
    private DialMarketListener listener;

    public List getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull DialMarketViewHolder holder, int position) {
        // Title rule: in Chinese the cnName is shown; otherwise themeName is shown, or enName when
        // themeName is null or empty. For example, themeName "" with enName "Sport" shows "Sport"
        // outside Chinese.
        ServerThemeHomeBean themeHomeBean = (ServerThemeHomeBean)data.get(position);
        String tempString = themeHomeBean.getThemeName();
        if(TextUtils.isEmpty(tempString)){
            tempString = themeHomeBean.getEnName();
        }
        holder.getTitleView().setText(LanguageUtils.isChinese()? themeHomeBean.getCnName() : tempString);
        // Each bind replaces the grid's list, so a recycled row never keeps another category's
        // faces.
        holder.getItemAdapter().setDatas(themeHomeBean.getWatchFaces());

        holder.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null) listener.onMore(themeHomeBean);
            }
        });

        // A new inner listener is set on every bind so that the captured position and category
        // belong to the row now shown; position is the index at bind time.
        holder.getItemAdapter().setListener(new DialMarketItemAdapter.DialItemClickListener() {
            @Override
            public void onItem(WatchFaceData watchFaceData, int p) {
                if(listener!=null) listener.onItem(position, p, watchFaceData, themeHomeBean);
            }
        });
    }

    @NonNull
    @Override
    public DialMarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_theme_home, parent, false);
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
     * When AppConfig2.paused is false, this removes every non-free face from each category's list
     * and then removes any category left with no faces. The caller's list and the beans' face
     * lists are changed in place, so both must support removal and no face list may be null. For
     * example, a category with [free, paid] keeps [free], and one with only [paid] is dropped.
     */
    public void setData(List data) {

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
            // This check runs whether or not filtering happened, so categories that arrive with no
            // faces are also dropped.
            if(watchFaces.isEmpty()) iterator.remove();
        }

        // The filtered list itself is kept, not a copy, so getData returns the caller's object.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(DialMarketListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the nested grid and its adapter once per row; binding only swaps their data and
     * listener.
     */
    static class DialMarketViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView titleView;
        private AppCompatTextView moreView;
        private RecyclerView recyclerView;
        private DialMarketItemAdapter itemAdapter;

        public DialMarketViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.rv_dial);

            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            itemAdapter = new DialMarketItemAdapter();
            recyclerView.setAdapter(itemAdapter);
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }

        public AppCompatTextView getMoreView() {
            return moreView;
        }

        public DialMarketItemAdapter getItemAdapter() {
            return itemAdapter;
        }
    }

    /**
     * onMore receives the tapped category; onItem receives the category index, the face index
     * within that category, the face and the category.
     */
    public interface DialMarketListener{
        void onMore(ServerThemeHomeBean themeHomeBean);

        /**
         *
         * @param i 表类别的下标
         * @param i1 表的下标
         */
        void onItem(int i, int i1, WatchFaceData watchFaceData, ServerThemeHomeBean themeHomeBean);
    }
}
