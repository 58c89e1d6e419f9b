/**
 * Stand-in for AndroidX fragment: an activity whose FragmentManager follows its lifecycle, which
 * creates the fragments named in its layouts and routes activity results to the fragment that
 * asked.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends ComponentActivity {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentManager fragmentManager = new FragmentManager(this, null, FragmentManager.INITIALIZING);
    private final List<Fragment> resultFragments = new ArrayList<>();

    public FragmentActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                fragmentManager.dispatchState(FragmentManager.CREATED);
                fragmentManager.dispatchState(FragmentManager.ACTIVITY_CREATED);
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                fragmentManager.dispatchState(FragmentManager.STARTED);
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
                fragmentManager.dispatchState(FragmentManager.RESUMED);
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                fragmentManager.dispatchState(FragmentManager.STARTED);
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
                fragmentManager.dispatchState(FragmentManager.ACTIVITY_CREATED);
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                fragmentManager.dispatchState(FragmentManager.INITIALIZING);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /** Starts an activity for a fragment; the fragment's index goes in the upper 16 bits of the request code. */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        int index = resultFragments.indexOf(fragment);
        if (index < 0) {
            resultFragments.add(fragment);
            index = resultFragments.size() - 1;
        }
        startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < resultFragments.size()) {
            resultFragments.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Creates the AndroidX fragment a layout's fragment tag names; other tags go to the framework. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) {
            className = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        Class<?> cls;
        try {
            cls = className == null ? null : Class.forName(className, false, getClassLoader());
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (cls == null || !Fragment.class.isAssignableFrom(cls)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        int containerId = parent != null ? parent.getId() : 0;
        Fragment fragment = id != View.NO_ID ? fragmentManager.findFragmentById(id) : null;
        if (fragment == null && tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        View view = fragment != null ? fragment.mView : fragmentManager.addFromLayout(
                fragmentManager.getFragmentFactory().instantiate(getClassLoader(), className),
                id, containerId, tag, parent instanceof ViewGroup ? (ViewGroup) parent : null);
        if (view == null) {
            throw new IllegalStateException("Fragment " + className + " did not create a view.");
        }
        if (id != View.NO_ID) {
            view.setId(id);
        }
        if (view.getTag() == null) {
            view.setTag(tag);
        }
        return view;
    }
}
