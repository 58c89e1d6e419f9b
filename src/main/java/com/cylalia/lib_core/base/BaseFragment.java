/*
 * Base fragment that wires an MVP presenter, an optional EventBus subscription, a loading dialog
 * with timed auto-hide, custom toasts and a one-time lazy data load into the fragment lifecycle.
 * onCreateView inflates the subclass layout, builds the dialog and presenter and calls
 * initWidgets; onActivityCreated then marks the view ready and calls initView. Visibility hints
 * and onResume feed tryInitData, which calls initData only once both readiness flags are set.
 * Delayed hide and timeout tasks share one Handler and are cancelled by hideLoading,
 * dismissLoading and onDestroyView, which also detaches the presenter and unregisters from
 * EventBus.
 */
package com.cylalia.lib_core.base;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.widgets.LoadingDialog2;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import app.mvp.Lifecycle2;
import app.mvp.BaseView;

public abstract class BaseFragment<P extends Lifecycle2> extends Fragment implements BaseView,
        View.OnClickListener {
    private boolean visibleToUser; // 标志是否是可见状态
    protected View rootView;//总的布局
    protected P presenter;
    private WeakReference activityRef; //弱引用
    protected Context context; //Activity的Context

    private boolean activityCreated; //视图初始化完成标志
    /**
     * Stays true until initData has run once; nothing in this class sets it back, so later
     * visibility changes do not reload.
     */
    private boolean dataPending = true; //延迟加载标志

    private LoadingDialog2 loadingDialog;
    private Handler handler;
    /**
     * Caller-supplied callback from showLoadingWithTimeout, kept so dismissLoading can cancel it;
     * only the latest one is held.
     */
    private Runnable timeoutTask;

    /**
     * Bound to this fragment once, so the same Runnable instance is posted and later found again
     * by removeCallbacks.
     */
    private Runnable hideLoadingTask = this::hideLoading;
    private final Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            dismissLoading(false);
        }
    };

    private ImageView toastIcon;
    private TextView toastText;
    private Toast toast;
    private View toastView;

    private CompositeDisposable disposables; // 订阅者容器
    //-----------------------------------------------------------------------------

    public BaseFragment() {
        // Handler() binds to the Looper of the thread that builds the fragment, so every delayed
        // task here runs on that thread.
        handler = new Handler();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Drops a pending auto-hide so an earlier timer cannot close a dialog that is
                // shown again later.
                handler.removeCallbacks(hideLoadingTask);
            }
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 懒加载
     */
    protected void tryInitData() {
        // Only setUserVisibleHint calls this, so if the hint came before the view was ready, the
        // load waits for onResume, which replays the hint after onActivityCreated has set the
        // flag.
        if (activityCreated && visibleToUser) {
            if (dataPending) {
                // dataPending is cleared only after initData returns, so if it throws, the next
                // visible hint tries again.
                initData();
                //初始化完成
                dataPending = false;
            }
        }
    }

    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * 处理点击事件的回调
     */
    public void onViewClicked(View view) {
    }

    /**
     * 不可见状态处理
     */
    protected abstract void onInvisible();

    /**
     * 自定义控件初始化
     */
    protected abstract void initWidgets(Bundle savedInstanceState);

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    /**
     * 如果需要EventBus事件，请重写此方法返回true
     */
    public boolean needsEventBus() {
        return false;
    }

    /**
     * 主线程自定义加载框
     */
    public void showLoadingWithTimeout(Runnable callback) {
        if (loadingDialog != null) {
            // While the dialog is already up nothing happens, so the callback is neither stored
            // nor scheduled.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                timeoutTask = callback;
                // The caller's callback itself is posted, not hideLoadingTask: after 20 s it runs
                // whatever was passed, and closing the dialog is up to that callback.
                handler.postDelayed(callback, 20_000);
            }
        }
    }

    public void showLoadingForDuration(long duration) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                // duration is in milliseconds, as postDelayed takes; e.g. 3000 hides the dialog
                // after three seconds unless it was closed first.
                handler.postDelayed(hideLoadingTask, duration);
            }
        }
    }

    @Override
    public void onRefreshData() {
    }

    /**
     * ///////////////////////////以下是生命周期///////////////////////////////////////
     */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /*总的视图初始化完成*/
        activityCreated = true;
        // Runs after onCreateView's initWidgets, so both the layout and the presenter exist by
        // then.
        initView();
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*弱引用存储activity*/
        activityRef = new WeakReference(getActivity());
        // The context is captured once here from the host activity and is not refreshed later.
        context = (Context) activityRef.get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*只加载总的布局*/
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The dialog is built with the view; before this, every show and hide call is a no-op
        // because the null checks fail.
        loadingDialog = new LoadingDialog2(getContext());
        presenter = createPresenter();
        if (presenter != null) {
            // initWidgets runs after the presenter is attached, so widget setup may already use
            // it.
            presenter.onAttach();
        }
        initWidgets(savedInstanceState);
        if (needsEventBus()) {
            // Registered with the view and unregistered in onDestroyView, so events arrive only
            // while the view exists; needsEventBus must return the same value both times.
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDetach();
        }
        if (needsEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // Nulled after onDetach so later callbacks see no presenter until onCreateView creates a
        // new one.
        presenter = null;
        // The view's loading dialog goes with it, and so do its pending hide and timeout tasks.
        hideLoading();
        handler.removeCallbacksAndMessages(null);
        if (disposables != null) {
            disposables.clear();
            disposables.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        /*getUserVisibleHint()  Fragment是否对用户可见*/
        if (getUserVisibleHint()) {
            // Replays a true hint so a fragment whose hint was set before its view existed gets
            // its lazy load now.
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the stored hint back after super, which then holds the same value as the argument.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            tryInitData();
        } else {
            visibleToUser = false;
            // onInvisible runs on every false hint, not only on a change from visible.
            onInvisible();
        }
    }

    @Override
    public void showFailToast(String message) {
        // The toast, its view and both child views are built once and reused by showSuccessToast
        // too; only the icon and text change per call.
        if (toast == null) {
            toast = new Toast(getActivity());
            toastView = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_toast, null);
            toastIcon = toastView.findViewById(R.id.iv_toast);
            toastText = toastView.findViewById(R.id.tv_custom_toast);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toastIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.fail));
        toastText.setText(message);
        toast.show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                // Auto-hide after 15 s; e.g. shown at 0 s with no later hide call, the dialog
                // closes at 15 s.
                handler.postDelayed(hideLoadingTask, 15_000);
            }
        }
    }

    @Override
    public void showSuccessToast(String message) {
        if (toast == null) {
            toast = new Toast(getActivity());
            toastView = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_toast, null);
            toastIcon = toastView.findViewById(R.id.iv_toast);
            toastText = toastView.findViewById(R.id.tv_custom_toast);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toastIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.complete));
        toastText.setText(message);
        toast.show();
    }

    @Override
    public void showToast(String message) {
        // requireActivity throws if the fragment is not attached; the toast is posted to the UI
        // thread so callers may use any thread.
        requireActivity().runOnUiThread(() -> {
            makeToast(message);
        });
    }

    private void makeToast(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void dismissLoading(boolean success) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.fadeOutProgress(success);
                // Pending hide, dismiss and timeout tasks are cancelled so none fires once the
                // fade-out has begun.
                handler.removeCallbacks(dismissLoadingTask);
                handler.removeCallbacks(hideLoadingTask);
                if (timeoutTask != null) {
                    handler.removeCallbacks(timeoutTask);
                }
            }
        }
    }
}
