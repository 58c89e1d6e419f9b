/**
 * Stand-in for WheelView's (wx) ArrayWheelAdapter: each data row shown as its text in a WheelItem.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private final Context context;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        WheelItem item = convertView instanceof WheelItem ? (WheelItem) convertView : new WheelItem(context);
        item.setText(String.valueOf(mList.get(position)));
        return item;
    }
}
