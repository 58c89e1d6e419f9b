/*
 * Tracks whether an internet-capable network is available and tells registered listeners when that
 * changes. The constructor registers a network callback with ConnectivityManager: the
 * default-network callback on Android N and later, otherwise a request for any network with
 * internet capability. Callback events pass through a Debouncer on the main looper, so only the
 * last event within 700 ms is acted on. Listeners are notified only when the cached isNetAvailable
 * flag flips. isConnected queries the system directly and never reads that flag.
 */
package com.tallaren.mas.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护网络连接
 */
public class NetConnectManager {
    /**
     * Starts false, so the first debounced report of internet capability always notifies.
     */
    private boolean isNetAvailable = false;
    private static String TAG = "NetConnectManager";
    private ConnectivityManager connectivityManager;
    private Debouncer debouncer = new Debouncer(700);
    private List<NetStateListener> stateListenerList = new ArrayList<>();

    public interface NetStateListener{
        void onNetStateChanged(boolean isAvailable);
    }


    public NetConnectManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            connectivityManager.registerDefaultNetworkCallback(new DefaultNetConnectCallback());
        } else {
            NetworkRequest build = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(build, new DefaultNetConnectCallback());
        }
    }

    /**
     * Listeners added later miss earlier transitions, and a listener added twice is notified
     * twice.
     */
    public void addStatusChangeListener(NetStateListener listener){
        stateListenerList.add(listener);
    }

    /**
     * On M and later this checks the active network's capabilities, and a null result, as with no
     * active network, gives false. Older versions use the active NetworkInfo's connected state.
     */
    public boolean isConnected(){
        boolean ret = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (connectivityManager == null) {
                GxLogger.getInstance().error("connectivityManager is null");
                return false;
            }
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities == null){
                GxLogger.getInstance().error("networkCapabilities is null");
                return false;
            }
            ret = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                GxLogger.getInstance().error("networkInfo is null");
            }
            ret = (networkInfo != null && networkInfo.isConnected());
        }
        return ret;
    }

    /**
     * Each debounce call cancels the pending task and reschedules, so for calls 100 ms apart only
     * the last task runs, 700 ms after the final call.
     */
    public class Debouncer {
        private Handler handler = new Handler(Looper.getMainLooper());
        private Runnable runnable;
        private long delayInMillis;

        public Debouncer(long delayInMillis) {
            this.delayInMillis = delayInMillis;
        }

        public void debounce(final Runnable task) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // Wrapping the task gives a handle that a later call or cancel can remove.
            runnable = new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            };
            handler.postDelayed(runnable, delayInMillis);
        }

        public void cancel() {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }


    public class DefaultNetConnectCallback extends ConnectivityManager.NetworkCallback{
        private DefaultNetConnectCallback() {}

        /**
         * The runnable captures this event's capabilities and acts only on a false-to-true change.
         * Losing internet capability without onLost never sets the flag to false here.
         */
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            debouncer.debounce(new Runnable() {
                @Override
                public void run() {
                    boolean b = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    if (b && !isNetAvailable){
                        isNetAvailable = true;
                        for (Integer i = 0; i < stateListenerList.size(); i++){
                            stateListenerList.get(i).onNetStateChanged(b);
                        }
                    }
                }
            });
        }

        /**
         * This shares a debouncer with onCapabilitiesChanged, so a capabilities event within 700
         * ms of a loss cancels the loss handling.
         */
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            debouncer.debounce(new Runnable() {
                @Override
                public void run() {
                    if (isNetAvailable){
                        isNetAvailable = false;
                        for (Integer i = 0; i < stateListenerList.size(); i++){
                            stateListenerList.get(i).onNetStateChanged(isNetAvailable);
                        }
                    }
                }
            });
        }
    }


    public class NetConnectReceiver extends BroadcastReceiver{
        private NetConnectReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }



}
