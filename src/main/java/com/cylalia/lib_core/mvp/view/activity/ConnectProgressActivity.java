/*
 * Runs the pairing screen for a Bluetooth wearable and shows its progress, failure or success.
 * start passes a name and the platform BluetoothDevice as extras and launches for a result;
 * handleIntent reads them back, and initSavedState starts pairing when a device arrived and
 * registers for connection callbacks, removed again in onDestroy. The bind outcome arrives as
 * ReceivedDataEvent types, which move step between states; step then decides what the single
 * action button does. The connection callbacks only log.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.ModelOnlyPresenter;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.ble.packet.AtkL1Packet;
import app.contract.LifecycleAware;
import app.contract.RefreshableView;
import app.device.WearBleManager;

import ble.callback.BleConnectionListener;

import org.greenrobot.eventbus.EventBus;

public class ConnectProgressActivity extends BaseActivity<LifecycleAware> implements RefreshableView, BleConnectionListener {
    private String TAG=ConnectProgressActivity.class.getSimpleName();
    private Button actionButton;
    private String deviceName;
    private TextView valueText;
    private ImageView statusImage;
    private BluetoothDevice device;
    private TextView titleText;
    private TextView descText;

    // 0 idle, 1 pairing, 2 paired, 3 failed
    private int step=0;

    @Override
    protected ModelOnlyPresenter createPresenter() {
        return new ModelOnlyPresenter(this);
    }

    /**
     * With a null device no extras are added, so device and deviceName stay null and pairing does
     * not start on its own.
     */
    public static void start(Activity activity, String deviceName, BluetoothLeDevice device,int requestCode){
        Intent intent=new Intent(activity,ConnectProgressActivity.class);
        if(device!=null){
            intent.putExtra("name",deviceName);
            Bundle bundle=new Bundle();
            // Only the BluetoothDevice wrapped by the BluetoothLeDevice is stored, as a Parcelable
            // under "device".
            bundle.putParcelable("device",device.getDevice());
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent!=null){
            deviceName=intent.getStringExtra("name");
            Bundle extras=intent.getExtras();
            if(extras!=null){
                device=(BluetoothDevice) extras.getParcelable("device");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_progress;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_connect_device));
        if(device!=null){
            Logger.logInfo(TAG,"device = "+device.toString());
            valueText.setText(deviceName);
            startPairing();
        }
        // Registered whether or not pairing started; onDestroy unregisters it.
        WearBleManager.getInstance().registerListener(this);
    }

    @Override
    protected void initData2() {
        valueText=(TextView)findViewById(R.id.tv_value);
        statusImage=(ImageView)findViewById(R.id.iv_status);
        titleText=(TextView)findViewById(R.id.tv_scan_title);
        descText=(TextView)findViewById(R.id.tv_scan_des);
        actionButton=(Button)findViewById(R.id.btn_opt);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_opt) {
            // Idle and failed states both start pairing again; step 1 does nothing, and the button
            // is hidden then anyway.
            if(step==0){
                startPairing();
            }else if(step==1){
                // pairing in progress: ignore
            }else if(step==2){
                // Returns result code 1001 with the launching intent, so the caller gets the same
                // name and device extras back, then opens the tip screen.
                setResult(1001,getIntent());
                finish();
                ConnectCompleteTipActivity.start(this);
            }else{
                startPairing();
            }
        }
    }

    @Override
    public void onAlexaDataWrite(AtkL1Packet message) {

    }

    @Override
    public void onFRKDataWrite(AtkL1Packet message) {

    }

    @Override
    public void onTJDDataWrite(String packtype, String message) {

    }

    @Override
    public void onDataWrite(byte[] message) {

    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()){
            // Both connect failure and bind failure lead to the fail state; event types not listed
            // are ignored.
            case "response_connect_fail":
            case "bind_fail":
                Logger.logInfo(TAG,"BIND_FAIL");
                showFailState();
                break;
            case "bind_success":
                Logger.logInfo(TAG,"BIND_SUCCESS");
                showSuccessState();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WearBleManager.getInstance().unregisterListener(this);
    }

    /**
     * Hides the button so it cannot be pressed while pairing, and saves deviceName to user
     * preferences before asking the manager to connect.
     */
    private void startPairing(){
        step=1;
        ImageLoader.getInstance(context).loadGifResource(R.raw.connect_progress,statusImage);
        titleText.setText(R.string.app_pairing);
        descText.setText(R.string.app_pair_des);
        actionButton.setText(R.string.app_pairing);
        actionButton.setVisibility(View.INVISIBLE);
        SPUtils.putUserValue(context,"deviceName",deviceName);
        WearBleManager.getInstance().connectDevice(device);
    }

    /**
     * Clears stored device data and posts "response_bind" with the currently connected device
     * before disconnecting, so the event still carries that device.
     */
    private void showFailState(){
        UserOperationManager.get().clearDeviceData();
        EventBus.getDefault().post(new ReceivedDataEvent("response_bind", WearBleManager.getInstance().getConnectDevice()));
        WearBleManager.getInstance().disconnectDevice();
        step=3;
        statusImage.setImageResource(R.mipmap.add_equipment_connect_fail);
        titleText.setText(R.string.app_pair_fail);
        descText.setText(R.string.app_pair_fail_des);
        actionButton.setText(R.string.app_re_try);
        actionButton.setVisibility(View.VISIBLE);
    }

    private void showSuccessState(){
        step=2;
        statusImage.setImageResource(R.mipmap.add_equipment_chart);
        titleText.setText(R.string.app_pair_success);
        // The description is formatted with the app name.
        descText.setText(getString(R.string.app_pair_success_des,getString(R.string.app_name)));
        actionButton.setText(R.string.string_continue);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * These connection callbacks only log; the pairing result is taken from events in
     * onMessageEvent.
     */
    @Override
    public void onDeviceReady(BluetoothDevice device) {
        Logger.logTagged(TAG,"onDeviceReady");
    }

    @Override
    public void onScanDevice(BluetoothDevice device) {
    }

    @Override
    public void onConnecting(BluetoothDevice device) {
        Logger.logTagged(TAG,"onConnecting");
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
    }

    @Override
    public void onDeviceNoSupport(BluetoothDevice device) {
    }

    @Override
    public void onConnectSuccess(BluetoothDevice device) {
        Logger.logTagged(TAG,"onConnectSuccess");
    }

    @Override
    public void onDisConnect(BluetoothDevice device) {
        Logger.logTagged(TAG,"onDisConnect");
    }

    @Override
    public void onConnectFail(BluetoothDevice device) {
        Logger.logTagged(TAG,"onConnectFail");
    }

    @Override
    public void onDisConnecting(BluetoothDevice device) {
        Logger.logTagged(TAG,"onDisConnecting");
    }
}
