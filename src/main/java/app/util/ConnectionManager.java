package app.util;

import com.cylalia.lib_core.common.DeviceConnectManager;
import com.tallaren.mas.Tallaren;
import com.tallaren.mas.callback.TallarenResolver;

/**
 * Three jobs the code reaches under this one name:
 * <ul>
 * <li>the BLE log's settings, built with {@link Builder} by WristbandApplication.setDebug and
 * handed to BleLog2 (the first value is the lowest android.util.Log priority written,
 * Integer.MAX_VALUE writes nothing);</li>
 * <li>the watch message link's unbind, through com.tallaren.mas, and the heartbeat that brings a
 * bound watch's lost link back;</li>
 * <li>the WeChat helper service's QR login calls. No such helper runs here (see
 * XiawanService_2), so its replies carry no auth key and no QR code.</li>
 * </ul>
 */
public class ConnectionManager {

    private static final String NO_AUTH_KEY = "{\"data\":[]}";
    private static final String NO_QR_LOGIN = "{\"data\":{}}";

    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;
    private final boolean autoConnect;

    private ConnectionManager(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.autoConnect = builder.autoConnect;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Tells the watch message link that the watch is unlinked; the link's answer goes to resolver.
     */
    public static void unbind(TallarenResolver resolver) {
        Tallaren.linkStatusChange(false, resolver);
    }

    /**
     * Called every five minutes by HeartbeatReceiver: a bound watch whose link is down is
     * connected again through DeviceConnectManager, whose guards leave a live link alone.
     */
    public static void onHeartbeat() {
        DeviceConnectManager.getInstance().connect();
    }

    /**
     * The WeChat helper's reply with the list of auth keys, as JSON {"data":[...]}.
     */
    public static String fetchAuthKey() {
        return NO_AUTH_KEY;
    }

    /**
     * The WeChat helper's reply with the login QR code page for authKey, as JSON
     * {"data":{"qrCodeUrl":...}}.
     */
    public static String fetchQrLogin(String authKey) {
        return NO_QR_LOGIN;
    }

    /**
     * The WeChat helper's reply on whether the QR code of authKey has been scanned.
     */
    public static String checkQrLogin(String authKey) {
        return NO_QR_LOGIN;
    }

    /**
     * Builds the settings; unset values are 0 and false.
     */
    public static class Builder {
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private boolean autoConnect;

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public ConnectionManager build() {
            return new ConnectionManager(this);
        }
    }
}
