/*
 * Filters GATT server events so that only the recorded peer reaches the listeners in
 * manager.callbacks, and relays each accepted event to them unchanged, in list order.
 * onConnectionStateChange is the only method here that sets or clears manager.connectedAddress, so
 * read, write and execute requests pass only once a connect from the WearableManager LE remote
 * device has been accepted. The request handlers also drop any characteristic or descriptor that
 * has no parent service. onServiceAdded adjusts the queue of manager.handler before telling
 * listeners that a service was added.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.mediatek.wearable.WearableManager;

import java.util.List;
import java.util.Objects;

// Forwards GATT server events from the connected device to the registered callbacks
class GattServerCallbackRelay extends BluetoothGattServerCallback
{
	/**
	 * Shared state holder: the relay reads callbacks, handler and connectedAddress from it, and
	 * writes connectedAddress.
	 */
	final GattServerManager manager;

    GattServerCallbackRelay(GattServerManager m)
	{
		manager = m;
	}

	@Override
	public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic)
	{
		// equals is called on the incoming address, so a null connectedAddress rejects every
		// request instead of throwing.
		if (!device.getAddress().equals(manager.connectedAddress))
			return;

        if (characteristic == null)
			return;

		// A characteristic not attached to any service is ignored, and no listener hears of the
		// request.
		BluetoothGattService svc = characteristic.getService();
        if (svc == null)
			return;

		device.getName();
		characteristic.getUuid().toString();

		if (manager.callbacks != null)
		{
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				cb.onCharacteristicReadRequest(device, requestId, offset, characteristic);
			}
		}
	}

	@Override
	public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
			boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
	{
		if (!device.getAddress().equals(manager.connectedAddress))
			return;

		if (characteristic == null)
			return;

		BluetoothGattService svc = characteristic.getService();

		if (svc == null)
			return;

		int length = value.length;

		// The same value array goes to every listener, so a listener that changes it changes what
		// later listeners receive.
		if (manager.callbacks != null)
		{
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				cb.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
			}
		}
	}

	@Override
	public void onConnectionStateChange(BluetoothDevice device, int status, int newState)
	{
		Objects.toString(device);

		String lastConnectedAddress = manager.connectedAddress;
		String deviceAddress = device.getAddress();

		if (newState == BluetoothProfile.STATE_CONNECTED)
		{
			// A connection is recorded only when it comes from the address returned by
			// WearableManager.getInstance().getLERemoteDevice(). Connections from any other device
			// return early and are never forwarded.
			String plusOneAddress = WearableManager.getInstance().getLERemoteDevice().getAddress();
			if (!deviceAddress.equals(plusOneAddress))
				return;

			manager.connectedAddress = deviceAddress;
		}
		// Every state other than connected counts as a disconnect, and it is honoured only for the
		// recorded address. Example: A is recorded and a disconnect from B arrives, so the method
		// returns here, A stays recorded and nothing is forwarded.
		if (newState != BluetoothProfile.STATE_CONNECTED)
		{
			if (!deviceAddress.equals(manager.connectedAddress))
				return;

			manager.connectedAddress = null;
		}

		// connectedAddress already reflects newState when the listeners run, and null entries in
		// the list are skipped.
		if (manager.callbacks != null)
		{
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				if (cb == null)
				{
					continue;
				}
				cb.onConnectionStateChange(device, status, newState);
			}
		}
	}

	@Override
	public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor)
	{
		if (!device.getAddress().equals(manager.connectedAddress))
			return;

		if (descriptor == null)
			return;

		// A descriptor is forwarded only if it belongs to a characteristic that itself belongs to
		// a service.
		BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
		if (characteristic == null)
			return;

		BluetoothGattService service = characteristic.getService();
        if (service == null)
			return;

		device.getName();
		descriptor.getUuid().toString();

		if (manager.callbacks != null)
		{
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				cb.onDescriptorReadRequest(device, requestId, offset, descriptor);
			}
		}
	}

	@Override
	public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
			boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
	{
		if (!device.getAddress().equals(manager.connectedAddress))
			return;

		if (descriptor == null)
			return;

		BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();

		if (characteristic == null)
			return;

        if (characteristic.getService() == null)
			return;

		int length = value.length;
		descriptor.getUuid().toString();

		if (manager.callbacks != null)
		{
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				cb.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
			}
		}
	}

	@Override
	public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute)
	{
		if (!device.getAddress().equals(manager.connectedAddress))
			return;

		device.toString();

		if (manager.callbacks != null)
		{
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				cb.onExecuteWrite(device, requestId, execute);
			}
		}
	}

	@Override
	public void onServiceAdded(int status, BluetoothGattService service)
	{
		Objects.toString(service);

		// A failed service addition is neither forwarded nor allowed to change the handler's
		// queue.
		if (status == BluetoothGatt.GATT_SUCCESS)
		{
			// message 3: setup timeout
			if (manager.handler.hasMessages(3))
			{
				manager.handler.removeMessages(3);
			}

			// messages 0 and 1: open / reset of the GATT server still pending
			if (!manager.handler.hasMessages(0)
					&& !manager.handler.hasMessages(1))
			{
				// GattServerHandler answers message 2 by incrementing retryCount and calling
				// scheduleRetry.
				manager.handler.obtainMessage(2).sendToTarget();
			}

			// Listeners are told of the success only after the handler messages have been
			// adjusted.
			for (BluetoothGattServerCallback cb: manager.callbacks)
			{
				cb.onServiceAdded(status, service);
			}
		}
	}
}
