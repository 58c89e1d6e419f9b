/*
 * Pairs and connects one classic Bluetooth device whose address a subclass supplies through
 * getBondedAddress. addBond picks a path by manufacturer. When the phone's upper-cased
 * manufacturer is in sppBrandSet and needsSppConnect returns true, it queues socketBond, which
 * opens an RFCOMM socket on a worker thread unless the A2DP proxy reports the device connected.
 * Otherwise it queues normalBond, which either connects A2DP directly or creates a bond. A failed
 * socket connect falls back to A2DP after 600 ms, and all scheduled steps go through one Handler
 * so cancelPendingMessages can stop queued work. setContextAndBrands must run before init, which
 * registers the discovery receiver and requests the A2DP proxy that socketBond and connectA2dp
 * read.
 */
package com.cylalia.lib_core.tool;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public abstract class CommonBt30Helper {
    // taglog
    public static String logTag = "CommonBt30Helper";
    /**
     * Shared by all instances; registerReceiver, unregisterReceiver and init read it, so
     * setContextAndBrands has to run before any of them.
     */
    private static Context appContext;
    /**
     * Upper-cased manufacturer names for which addBond takes the socket path; it is cleared and
     * rebuilt on every setContextAndBrands call.
     */
    public static HashSet<String> sppBrandSet = new HashSet<>();
    // handler
    private final int msgBond = 16;
    /**
     * Each code selects one branch in handleMessage, and cancelPendingMessages removes all four.
     * addBond sends this one at once, while checkBondedList sends it after 2000 ms.
     */
    private final int msgSocketBond = 17;
    /**
     * Sent 10000 ms after a successful socket connect; it is the only place that closes a
     * connected socket.
     */
    private final int msgCheckSocket = 18; // 用于检查socket的核实bond是否正常
    private final int msgCheckBonded = 19; // 用于检查bonded列表里面是否有设备存在
    /**
     * The no-argument Handler binds to the looper of the thread that creates the helper, so queued
     * steps run there; only the blocking socket connect is moved to its own thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case msgBond:
                    Logger.logWarning(logTag, "连接BT");
                    normalBond();
                    break;
                case msgSocketBond:
                    socketBond();
                    break;
                case msgCheckSocket:
                    Logger.logWarning(logTag, "延时检查SOCKET连接");
                    // Whether getInputStream succeeds or throws, the socket ends up closed, so a
                    // connection is held for about ten seconds after connect.
                    if (socket != null){
                        try {
                            socket.getInputStream();
                            Logger.logWarning(logTag, "关闭socket连接");
                            socket.close();
                        } catch (Exception e) {
                            Logger.logWarning(logTag, "mBluetoothSocket.getInputStream(); 异常");
                            e.printStackTrace();
                            try {
                                socket.close();
                            } catch (IOException ex) {
                                Logger.logWarning(logTag, "mBluetoothSocket.close(); 异常");
                                ex.printStackTrace();
                            }
                        }
                    }
                    break;
                case msgCheckBonded:
                    checkBondedList();
                    break;
            }
        }
    };
    // 继承类需要实现的方法
    public abstract String getBondedAddress();
    public abstract boolean needsSppConnect();

    /**
     * When the stored address is missing from the system bonded list, this schedules socketBond
     * after 2000 ms. An empty address or a device that is already bonded does nothing.
     */
    private void checkBondedList(){
        String macAddress = getBondedAddress();
        Logger.logWarning(logTag, "检查BT 连接列表里面是否有设备存在 -> 本地当前绑定的设备 = " + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            boolean isBond = isBonded(macAddress);
            // 先检查配对设备是不是存在
            if (!isBond) {
                Logger.logWarning(logTag, "没有出现在已经配对列表中，配对有异常,准备移除配对，然后再次配对");
                Logger.logWarning(logTag, "=============分割线=============");
                Logger.logWarning(logTag, "延时2S后连接Socket（补救BT没有连接上的情况）");
                handler.sendEmptyMessageDelayed(msgSocketBond, 2000);
            }
        }
    }

    /**
     * Each name is upper-cased with Locale.US so it matches the upper-cased Build.MANUFACTURER
     * that addBond compares against. One name is added only on API 33 (TIRAMISU) and above.
     */
    public static void setContextAndBrands(Context context) {
        appContext = context;
        sppBrandSet.clear();
        sppBrandSet.add("HUAWEI".toUpperCase(Locale.US));
        sppBrandSet.add("HONOR".toUpperCase(Locale.US));
        sppBrandSet.add("OPPO".toUpperCase(Locale.US));
        sppBrandSet.add("realme".toUpperCase(Locale.US));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sppBrandSet.add("vivo".toUpperCase(Locale.US));
        }
    }

    /**
     * Logs the bonded set, then looks for an exact, case-sensitive address match; a null or empty
     * set yields false.
     */
    private boolean isBonded(String macAddress) {
        Set<BluetoothDevice> bondList = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        logBondedDevices(bondList, "isBond 本机 BT3.0 列表");
        boolean isBond = false;
        if (bondList != null && bondList.size() > 0) {
            for (BluetoothDevice device : bondList) {
                if (device.getAddress().equals(macAddress)){
                    isBond = true;
                }
            }
        }

        Logger.logWarning(logTag, macAddress + " -> isBond = " + isBond);
        return isBond;
    }

    private BluetoothSocket socket;

    /**
     * 搜索到了设备
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {

        // Registered by registerReceiver for the discovery started, finished and found actions;
        // only ACTION_FOUND leads to a connect.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    Logger.logWarning(logTag, "======== 成功开启BT扫描 ========");
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    // 搜索设备
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Logger.logWarning(logTag, "扫描到BT设备 Bluetooth device found, " + device.getName() + "/" + device.getAddress() + ",type = " + device.getType());

                    // Low-energy-only devices are skipped, so classic and dual-mode devices can
                    // match. canConnect is cleared before the thread starts, so a repeated
                    // ACTION_FOUND for the same address does not start a second connect.
                    if (BluetoothDevice.DEVICE_TYPE_LE != device.getType()){
                        // 扫描到的设备与本地绑定的设备一致时发起socket连接
                        String macAddress = getBondedAddress();
                        // This return leaves onReceive entirely when no address is stored.
                        if (TextUtils.isEmpty(macAddress)) return;
                        if (macAddress.equals(device.getAddress()) && canConnect) {
                            canConnect = false;
                            connectSocketAsync(device);
                        }
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // 扫描结束
                    Logger.logWarning(logTag, "======== 成功关闭BT扫描 ========");
                    break;
            }
        }
    };

    private HashSet<BluetoothDevice> deviceSet = new HashSet<>();
    /**
     * A new thread is used because BluetoothSocket.connect blocks until it connects or fails.
     */
    private void connectSocketAsync(BluetoothDevice device) {
        new Thread(()-> connectSocket(device)).start();
    }

    /**
     * Reads the hidden BluetoothDevice.isConnected through reflection. If that call fails, the
     * device is logged as not connected.
     */
    private void logConnectedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            for (BluetoothDevice device : devices) {
                boolean isActive = false;
                try {
                    Method method = device.getClass().getMethod("isConnected");
                    isActive = (boolean) method.invoke(device);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (isActive) {
                    Logger.logWarning(logTag, "连接的设备 = " + device.getAddress() + "/" + device.getType());
                } else {
                    Logger.logWarning(logTag, "未连接的设备 = " + device.getAddress() + "/" + device.getType());
                }
            }
        }
    }

    /**
     * Set by profileListener after init requests the proxy, and cleared on service disconnect or
     * by unregisterReceiver; socketBond treats null as audio not connected.
     */
    BluetoothA2dp a2dpProfile = null;
    private BluetoothProfile.ServiceListener profileListener =
            new BluetoothProfile.ServiceListener() {
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == BluetoothProfile.A2DP) {
                        a2dpProfile = (BluetoothA2dp)proxy;
                        Logger.logWarning(logTag, "拿到了设备A2D");
                    }
                }
                public void onServiceDisconnected(int profile) {
                    if (profile == BluetoothProfile.A2DP) {
                        a2dpProfile = null;
                    }
                }
            };

    /**
     * Set to false by the first socket connect; the discovery receiver starts a connect only while
     * it is true.
     */
    private boolean canConnect = true;
    private boolean pendingCheck = false;
    /**
     * Blocks in connect on an insecure RFCOMM socket to a fixed service UUID. Success schedules
     * msgCheckSocket 10 s later. Any Throwable closes the new socket and posts reconnectBt after
     * 600 ms, so a failed SPP attempt falls back to A2DP.
     */
    private void connectSocket(BluetoothDevice device) {
        Logger.logWarning(logTag, "connectSocket -> 即将连接BT3.0 = " + device.getAddress());
        if (canConnect) {
            canConnect = false;
        }
        BluetoothSocket newSocket = null;
        try {
            Logger.logWarning( logTag, "11111111111111111111111111111111111");
            UUID uuid = UUID.fromString("00006666-0000-1000-8000-00805F9B34FB");
            Logger.logWarning( logTag, "22222222222222222222222222222222222");
            Logger.logWarning( logTag, "33333333333333333333333333333333333");
            // The field is assigned before connect so the delayed check can close it. The local
            // copy lets the catch close exactly the socket made here.
            socket = newSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
            BluetoothDevice bluetoothDevice = socket.getRemoteDevice();
            Logger.logWarning(logTag, "bluetoothDevice = " + bluetoothDevice);
            Logger.logWarning(logTag, "mBluetoothSocket.isConnected() = " + socket.isConnected());
            socket.connect();

            // 延时检查
            handler.removeMessages(msgCheckSocket);
            handler.sendEmptyMessageDelayed(msgCheckSocket, 10000);
            Logger.logWarning( logTag, "44444444444444444444444444444444444");
        }catch (Throwable t){
            Logger.logWarning( logTag, "socket 连接异常 = " + t.toString());
            t.printStackTrace();
            if (newSocket != null) {
                try {
                    newSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 连接异常之后，延时尝试A2DP连接
            handler.postDelayed(() -> reconnectBt(), 600);
        }
    }

    private void reconnectBt() {
        connectA2dp();
    }

    /**
     * An already bonded device gets an A2DP connect at once; otherwise pairing starts with
     * createBond. If that returns false, the same method is called again through reflection after
     * setAccessible, and its result is only logged.
     */
    private void normalBond() {
        String macAddress = getBondedAddress();
        Logger.logWarning(logTag, "normal_bond 本地当前绑定的设备 = " + macAddress);

        if (!TextUtils.isEmpty(macAddress)){
            // 首先检查当前是否已配对
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            boolean isBond = isBonded(macAddress);
            if (isBond){
                // 已经在系统配对列表里面了，直接发起连接
                Logger.logWarning(logTag, "已经在系统配对列表里面了，直接发起连接");
                connectA2dp();
            }else{
                boolean createBond = device.createBond();
                Logger.logWarning(logTag, "createBond = " + createBond);
                if(!createBond){
                    Method method;
                    try {
                        method = device.getClass().getDeclaredMethod("createBond");
                        method.setAccessible(true);
                        boolean br2 = (Boolean) method.invoke(device);
                        Logger.logWarning(logTag, "invoke.createBond = " + br2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Logs the list as address-to-name JSON. Duplicate addresses collapse into one map entry, so
     * size counts distinct addresses. Exceptions are caught so logging cannot break the caller.
     */
    private void logBondedDevices(Collection<BluetoothDevice> bondedList, String logContent){
        try {
            if (bondedList != null && bondedList.size() > 0){
                HashMap<String,String> deviceMap = new HashMap<>();
                for (BluetoothDevice device: bondedList){
                    deviceMap.put(device.getAddress(), device.getName());
                }
                Logger.logWarning(logTag, logContent + " size = " +deviceMap.size()+" -> " + new Gson().toJson(deviceMap));
            }else{
                Logger.logWarning(logTag, logContent + " size = " + "0 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an SPP socket connect unless the A2DP proxy reports STATE_CONNECTED for the device,
     * and connects anyway when no proxy has arrived yet. Example: a state of 1 is not 2, so a
     * socket connect still starts.
     */
    private void socketBond() {
        String macAddress = getBondedAddress();
        Logger.logWarning(logTag, "socket_bond 本地当前绑定的设备 = " + macAddress);
        if (!TextUtils.isEmpty(macAddress)){
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            if(a2dpProfile != null){
                int connectState = a2dpProfile.getConnectionState(remoteDevice);
                Logger.logWarning(logTag, "connectState = " + connectState);
                // 根据Android 的属性变化回调状态监听，0表示断开，1表示正在连接，2表示已连接，3表示正在断开
                boolean isMusicConnected = (connectState == BluetoothA2dp.STATE_CONNECTED);
                if (!isMusicConnected){
                    Logger.logWarning(logTag, "音频没有连接上，尝试SPP连接 ");
                    connectSocketAsync(remoteDevice);
                }else {
                    Logger.logWarning(logTag, "音频已经连接上，不需要发起SPP连接 ");
                }
            }else{
                Logger.logWarning(logTag, "bluetoothA2dp = null，尝试SPP连接 ");
                connectSocketAsync(remoteDevice);
            }
        }
    }

    /**
     * Clears queued bond and socket-bond messages so only one path runs, then sends one of them
     * with no delay. Example: if Build.MANUFACTURER upper-cases to a name in sppBrandSet and
     * needsSppConnect returns true, socketBond runs; any other combination runs normalBond.
     */
    public final void addBond() {
        Logger.logWarning(logTag, "btAddBond 蓝牙相关权限" + " -> Bluetooth.isPermission = " + true);
        String brand = Build.MANUFACTURER.toUpperCase(Locale.US);
        Logger.logWarning(logTag, "当前手机品牌 = " + brand);
        handler.removeMessages(msgBond);
        handler.removeMessages(msgSocketBond);
        Logger.logWarning(logTag, "sppUSEBondList" + sppBrandSet.toString());
        Logger.logWarning(logTag, "sppUSEBondList.contains(brand)：" + sppBrandSet.contains(brand) + ",isJxBtSppConn:" + needsSppConnect());
        if (sppBrandSet.contains(brand) && needsSppConnect()) {
            Logger.logWarning(logTag, "isJxBtSppConn 延时2S后连接Socket（是需要特殊处理的手机品牌）");
            handler.sendEmptyMessage(msgSocketBond);
            logConnectedDevices();
        } else {
            Logger.logWarning(logTag, "延时2S后连接BT");
            handler.sendEmptyMessage(msgBond);
        }
    }

    /**
     * Invokes the hidden BluetoothA2dp.connect through reflection on the proxy from
     * profileListener. Every exception, including reflection and invocation errors, is caught and
     * logged, so callers get no result.
     */
    public void connectA2dp() {
        String macAddress = getBondedAddress();
        Logger.logWarning(logTag, "btConnect -> 本地当前绑定的设备 = " + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            BluetoothDevice btDev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);

            boolean state = false;
            try {
                Method connect = BluetoothA2dp.class.getMethod("connect",
                        BluetoothDevice.class);
                connect.setAccessible(true);
                state = (boolean) connect.invoke(a2dpProfile, btDev);
                Logger.logWarning(logTag, "btConnect -> state = " + state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * An empty argument falls back to the stored address. The bond is removed through the hidden
     * removeBond method by reflection, and any running discovery is cancelled; failures are caught
     * and logged.
     */
    public void removeBond(String macAddress){
        Logger.logWarning(logTag, "btRemoveBond 蓝牙相关权限" + " -> Bluetooth.isPermission = " + true );
        // 断开之前清除掉所有消息，避免连接的时候又进行了移除
        cancelPendingMessages();

        if (TextUtils.isEmpty(macAddress)){
            macAddress = getBondedAddress();
        }

        Logger.logWarning(logTag, "本地当前绑定的设备 = " + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            try {
                BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
                Method removeBondMethod = BluetoothDevice.class.getDeclaredMethod("removeBond");
                removeBondMethod.setAccessible(true);
                boolean result = (boolean) removeBondMethod.invoke(remoteDevice);
                Logger.logMessage("LogUtils");
                Logger.logWarning(logTag, "移除绑定BT3.0 result =" + result);
                // 清除搜索蓝牙信息
                if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
                    Logger.logWarning(logTag, "正在开启扫描");
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logWarning(logTag, "移除绑定BT3.0 异常" + e.toString());
            }
        }
    }

    /**
     * Only queued messages are removed, so a socket connect already running on its worker thread
     * carries on.
     */
    public void cancelPendingMessages() {
        if (handler != null) {
            handler.removeMessages(msgBond);
            handler.removeMessages(msgSocketBond);
            handler.removeMessages(msgCheckSocket);
            handler.removeMessages(msgCheckBonded);
        }
    }

    /**
     * The A2DP proxy arrives asynchronously in profileListener, so a2dpProfile stays null until
     * that callback fires.
     */
    public void init() {
        Logger.logWarning(logTag, "======init=======");
        registerReceiver();
        // 获取音乐设备A2D
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(appContext, profileListener, BluetoothProfile.A2DP);
    }

    /**
     * A registration exception is caught and printed, which leaves the receiver unregistered.
     */
    protected void registerReceiver() {
        try {
            // Register the filter for broadcast messages when new bluetooth devices found
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            appContext.registerReceiver(discoveryReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering a receiver that was never registered throws; that exception is caught here,
     * and the A2DP proxy is still released.
     */
    public void unregisterReceiver() {
        // Unregister broadcast listener
        try {
            appContext.unregisterReceiver(discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (a2dpProfile != null) {
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile);
            a2dpProfile = null;
        }
    }

}
