/*
 * Builds the home page as a vertical list of themed sections, each with a title, a "more" link and
 * a nested three-column grid of watch faces. Every section ViewHolder owns one DialItemAdapter,
 * configured once to show operations in install mode, and each bind refills that grid from
 * ServerThemeHomeBean.getWatchFaces. Clicks from both the "more" link and the nested grid go to a
 * single ThemeActionListener. Grid clicks are tagged with both the section position and the dial
 * position inside it.
 */
package com.cylalia.lib_core.adapter;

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
import com.cylalia.lib_core.tool.LocaleUtils;

import java.util.List;

/**
 * 首页各种分类表盘
 */

public class DialThemeHomeAdapter extends RecyclerView.Adapter<DialThemeHomeAdapter.ThemeViewHolder> {

    /**
     * Elements must be ServerThemeHomeBean, because onBindViewHolder casts each one to that type.
     */
    private List themes;
    private ThemeActionListener listener;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_theme_home, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        final ServerThemeHomeBean theme = (ServerThemeHomeBean) themes.get(position);
        // Chinese locales get the Chinese theme name; every other locale gets the English one.
        holder.getTitleView().setText(LocaleUtils.isChinese() ? theme.getCnName() : theme.getEnName());
        holder.getItemAdapter().setDatas(theme.getWatchFaces());
        holder.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMore(theme);
                }
            }
        });
        // The listener is replaced on every bind, so a recycled grid reports the theme and section
        // position it currently shows, not those from an earlier bind.
        holder.getItemAdapter().setListener(new DialItemAdapter.ItemClickListener() {
            @Override
            public void onItem(WatchFaceData watchFace, int dialPosition, int operationType) {
                if (listener != null) {
                    listener.onItem(position, dialPosition, watchFace, theme, operationType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    public void setData(List themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    public void setListener(ThemeActionListener listener) {
        this.listener = listener;
    }

    public interface ThemeActionListener {
        void onMore(ServerThemeHomeBean theme);

        void onItem(int themePosition, int position, WatchFaceData watchFace, ServerThemeHomeBean theme, int operationType);
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private AppCompatTextView moreView;
        private RecyclerView itemRecycler;
        private DialItemAdapter itemAdapter;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            moreView = itemView.findViewById(R.id.tv_more);
            itemRecycler = itemView.findViewById(R.id.rv_dial);
            // The grid's layout manager and adapter are created once here and reused across binds.
            // onBindViewHolder only swaps in new data and a new listener.
            itemRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            itemAdapter = new DialItemAdapter();
            itemAdapter.setShowOperations(true);
            itemAdapter.setModeInstall();
            itemRecycler.setAdapter(itemAdapter);
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }

        public AppCompatTextView getMoreView() {
            return moreView;
        }

        public DialItemAdapter getItemAdapter() {
            return itemAdapter;
        }
    }
}
