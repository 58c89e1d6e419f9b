/*
 * Shows a vertical list of watch-face themes, each row holding a title, a "more" control and a
 * three-column grid of faces run by its own DialMarketItemAdapter2. setData filters the caller's
 * list in place before storing it: with paid dials off it strips non-free faces, and in every case
 * it drops themes left with no faces. Binding passes each theme's faces to the nested adapter.
 * Clicks from the row and from its grid both reach the single ThemeListener, which also gets the
 * theme and its position.
 */
package com.lanremex.WearPro.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;

import util.DialFeatureConfig;
import util.AppLanguageUtil;

import java.util.Iterator;
import java.util.List;

public class DialMarketAdapter2 extends RecyclerView.Adapter<DialMarketAdapter2.ThemeViewHolder> {

    /**
     * Null until setData runs, in which case getItemCount reports zero; once set it is the
     * caller's own list, already filtered.
     */
    private List<ServerThemeHomeBean> themes;
    /**
     * May stay null; clicks are then ignored, and since it is read at click time a listener set
     * after binding still takes effect.
     */
    private ThemeListener listener;

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        ServerThemeHomeBean theme = themes.get(position);
        String themeName = theme.getThemeName();
        // The name falls back to the English name when the theme name is empty; in a Chinese
        // locale the Chinese name is shown instead and this fallback is not used.
        if (TextUtils.isEmpty(themeName)) {
            themeName = theme.getEnName();
        }
        // 设置标题
        holder.titleView.setText(AppLanguageUtil.isChinese() ? theme.getCnName() : themeName);
        // 适配数据
        holder.itemAdapter.setDatas(theme.getWatchFaces());
        // 设置更多
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThemeClick(theme);
                }
            }
        });
        // 设置item点击监听器
        holder.itemAdapter.setListener(new DialMarketItemAdapter2.WatchFaceListener() {
            @Override
            public void onItemClick(WatchFaceData data, int itemPosition) {
                if (listener != null) {
                    // Position is captured at bind time and sent as the theme position, while
                    // itemPosition is the face's index inside that theme's grid.
                    listener.onWatchFaceClick(position, itemPosition, data, theme);
                }
            }
        });
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_theme_home2, parent, false);
        return new ThemeViewHolder(itemView);
    }

    /**
     * Requires a non-null list whose themes all have non-null, removable face lists. Example with
     * paid dials off: A holds [free, paid] and B holds [paid]; A keeps [free], B becomes empty and
     * is removed, leaving one row.
     */
    public void setData(List<ServerThemeHomeBean> themes) {
        // 移除不显示的item
        Iterator<ServerThemeHomeBean> iterator = themes.iterator();
        while (iterator.hasNext()) {
            List<WatchFaceData> watchFaces = iterator.next().getWatchFaces();
            // 未开启付费表盘时只展示免费表盘
            if (!DialFeatureConfig.paidDialEnabled) {
                Iterator<WatchFaceData> internalIterator = watchFaces.iterator();
                while (internalIterator.hasNext()) {
                    if (!internalIterator.next().isFree()) {
                        internalIterator.remove();
                    }
                }
            }
            // This check runs whether or not paid dials are enabled, so a theme that arrives with
            // no faces is never shown.
            if (watchFaces.isEmpty()) {
                iterator.remove();
            }
        }
        this.themes = themes;
        // Refreshes the whole list, since rows may have been removed anywhere.
        notifyDataSetChanged();
    }
    
    public List<ServerThemeHomeBean> getThemes() {
        return themes;
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a theme if the list changes.
        return i;
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
    }

    public interface ThemeListener {
        void onWatchFaceClick(int themePosition, int itemPosition, WatchFaceData bean, ServerThemeHomeBean theme);

        void onThemeClick(ServerThemeHomeBean theme);
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private AppCompatTextView moreView;
        private RecyclerView dialList;
        private DialMarketItemAdapter2 itemAdapter;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            moreView = itemView.findViewById(R.id.tv_more);
            dialList = itemView.findViewById(R.id.rv_dial);
            // Reporting no vertical scrolling stops the nested grid scrolling on its own, leaving
            // vertical scrolling to the outer list.
            dialList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Each holder owns one item adapter for its whole life; every bind replaces that
            // adapter's list and listener.
            itemAdapter = new DialMarketItemAdapter2();
            dialList.setAdapter(itemAdapter);
        }
    }
}
