package app.repository;

import android.content.Context;

import app.mvp.BaseModel;

/**
 * The repositories' base under the name they extend: the API clients, the map client and the
 * Room database of app.mvp.BaseModel, released when the presenter detaches.
 */
public abstract class ApiServiceBase extends BaseModel {

    public ApiServiceBase(Context context) {
        super(context);
    }
}
