/*
 * Fetches a device secret over HTTPS and then runs a second, signed dynamic-registration request
 * with it. getDeviceSecret stores the product key, device name and product secret in fields and
 * starts a worker thread for getDeviceSecret_method1. That method posts a form body signed with
 * HMAC-MD5 keyed by the product secret, hands the raw reply to the callback, and passes it to
 * ParseResponse. On code 200, ParseResponse saves deviceSecret and calls DynamicRegister_method1
 * on the same thread, which posts a JSON body signed with that secret. Both requests trust only
 * the certificate read from the srca.cer asset, and exceptions along this chain are printed
 * instead of reaching the caller.
 */
package com.fd.Aliiot.core.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HTTP_AlinkProtocol {

    /**
     * These three fields are written by getDeviceSecret and read later on the worker thread. A
     * second call made before the first finishes overwrites the values that the running requests
     * read.
     */
    private String productKey;
    private String deviceName;
    /**
     * Stays null until ParseResponse reads it from a code-200 reply, and is used as the HMAC key
     * for dynamic registration.
     */
    private String deviceSecret;
    private String productSecret;
    /**
     * Base URL for the device-secret request; "/auth/register/device" is appended directly to it.
     */
    private String path = "";
    /**
     * Base URL for dynamic registration; "/auth" is appended directly to it.
     */
    private String dynamicReg_path = "";

    private Context context;

    /**
     * The context is used to open the certificate asset. The callback may be null, because each
     * use of it is null-checked.
     */
    public HTTP_AlinkProtocol(Context context, String path, String dynamicReg_path, HTTP_AlinkCallback callback) {
        this.context = context;
        this.path = path;
        this.dynamicReg_path = dynamicReg_path;
        this.mCallback = callback;
    }

    /**
     * Field initializers run before the constructor body, so this "= null" does not undo the
     * assignment made in the constructor.
     */
    private HTTP_AlinkCallback mCallback = null;

    /**
     * Posts the JSON registration body to dynamicReg_path + "/auth" and passes the whole reply
     * text to onDynamicRegistered. Any exception, including an HTTP error status surfacing from
     * getInputStream, is printed and the callback is skipped.
     */
    private void DynamicRegister_method1() throws IOException {


        try {
            String productKey = this.productKey;
            String devName = this.deviceName;
            String devSec = this.deviceSecret;
            final String dynamicReg_path = this.dynamicReg_path;
            URL url_register = new URL(dynamicReg_path + "/auth");
            HttpsURLConnection urlConnection = (HttpsURLConnection) url_register.openConnection();

            //CA证书，服务器端证书
            InputStream inputStream = context.getAssets().open("srca.cer");
            // Builds a trust store holding only the asset certificate, so the connection accepts
            // only server chains that lead to that certificate.
            CertificateFactory cerCF = CertificateFactory.getInstance("X.509");
            Certificate ca;
            try {
                ca = cerCF.generateCertificate(inputStream);
            } finally {
                inputStream.close();
            }
            // load(null) initialises an empty key store; without it, setCertificateEntry throws
            // KeyStoreException.
            KeyStore caKS = KeyStore.getInstance(KeyStore.getDefaultType());
            caKS.load(null);
            caKS.setCertificateEntry("cert",ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(caKS);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            SSLContext sslCtx = null;
            sslCtx = sslCtx.getInstance("TLS");
            sslCtx.init(null,trustManagers,null);
            final SSLSocketFactory socketFactory = sslCtx.getSocketFactory();

            // This verifier delegates to the platform default, so host-name checking behaves as it
            // would with no verifier set.
            urlConnection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
            urlConnection.setSSLSocketFactory(socketFactory);

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            long timestamp = System.currentTimeMillis();
            String clientId = productKey + "&" + devName;
            String timestampstr = Long.toString(timestamp);

            // Concatenates each key name followed by its value, in alphabetical key order and with
            // no separators. For example, productKey "pk", device "d1" and timestamp "123" give
            // "clientIdpk&d1deviceNamed1productKeypktimestamp123".
            String signTxt = "";
            signTxt += "clientId";
            signTxt += clientId;
            signTxt += "deviceName";
            signTxt += devName;
            signTxt += "productKey";
            signTxt += productKey;
            signTxt += "timestamp";
            signTxt += timestampstr;
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(devSec.getBytes(), "HmacMD5"));

            byte[] macRes = mac.doFinal(signTxt.getBytes());
            // BigInteger with signum 1 treats the 16-byte MAC as positive, and %032x pads it back
            // to 32 lower-case hex digits when it has leading zero bytes.
            String signServer = String.format("%032x", new BigInteger(1, macRes));
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("version", "default");
            jsonObject.put("clientId", clientId);
            jsonObject.put("signmethod", "hmacmd5");
            jsonObject.put("sign", signServer);
            jsonObject.put("productKey", productKey);
            jsonObject.put("deviceName", devName);
            jsonObject.put("timestamp", timestampstr);

            String content = jsonObject.toJSONString();

            String contentmsg = "dynamic register: content = " + content;

            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            // The socket factory, timeouts and headers must all be set before this write, because
            // getting the output stream opens the connection. The following connect() call is then
            // ignored.
            urlConnection.getOutputStream().write(content.getBytes());

            // 连接，从上述url.openConnection()至此的配置必须要在connect之前完成
            urlConnection.connect();

            InputStream in = null;
            StringBuilder builder_register = new StringBuilder();
            try {
                in = urlConnection.getInputStream();
                // Reads in chunks of up to 1024 bytes until end of stream. The finally block
                // closes the stream and disconnects even when reading throws.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    builder_register.append(new String(buffer, 0, len));
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                urlConnection.disconnect();
            }
            String dynamicReg_return = builder_register.toString();

            String dynamicReg_return_msg = "dynamic register return = " + dynamicReg_return;

            if (mCallback != null) {
                mCallback.onDynamicRegistered(dynamicReg_return);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Silently returns when parsing yields null. getIntValue gives 0 for a missing "code", so a
     * reply without one is treated as a failure and nothing further happens.
     */
    private void ParseResponse(String response) {
        JSONObject obj = JSON.parseObject(response);
        if (obj == null) {
            return;
        }

        int code = obj.getIntValue("code");
        if (code != 200) {
            String responseErrMsg = "resp error:" + code;

        } else {
            /* 获取DeviceSecret */
            JSONObject data = obj.getJSONObject("data");
            this.deviceSecret = data.getString("deviceSecret");

            // 一型一密动态注册
            try {
                //device regist
                DynamicRegister_method1();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Signs with productSecret rather than a device secret and sends the parameters as a form
     * body. Failures are printed and neither callback nor ParseResponse runs.
     */
    private void getDeviceSecret_method1() throws IOException {
        try {
            String productKey = this.productKey;
            String devName = this.deviceName;
            String devSec = this.productSecret;

            URL url_getDeviceSecret = new URL(path + "/auth/register/device");
            HttpsURLConnection urlConnection = (HttpsURLConnection) url_getDeviceSecret.openConnection();

            InputStream inputStream = context.getAssets().open("srca.cer");
            CertificateFactory cerCF = CertificateFactory.getInstance("X.509");
            Certificate ca;
            try {
                ca = cerCF.generateCertificate(inputStream);
            } finally {
                inputStream.close();
            }
            KeyStore caKS = KeyStore.getInstance(KeyStore.getDefaultType());
            caKS.load(null);
            caKS.setCertificateEntry("cert",ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(caKS);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            SSLContext sslCtx = null;
            sslCtx = sslCtx.getInstance("TLS");
            sslCtx.init(null,trustManagers,null);
            final SSLSocketFactory socketFactory = sslCtx.getSocketFactory();
            urlConnection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });

            urlConnection.setSSLSocketFactory(socketFactory);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // The same value must appear both in the signed text and in the body, so the two stay
            // consistent.
            String ramdom = "13247658";
            // Uses the alphabetical order deviceName, productKey, random; for example device "d1"
            // and key "pk" give "deviceNamed1productKeypkrandom13247658".
            String signTxt = "";
            signTxt += "deviceName";
            signTxt += devName;//设备名称
            signTxt += "productKey";
            signTxt += productKey;
            signTxt += "random";
            signTxt += ramdom;

            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(devSec.getBytes(), "HmacMD5"));

            byte[] macRes = mac.doFinal(signTxt.getBytes());
            String signServer = String.format("%032x", new BigInteger(1, macRes));
            // Values are joined without URL encoding, so they must not contain '&', '=' or other
            // reserved form characters.
            String content = "productKey=" + productKey + "&deviceName=" + devName + "&random=" + ramdom + "&sign=" + signServer + "&signMethod=HmacMD5";

            String getdevicesec_content = "get ds request: content = " + content;

            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.getOutputStream().write(content.getBytes());

            // 连接，从上述url.openConnection()至此的配置必须要在connect之前完成
            urlConnection.connect();

            InputStream in = null;
            StringBuilder builder_devicesec = new StringBuilder();
            try {
                in = urlConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    builder_devicesec.append(new String(buffer, 0, len));
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                urlConnection.disconnect();
            }
            String vendor_return = builder_devicesec.toString();

            String vendor_return_msg = "get ds request return = " + vendor_return;
            if (mCallback != null) {
                // The callback receives the raw body before ParseResponse runs, including replies
                // whose code is not 200.
                mCallback.onDSGetRecved(vendor_return);
            }
            ParseResponse(vendor_return);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取DeviceSecret
     */
    public void getDeviceSecret(String productKey,String devName,String productSecret) throws IOException {
        // Returns right after starting the thread, so both callbacks run on that worker thread
        // rather than on the caller's thread.
        this.productKey = productKey;
        this.deviceName = devName;
        this.productSecret = productSecret;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getDeviceSecret_method1();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Reads the same asset through the context passed in, not the stored field. It throws parse or
     * I/O errors to the caller and always closes the stream.
     */
    public X509Certificate getX509Certificate(Context context) throws IOException, CertificateException {
        InputStream inputStream = context.getAssets().open("srca.cer");
        CertificateFactory cerCF = CertificateFactory.getInstance("X.509");
        try {
            X509Certificate ca = (X509Certificate) cerCF.generateCertificate(inputStream);
            return ca;
        } finally {
            inputStream.close();
        }
    }
}
