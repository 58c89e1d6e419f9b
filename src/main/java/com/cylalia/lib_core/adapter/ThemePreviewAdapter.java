/*
 * Pages through a list of image URLs in a ViewPager. One page is inflated per position, and its
 * image is loaded through ImageLoader. A tap on a page's image reports that ImageView, the whole
 * image list and the position to a ThemePreviewClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class ThemePreviewAdapter extends PagerAdapter {
    private Context context;
    private List images;
    private ThemePreviewClickListener listener;

    public ThemePreviewAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Hands the listener the whole list along with the tapped view and index. Does nothing when no
     * listener is set.
     */
    private void dispatchItemClick(ImageView view, final int position, View v) {
        if (listener != null) {
            listener.onItem(view, images, position);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object the pager passes back is the view returned by instantiateItem, so it can be
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_theme_preview, container, false);
        final ImageView imageView = view.findViewById(R.id.iv_pic);
        // Elements are cast to String, so the list must hold image URLs or paths that ImageLoader
        // accepts.
        ImageLoader.getInstance(context).loadImage((String) images.get(position), imageView);
        imageView.setOnClickListener((v) -> dispatchItemClick(imageView, position, v));
        // The pager keeps only the pages near the current one, so a page is found by its position.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page is identified by its own root view, because instantiateItem returns that view as
        // the key.
        return view == object;
    }

    public void setListener(ThemePreviewClickListener listener) {
        this.listener = listener;
    }

    public interface ThemePreviewClickListener {
        void onItem(ImageView imageView, List<String> images, int position);
    }
}
