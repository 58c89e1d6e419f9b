/**
 * Stand-in for BannerViewPager's BaseViewHolder: one page's view and the lookup of its children.
 */
package com.zhpan.bannerview;

import android.view.View;

public class BaseViewHolder<T> {

    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }
}
