/*
 * Pairs with a chosen Bluetooth audio device and then connects its headset and A2DP profiles. init
 * stores the target device, registers a broadcast receiver, asks the adapter for both profile
 * proxies and starts discovery. When discovery reports a device whose address matches the target,
 * the receiver stops discovery and starts bonding. A later ACL-connected broadcast for that device
 * connects the headset profile first and A2DP only if that succeeds. The proxies, the target
 * device and the receiver context are shared singleton state that these callbacks read and
 * replace.
 */
package com.cylalia.lib_core.common;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cylalia.lib_core.MyApp;
import app.device.WearBleManager;
import com.cylalia.lib_core.tool.SPUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothAudioConnector {
  private static BluetoothAudioConnector instance = null;
  private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  private BluetoothHeadset headset;
  private BluetoothA2dp a2dp;
  private BluetoothDevice device;
  private Context receiverContext;

  private BluetoothAudioConnector() {}

  /**
   * Double-checked lazy creation of the single instance, locking on the WearBleManager class
   * object.
   */
  public static BluetoothAudioConnector getInstance() {
    if (instance == null) {
      synchronized (WearBleManager.class) {
        if (instance == null) {
          instance = new BluetoothAudioConnector();
        }
      }
    }
    return instance;
  }

  /**
   * Proxies arrive asynchronously, so headset and a2dp stay null until their listeners run. The
   * receiver skips profile connection while either is null.
   */
  private void getProfileProxies(final Context context) {
    // Closes proxies left from an earlier init before requesting new ones, so a repeated init does
    // not keep both old and new proxies open.
    if (headset != null) {
      adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
      headset = null;
    }
    if (a2dp != null) {
      adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
      a2dp = null;
    }
    // 获取HEADSET配置文件
    adapter.getProfileProxy(
        context,
        new BluetoothProfile.ServiceListener() {
          @Override
          public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
              headset = (BluetoothHeadset) proxy;
            }
          }

          @Override
          public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
              headset = null;
            }
          }
        },
        BluetoothProfile.HEADSET);

    // 获取A2DP配置文件
    adapter.getProfileProxy(
        context,
        new BluetoothProfile.ServiceListener() {
          @Override
          public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
              a2dp = (BluetoothA2dp) proxy;
            }
          }

          @Override
          public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.A2DP) {
              a2dp = null;
            }
          }
        },
        BluetoothProfile.A2DP);
  }

  private void registerReceiver(Context context) {
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothDevice.ACTION_FOUND);
    filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
    filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    // Unregisters from the earlier context first, so calling init again does not register the
    // receiver twice.
    if (receiverContext != null) {
      receiverContext.unregisterReceiver(aclReceiver);
    }
    // Registers on the application context so the receiver outlives the caller's component. The
    // same context is kept for the next unregister.
    receiverContext = context.getApplicationContext();
    // From Android 13 (TIRAMISU) a dynamically registered receiver must state whether it is
    // exported. These system broadcasts still arrive with RECEIVER_NOT_EXPORTED.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      receiverContext.registerReceiver(aclReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      receiverContext.registerReceiver(aclReceiver, filter);
    }
  }

  private BroadcastReceiver aclReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Compares against the stored target, so ACL links from other devices are ignored.
            if (device.equals(BluetoothAudioConnector.this.device)) {
              // 连接A2DP和HEADSET配置文件
              if (headset != null && a2dp != null) {
                // Headset is connected before A2DP, and A2DP is tried only when the headset
                // connect returns true.
                boolean b = connectHeadset(BluetoothAudioConnector.this.headset, BluetoothAudioConnector.this.device);
                if (b) {
                  connectA2dp(BluetoothAudioConnector.this.a2dp, BluetoothAudioConnector.this.device);
                }
              }
            }
          } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device.equals(BluetoothAudioConnector.this.device)) {}
          } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device.getAddress() != null
                && device.getAddress().equals(BluetoothAudioConnector.this.device.getAddress())) {
              // Discovery is cancelled as soon as the target is seen. The match is by MAC address,
              // since the found device is a new object.
              adapter.cancelDiscovery();
              onDeviceFound(device);
            }
          }
        }
      };

  /**
   * Bonds only an unbonded device. For an already bonded device nothing is stored and no bond is
   * started.
   */
  public void onDeviceFound(BluetoothDevice device) {
    if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
      this.device = device;
      // Saves the MAC under "audio_mac". BluetoothConnectManager.clearSavedAudioMac later reads
      // this key to remove the bond.
      SPUtils.putUserValue(MyApp.getInstance(), "audio_mac", this.device.getAddress());
      // The transport is passed to the hidden createBond(int)
      // overload.
      createBond(device, BluetoothDevice.TRANSPORT_BREDR);
    }
  }

  /**
   * Calls the hidden connect(BluetoothDevice) through reflection. Any lookup, access or invocation
   * failure is printed and reported as false.
   */
  public boolean connectA2dp(BluetoothA2dp a2dp, BluetoothDevice device) {
    try {
      Method connectMethod =
          BluetoothA2dp.class.getDeclaredMethod("connect", BluetoothDevice.class);
      connectMethod.setAccessible(true);
      return (boolean) connectMethod.invoke(a2dp, device);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
      return false;
    }
  }

  public boolean connectHeadset(BluetoothHeadset headset, BluetoothDevice device) {
    try {
      Method connectMethod =
          BluetoothHeadset.class.getDeclaredMethod("connect", BluetoothDevice.class);
      connectMethod.setAccessible(true);
      return (boolean) connectMethod.invoke(headset, device);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Order matters here. The target must be set before the receiver can match broadcasts against
   * it. The receiver must be registered before discovery starts, or an early ACTION_FOUND would be
   * missed.
   */
  public void init(Context context, BluetoothDevice device) {
    this.device = device;
    registerReceiver(context);
    getProfileProxies(context);
    startDiscovery(context);
  }

  /**
   * Reflective call to the public createBond(int) overload. Failures are only printed, so the
   * caller cannot tell whether bonding started.
   */
  public void createBond(BluetoothDevice device, int transport) {
    try {
      Method createBondMethod =
          BluetoothDevice.class.getMethod("createBond", int.class);
      createBondMethod.invoke(device, Integer.valueOf(transport));
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
  }

  @SuppressLint("MissingPermission")
  public void startDiscovery(Context context) {
    if (adapter != null) {
      adapter.startDiscovery();
    }
  }
}
