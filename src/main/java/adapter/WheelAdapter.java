package adapter;

import android.content.Context;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

/**
 * Wheel rows for the alarm and cycle pickers: each item shown as its text.
 */
public class WheelAdapter extends ArrayWheelAdapter<Object> {

    public WheelAdapter(Context context) {
        super(context);
    }
}
