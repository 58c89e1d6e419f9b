/*
 * Feeds an endlessly scrolling strip of discover-tab indicators, each with an icon and a title.
 * getItemCount reports Integer.MAX_VALUE, and getRealPosition folds every adapter position back
 * onto the tab list. As a result, the same tabs repeat in order as the user scrolls.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

/**
 * 发现tab指示器适配器
 */

public class DiscoverIndAdapter extends RecyclerView.Adapter<DiscoverIndAdapter.ViewHolder> {
    private Context context;
    private List<DiscoverTab> tabs;

    public DiscoverIndAdapter(Context context, List<DiscoverTab> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discover_indicator, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DiscoverTab discoverTab = tabs.get(getRealPosition(position));
        ImageLoader.getInstance(context).loadImage(discoverTab.getIcon(), holder.getIconView());
        holder.getNameView().setText(discoverTab.getTitle());
    }

    /**
     * Maps any adapter position onto the list by modulo: with 4 tabs, position 9 gives (9 + 4) % 4
     * = 1, which is the second tab. Adding the size keeps the result non-negative for positions
     * down to minus the size. Because the size is the divisor, the list needs at least one tab.
     */
    private int getRealPosition(int position) {
        if (tabs == null) {
            return 0;
        }
        int listSize = tabs.size();
        int realPosition = (position + listSize) % listSize;
        return realPosition;
    }

    @Override
    public int getItemCount() {
        // The huge count makes the strip appear endless; the tab actually shown at each row comes
        // from getRealPosition.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        ImageView getIconView() {
            return iconView;
        }

        TextView getNameView() {
            return nameView;
        }
    }
}
