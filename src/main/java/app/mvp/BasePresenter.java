/*
 * Ties a view to a model. The constructor reads the context from the view and builds the model
 * through createModel. onAttach takes a weak reference to the view. onDetach destroys the model,
 * disposes tracked subscriptions and drops the view, the model and the reference. After onDetach,
 * view and model are null.
 */
package app.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Presenter基类
 */
public abstract class BasePresenter implements Lifecycle2 {

    protected Context context;
    private Reference viewReference;
    public BaseView view;
    public Destroyable model;
    private CompositeDisposable disposables;


    /**
     * 子类构造函数调用super()触发此方法
     *
     * @param bv view实现了该接口
     */
    public BasePresenter(BaseView bv) {
        this.view = bv;
        this.context = bv.getViewContext();
        // createModel runs inside this constructor, before subclass field initializers, so an
        // override cannot rely on subclass fields.
        this.model = createModel();
        disposables = new CompositeDisposable();
    }

    /**
     * 创建Model
     *
     * @return Model
     */
    protected abstract Destroyable createModel();

    public void addDisposable(Disposable disposable) {
        // Once onDetach has nulled the container, added subscriptions are disposed at once.
        if (disposables != null) {
            disposables.add(disposable);
        } else {
            disposable.dispose();
        }
    }

    /**
     * Presenter挂载时的操作
     */
    @Override
    public void onAttach() {
        viewReference = new WeakReference<>(view);
    }

    /**
     * Presenter分离时的内存操作
     */
    @Override
    public void onDetach() {
        if (viewReference != null) {
            viewReference.clear();
        }

        if (model != null) {
            model.onDestroy();
        }

        if (disposables != null) {
            disposables.clear();
        }
        disposables = null;

        viewReference = null;
        model = null;
        view = null;
    }
}
