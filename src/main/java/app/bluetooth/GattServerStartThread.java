/*
 * Gathers the non-null callbacks of a DeviceCommandSender, in the order commandOne to commandFour
 * and then extraCommands, creates a GattServerManager and gives it that list before starting the
 * server. Looper.prepare runs first because a Handler created on this thread needs the thread's
 * looper.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGattServerCallback;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

// Collects the callbacks and starts the GATT server on its own looper thread
class GattServerStartThread extends Thread
{
	final DeviceCommandSender registry;
    private final Context context;

    GattServerStartThread(DeviceCommandSender r, Context ctx)
	{
		registry = r;
		context = ctx;
	}

	@Override
	public void run()
	{
		Looper.prepare();
		ArrayList<BluetoothGattServerCallback> list = new ArrayList<>();

		if (registry.commandOne != null)
		{
			list.add(registry.commandOne);
		}
		if (registry.commandTwo != null)
		{
			list.add(registry.commandTwo);
		}
		if (registry.commandThree != null)
		{
			list.add(registry.commandThree);
		}
		if (registry.commandFour != null)
		{
			list.add(registry.commandFour);
		}
		if (registry.extraCommands != null && !registry.extraCommands.isEmpty())
		{
			registry.extraCommands.size();
			list.addAll(registry.extraCommands);
		}

		// If create returns null, no callbacks are set and no server starts, but the thread still
		// enters its loop.
		registry.gattManager = GattServerManager.create(context);

		if (registry.gattManager != null)
		{
			registry.gattManager.setCallbacks(list);
			registry.gattManager.startServer();
		}

		// loop blocks until this looper quits, so the thread stays alive to process messages sent
		// to it.
		Looper.loop();
	}
}
