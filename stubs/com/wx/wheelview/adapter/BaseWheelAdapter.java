/**
 * Stand-in for WheelView's (wx) BaseWheelAdapter: the wheel's rows. It adds wheelSize / 2 blank
 * rows before and after the data, so that data row i sits in the middle of the wheel when it is
 * the first visible row; subclasses bind the data rows.
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();
    private int wheelSize = 3;

    public void setData(List<T> list) {
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mList;
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        notifyDataSetChanged();
    }

    private int padding() {
        return wheelSize / 2;
    }

    @Override
    public int getCount() {
        return mList.size() + 2 * padding();
    }

    @Override
    public T getItem(int position) {
        int index = position - padding();
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - padding();
        return index >= 0 && index < mList.size() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            WheelItem blank = convertView != null ? (WheelItem) convertView : new WheelItem(parent.getContext());
            blank.setText("");
            return blank;
        }
        return bindView(position - padding(), convertView, parent);
    }

    /** The row view for data row position. */
    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
