/*
 * Base for models. The constructor takes the Api and MapApi instances from the ApiRetrofit
 * singleton and creates a CompositeDisposable. Subclasses reach the services through getApi2 and
 * getMapApi2, and the Room database through getDatabase. BasePresenter calls onDestroy from
 * onDetach.
 */
package app.mvp;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.http.Api;
import com.cylalia.lib_core.http.ApiRetrofit;
import com.cylalia.lib_core.http.MapApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Model基类
 */
public abstract class BaseModel implements Destroyable {

    private Api api;
    private MapApi mapApi;
    /**
     * 管理RXjava的内存释放
     */
    private CompositeDisposable disposables;
    protected Context context;


    /**
     * 子类构造函数调用super()触发此方法
     *
     * @param context context in presenter
     */
    public BaseModel(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        api = ApiRetrofit.getInstance().getApi();
        mapApi = ApiRetrofit.getInstance().getMapApi();
    }


    protected Api getApi2() {
        return api;
    }

    protected MapApi getMapApi2() {
        return mapApi;
    }


    /**
     * 获取Room数据库
     *
     * @return AppDataBase
     */
    protected AppDatabase getDatabase() {
        // Looks the database up through AppDatabase on every call, using the stored context.
        return AppDatabase.getInstance(context);
    }



    /**
     * Presenter的onDetach()触发此方法
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            // clear disposes the held subscriptions. dispose then makes the container dispose
            // anything added to it later.
            disposables.clear();
            disposables.dispose();
        }
    }

}
