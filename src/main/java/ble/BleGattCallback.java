/*
 * Handles GATT events for one BLE device on behalf of BleDeviceManager. It writes the connection
 * state and discovered characteristics straight into the manager's fields and forwards events to
 * the manager's handler as messages. A connection change posts what 0 with the new state in arg1.
 * A successful discovery that finds the main service posts what 1. Each RSSI read posts what 4
 * with the value, on success, and schedules what 3 after a delay on both success and failure. A
 * read of the value characteristic passes its first byte to manager.onValueRead.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import app.bluetooth.CharacteristicUuids;
import app.bluetooth.ServiceUuids;

import ble.gatt.GattProfile;

class BleGattCallback extends GattProfile {
	final BleDeviceManager manager;
	
	/**
	 * Running RSSI statistics over at most 100 samples. min starts at 0 and max at -200, so the
	 * first real reading, normally negative, replaces both.
	 */
	private int rssiSum=0;
	private int rssiCount=0;
	private int minRssi=0;
	private int maxRssi=-200;
	BleGattCallback(BleDeviceManager paramManager)
	{
		this.manager=paramManager;
	}
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		try {
			if ((characteristic != null) && (CharacteristicUuids.VALUE_CHARACTERISTIC.equals(characteristic.getUuid())) ) {
				byte [] data = characteristic.getValue();
				if(data!=null){
					// FORMAT_SINT8 at offset 0 reads the first byte as signed, so 0xFF gives -1.
					// An empty array makes getIntValue return null, and the unboxing exception is
					// caught and printed below.
					int read =characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0);
					manager.onValueRead(status,read);
				}
				return;
			}else{
				return;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		final int newStates =newState;
		if(newStates==BluetoothProfile.STATE_CONNECTED){
			// The gatt and address are stored before the message is posted, so the handler already
			// sees them set.
			manager.gatt = gatt;
			manager.deviceAddress=manager.gatt.getDevice().getAddress();
		}else if (newStates==BluetoothProfile.STATE_DISCONNECTED) {
			manager.gatt=null;
			manager.ready=false;
		}
		manager.handler.obtainMessage(0, newStates, 0).sendToTarget();
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		int delayTime;
		// The delay before the next read is 200 ms by default and the configured rssiInterval
		// otherwise.
		if(manager.useDefaultInterval){
			delayTime = 200;
		}else{
			delayTime = manager.config.rssiInterval;
		}
		if(status!=BluetoothGatt.GATT_SUCCESS){
			// retry the read after the delay
			Message reConnectMessage = Message.obtain(manager.handler,3);
			manager.handler.sendMessageDelayed(reConnectMessage, delayTime);
			return;
		}
		rssiSum +=rssi;
		rssiCount++;
		if(rssi<minRssi){
			minRssi = rssi;
		}
		if(rssi>maxRssi){
			maxRssi = rssi;
		}
		// After 100 samples every statistic resets, so min and max describe at most the latest
		// batch of 100.
		if(rssiCount ==100){
			minRssi =0;
			maxRssi = -200;
			rssiCount = 0;
			rssiSum = 0;
		}
		Message m = Message.obtain(manager.handler, 4, rssi, 0);
		manager.handler.sendMessage(m);
		Message reConnectMessage = Message.obtain(manager.handler,3);
		manager.handler.sendMessageDelayed(reConnectMessage, delayTime);
	}

	@Override
	public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
		
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if(status ==BluetoothGatt.GATT_SUCCESS){
				// manager.gatt is cleared once a disconnect is handled, so a discovery result that
				// arrives afterwards is ignored.
				if(manager.gatt==null){
					return ;
				}
				BluetoothGattService service = manager.gatt.getService(ServiceUuids.MAIN_SERVICE);
				BluetoothGattService service2 = manager.gatt.getService(ServiceUuids.VALUE_SERVICE);
				if(service !=null){
					manager.mainCharacteristic = service.getCharacteristic(CharacteristicUuids.MAIN_CHARACTERISTIC);
				}else{
					manager.mainCharacteristic = null;
				}
				if(service2 !=null){
					manager.valueCharacteristic = service2.getCharacteristic(CharacteristicUuids.VALUE_CHARACTERISTIC);
				}else{
					manager.valueCharacteristic = null;
				}
				// Readiness is signalled only when the main service exists; a missing value
				// service just leaves valueCharacteristic null.
				if(service !=null){
					Message message = Message.obtain(manager.handler,1);
					manager.handler.sendMessage(message);
				}
			
		}
	}

}
