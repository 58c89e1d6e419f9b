/*
 * Shows dial images as square tiles sized from the screen width. onCreateViewHolder inflates a
 * tile and fixes its width and height. onBindViewHolder loads the dial's icon with rounded corners
 * and sends taps on the icon to the optional ChildItemClickListener. The listener gets the whole
 * list, the position and the tile.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dial.DialData;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class DialAdapter extends RecyclerView.Adapter<DialAdapter.ViewHolder> {
    private Context context;
    private ChildItemClickListener childItemClickListener;
    private List dials;
    private int spanCount;

    public interface ChildItemClickListener {
        void onChildItemClick(List<DialData> list, int i, View view);
    }

    public void setOnChildItemClickListener(ChildItemClickListener listener) {
        this.childItemClickListener = listener;
    }


    private void onChildItemClicked(int position, ViewHolder holder, View view) {
        if (this.childItemClickListener != null) {
            // The listener gets the tile's root view, not the tapped icon view, along with the
            // full backing list.
            this.childItemClickListener.onChildItemClick(this.dials, position, holder.itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DialData dialData = (DialData) this.dials.get(position);
        // getmIcon is passed to loadRoundResource as a resource, with a corner radius of 10 dp
        // converted to pixels for this screen.
        ImageLoader.getInstance(this.context).loadRoundResource(dialData.getmIcon(), holder.getIconView(), ScreenUtils.dp2px(this.context, 10.0f));
        holder.getIconView().setOnClickListener(v -> onChildItemClicked(position, holder, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_dial_detail, viewGroup, false);
        // Three square items per row with four 10dp gaps
        int c = (ScreenUtils.getScreenWidth(this.context) - (ScreenUtils.dp2px(this.context, 10.0f) * 4)) / 3;
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // For a screen 1080 px wide at 3 px per dp, the side is (1080 − 4 × 30) / 3 = 320 px.
        // Integer division drops any remainder.
        layoutParams.width = c;
        layoutParams.height = c;
        inflate.setLayoutParams(layoutParams);
        return new ViewHolder(inflate);
    }

    public int getItemCount() {
        // A null list yields zero tiles.
        if (this.dials == null) {
            return 0;
        }
        return this.dials.size();
    }

    public DialAdapter(Context context, List dials, int spanCount) {
        this.context = context;
        this.dials = dials;
        this.spanCount = spanCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.adapter_item_dial_detail_iv);
        }

        public ImageView getIconView() {
            return this.iconView;
        }
    }
}
