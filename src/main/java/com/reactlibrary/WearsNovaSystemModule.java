/*
 * Bridges device features to JavaScript under the name WearsNovaSystem: toasts, a loading dialog,
 * contact picking, a scan screen, and back-gesture and orientation settings. openContact and
 * openScan start activities for result with request codes 10086 and 10085 and keep the promise in
 * a field. onActivityResult settles that promise later; it receives results because the
 * constructor registers the module as an activity event listener. Results go back as Gson JSON
 * strings carrying code 200. Back-gesture and orientation values are written into the object
 * returned by ya.a_2.a().c().
 */
package com.reactlibrary;

import ab.c_2;
import ab.d_2;
import ab.e_2;
import ab.f_2;
import ab.g_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.loader.content.CursorLoader;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WearsNovaSystemModule extends ReactContextBaseJavaModule implements ActivityEventListener {
  private static final String TAG = WearsNovaSystemModule.class.getSimpleName();
  private final ReactApplicationContext reactContext;
  private a_2 mLoadingDialog;
  private Activity mLoadingActivity;
  /**
   * Only the latest promise is kept; a second openContact before the result arrives replaces the
   * first, which then never settles.
   */
  private Promise contractPromiss;
  private Promise scanPromiss;

  public WearsNovaSystemModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    reactContext.addActivityEventListener(this);
  }

  @Override
  public String getName() {
    return "WearsNovaSystem";
  }

  @ReactMethod
  public void toast(String msg) {
    Gson gson = new Gson();
    g_2 msgModel = gson.fromJson(msg, g_2.class);
    // msg is a JSON object rather than the text itself; the value from its a() is what is shown.
    Toast.makeText(reactContext, msgModel.a(), Toast.LENGTH_SHORT).show();
  }

  @ReactMethod
  public void showLoading(String str) {
    Activity currentActivity = getCurrentActivity();
    if (mLoadingDialog == null || mLoadingActivity != currentActivity) {
      // Built with the current activity and rebuilt whenever that activity changes.
      mLoadingDialog = new a_2(currentActivity);
      mLoadingActivity = currentActivity;
    }
    mLoadingDialog.show();
  }


  @ReactMethod
  public void hideLoading(String str) {
    // Does nothing if showLoading never built a dialog or the dialog is already hidden.
    if (mLoadingDialog != null) {
      if (mLoadingDialog.isShowing()) {
        mLoadingDialog.dismiss();
      }
    }
  }


  @ReactMethod
  public void openContact(Promise promise) {
    contractPromiss = promise;
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_GET_CONTENT);
    // This type asks for a single phone data item; the returned Uri is handled in the 10086 branch
    // of onActivityResult.
    intent.setType("vnd.android.cursor.item/phone_v2");
    Bundle bundle = new Bundle();
    reactContext.startActivityForResult(intent, 10086, bundle);
  }

  @ReactMethod
  public void openScan(String txt, Promise promise) {
    scanPromiss = promise;
    Intent intent = new Intent();
    intent.setAction("com.wearsnova.scanActivity");
    Bundle bundle = new Bundle();
    // Request code 10085 routes the result to the scan branch of onActivityResult.
    reactContext.startActivityForResult(intent, 10085, bundle);
  }

  /**
   * Required by ActivityEventListener; new intents need no handling here.
   */
  @Override
  public void onNewIntent(Intent intent) {

  }

  @ReactMethod
  public void setBackGesture(String data) {
    Gson gson = new Gson();
    ab.a_2 route = gson.fromJson(data, ab.a_2.class);
    // Null data or a missing object from ya.a_2.a().c() leaves settings unchanged.
    if (route != null) {
      za.c_2 appParm = ya.a_2.a().c();
      if (appParm != null) {
        za.b_2 ui = appParm.c();
        if (ui == null) {
          ui = new za.b_2();
        }
        ui.a(route.a());
        appParm.f(ui);
      }
    }
  }

  @ReactMethod
  public void setOrientation(String data) {
    Gson gson = new Gson();
    d_2 route = gson.fromJson(data, d_2.class);
    if (route != null) {
      int o = route.a();
      za.c_2 appParm = ya.a_2.a().c();
      if (appParm != null) {
        za.b_2 ui = appParm.c();
        if (ui == null) {
          ui = new za.b_2();
        }
        ui.b(o);
        appParm.f(ui);
      }
      // Exactly 1 requests landscape; every other value requests portrait. This runs even when no
      // app object exists, but setLandScope then finds none and does nothing.
      if (o == 1) {
        setLandScope(true);
      } else {
        setLandScope(false);
      }
    }
  }


  void setLandScope(boolean isLandScape) {
    za.c_2 appParm = ya.a_2.a().c();
    if (appParm != null) {
      Activity activity = appParm.a();
      if (activity != null) {
        Configuration configuration = activity.getResources().getConfiguration();
        int currentOrientation = configuration.orientation;
        // A change is requested only when the current configuration differs; for example, an
        // activity already in landscape with isLandScape true gets no call.
        if (isLandScape) {
          if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        } else {
          if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
        }
      }
    }
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Gson gson = new Gson();
    // resultCode is not checked. With no data or no extras, the pending promise is rejected.
    if (requestCode == 10085) {
      if (data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          // A missing RESULT_STRING extra still resolves with code 200, carrying a null result.
          String result = bundle.getString("RESULT_STRING");
          f_2 response = new f_2();
          response.a(200);
          e_2 r = new e_2();
          r.a(result);
          response.b(r);
          String re = gson.toJson(response);
          if (scanPromiss != null) {
            scanPromiss.resolve(re);
          }
        } else if (scanPromiss != null) {
          scanPromiss.reject("NO_RESULT", "No scan result");
        }
      } else if (scanPromiss != null) {
        scanPromiss.reject("NO_RESULT", "No scan result");
      }
    } else if (requestCode == 10086) {
      if (data != null) {
        Uri uri = data.getData();
        if (uri != null) {
          handlePhoneContacts(uri);
        } else if (contractPromiss != null) {
          contractPromiss.reject("NO_RESULT", "No contact selected");
        }
      } else if (contractPromiss != null) {
        contractPromiss.reject("NO_RESULT", "No contact selected");
      }
    }
  }


  private void handlePhoneContacts(Uri uri) {
    ab.b_2 phoneModel = new ab.b_2();
    CursorLoader cursorLoader = new CursorLoader(reactContext, uri, null, null, null, null);
    // loadInBackground runs the query synchronously on the calling thread.
    Cursor cursor = cursorLoader.loadInBackground();
    if (cursor != null) {
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        // The name column must exist or this throws; a missing number column yields index -1
        // instead.
        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        phoneModel.a(name);
        phoneModel.b(phone);
      }
      cursor.close();
    }
    // Resolves with code 200 and a one-element list even when the cursor is empty, in which case
    // the model's fields stay unset.
    c_2 r = new c_2();
    r.a(200);
    List<ab.b_2> list = new ArrayList<ab.b_2>();
    list.add(phoneModel);
    r.b(list);
    Gson gson = new Gson();
    String re = gson.toJson(r);
    if (contractPromiss != null) {
      contractPromiss.resolve(re);
    }
  }

}
