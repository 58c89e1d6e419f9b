/*
 * Declares theme-package queries for a home list and a paged personal list, plus Lifecycle2 attach
 * and detach hooks.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface ThemeView extends Lifecycle2 {
    // 查询首页主题包
    void queryThemeHome();
    // 查询我的主题包
    void queryThemeMine(int page,int size);
    // 生命周期函数
    @Override
    void onAttach();
    // 生命周期函数
    @Override
    void onDetach();
}
