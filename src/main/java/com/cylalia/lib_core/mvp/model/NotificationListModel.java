/*
 * Binds the notification list data source to BaseModel behaviour without adding any methods.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.NotificationListDataSource;
import com.cylalia.lib_core.base.BaseModel;

public class NotificationListModel extends BaseModel implements NotificationListDataSource {

    public NotificationListModel(Context context) {
        super(context);
    }
}
