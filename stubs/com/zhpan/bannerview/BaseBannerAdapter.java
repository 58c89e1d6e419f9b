/**
 * Stand-in for BannerViewPager's BaseBannerAdapter: the pages' data, the code's page layout
 * (getLayoutId) and its binding of one page (bindData).
 */
package com.zhpan.bannerview;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {

    protected List<T> mList = new ArrayList<>();

    public BaseBannerAdapter() {
    }

    public int getLayoutId(int viewType) {
        return 0;
    }

    protected void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize) {
    }

    public List<T> getData() {
        return mList;
    }

    void setData(List<T> list) {
        mList = list != null ? list : new ArrayList<>();
    }

    void bind(BaseViewHolder<T> holder, int position) {
        bindData(holder, mList.get(position), position, mList.size());
    }
}
