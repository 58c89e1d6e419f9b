/*
 * Lists theme categories. Each row shows a title above a nested two-column grid of that category's
 * themes, served by a ThemeAdapter. Taps in an inner grid are relayed upward as the category's
 * position plus the theme's position within it. One listener set on this adapter therefore covers
 * every nested grid.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.theme.ThemeCategory;
import com.cylalia.lib_core.bean.theme.ThemeInfo;

import java.util.List;

public class ThemeCategoryAdapter extends RecyclerView.Adapter<ThemeCategoryAdapter.ViewHolder> {
    private Context context;
    private List categories;
    /**
     * Receives the category position and the theme position inside that category.
     */
    private ThemeCategoryItemClickListener listener;

    public ThemeCategoryAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ThemeCategory item = (ThemeCategory) categories.get(position);
        holder.getTitleView().setText(item.getTitle());
        // Each bind builds a fresh ThemeAdapter and layout manager for the holder's inner list and
        // replaces whatever a recycled holder showed. As a side effect, the VIP status is read
        // again through ThemeAdapter's constructor.
        List<ThemeInfo> themes = item.getThemeSkins();
        ThemeAdapter themeAdapter = new ThemeAdapter(context, themes);
        // Two columns per category grid.
        holder.getThemeList().setLayoutManager(new GridLayoutManager(context, 2));
        holder.getThemeList().setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(new ThemeAdapter.ThemeItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (listener != null) {
                    // Combines the outer position captured at bind with the inner one. For
                    // example, tapping the third theme of the second category calls onItemClick(1,
                    // 2).
                    listener.onItemClick(position, itemPosition);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_theme_category, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setOnItemClickListener(ThemeCategoryItemClickListener listener) {
        this.listener = listener;
    }

    public interface ThemeCategoryItemClickListener {
        void onItemClick(int position, int itemPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView themeList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            themeList = itemView.findViewById(R.id.rcy_theme);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getThemeList() {
            return themeList;
        }
    }
}
