/*
 * Binds the LifecycleCallbacks contract to BaseModel's setup without adding any members.
 */
package app.repository;

import android.content.Context;

import app.contract.LifecycleCallbacks;
import app.mvp.BaseModel;

public class SimpleRepository extends BaseModel implements LifecycleCallbacks {

  public SimpleRepository(Context context) {
    super(context);
  }
}
