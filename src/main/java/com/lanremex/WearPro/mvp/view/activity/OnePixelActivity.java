/*
 * A one-pixel activity pinned to the top-left corner that lives while the screen is off and reacts
 * to app events. onCreate shrinks its window to 1×1 and registers with EventBus, and onDestroy
 * unregisters. onResume finishes it once the screen is on. While it is the top activity, EventBus
 * messages can open the find-phone or camera screens or close it.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanremex.WearPro.base.ActivityStack;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnePixelActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        // NEW_TASK lets a non-activity Context start it; SINGLE_TOP reuses the instance already on
        // top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置Activity的大小和位置
        super.onCreate(savedInstanceState);
        Logger.info(OnePixelActivity.class.getSimpleName(), "OnePixelActivity onCreate");
        EventBus.getDefault().register(this);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events are dropped unless this instance is the current activity in ActivityStack, so
        // only the visible copy acts on them.
        if (messageEvent == null || !ActivityStack.getInstance().currentActivity().equals(this)) {
            return;
        }
        String tag = messageEvent.getMessage();
        if (tag.equals("receive_find_phone")) {
            FindPhoneActivity.start(this);
        } else if (tag.equals("open_camera")) {
            CameraActivity.start(this);
        } else if (tag.equals("close_onePixel")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            final PowerManager pm = (PowerManager) this.getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            // A missing PowerManager is handled like a lit screen and also finishes the page.
            if (pm != null) {
                // 亮屏后关闭一像素页面
                if (pm.isScreenOn()) {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
