/*
 * Theme presenter contract whose two queries return Flowable streams of BaseEntity-wrapped theme
 * data, for the home and the user's own theme view. Callers subscribe to the results themselves,
 * and onDestroy is re-declared from Destroyable.
 */
package app.contract;

import com.cylalia.lib_core.bean.theme.ThemeData;
import com.cylalia.lib_core.bean.theme.ThemeMineData;
import com.cylalia.lib_core.http.BaseEntity;

import app.mvp.Destroyable;
import io.reactivex.Flowable;

public interface ThemePresenter extends Destroyable {

    Flowable<BaseEntity<ThemeData>> queryThemeHome(String cityName);

    Flowable<BaseEntity<ThemeMineData>> queryThemeMine(String productName, int productCategory, int productId);

    @Override
    void onDestroy();
}
