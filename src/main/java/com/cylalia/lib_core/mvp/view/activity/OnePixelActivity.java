package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.ActivityStack;

/**
 * A one-pixel window in the top-left corner that stays while the screen is off. It finishes itself
 * when the screen is on or when a close_onePixel event arrives.
 */
public class OnePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo(getClass().getSimpleName(), "OnePixelActivity onCreate");
        // Registered here and unregistered in onDestroy, so no events reach a destroyed instance.
        EventBus.getDefault().register(this);
        Window window = this.getWindow();
        window.setGravity(Gravity.START | Gravity.TOP); // 左上角
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.height = 1;  // 设置一个像素
        lp.width = 1;
        window.setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent busEvent) {
        // Events are handled only while this activity is at the top of the stack, so it never
        // launches screens from behind another one.
        if (busEvent != null && ActivityStack.getInstance().getTopActivity().equals(this)) {
            String type = busEvent.getType();
            if (type.equals("receive_find_phone")) {
                FindPhoneActivity.start(this);
            } else if (type.equals("open_camera")) {
                CameraActivity.start(this);
            } else if (type.equals("close_onePixel")) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If the screen is on, or the power service is unavailable, the window has no purpose
            // and closes at once.
            PowerManager pm = (PowerManager) this.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                if (pm.isScreenOn()) {
                    finish();
                }
            } else {
                finish();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
