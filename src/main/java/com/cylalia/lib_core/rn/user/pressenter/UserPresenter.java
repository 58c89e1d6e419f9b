/*
 * Holds only a log TAG and a getDB helper returning AppDatabase.getInstance(context); it runs no
 * queries of its own.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.room.AppDatabase;

public class UserPresenter {

    private static final String TAG = UserPresenter.class.getSimpleName();


    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }

}
