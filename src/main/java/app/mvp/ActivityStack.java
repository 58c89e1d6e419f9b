/*
 * Tracks activities in a process-wide stack held by a lazily created singleton. addActivity pushes
 * an activity and removeActivity takes it out. The finish methods call finish() but leave their
 * entries in place, except finishAllActivities and exitApp, which clear the whole stack. Lookups
 * walk from the bottom (first added) upward, except getTopActivity, which walks down from the top.
 */
package app.mvp;

import android.app.Activity;

import com.cylalia.lib_core.tool.Logger;

import java.util.Stack;

/**
 * Activity管理栈，（单例）
 */

public class ActivityStack {

    private static ActivityStack instance = null;
    /**
     * The stack is created on the first addActivity. Most methods other than the getters and
     * hasActivities use it without a null check, so addActivity has to run first.
     */
    private static Stack activities = null;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            activities.clear();
            e.printStackTrace();
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        Logger.logWithSimpleName(getClass(), "addActivity = " + activity.getClass().getName());
        if (activities == null) {
            activities = new Stack();
        }
        activities.add(activity);
    }


    /**
     * 获取当前Activity
     */
    public Activity getTopActivity() {
        if (null != activities && !activities.empty()) {
            // Skips entries that are already finishing or destroyed, so a finished activity still
            // on the stack is never returned. Gives null when no live entry is left.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = (Activity) activities.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 结束顶层Activity
     */
    public void finishTopActivity() {
        // lastElement throws on an empty stack. The top entry may already be finishing.
        Activity activity = (Activity) activities.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        Logger.logWithSimpleName(getClass(), "finishActivity = " + activity.getClass().getName());
        // The guard stops finish() from being called again on an activity that is already
        // finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }


    /**
     * 结束指定Activity
     */
    public void finishActivityOfClass(Class cls) {
        // Matches only the exact runtime class, not subclasses, and stops at the first match from
        // the bottom.
        for (Activity activity : (Stack<Activity>) activities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        Logger.logWithSimpleName(getClass(), "finishAllActivity = " + activities.size());
        // The size is read once; finishActivity does not remove entries, so the indices stay valid
        // until the clear below.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                finishActivity((Activity) activities.get(i));
            }
        }
        activities.clear();
    }

    /**
     * 获取指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        if (activities == null) {
            return null;
        }
        for (Activity activity : (Stack<Activity>) activities) {
            // Compares simple names only, so classes with the same simple name in different
            // packages also match.
            if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                return activity;
            }
        }
        return null;
    }


    /**
     * 获取最初存储的Activity
     */
    public Activity getBottomActivity() {

        if (null != activities && !activities.empty()) {

            Activity activity = (Activity) activities.firstElement();

            return activity;
        }

        return null;

    }

    /**
     * 判断Activity栈是否有值
     */
    public boolean hasActivities() {
        if (activities != null) {
            return !activities.isEmpty();
        }
        return false;
    }

    public void removeActivity(Activity activity) {
        Logger.logWithSimpleName(getClass(), "removeActivity = " + activity.getClass().getName());
        // Stack.remove drops the first equal entry; an activity that is not on the stack is
        // ignored.
        activities.remove(activity);
    }
}
