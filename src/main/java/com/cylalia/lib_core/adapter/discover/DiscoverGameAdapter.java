/*
 * Binds DiscoverNews2 items to rows showing an image and a title over a blurred panel.
 * onBindViewHolder loads the image through ImageLoader, sets the title and routes clicks to the
 * listener set with setOnChildItemClickListener, which receives the position and the clicked row
 * view. Each ViewHolder sets up its BlurView once at creation. The BlurView blurs the Activity's
 * content root and is clipped to a shape with rounded bottom corners.
 */
package com.cylalia.lib_core.adapter.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverNews2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.blurview.BlurView;

import blur.RenderScriptBlurAlgorithm;

import java.util.List;

public class DiscoverGameAdapter extends RecyclerView.Adapter<DiscoverGameAdapter.ViewHolder> {
    /**
     * Null until setOnChildItemClickListener is called, and notifyChildItemClicked drops clicks
     * while it is.
     */
    private OnChildItemClickListener childClickListener;
    private List dataList;

    public DiscoverGameAdapter(List list) {
        this.dataList = list;
    }

    private void notifyChildItemClicked(int position, View view) {
        if (childClickListener != null) {
            childClickListener.onChildItemClick(position, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The raw list's entries must be DiscoverNews2, otherwise this cast throws
        // ClassCastException.
        DiscoverNews2 news = (DiscoverNews2) dataList.get(position);
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(news.getImg(), ViewHolder.getPicImage(holder));
        ViewHolder.getNameText(holder).setText(news.getTitle());

        holder.itemView.setOnClickListener(view -> {
            notifyChildItemClicked(position, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;
        private AppCompatTextView nameText;
        private BlurView blurView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.tv_name);

            blurView = (BlurView) itemView.findViewById(R.id.blurView);
            // The row's context must be an Activity or this cast throws; rows are inflated from
            // the parent's context, so the RecyclerView has to sit in an Activity-backed layout.
            Activity activity = (Activity) itemView.getContext();
            View decorView = activity.getWindow().getDecorView();
            ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
            // The window background is handed to the BlurView as the drawable that clears each
            // frame before the content root is drawn into it and blurred.
            final Drawable windowBackground = decorView.getBackground();
            blurView.setupWith(rootView, new RenderScriptBlurAlgorithm(itemView.getContext()))
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(20f);
            blurView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    float radius = AppUtils.dipToPixels(13.33f);
                    // Outline.setPath exists only from API 30, so older devices fall back to
                    // setRoundRect, which rounds all four corners instead of only the bottom ones.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The radii array holds x and y pairs for top-left, top-right,
                        // bottom-right and bottom-left, so the four leading zeros keep the top
                        // corners square and only the bottom two are rounded.
                        float[] radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
                        Path path = new Path();
                        path.addRoundRect(rect, radii, Path.Direction.CW);
                        outline.setPath(path);
                    } else
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Without clipping to the outline, the blurred content would draw past the rounded
            // corners defined above.
            blurView.setClipToOutline(true);
        }

        static ImageView getPicImage(ViewHolder holder) {
            return holder.picImage;
        }

        static AppCompatTextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }
    }
}
