/*
 * Declares the success and failure callbacks a theme screen receives, one pair each for ThemeData
 * and ThemeMineData; failures carry no detail.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.theme.ThemeData;
import com.cylalia.lib_core.bean.theme.ThemeMineData;

import app.mvp.BaseView;

public interface ThemeView2 extends BaseView {

    void onResponseThemeData(ThemeData themeData);

    void onResponseThemeDataFail();

    void onResponseThemeMineData(ThemeMineData themeMineData);

    void onResponseThemeMineDataFail();
}
