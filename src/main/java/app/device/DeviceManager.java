/*
 * Declares the contract for a Bluetooth device manager: scanning, connecting and disconnecting one
 * device, tracking its connection state, MTU and device type, registering connection listeners,
 * and sending raw bytes or commands through a command sender.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import ble.callback.BleConnectionListener;
import ble.callback.BleScanListener;

/**
 * 蓝牙管理
 */
public interface DeviceManager {

    /**
     * Returns the device of the current connection; what comes back when nothing is connected is
     * left to the implementation.
     */
    BluetoothDevice getConnectDevice();

    /**
     * 设置设备类型
     */
    void setDeviceType(int deviceType);

    /**
     * 返回设备类型
     */
    int getDeviceType();


    /**
     * Prepares the manager; the setup it performs is up to the implementation.
     */
    void init();

    /**
     * 添加蓝牙连接监听器
     */
    void registerListener(BleConnectionListener listener);

    /**
     * 移除蓝牙连接监听器
     */
    void unregisterListener(BleConnectionListener listener);

    /**
     * 返回MTU的大小
     */
    int getMtuSize();

    /**
     * 扫描蓝牙设备
     */
    void startScanDevice(BleScanListener bleScanListener);

    /**
     * 发送android BLE 数据到蓝牙设备
     */
    void sendDataToDevice(byte[] data);

    /**
     * 停止扫描蓝牙设备
     */
    void stopScanDevice();

    /**
     * 连接指定的蓝牙设备
     */
    void connectDevice(@NonNull BluetoothDevice device);

    /**
     * 获取当前连接的状态
     */
    int getConnectState();

    /**
     * 断开连接蓝牙设备
     */
    void disconnectDevice();


    /**
     * 清空发送数据
     */
    void clearSendData();

    /**
     * 返回发送命令类
     */
    DeviceCommandSender getSendCommand();

}
