/**
 * Stand-in for the youth Banner's BannerAdapter: a RecyclerView adapter over the pages' data, as
 * the library's API has it, whose holder creation and binding the code gives as onCreateHolder and
 * onBindView.
 */
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();
    private Banner banner;

    public BannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas = datas;
        }
    }

    /** Replaces the pages and shows them. */
    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<>();
        if (banner != null) {
            banner.onDataChanged();
        }
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public int getRealCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, mDatas.get(position), position, mDatas.size());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    /** Called by the banner the adapter is set on. */
    public void attachBanner(Banner banner) {
        this.banner = banner;
    }
}
