/*
 * Lists the available third-party data-sharing services in a RecyclerView and opens the matching
 * authorization screen when a row is tapped. The adapter reports the tap as the row's icon
 * resource id, which openThirdParty maps to an activity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ThirdPartyAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;

import app.mvp.Lifecycle2;

public class ThirdPartyListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ThirdPartyAdapter adapter = new ThirdPartyAdapter();

    /**
     * Navigation goes through AppRouter rather than a direct intent.
     */
    public static void start(Context context) {
        AppRouter.getInstance().startThirdPartyListActivity(context);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_list;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_data_share_auth));
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this::openThirdParty);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    /**
     * Only the Strava and Google Fit icons lead anywhere. Google Fit also needs API 26 or later to
     * match that activity's RequiresApi, and any other id is ignored.
     */
    private void openThirdParty(int iconResId) {
        if (iconResId == R.mipmap.icon_strava) {
            ThirdPartyStravaActivity.start(context);
        } else if (iconResId == R.mipmap.icon_google_fit && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ThirdPartyGoogleFitActivity.start(context);
        }
    }
}
