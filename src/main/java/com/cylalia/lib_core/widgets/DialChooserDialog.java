package com.cylalia.lib_core.widgets;

import android.app.Activity;

/**
 * Bottom dialog for the custom dial's picture: take a photo (first option) or pick one from the
 * gallery (second option).
 */
public class DialChooserDialog extends ImageSelectDialog {

    /**
     * Told which source the user chose.
     */
    public interface OnChooseListener {
        void openCamera();

        void openGallery();
    }

    public DialChooserDialog(Activity activity, OnChooseListener listener) {
        super(activity, new ImageSelectListener() {
            @Override
            public void onFirstSelect() {
                listener.openCamera();
            }

            @Override
            public void onSecondSelect() {
                listener.openGallery();
            }
        });
    }
}
