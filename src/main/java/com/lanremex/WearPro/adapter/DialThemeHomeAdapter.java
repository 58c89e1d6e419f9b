/*
 * Shows server themes as a vertical list. Each row has a localized title, a "more" link and a
 * nested three-column grid of that theme's watch faces, run by a DialItemAdapter in download mode.
 * Each row's nested adapter is created once per holder and receives its data and click listener on
 * every bind. Theme taps and watch face taps both reach one OnThemeClickListener. Face taps arrive
 * with the outer row, the face's index and the download or install action.
 */
package com.lanremex.WearPro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.util.LanguageUtils;
import com.lanremex.WearPro.http.bean.ServerThemeHomeBean;

import java.util.List;

public class DialThemeHomeAdapter extends RecyclerView.Adapter<DialThemeHomeAdapter.ThemeViewHolder> {
    private List<ServerThemeHomeBean> themes;
    private OnThemeClickListener listener;

    public void setListener(OnThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, final int position) {
        final ServerThemeHomeBean theme = themes.get(position);
        // The Chinese name is shown when LanguageUtils reports a Chinese locale, and the English
        // name otherwise.
        holder.titleView.setText(LanguageUtils.isChinese() ? theme.getCnName() : theme.getEnName());
        // Replaces the nested grid's data and redraws it for the theme now bound to this recycled
        // row.
        holder.dialAdapter.setDatas(theme.getWatchFaces());
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThemeClick(theme);
                }
            }
        });
        // A new listener is set on every bind so a recycled holder reports its current theme and
        // row. index and action come unchanged from DialItemAdapter.
        holder.dialAdapter.setListener(new DialItemAdapter.OnDialClickListener() {
            @Override
            public void onDialClick(WatchFaceData watchFace, int index, int action) {
                if (listener != null) {
                    listener.onWatchFaceClick(position, index, watchFace, theme, action);
                }
            }
        });
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_theme_home, parent, false);
        return new ThemeViewHolder(view);
    }

    public void setThemes(List<ServerThemeHomeBean> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView, moreView;
        private RecyclerView dialsView;
        private DialItemAdapter dialAdapter;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            moreView = itemView.findViewById(R.id.tv_more);
            dialsView = itemView.findViewById(R.id.rv_dial);
            // The nested grid and its adapter are built once per holder. Download mode and the
            // operation button are set before the adapter is attached.
            dialsView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            dialAdapter = new DialItemAdapter();
            dialAdapter.setShowOperation(true);
            dialAdapter.setModeDownload();
            dialsView.setAdapter(dialAdapter);
        }
    }

    public interface OnThemeClickListener {
        /**
         * position is the theme row and index is the face's row in the nested grid. action is 1
         * when the dial file is already downloaded and 0 otherwise.
         */
        void onWatchFaceClick(final int position, final int index, final WatchFaceData watchFace, final ServerThemeHomeBean theme, final int action);

        void onThemeClick(final ServerThemeHomeBean theme);
    }
}
