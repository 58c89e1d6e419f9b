package adapter;

import android.content.Context;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

/**
 * Wheel rows for the reminder time and interval pickers: each item shown as its text.
 */
public class WheelTextAdapter extends ArrayWheelAdapter<Object> {

    public WheelTextAdapter(Context context) {
        super(context);
    }
}
