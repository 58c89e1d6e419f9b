/*
 * Shows a fixed list of QR code entries for one category and opens QRCodeLocalDetailActivity for
 * the tapped type. Category 0 gives four wallet entries with types 0 to 3; any other category
 * gives six contact entries with types 0, 2, 4, 5, 6 and 7. Labels under each entry come from the
 * presenter's reply, mapped by type to the stored code text, and they are refreshed on every
 * resume.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.QRCodeSelectLocalAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.ServicePresenter;
import com.cylalia.lib_core.tool.Logger;

import app.contract.HealthDataPresenter2;
import app.contract.WearDataView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QRCodeSelectLocalActivity extends BaseBluetoothDataActivity<HealthDataPresenter2> implements WearDataView2 {
    /**
     * Created with the activity; it gets its data and click listener in initSavedState.
     */
    private QRCodeSelectLocalAdapter adapter = new QRCodeSelectLocalAdapter();
    private List entries = new ArrayList<>();
    private static final String TAG24 = QRCodeSelectLocalActivity.class.getSimpleName();
    private List qrCodeList = new ArrayList<>();
    /**
     * Set from the intent in handleIntent; 0 when the extra is absent.
     */
    private int category;

    @Override
    protected HealthDataPresenter2 createPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_qr_code;
    }

    public static void start(Context context, int category) {
        context.startActivity(new Intent(context, QRCodeSelectLocalActivity.class).putExtra("category", category));
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        entries.clear();
        // category must already be set by handleIntent here, since it picks both the list and the
        // title.
        if (category == 0) {
            setToolbarTitle(getString(R.string.app_wallet));
            entries.add(new DataEntity(0, R.mipmap.weixin_skm_icon, getString(R.string.app_qr_wallet_wx)));
            entries.add(new DataEntity(1, R.mipmap.zhifubao_skm_icon, getString(R.string.app_qr_wallet_alipay)));
            entries.add(new DataEntity(2, R.mipmap.qq_skm_icon, getString(R.string.app_qr_wallet_qq)));
            entries.add(new DataEntity(3, R.mipmap.yinlian_skm_icon, getString(R.string.app_qr_wallet_unionpay)));
        } else {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            // The title depends on the device's contact switch: 1 shows the card title, while any
            // other value, or no adapter data, shows the contact title.
            if (deviceAdapterData != null && deviceAdapterData.getContactSwitch() == 1) {
                setToolbarTitle(getString(R.string.app_my_card));
            } else {
                setToolbarTitle(getString(R.string.app_contact_find));
            }
            entries.add(new DataEntity(0, R.mipmap.weixin_icon, getString(R.string.app_qr_contact_wx)));
            // The contact list reuses types 0 and 2 and skips 1 and 3, so labels are matched by
            // type value, not by row position.
            entries.add(new DataEntity(2, R.mipmap.qq_skm_icon, getString(R.string.app_qr_contact_qq)));
            entries.add(new DataEntity(4, R.mipmap.facebook2_icon, getString(R.string.app_qr_contact_facebook)));
            entries.add(new DataEntity(5, R.mipmap.twitter2_icon, getString(R.string.app_qr_contact_twitter)));
            entries.add(new DataEntity(6, R.mipmap.whats_app_icon, getString(R.string.app_qr_contact_whatsapp)));
            entries.add(new DataEntity(7, R.mipmap.instagram_icon, getString(R.string.app_qr_contact_instagram)));
        }

        adapter.setData(entries);
        adapter.setOnItemClickListener(new QRCodeSelectLocalAdapter.QRCodeLocalItemClickListener() {
            @Override
            public void onItemClick(int type, int index) {
                // Both category and the entry's type go to the detail screen, which loads the code
                // for that pair.
                QRCodeLocalDetailActivity.start(context, category, type);
            }
        });
        // The reply arrives in onResponseQRCodeListData or onResponseQRCodeEmptyData.
        presenter.requestQRCodeData(category,null);
    }

    @Override
    protected void initData2() {
        RecyclerView recyclerView = findViewById(R.id.qr_code_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        category = intent.getIntExtra("category", 0);
    }

    @Override
    public void onResponseQRCodeListData(List data) {
        qrCodeList.clear();
        qrCodeList.addAll(Collections.unmodifiableList(data));
        Map map = adapter.getLabels();
        map.clear();
        for (Object s : qrCodeList) {
            String qrCodeText = ((QRCodeData) s).getQrCodeText();
            if(qrCodeText == null)
                qrCodeText = "";
            map.put(((QRCodeData) s).getType(), qrCodeText);
        }
        adapter.setLabels(map);
    }

    @Override
    public void onResponseQRCodeEmptyData() {
        Logger.logTagged(TAG24, "onResponseQRCodeEmptyData");
        Map map = adapter.getLabels();
        map.clear();
        adapter.setLabels(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestQRCodeData(category,null);
    }
}
