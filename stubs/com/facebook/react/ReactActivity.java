package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.react.modules.core.PermissionListener;

/**
 * Stand-in for React Native: the activity that hosts a React Native component. No JavaScript
 * bundle can run on this host, so it shows a plain placeholder saying so in place of the
 * component. Permission requests are made through the framework and their result handed to the
 * listener.
 */
public abstract class ReactActivity extends Activity {

    private PermissionListener permissionListener;

    /**
     * Name of the JavaScript component this activity shows.
     */
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("No JavaScript bundle can run here: " + getMainComponentName());
        setContentView(placeholder);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
