/*
 * Bonds and connects a watch's HID link and its separate audio (A2DP) link, one device at a time.
 * pairAndConnect handles the audio MAC and connectCurrentDevice handles the watch currently
 * connected over BLE. pendingMacs holds both MACs, so a request made while another MAC is pending
 * waits its turn. The bond-state broadcasts seen by stateReceiver finish the current bond and
 * start the queued one. Once a bond completes and the "bind_device" preference is set, a profile
 * proxy is requested and serviceListener connects the profile. When the preference is not set, the
 * new bond is removed instead. init must run first, because it supplies the context and adapter
 * used everywhere else.
 */
package com.cylalia.lib_core.common;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.cylalia.lib_core.MyApp;
import app.device.WearBleManager;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothConnectManager {

  private static volatile BluetoothConnectManager instance = null;
  /**
   * Pairing queue of MACs. Only the request that finds the list holding just its own MAC starts
   * bonding. A later, different MAC returns early and is started from stateReceiver once the first
   * bond completes.
   */
  private List<String> pendingMacs = new ArrayList<>();
  private BluetoothAdapter adapter;
  private String audioMac;
  private String hidMac;
  private BluetoothA2dp a2dp;
  private BluetoothHidDevice hidDevice;
  private Context context;
  /**
   * True while an audio bond (or the remove-then-rebond cycle) is in progress.
   */
  private boolean connecting;
  /** Whether the watch's audio (A2DP) link was connected; unbinding clears it. */
  private boolean audioConnected;
  private ConnectCallback callback;

  private BluetoothConnectManager() {}

  public static BluetoothConnectManager getInstance() {
    if (instance == null) {
      // Double-checked lazy creation, locking on the DeviceConnectManager class object.
      synchronized (DeviceConnectManager.class) {
        if (instance == null) {
          instance = new BluetoothConnectManager();
        }
      }
    }
    return instance;
  }

  private BluetoothProfile.ServiceListener serviceListener =
      new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
          // Getting the A2DP proxy is itself the trigger to connect the audio device, since the
          // proxy is requested only after that device bonds.
          if (profile == BluetoothProfile.A2DP) {
            a2dp = (BluetoothA2dp) proxy;
            // 连接A2DP设备
            BluetoothDevice device = adapter.getRemoteDevice(audioMac);
            if (device != null) {
              connectA2dp(device);
            }
          } else if (profile == BluetoothProfile.HID_DEVICE) {
            // BluetoothHidDevice exists only from Android 9 (P), so the proxy is cast and used
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              hidDevice = (BluetoothHidDevice) proxy;
              // 连接HID设备
              BluetoothDevice hidDevices = WearBleManager.getInstance().getConnectDevice();
              if (hidDevices != null) {
                connectHidDevice(hidDevices);
              }
            }
          }
        }

        @Override
        public void onServiceDisconnected(int profile) {
          // Only the A2DP proxy is cleared on disconnect. hidDevice keeps its last value.
          if (profile == BluetoothProfile.A2DP) {
            a2dp = null;
          }
        }
      };

  // 在连接成功后调用connect()方法
  private void connectA2dp(BluetoothDevice device) {
    // Priority is set before connecting, using the a2dp proxy already stored by serviceListener.
    setA2dpPriority(device, 100);
    try {
      Method connect =
              BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
      // audioConnected records the reflective connect result. If reflection throws, it keeps its
      // previous value.
      audioConnected = (boolean) connect.invoke(a2dp, device);
      Logger.logLine("audio connection：" + audioConnected);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private BroadcastReceiver stateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          System.err.println("hidble connect state=进入" + device.getAddress());
          System.err.println("hidblemHidMac connect state=进入" + hidMac);
          System.err.println("action" + intent.getAction());
          // Dispatches by device address. A device matching audioMac is handled only in the audio
          // branch. Any other device is checked against the user-operation MAC and then against
          // hidMac.
          if (device.getAddress() != null) {
            if (device.getAddress().equals(audioMac)) {
              String action = intent.getAction();
              if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                int connectState =
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                System.err.println("connect state=" + connectState);
              } else if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
                int playingState =
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothA2dp.STATE_NOT_PLAYING);
                System.err.println("play state=" + playingState);
              } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                int bondState =
                    intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                System.err.println("bond state=" + bondState);
                if (bondState == BluetoothDevice.BOND_BONDED) {
                  connecting = false;
                  // Audio bond done, so it leaves the queue. Example: pendingMacs [audio, hid]
                  // becomes [hid], which passes the size-1 check and starts HID bonding.
                  pendingMacs.remove(audioMac);
                  boolean isBind =
                      (boolean) SPUtils.getUserPreference(context, "bind_device", false);
                  if (!isBind) {
                    // Without the bind preference the fresh bond is undone rather than kept.
                    removeBond(device);
                  } else {
                    // The A2DP connect itself happens in serviceListener once the proxy arrives.
                    adapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
                    if (pendingMacs.size() == 1) {
                      String mac = pendingMacs.get(0);
                      if (hidMac.equals(mac)) {
                        connectCurrentDevice();
                      }
                    } else {
                      // Any other queue size, empty or several entries, drops the remaining
                      // requests.
                      pendingMacs.clear();
                    }
                  }
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                  // Part of the rebond cycle. pairAndConnect removes an existing bond, and the
                  // BOND_NONE event that follows that removal calls it again, which now creates a
                  // fresh bond.
                  if (connecting) {
                    int previousState =
                        intent.getIntExtra(
                            BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                    if (previousState == BluetoothDevice.BOND_BONDED) {
                      pairAndConnect(audioMac);
                    } else {
                      // A BOND_NONE that does not follow a removed bond means bonding ended
                      // without success, so the audio request is abandoned.
                      connecting = false;
                      pendingMacs.remove(audioMac);
                    }
                  }
                }
              }
            } else {
              if (device.getAddress().equals(UserOperationManager.get().getMac())) {
                String action = intent.getAction();
                if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
                  int playingState =
                      intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothA2dp.STATE_NOT_PLAYING);
                  System.err.println("play state=" + playingState);
                  // Forwards A2DP play or pause as 1 or 0 to the watch only when the language
                  // check fails and the BLE device type is 8.
                  if (!LanguageUtils.isLanguageMatched(context)&&WearBleManager.getInstance().getDeviceType()==8) {
                    if (BluetoothA2dp.STATE_NOT_PLAYING == playingState) {
                      //暂停
                      WearBleManager.getInstance().getCrpConnectionHolder().getConnection().setMusicPlayerState((byte) 0);

                    } else if (BluetoothA2dp.STATE_PLAYING == playingState) {
                      //播放
                      WearBleManager.getInstance().getCrpConnectionHolder().getConnection().setMusicPlayerState((byte) 1);

                    }

                  }
                }
              }
              if (device.getAddress().equals(hidMac)) {
                String action = intent.getAction();
                System.err.println("hidblemaction connect state=进入" + action);
                if (action.equals(BluetoothHidDevice.ACTION_CONNECTION_STATE_CHANGED)) {
                  int connectState =
                      intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                  System.err.println("hidble connect state=" + connectState);

                } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                  int bondState =
                      intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                  boolean isBind =
                      (boolean) SPUtils.getUserPreference(context, "bind_device", false);
                  System.err.println("bond state=" + bondState);
                  System.err.println("bond state:isBind=" + isBind);
                  if (bondState == BluetoothDevice.BOND_BONDED) {
                    // HID bond done. Example: pendingMacs [hid, audio] becomes [audio], so audio
                    // pairing starts next.
                    pendingMacs.remove(hidMac);
                    if (!isBind) {
                      removeBond(device);
                    } else {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The HID connect runs in serviceListener once this proxy is delivered.
                        adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HID_DEVICE);
                      }
                      if (callback != null) {
                        // The callback fires when the HID bond completes, before any queued audio
                        // pairing starts.
                        callback.onSuccess();
                      }
                      if (pendingMacs.size() == 1) {
                        String mac = pendingMacs.get(0);
                        if (audioMac.equals(mac)) {
                          pairAndConnect(audioMac);
                        }
                      } else {
                        pendingMacs.clear();
                      }
                    }
                  }
                }
              }
            }
          }
        }
      };

  /**
   * Uses the context stored by init, so it must run after that field is set. The HID connection
   * action is added only on Android 9 and above, where it exists.
   */
  private void registerStateReceiver() {
    IntentFilter filter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
    filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
    filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      filter.addAction(BluetoothHidDevice.ACTION_CONNECTION_STATE_CHANGED);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(stateReceiver, filter);
    }
  }

  /**
   * Needs both a device and the HID proxy, otherwise it does nothing. The priority call acts on
   * the A2DP proxy and is skipped when that proxy is null.
   */
  public void connectHidDevice(BluetoothDevice device) {
    if (device != null && hidDevice != null) {
      setA2dpPriority(device, 100);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        hidDevice.connect(device);
      }
    }
  }

  public void init(Context context) {
    this.context = context;
    // "bluetooth" is the value of Context.BLUETOOTH_SERVICE. The receiver is registered on the
    // context passed in, not on the application context.
    this.adapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
    registerStateReceiver();
  }

  public boolean isConnecting() {
    return connecting;
  }

  public boolean isAudioConnected() {
    return audioConnected;
  }

  public void setAudioConnected(boolean audioConnected) {
    this.audioConnected = audioConnected;
  }

  /**
   * A bonded device is unbonded first. The following BOND_NONE event calls this method again,
   * which then creates a fresh bond.
   */
  public void pairAndConnect(String address) {
    audioMac = address;
    if (!pendingMacs.contains(audioMac)) {
      pendingMacs.add(audioMac);
    }
    // Another MAC is already pending, so this request waits for stateReceiver to start it after
    // that bond completes.
    if (pendingMacs.size() > 1) {
      return;
    }
    try {
      BluetoothDevice device = adapter.getRemoteDevice(address);
      if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
        connecting = true;
        device.createBond();
      } else {
        connecting = true;
        removeBond(device);
      }
    } catch (Exception e) {
      e.printStackTrace();
      connecting = false;
      pendingMacs.remove(audioMac);
    }
  }

  /**
   * Does nothing when no watch is connected over BLE. An already bonded watch skips pairing and
   * reports success right away.
   */
  public void connectCurrentDevice() {
    BluetoothDevice device = WearBleManager.getInstance().getConnectDevice();
    if (device != null) {
      hidMac = device.getAddress();
      if (!pendingMacs.contains(hidMac)) {
        pendingMacs.add(hidMac);
      }
      if (pendingMacs.size() > 1) {
        return;
      }
      try {
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
          device.createBond();
        } else {
          pendingMacs.remove(hidMac);
          if (callback != null) {
            callback.onSuccess();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Setting a callback also starts HID pairing, so the callback can fire during this call when the
   * watch is already bonded.
   */
  public void setCallback(ConnectCallback callback) {
    this.callback = callback;
    connectCurrentDevice();
  }

  /**
   * Calls the hidden removeBond() through reflection. Errors are printed and ignored.
   */
  public void removeBond(BluetoothDevice device) {
    try {
      Method removeBond = device.getClass().getMethod("removeBond");
      removeBond.setAccessible(true);
      removeBond.invoke(device);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setConnecting(boolean connecting) {
    this.connecting = connecting;
  }

  @SuppressLint("PrivateApi")
  public void setA2dpPriority(BluetoothDevice device, int priority) {
    // On Android 9 and above it calls the runtime's hidden-API exemption method with the prefix
    // "L". That prefix matches every class descriptor, so the reflective setPriority lookup below
    // is allowed. Any failure is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        Method forName = Class.class.getDeclaredMethod("forName", String.class);
        Method getDeclaredMethod =
            Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
        Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
        Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime",
                new Class[0]);
        Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                "setHiddenApiExemptions", new Class[]{String[].class});
        Object runtime = getRuntime.invoke(null);
        setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
      } catch (Throwable ignored){}
    }
    // Both callers pass 100. Does nothing before the A2DP proxy has been delivered.
    if (a2dp != null) {
      try {
        Method setPriorityMethod =
            BluetoothA2dp.class.getMethod(
                "setPriority", BluetoothDevice.class, int.class);
        setPriorityMethod.invoke(a2dp, device, priority);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * An empty stored value means no audio MAC was saved, and nothing is unbonded. Otherwise the
   * bond is removed and the key is reset to "".
   */
  public void clearSavedAudioMac() {
    connecting = false;
    String mac = (String) SPUtils.getUserPreference(MyApp.getInstance(), "audio_mac", "");
    if (!TextUtils.isEmpty(mac)) {
      removeBond(adapter.getRemoteDevice(mac));
      SPUtils.putUserValue(MyApp.getInstance(), "audio_mac", "");
    }
  }

  public interface ConnectCallback {
    void onSuccess();
  }
}
