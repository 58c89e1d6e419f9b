/*
 * Hosts a React Native screen whose setup and lifecycle are forwarded to a PreLoadReactDelegate.
 * The delegate is made in the constructor with the main component name and calls back into
 * getLaunchOptions, so subclasses supply launch data by overriding that method. Each lifecycle,
 * new-intent, key, activity-result and permission callback then goes to the delegate.
 */
package com.lanremex.WearPro.rn.preload;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.PermissionListener;

public class PreLoadReactActivity extends ReactActivity {

    private PreLoadReactDelegate reactDelegate;

    /**
     * Created during construction, before onCreate, so the delegate already exists when the first
     * lifecycle callback reaches it; getMainComponentName is therefore called at this point too.
     */
    protected PreLoadReactActivity() {
        reactDelegate = createReactDelegate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactDelegate.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reactDelegate.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The delegate gets first claim on the intent, and the base handler runs only when it
        // returns false.
        if (!reactDelegate.newIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        reactDelegate.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactDelegate.resume();
    }

    private PreLoadReactDelegate createReactDelegate() {
        // The anonymous subclass routes the delegate's launch-options request back through this
        // activity, so an override such as RnActivity's is the one used.
        return new PreLoadReactDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                return PreLoadReactActivity.this.getLaunchOptions();
            }
        };
    }

    @Override
    protected String getMainComponentName() {
        return "wearsNova";
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        reactDelegate.activityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Short-circuits: the base onKeyUp is skipped whenever the delegate reports the key as
        // handled.
        return reactDelegate.keyUp(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        reactDelegate.permissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        reactDelegate.requestPermissions(permissions, requestCode, listener);
    }

}
