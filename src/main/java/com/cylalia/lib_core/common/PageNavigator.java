package com.cylalia.lib_core.common;

import android.content.Context;

import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;

import java.util.ArrayList;

/**
 * Opens the dial market's pages (dial lists, dial details, membership) through the app's
 * navigator.
 */
public class PageNavigator {

    private static volatile PageNavigator instance;

    private PageNavigator() {
    }

    public static PageNavigator getInstance() {
        if (instance == null) {
            synchronized (PageNavigator.class) {
                if (instance == null) {
                    instance = new PageNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * Dials of one category; listTitle may be null.
     */
    public void openDialListByType(Context context, int position, int category, ArrayList<DataEntity> listTitle) {
        AppNavigator.getInstance().startDialStoreListActivity(context, position, category, listTitle);
    }

    /**
     * Dials of one theme, shown under the theme's number and title; listTitle may be null.
     */
    public void openDialListByTheme(Context context, int themeId, String themeNo, String title, int type,
                                    ArrayList<DataEntity> listTitle) {
        AppNavigator.getInstance().startDialThemeDialFaceListActivity(context, themeId, themeNo, title, type, listTitle);
    }

    public void openDialDetail(Context context, WatchFaceData watchFaceData) {
        AppNavigator.getInstance().startDialDetailsActivity(context, watchFaceData);
    }

    public void openVipPage(Context context) {
        AppNavigator.getInstance().startVipActivity(context);
    }
}
