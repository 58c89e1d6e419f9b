/*
 * Hosts a list of custom watch-face options. Depending on the tapped item's type and the connected
 * device, it opens the matching creation screen. The index read from the post_index intent extra
 * is forwarded to the screens that accept it. The activity has no presenter, and all navigation
 * happens in the adapter listener.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.dial.DialCustomHomeAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

/**
 * 表盘上传主页
 */
public class DialCustomHomeActivity extends BaseActivity {
    /**
     * Created with the field so that initData2 can attach this instance to the list and
     * initSavedState can set its listener on the same instance.
     */
    private DialCustomHomeAdapter customHomeAdapter = new DialCustomHomeAdapter();
    private int postIndex;
    public static void start(Context context, int postIndex) {
        AppRouter.getInstance().startDialCustomHomeActivity(context, postIndex);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.dial_custom_push));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(customHomeAdapter);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_custom_home;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Defaults to 0 when the intent carries no post_index extra.
        postIndex = getIntent().getIntExtra("post_index", 0);
        setupAdapterListener();
    }

    private void setupAdapterListener() {
        customHomeAdapter.setListener(new DialCustomHomeAdapter.OnDialItemListener() {
            @Override
            public void onItem(int position, int itemType) {
                // Types 0 and 2 choose between two families of screens by device. Type 1 always
                // opens the album screen. Types 3 and 4 do nothing unless the device check passes,
                // and unknown types are ignored.
                switch (itemType) {
                    case 0:
                        // A device reporting type 10 with subtype 2 gets the WatchFace screens,
                        // which take no index; every other device gets the market screens with
                        // postIndex.
                        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                            DialWatchFaceCustomActivity.launch(context);
                        } else {
                            DialMarketCustomActivity.launch(context, postIndex);
                        }
                        break;
                    case 1:
                        DialMarketCustomAlbumActivity.start(context, postIndex);
                        break;
                    case 2:
                        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                            DialWatchFaceCustomForVideoActivity.launch(context);
                        } else {
                            DialMarketCustomVideoActivity.launch(context, postIndex);
                        }
                        break;
                    case 3:
                        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                            // On any other device this branch opens nothing, and the tap has no
                            // effect.
                            DialWatchFaceCustomFreeActivity.start2(context);
                        }
                        break;
                    case 4:
                        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                            DialWatchFaceCustomFreeForVideoActivity.start3(context);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
