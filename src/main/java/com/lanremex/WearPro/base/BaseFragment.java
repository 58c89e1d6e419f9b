/*
 * Base for app fragments: it builds the view from getLayoutId, creates and attaches an optional
 * presenter, and tears both down when the view is destroyed. Setup runs in a fixed order: initData
 * runs in onCreateView and initView runs in onActivityCreated. loadData runs lazily, at most once
 * per instance, and only when the view exists and the fragment is marked visible to the user.
 * Three private flags, shared by onActivityCreated, setUserVisibleHint and lazyLoad, control that
 * load. The class also provides a loading dialog, a toast helper, a click hook and a status-bar
 * setup.
 */
package com.lanremex.WearPro.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lanremex.WearPro.widgets.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends SimpleImmersionFragment implements BaseView, View.OnClickListener {

    /**
     * Created in onCreateView; it is null before that, which is why showLoading and hideLoading
     * check it.
     */
    private LoadingDialog loadingDialog;


    protected View rootView;
    protected Context context;
    protected P presenter;

    private CompositeDisposable disposables;
    private boolean isCreated = false;  //标志位，View已经初始化完成。
    private boolean isVisibleToUser = false; // fragment是否处于可见状态
    /**
     * Starts true and becomes false once loadData has run, so true means the single lazy load is
     * still pending.
     */
    private boolean isDataLoaded = true;//fragment数据是否已经加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        loadingDialog = new LoadingDialog(getContext());
        //创建presenter
        presenter = createPresenter();
        // Attached before initData runs, so initData can already use the presenter.
        if (presenter != null) {
            presenter.attach();
        }
        initData(savedInstanceState);//初始化数据
        // onDestroyView checks the same condition, so both calls depend on isEventBusEnabled
        // returning a constant value.
        if (isEventBusEnabled()) {
            EventBus.c().d(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isCreated is set here, before the first onResume, so a visible fragment's resume can
        // pass the check in lazyLoad.
        isCreated = true;
        initView();//在这里加载视图
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
        // All three checks must pass. With isCreated true, isVisibleToUser true and isDataLoaded
        // true, loadData runs and the flag drops to false, so later calls return here.
        if (!isCreated || !isVisibleToUser || !isDataLoaded) {
            return;
        }
        loadData();//加载数据
        isDataLoaded = false;
    }

    /**
     * 显示加载进度
     */
    @Override
    public void showLoading() {
        // The isShowing check keeps repeated calls from showing the dialog twice; hideLoading
        // checks the same way before dismissing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载进度
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    /**
     * 吐丝
     */
    @Override
    public void showToast(final String msg) {
        // context is set in onCreate. runOnUiThread lets worker threads call this method, and when
        // the fragment has no activity nothing is shown.
        if (getActivity() != null) {
            getActivity()
                    .runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: if the hint was set true before the view existed, lazyLoad returned early because
        // isCreated was false. Calling it again on resume runs the pending load once the view is
        // ready.
        if (!getUserVisibleHint()) {
            return;
        }
        setUserVisibleHint(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
        if (isEventBusEnabled()) {
            // This runs under the same isEventBusEnabled condition as the call in onCreateView and
            // first checks the fragment with a(this).
            if (EventBus.c().a(this)) {
                EventBus.c().f(this);
            }
        }
        // The presenter is set to null after detach, so no later code can reach a detached
        // presenter through this field.
        presenter = null;
        if (null != disposables) {
            disposables.clear();
            disposables.dispose();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // 当前fragment可见  注：用户视角上的可见，并非生命周期可见
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            // 当前fragment不可见
            this.isVisibleToUser = false;
            // This runs on every false hint, including one set before the view exists, so an
            // implementation must not assume views are built.
            onFragmentHidden();
        }
    }

    /**
     * 当前页面隐藏的时候需要做的操作
     */
    protected abstract void onFragmentHidden();

    /**
     * 创建一个Presenter若无需使用MVP模式，则返回null即可
     *
     * @return Presenter
     */
    protected abstract P createPresenter();

    /**
     * 绑定布局文件
     *
     * @return id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 点击事件回调
     */
    public void onViewClick(View v) {
    }

    /**
     * 是不是要使用 evenBus
     */
    public boolean isEventBusEnabled() {
        // Defaults to false; a subclass returns true to make the EventBus calls in onCreateView
        // and onDestroyView.
        return false;
    }

    @Override
    public void f() {
        // The ImmersionBar settings are made first and init is called last so they take effect;
        // the status bar text is set to dark.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.c(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }
}
