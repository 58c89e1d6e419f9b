package com.cylalia.lib_core.mvp.view.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A tap on an image of a type 10 page opens the image viewer, though the page's script calls in on its own thread. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void imageTappedOnThePageOpensTheViewer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.launchWithUrl(caller, 10, "http://127.0.0.1/news.html");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebActivity page = (WebActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                page.openImage("http://127.0.0.1/photo.png");
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();

        assertNull(failure[0]);
        assertTrue(find((ViewGroup) page.getWindow().getDecorView()));
    }

    private static boolean find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BasePopupView || child instanceof ViewGroup && find((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
