/*
 * Model class that declares only a constructor passing the context up to BaseModel.
 */
package app.repository;

import android.content.Context;

import app.contract.LifecycleView;

import app.mvp.BaseModel;

public class ApiRepository extends BaseModel implements LifecycleView {

    public ApiRepository(Context context) {
        super(context);
    }

}
