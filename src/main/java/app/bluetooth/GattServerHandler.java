/*
 * Drives the server lifecycle of GattServerManager by msg.what, on the looper this handler is
 * bound to. Message 0 opens a server if the adapter is enabled and none is open, 1 closes an open
 * server and resets it, and 2 and 3 both increment retryCount and call scheduleRetry.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Message;

// Handles GATT server open, reset and retry messages
class GattServerHandler extends Handler
{
	final GattServerManager manager;

	GattServerHandler(GattServerManager m)
	{
		manager = m;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				// With no BluetoothManager, or with the adapter off, message 0 does nothing.
				if (manager.bluetoothManager == null)
				{
					return;
				}
				BluetoothAdapter adapter = manager.bluetoothManager.getAdapter();
				if (adapter != null && adapter.isEnabled())
				{
					if (manager.gattServer == null)
					{
						manager.openGattServer();
					}
				}
				break;
			case 1:
				if (manager.gattServer == null)
				{
					return;
				}
				manager.gattServer.close();
				// Clearing gattServer lets a later message 0 see that no server is open and open a
				// new one.
				manager.gattServer = null;
				manager.resetGattServer();
				break;
			case 2:
				manager.retryCount++;
				manager.scheduleRetry();
				break;
			case 3:
				manager.retryCount++;
				manager.scheduleRetry();
				break;
		}
	}
}
