package com.cylalia.lib_core.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;

import com.cylalia.lib_core.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The loading dialog's spinner turns only while the dialog is shown. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void theSpinnerTurnsOnlyOnceTheDialogIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        View spinner = dialog.findViewById(R.id.iv_loading);

        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0f, spinner.getRotation(), 0f);

        dialog.show();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNotEquals(0f, spinner.getRotation(), 0f);
    }
}
