/*
 * Builds byte payloads for a paired watch and queues them as AtkL1Packet frames, each tagged with
 * a command id, a key (sub-command) and a running sequence number. Public methods gather values
 * from arguments, stored preferences, UserOperationManager or the phone's clock and location, pack
 * them into arrays, and hand them to sendRaw or sendMessage; both paths end in enqueuePacket,
 * which stamps the shared sequence field, passes the frame to WearBleManager and then increments
 * the counter. For several command ids, key 1 announces a file's size, CRC and name, and key 2
 * then carries its 200-byte chunks, which the chunk senders push from AppUtils.threadPool with a 6
 * ms pause and progress callbacks on the UI thread. Location requests finish asynchronously and
 * end in sendQiblaAngle, and handleAliEncrypt and handleAliSign answer device requests with SM2
 * results on command 45058. Methods with no known command only log their name, once each, through
 * a synchronized set.
 */
package app.device;

import android.Manifest;
import android.app.Activity;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.AtkIotController;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.SportType;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.tool.AddressResolver;
import com.cylalia.lib_core.tool.AppConfig;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.CryptoUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.hutool.crypto.SmUtil;
import app.ble.packet.AtkL1Packet;

public class CommandSender2 {
    public static final String TAG = "";
    /**
     * Running frame counter shared by every send on this instance: enqueuePacket stamps the
     * current value into the frame and then adds one, so the first frame carries 103, the next
     * 104, and so on; the two SPP shortcuts in sendAddressed and sendCommandMaybeIot bypass
     * enqueuePacket and leave it unchanged.
     */
    public int sequence = 103;

    /**
     * Starts a single location fix and, once it arrives, sends the rounded bearing from the phone
     * to a fixed point through sendQiblaAngle; the frame goes out later from a callback, not from
     * this call.
     */
    public void requestLocation(Context context) {
        boolean permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarsePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either fine or coarse permission is enough; with neither granted the method returns
        // without requesting anything and no frame is ever sent.
        if(permission || coarsePermission) {
            // MapChoice decides the provider: the AMap client when it answers true, otherwise
            // Google's fused location provider.
            boolean amap = MapChoice.useAmap(context);
            if(!amap) {
                requestGoogleLocation(context);
            }else {
                // The AMap client constructor is declared to throw, so the exception is caught and
                // printed here and no location is requested in that case.
                try {
                    startAmapLocation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Configures a one-shot, high-accuracy AMap request with the location cache off and the latest
     * fix preferred, so the callback fires once with a fresh position.
     */
    private void startAmapLocation(Context context) throws Exception {
        AMapLocationClient locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationCacheEnable(false);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The listener captures locationClient so onAmapLocated can stop and destroy this very
        // client after a good fix.
        locationClient.setLocationListener(location -> onAmapLocated(locationClient, location));
        locationClient.setLocationOption(option);
        // Stopping first puts the new client in a known stopped state before startLocation begins
        // the single request.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    /**
     * Turns an AMap result into a bearing and sends it; the client is released only on success.
     */
    private void onAmapLocated(AMapLocationClient locationClient,AMapLocation location) {
        // An error code of 0 marks a usable fix; a null result or any other code sends nothing and
        // leaves the client as it is.
        if (location != null && location.getErrorCode() == 0) {
            // The bearing is computed from the phone's latitude and longitude to the fixed
            // coordinates 21.4225, 39.8264, in the order AddressResolver.calculateBearing takes
            // them.
            double angle = AddressResolver.calculateBearing(location.getLatitude(), location.getLongitude(),21.4225,39.8264);
            // Math.round gives the nearest whole degree, so 123.5 becomes 124 and 123.4 becomes
            // 123, before the value is narrowed to int.
            int ang = (int)Math.round(angle);
            sendQiblaAngle(ang);
            // Stop and destroy run after the send so the one-shot client does not keep listening
            // or holding resources.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Requests exactly one high-accuracy update from the fused provider with a 3000 ms interval,
     * delivering the callback on the main looper.
     */
    private void requestGoogleLocation(Context context) {
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationClient.requestLocationUpdates(LocationRequest.create().setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1).setInterval(3000), new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of the batch is used; an empty batch sends nothing and
                // keeps the callback registered.
                List<Location> locations = locationResult.getLocations();
                if (locations.size() > 0) {
                    Location location = locations.get(0);
                    double angle = AddressResolver.calculateBearing(location.getLatitude(), location.getLongitude(),21.4225,39.8264);
                    int ang = (int)Math.round(angle);
                    sendQiblaAngle(ang);
                    // The callback removes itself after sending, so later updates, if any arrive,
                    // do not resend the angle.
                    locationClient.removeLocationUpdates(this);
                }
            }
        }, Looper.getMainLooper());
    }

    /**
     * Maps the phone's language code to the watch's one-byte language id and sends it with a fixed
     * region byte on 0x8001 key 5.
     */
    public void sendLanguage(Context context) {
        String language = LanguageUtils.getLanguage();
        // Region byte is fixed at 60 for every language; the country values read below are
        // consulted only in the Chinese branch.
        byte region_code = 60;
        byte curLanguageCode = 1;
        String country = LanguageUtils.getCountry();
        String local_country = Locale.getDefault().getDisplayCountry();
        // Each language code maps to its own id; unlisted codes keep the default of 1 set above,
        // except on the device checked in the default branch.
        switch (language) {
            case "en":
                curLanguageCode = 1;
                break;
            case "ru":
                curLanguageCode = 2;
                break;
            case "de":
                curLanguageCode = 4;
                break;
            case "es":
                curLanguageCode = 3;
                break;
            case "fr":
                curLanguageCode = 6;
                break;
            case "it":
                curLanguageCode = 5;
                break;
            case "pt":
                curLanguageCode = 7;
                break;
            case "pl":
                curLanguageCode = 8;
                break;
            case "nl":
                curLanguageCode = 9;
                break;
            case "el":
                curLanguageCode = 10;
                break;
            case "tr":
                curLanguageCode = 11;
                break;
            case "ro":
                curLanguageCode = 12;
                break;
            case "ja":
                curLanguageCode = 13;
                break;
            case "zh": {
                // For Chinese the id depends on the country and display-country checks below: when
                // they set other, the id becomes 0, otherwise 14.
                boolean other = "".equalsIgnoreCase(country)
                        ? !"".equals(local_country)
                        : !("".equalsIgnoreCase(country))
                            && !("".equalsIgnoreCase(country))
                            && !("".equalsIgnoreCase(country));
                curLanguageCode = (byte) (other ? 0 : 14);
                break;
            }
            // Both the legacy code "iw" and the current "he" reach id 15, so either form that the
            // platform reports is handled.
            case "iw":
            case "he":
                curLanguageCode = 15;
                break;
            case "da":
                curLanguageCode = 16;
                break;
            case "sr":
                curLanguageCode = 17;
                break;
            case "sv":
                curLanguageCode = 18;
                break;
            case "cs":
                curLanguageCode = 19;
                break;
            case "sk":
                curLanguageCode = 20;
                break;
            case "hu":
                curLanguageCode = 21;
                break;
            case "ar":
                curLanguageCode = 22;
                break;
            case "bg":
                curLanguageCode = 23;
                break;
            case "th":
                curLanguageCode = 24;
                break;
            case "uk":
                curLanguageCode = 25;
                break;
            case "fi":
                curLanguageCode = 26;
                break;
            case "no":
                curLanguageCode = 27;
                break;
            case "ko":
                curLanguageCode = 28;
                break;
            case "in":
                curLanguageCode = 29;
                break;
            case "vi":
                curLanguageCode = 30;
                break;
            case "fa":
                curLanguageCode = 31;
                break;
            // Two different language codes, "bs" and "az", share id 32 here.
            case "bs":
            case "az":
                curLanguageCode = 32;
                break;
            case "ms":
                curLanguageCode = 33;
                break;
            case "uz":
                curLanguageCode = 34;
                break;
            case "hi":
                curLanguageCode = 35;
                break;
            case "my":
                curLanguageCode = 36;
                break;
            case "sl":
                curLanguageCode = 37;
                break;
            case "hr":
                curLanguageCode = 38;
                break;
            case "lv":
                curLanguageCode = 39;
                break;
            case "lt":
                curLanguageCode = 40;
                break;
            case "et":
                curLanguageCode = 41;
                break;
            case "tl":
                curLanguageCode = 42;
                break;
            case "km":
                curLanguageCode = 43;
                break;
            case "am":
                curLanguageCode = 44;
                break;
            default:
                // other languages fall back to English, except on this device model
                if(WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2){
                    curLanguageCode = (byte)255;
                }
                break;
        }
        // Three-byte payload: language id, region byte, and a third byte left at zero.
        byte[] sendLanguage = new byte[3];
        sendLanguage[0] = curLanguageCode;
        sendLanguage[1] = region_code;
        sendRaw(32769, 5, sendLanguage);
    }

    /**
     * Announces a photo resource on 0x8018 key 1 with its size, CRC and a name derived from the
     * CRC; the data itself goes later as key 2 chunks on the same command through
     * sendChunkedAsync.
     */
    public void sendPhotoResource(byte[] bytes) {
        int length = bytes.length;
        int crc16 = LanguageUtils.crc16(bytes);
        // The name embeds the decimal CRC, so a CRC of 4660 yields "photo_4660.res", 14 bytes
        // long, and the header becomes 24 bytes.
        String name = "photo_" + crc16 + ".res";
        byte[] nameBytes = name.getBytes();
        int nameLength = nameBytes.length;
        // Header layout: bytes 0–3 big-endian file length, 4–5 big-endian CRC16, 6–7 type word,
        // 8–9 big-endian name length, then the name; a 1000-byte file gives 00 00 03 E8 in the
        // first four bytes.
        byte[] bytes2 = new byte[nameLength + 10];
        bytes2[0] = (byte) ((length >> 24) & 0xFF);
        bytes2[1] = (byte) ((length >> 16) & 0xFF);
        bytes2[2] = (byte) ((length >> 8) & 0xFF);
        bytes2[3] = (byte) ((length) & 0xFF);

        bytes2[4] = (byte) ((crc16 >> 8) & 0xFF);
        bytes2[5] = (byte) ((crc16) & 0xFF);

        // The type word here is 0, 1; the other announce methods use 0, 0 for a thumbnail, 0, 1
        // for a full image and 0, 2 for a named resource.
        bytes2[6] = (byte) 0;
        bytes2[7] = (byte) 1;

        bytes2[8] = (byte) ((nameLength >> 8) & 0xFF);
        bytes2[9] = (byte) ((nameLength) & 0xFF);

        // The name is encoded with the platform default charset (UTF-8 on Android), so its length
        // counts bytes, not characters.
        System.arraycopy(nameBytes,0,bytes2,10,nameBytes.length);
        sendRaw(32792, 1, bytes2);
    }

    /**
     * Announces a clock-face image on 0x8014 key 1 using the same 10-byte header as
     * sendPhotoResource; its chunks follow on the same command, key 2, from
     * sendChunkedWithCallbackTrue.
     */
    public void sendClockImage(byte[] bytes, boolean isThumb) {
        int length = bytes.length;
        int crc16 = LanguageUtils.crc16(bytes);
        String name = "user_clock_bg.bin";
        if(isThumb){
            name = "user_clock_thumb.bin";
        }
        byte[] nameBytes = name.getBytes();
        int nameLength = nameBytes.length;
        byte[] bytes2 = new byte[nameLength + 10];
        bytes2[0] = (byte) ((length >> 24) & 0xFF);
        bytes2[1] = (byte) ((length >> 16) & 0xFF);
        bytes2[2] = (byte) ((length >> 8) & 0xFF);
        bytes2[3] = (byte) ((length) & 0xFF);

        bytes2[4] = (byte) ((crc16 >> 8) & 0xFF);
        bytes2[5] = (byte) ((crc16) & 0xFF);

        bytes2[6] = (byte) 0;
        // Type byte 7 tells the watch which slot is meant: 0 for the thumbnail file
        // "user_clock_thumb.bin" (20-byte name), 1 for the background "user_clock_bg.bin" (17-byte
        // name).
        if(isThumb){
            bytes2[7] = (byte) 0;
        }else{
            bytes2[7] = (byte) 1;
        }

        bytes2[8] = (byte) ((nameLength >> 8) & 0xFF);
        bytes2[9] = (byte) ((nameLength) & 0xFF);

        System.arraycopy(nameBytes,0,bytes2,10,nameBytes.length);
        sendRaw(32788, 1, bytes2);
    }

    /**
     * Announces a caller-named resource on 0x8015 key 1 with type word 0, 2; its chunks are sent
     * on the same command, key 2, by sendChunkedDefault.
     */
    public void sendNamedResource(byte[] bytes, String watchFaceName) {
        int length = bytes.length;
        int crc16 = LanguageUtils.crc16(bytes);
        String name = watchFaceName;
        // The caller's name is used as is; a null name throws here before anything is queued, and
        // multibyte characters make the length field larger than the character count.
        byte[] nameBytes = name.getBytes();
        int nameLength = nameBytes.length;
        byte[] bytes2 = new byte[nameLength + 10];
        bytes2[0] = (byte) ((length >> 24) & 0xFF);
        bytes2[1] = (byte) ((length >> 16) & 0xFF);
        bytes2[2] = (byte) ((length >> 8) & 0xFF);
        bytes2[3] = (byte) ((length) & 0xFF);

        bytes2[4] = (byte) ((crc16 >> 8) & 0xFF);
        bytes2[5] = (byte) ((crc16) & 0xFF);

        bytes2[6] = (byte) 0;
        bytes2[7] = (byte) 2;

        bytes2[8] = (byte) ((nameLength >> 8) & 0xFF);
        bytes2[9] = (byte) ((nameLength) & 0xFF);
        System.arraycopy(nameBytes,0,bytes2,10,nameBytes.length);
        sendRaw(32789, 1, bytes2);
    }

    /**
     * Announces the contact file on 0x8005 key 1, with the fixed 17-byte name "phone_contact.hex";
     * the contact bytes themselves follow as key 2 chunks from sendChunksInBackground.
     */
    public void sendPhoneContact(byte[] bytes) {
        int length = bytes.length;
        int crc16 = LanguageUtils.crc16(bytes);
        String name = "phone_contact.hex";
        byte[] nameBytes = name.getBytes();
        int nameLength = nameBytes.length;
        byte[] bytes2 = new byte[nameLength + 10];
        bytes2[0] = (byte) ((length >> 24) & 0xFF);
        bytes2[1] = (byte) ((length >> 16) & 0xFF);
        bytes2[2] = (byte) ((length >> 8) & 0xFF);
        bytes2[3] = (byte) ((length) & 0xFF);

        bytes2[4] = (byte) ((crc16 >> 8) & 0xFF);
        bytes2[5] = (byte) ((crc16) & 0xFF);

        bytes2[6] = (byte) 0;
        bytes2[7] = (byte) 1;

        bytes2[8] = (byte) ((nameLength >> 8) & 0xFF);
        bytes2[9] = (byte) ((nameLength) & 0xFF);

        System.arraycopy(nameBytes,0,bytes2,10,nameBytes.length);
        sendRaw(32773, 1, bytes2);
    }

    /**
     * Announces a contact file of no bytes, as sendPhoneContact announces a full one; the device
     * then asks for data that is not there.
     */
    public void sendEmptyContacts() {
        sendPhoneContact(new byte[0]);
    }

    /**
     * Queues an empty payload on 0x8003 key 13.
     */
    public void sendSwitch5(boolean z) {
        byte[] bArr = new byte[0];
        sendRaw(32771, 13, bArr);
    }

    /**
     * Prefixes the data with a one-byte length and sends it on 0x802a key 1; the cast keeps only
     * the low eight bits, so a 300-byte array is announced as 44.
     */
    public void sendLengthPrefixed(byte[] data) {
        byte[] bytes = new byte[data.length + 1];
        bytes[0] = (byte) data.length;
        System.arraycopy(data, 0, bytes, 1, data.length);
        sendRaw(32810, 1, bytes);
    }

    /**
     * Forwards the caller's bytes unchanged on 0x8010 key 4.
     */
    public void sendBinary(byte[] data) {
        sendRaw(32784, 4, data);
    }

    /**
     * Sends two code bytes, a little-endian two-byte length and the UTF-16 text on 0x8006 key 3.
     */
    public void sendNameWithCode(int t, int s, String value) {
        int length;
        // On API 27 and later "UnicodeLittleUnmarked" gives UTF-16 little-endian without a
        // byte-order mark; older releases use the "Unicode" charset name instead.
        String text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? "UnicodeLittleUnmarked" : "Unicode";
        try {
            byte[] bytes = value.getBytes(text);
            length = bytes.length;
            // The length counts encoded bytes: "AB" encodes as 41 00 42 00, so the header is t, s,
            // 04, 00 and the payload is 8 bytes.
            byte[] data = {(byte) t, (byte) s, (byte) (length & 0xFF), (byte) ((length >> 8) & 0xFF)};
            byte[] payload = new byte[length + 4];
            System.arraycopy(data,0,payload,0, 4);
            System.arraycopy(bytes,0,payload,4, length);
            sendRaw(32774, 3, payload);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is turned into an unchecked exception, so the caller
            // sees a failure rather than a silent skip.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends current weather as three frames, UV/pressure/altitude (key 15), summary with city (key
     * 13) and a daily forecast (key 16), all built from the JSON kept in the "weather_info"
     * preference.
     */
    public void sendWeatherData(Context context) {
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if(data == null){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData adapter is null");
            return;
        }
        if(!data.getWeatherForecast()){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData adapter weather is false");
            return;
        }
        // Each guard above and below logs and returns without sending anything: missing adapter
        // data, weather support off, no stored JSON, an unparsable bean, or a missing minimum or
        // maximum temperature.
        String weatherInfo = (String) SPUtils.getUserPreference(context, "weather_info", "");
        if(TextUtils.isEmpty(weatherInfo)){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData weatherInfo is null");
            return;
        }
        // Gson maps the stored JSON onto HeWeatherBean; malformed JSON throws out of this method
        // instead of reaching the null check.
        HeWeatherBean weatherBean = new Gson().fromJson(weatherInfo,HeWeatherBean.class);
        if(weatherBean == null){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData weatherBean is null");
            return;
        }
        if(weatherBean.getTempMin() == null || weatherBean.getTempMax() == null){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData weatherBean tempMin or tempMax is null");
            return;
        }
        // All numeric fields are parsed before the first frame is queued, so a malformed or
        // missing number throws and none of the three frames is sent.
        double tempMin = Double.parseDouble(weatherBean.getTempMin());
        double tempMax = Double.parseDouble(weatherBean.getTempMax());
        double temp = Double.parseDouble(weatherBean.getTemp());
        int icon = Integer.parseInt(weatherBean.getIcon());
        int uvIndex = Integer.parseInt(weatherBean.getUvIndex());
        int pressure = Integer.parseInt(weatherBean.getPressure());
        // Pressure is scaled by ten before packing, so 1013 becomes 10130.
        pressure = pressure * 10;
        int altitude = Integer.parseInt(weatherBean.getAltitude());
        String sunrise = weatherBean.getSunrise();
        int sunHour = 0;
        int sunMin = 0;
        // Sunrise and sunset are read as "H:M" text; a value without a colon leaves both hour and
        // minute at 0.
        if(!TextUtils.isEmpty(sunrise) && sunrise.contains(":")){
            String[] timeString = sunrise.split(":");
            sunHour = Integer.parseInt(timeString[0]);
            sunMin = Integer.parseInt(timeString[1]);
        }

        int sunsetHour = 0;
        int sunsetMin = 0;
        String sunset = weatherBean.getSunset();
        if(!TextUtils.isEmpty(sunset) && sunset.contains(":")){
            String[] timeString = sunset.split(":");
            sunsetHour = Integer.parseInt(timeString[0]);
            sunsetMin = Integer.parseInt(timeString[1]);
        }

        int humidity = 0;
        String humi = weatherBean.getHumidity();
        if(!TextUtils.isEmpty(humi)){
            humidity = Integer.parseInt(humi);
        }

        // Only the first two bytes of ByteHexUtils.intToBytes' result are kept for pressure and
        // for altitude, so their byte order follows that helper.
        byte[] pressureBytes = ByteHexUtils.intToBytes(pressure);
        byte element0 = (byte)(pressureBytes[0] & 0xff);
        byte element1 = (byte)(pressureBytes[1] & 0xff);

        byte[] altitudeBytes = ByteHexUtils.intToBytes(altitude);
        byte element2 = (byte)(altitudeBytes[0] & 0xff);
        byte element3 = (byte)(altitudeBytes[1] & 0xff);
        // The byte sent first in the five-byte index frame is the UV index value, followed by the
        // two pressure bytes and the two altitude bytes.
        sendWeatherIndex((byte)uvIndex, new byte[]{element0,element1},new byte[]{element2,element3});
        Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData:" + weatherInfo);

        // The summary follows the index frame; its city name is appended inside
        // sendWeatherSummary.
        sendWeatherSummary(tempMin, tempMax, temp, icon,
                sunHour, sunMin, sunsetHour, sunsetMin, humidity);

        // The daily frame goes last; its layout depends on the device type, and too short a list
        // sends nothing.
        sendDailyForecast(weatherBean.getDaily());
    }

    /**
     * Packs current, seven-day and twelve-hour weather into one 126-byte block plus the UTF-16
     * city name and sends it on 0x8001 key 22, after the same guards as sendWeatherData.
     */
    public void sendWeatherDetail(Context context){
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if(data == null){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData adapter is null");
            return;
        }
        if(!data.getWeatherForecast()){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData adapter weather is false");
            return;
        }
        String weatherInfo = (String) SPUtils.getUserPreference(context, "weather_info", "");
        if(TextUtils.isEmpty(weatherInfo)){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData weatherInfo is null");
            return;
        }
        HeWeatherBean weatherBean = new Gson().fromJson(weatherInfo,HeWeatherBean.class);
        if(weatherBean == null){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData weatherBean is null");
            return;
        }
        if(weatherBean.getTempMin() == null || weatherBean.getTempMax() == null){
            Logger.logInfo(CommandSender2.class.getSimpleName(),"sendWeatherData weatherBean tempMin or tempMax is null");
            return;
        }

        // Every parse and the send sit in this try, so any bad number, a null daily or hourly
        // list, or another exception ends the method silently with nothing sent.
        try{
            String weatherString = weatherBean.toString();

            double temp = Double.parseDouble(weatherBean.getTemp());
            double tempMin = Double.parseDouble(weatherBean.getTempMin());
            double tempMax = Double.parseDouble(weatherBean.getTempMax());
            double feelsLike = Double.parseDouble(weatherBean.getFeelsLike());
            double dewPoint = Double.parseDouble(weatherBean.getDew());

            int pop = weatherBean.getPop();// 降雨概率
            double windDire = 0.0;

            // Wind direction that fails to parse keeps 0.0 instead of aborting the whole frame.
            try{
                windDire = Double.parseDouble(weatherBean.getWindDir());
            }catch (Exception e){

            }

            double windSpeed = Double.parseDouble(weatherBean.getWindSpeed());
            double uv = Double.parseDouble(weatherBean.getUvIndex());
            int vis = Integer.parseInt(weatherBean.getVis());// 能见度
            int humidity = Integer.parseInt(weatherBean.getHumidity());
            String aqiString = weatherBean.getAqi();
            int aqi = 0;
            if(!TextUtils.isEmpty(aqiString)){
                aqi = Integer.parseInt(aqiString);
            }
            List<HeWeatherBean.HeWeatherDetail> list = weatherBean.getDaily();
            List<HeWeatherBean.HeWeatherHourDetail> detailList = weatherBean.getHour();

            // Block layout: 0 weather code, 1–12 current values, 13–40 four rows of 7 daily
            // values, 41–124 seven rows of 12 hourly values, 125 city byte length; days or hours
            // the lists do not have stay 0.
            byte[] bytes = new byte[126];
            bytes[0] = (byte) weatherBean.getText();

            // Doubles are narrowed to int and then to byte, so fractions are dropped toward zero
            // (-3.5 becomes -3) and values outside a byte wrap (300 becomes 44).
            bytes[1] = (byte)temp;
            bytes[2] = (byte)tempMin;
            bytes[3] = (byte)tempMax;
            bytes[4] = (byte)feelsLike;
            bytes[5] = (byte)dewPoint;
            bytes[6] = (byte)pop;
            bytes[7] = (byte)windDire;
            bytes[8] = (byte)windSpeed;
            bytes[9] = (byte)uv;
            bytes[10] = (byte)vis;
            bytes[11] = (byte)humidity;
            bytes[12] = (byte)aqi;

            // Daily rows: codes at 13–19, minimum temperatures at 20–26, maximum temperatures at
            // 27–33 and precipitation chances at 34–40, day i at offset i in each row.
            for(int i=0;i<7;i++){
                if(list.size() > i){
                    bytes[13+i] = (byte)list.get(i).getText();
                }
            }

            for(int i=0;i<7;i++){
                if(list.size() > i){
                    bytes[20+i] = (byte)list.get(i).getTempMin();
                }
            }

            for(int i=0;i<7;i++){
                if(list.size() > i){
                    bytes[27+i] = (byte)list.get(i).getTempMax();
                }
            }

            for(int i=0;i<7;i++){
                if(list.size() > i){
                    bytes[34+i] = (byte)list.get(i).getPop();
                }
            }

            // Hourly rows start at 41, each 12 bytes wide: codes, temperature, precipitation
            // chance, wind speed, UV, visibility, humidity.
            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[41 + i] = (byte)detailList.get(i).getText();
                }
            }

            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[53 + i] = (byte)((Double.parseDouble(detailList.get(i).getTemp())) + 0);
                }
            }

            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[65 + i] = (byte)((Double.parseDouble(detailList.get(i).getPop())) + 0);
                }
            }

            // Hourly wind speed is divided by 3.6 before narrowing, so 36 becomes 10 and 20
            // becomes 5.
            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[77 + i] = (byte)((Double.parseDouble(detailList.get(i).getWindSpeed())) / 3.6f + 0);
                }
            }

            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[89 + i] = (byte)((Double.parseDouble(detailList.get(i).getUvIndex())) + 0);
                }
            }

            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[101 + i] = (byte)((Double.parseDouble(detailList.get(i).getVis())) + 0);
                }
            }

            for(int i=0;i<12;i++){
                if(detailList.size() > i){
                    bytes[113 + i] = (byte)((Double.parseDouble(detailList.get(i).getHumidity())) + 0);
                }
            }

            // The city comes from the "city" preference, falling back to "Beijing" when none is
            // stored.
            String city = (String) SPUtils.getUserPreference(AppUtils.application, "city", "Beijing");
            String encoding = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? "UnicodeLittleUnmarked" : "Unicode";
            try{
                byte[] nameBytes = city.getBytes(encoding);
                // The last block byte holds the city's encoded byte length, and the name bytes are
                // appended right after the 126-byte block.
                bytes[bytes.length - 1] = (byte) nameBytes.length;
                byte[] sendBytes = new byte[nameBytes.length + bytes.length];
                System.arraycopy(bytes, 0, sendBytes, 0, bytes.length);
                System.arraycopy(nameBytes, 0, sendBytes, bytes.length, nameBytes.length);
                // Sent through sendMessage with the SPP flag set, unlike the three frames
                // sendWeatherData queues through sendRaw.
                sendMessage(32769, 22, sendBytes, true);
            }catch (UnsupportedEncodingException e){
                // If the charset is not supported the block goes out alone with a city length of
                // 0.
                bytes[bytes.length - 1] = (byte) 0;
                sendMessage(32769, 22, bytes, true);
            }

        }catch (Exception e){
            // The message is read and discarded, so a failure leaves no log and no frame.
            e.getMessage();
        }
    }

    /**
     * Sends the string's platform-default bytes on 0x8001 key 17 with the SPP flag set.
     */
    public void sendStringData(String value) {
        byte[] bytes = value.getBytes();
        sendMessage(32769, 17, bytes, true);
    }

    /**
     * Sends language and country joined by a dash, for example "en-US", on 0x8001 key 18.
     */
    public void sendDeviceInfo() {
        String deviceInfo = LanguageUtils.getLanguage() + "-" + LanguageUtils.getCountry();
        byte[] bytes = deviceInfo.getBytes();
        sendMessage(32769, 18, bytes, true);
    }

    /**
     * Writes the four shorts 17, 24, 0 and 500 into eight bytes and sends them on 0x8003 key 8.
     */
    public void sendDeviceConfig(){
        byte[] bytes = new byte[8];
        // The nested calls run innermost first: each writeShort returns the next free offset,
        // which becomes the offset of the call around it, giving positions 0, 2, 4 and 6.
        LanguageUtils.writeShort(bytes,
                LanguageUtils.writeShort(bytes,
                        LanguageUtils.writeShort(bytes,
                                LanguageUtils.writeShort(bytes, 0, (short) 17),
                                (short) 24),
                        (short) 0),
                (short) 500);
        sendRaw(32771, 8, bytes);
    }

    /**
     * One byte selects the theme on 0x8003 key 6: 10 when isBlack is true, 11 otherwise.
     */
    public void sendThemeColor(boolean isBlack)  {
        byte black_theme = isBlack?(byte)10:(byte)11;
        byte[] bytes = new byte[1];
        bytes[0] = black_theme;
        sendRaw(32771, 6, bytes);
    }

    /**
     * Reports the bond state of the connected device, but only when the "spp_file_support"
     * preference is on.
     */
    @SuppressLint("MissingPermission")
    public boolean isDeviceBonded() {
        // With the preference off, or no connected device, the answer is false even if a device is
        // bonded.
        boolean spp_file_support = (boolean) SPUtils.getUserPreference(MyApp.getInstance(),"spp_file_support",false);
        if(spp_file_support){
            BluetoothDevice device = WearBleManager.getInstance().getConnectDevice();
            if(device != null){
                return device.getBondState() == BluetoothDevice.BOND_BONDED;
            }
        }
        return false;
    }

    /**
     * Six bytes on 0x8022 key 0: the index as a four-byte int, then the file's CRC16 as a two-byte
     * short, both in LanguageUtils' byte order.
     */
    public void sendChecksumWithIndex(byte[] file, int i2){
        byte[] b2 = new byte[6];
        // The inner writeInt returns offset 4, where the outer writeShort then places the CRC.
        LanguageUtils.writeShort(b2, LanguageUtils.writeInt(b2, 0, i2), (short) LanguageUtils.crc16(file));
        sendRaw(32802, 0, b2);
    }

    /**
     * Packs one alarm as content length, name length, content, name and a 24-byte field block,
     * then sends it on 0x8021 key 0.
     */
    public void sendAlarmBlock(String name, String content, int weekMask, int hour, int minute,
                               int enabled, int second, int alertType, int status,
                               int colour, int snooze, int effect, int repeat) {
        byte[] nameBytes = name.getBytes();
        byte[] contentBytes = content.getBytes();
        // length counts both texts, plus one placeholder byte for each empty text, so the field
        // block always starts at length + 2.
        int length = nameBytes.length + contentBytes.length;

        // Example: name "Wake" with empty content gives length 5; byte 2 is the empty content's
        // placeholder, the name fills 3–6 and the fields start at 7.
        if (nameBytes.length == 0) length += 1;
        if (contentBytes.length == 0) length += 1;

        byte[] bytes = new byte[length + 26];

        // Both length bytes count encoded bytes and wrap above 255.
        bytes[0] = (byte) contentBytes.length;
        bytes[1] = (byte) nameBytes.length;

        System.arraycopy(contentBytes, 0, bytes, 2, contentBytes.length);

        // When the content is empty the name starts at 3, skipping the placeholder byte at 2;
        // otherwise it follows the content directly.
        int startPos = (contentBytes.length == 0) ? 3 : 2 + contentBytes.length;
        System.arraycopy(nameBytes, 0, bytes, startPos, nameBytes.length);

        // Field block: week mask, hour, minute as a four-byte little-endian int, enabled, a zero
        // byte, second, effect (2 bytes), repeat, alert type, status, colour and snooze (2 bytes
        // each, little-endian), then four zero bytes.
        bytes[length + 2] = (byte) weekMask;
        bytes[length + 3] = (byte) hour;
        bytes[length + 4] = (byte) ((minute) & 0xFF);
        bytes[length + 5] = (byte) ((minute >> 8) & 0xFF);
        bytes[length + 6] = (byte) ((minute >> 16) & 0xFF);
        bytes[length + 7] = (byte) ((minute >> 24) & 0xFF);
        bytes[length + 8] = (byte) enabled;
        bytes[length + 9] = (byte) 0; // 预留字段
        bytes[length + 10] = (byte) second;
        bytes[length + 11] = (byte) ((effect) & 0xFF);
        bytes[length + 12] = (byte) ((effect >> 8) & 0xFF);
        bytes[length + 13] = (byte) repeat;
        bytes[length + 14] = (byte) ((alertType) & 0xFF);
        bytes[length + 15] = (byte) ((alertType >> 8) & 0xFF);
        bytes[length + 16] = (byte) ((status) & 0xFF);
        bytes[length + 17] = (byte) ((status >> 8) & 0xFF);
        bytes[length + 18] = (byte) ((colour) & 0xFF);
        bytes[length + 19] = (byte) ((colour >> 8) & 0xFF);
        bytes[length + 20] = (byte) ((snooze) & 0xFF);
        bytes[length + 21] = (byte) ((snooze >> 8) & 0xFF);
        bytes[length + 22] = (byte) 0;
        bytes[length + 23] = (byte) 0;
        bytes[length + 24] = (byte) 0;
        bytes[length + 25] = (byte) 0;

        sendRaw(32801, 0, bytes);
    }

    /**
     * Path for frames queued with an explicit SPP flag; the flag travels with the packet into
     * WearBleManager.sendCommandPacket.
     */
    private void sendMessage(int tCmd, int sCmd, byte[] value, boolean addSpp) {
        sendFrameFlagged(tCmd, sCmd, value,0,addSpp);
    }

    /**
     * Path for plain frames: pack index 0, default channel, SPP flag false.
     */
    private void sendRaw(int tCmd, int sCmd, byte[] value) {
        sendFrame(tCmd, sCmd, value,0);
    }

    /**
     * Used directly by callers that need a pack index other than 0, such as the Iot senders.
     */
    private void sendFrame(int tCmd, int sCmd, byte[] value, int packIndex) {
        sendPacket(AtkL1Packet.DEFAULT_CHANNEL,tCmd,sCmd, value,packIndex);
    }

    private void sendFrameFlagged(int tCmd, int sCmd, byte[] value, int packIndex, boolean addSpp) {
        enqueuePacket(AtkL1Packet.DEFAULT_CHANNEL,tCmd,sCmd, value,packIndex,addSpp);
    }

    /**
     * Fixes the SPP flag to false before queuing.
     */
    private void sendPacket(int channel, int tCmd, int sCmd, byte[] value, int packIndex) {
        enqueuePacket(channel,tCmd,sCmd,value,packIndex,false);
    }

    /**
     * Every frame in this class, except the two SPP shortcuts, passes through here, so this is
     * where the sequence number is assigned.
     */
    private void enqueuePacket(int channel, int tCmd, int sCmd, byte[] value, int packIndex, boolean addSpp) {
        // The packet is built with leading byte 85 (0x55), the given channel, command, key, the
        // current sequence and the payload.
        AtkL1Packet atkL1Packet1 = new AtkL1Packet((byte)85, channel, tCmd, sCmd, sequence, value);
        atkL1Packet1.setPackIndex(packIndex);

        WearBleManager.getInstance().sendCommandPacket(atkL1Packet1,addSpp);

        // The counter advances after the hand-off, so the frame just queued keeps the value it was
        // built with.
        sequence++;
    }

    /**
     * Answers a device request by SM2-encrypting the given data with the given public key and
     * replying on 45058 key 1.
     */
    public void handleAliEncrypt(AtkL1Packet atkL1Packet){
        // Frames flagged as responses are ignored; only requests are answered.
        if(atkL1Packet.getResponseFlag() == 1){
            Logger.logTagged(TAG,"");
            return;
        }
        byte[] rawData = atkL1Packet.getPayload();
        // Twenty bytes is the fixed request header, so a shorter payload is dropped before any
        // field is read.
        if(rawData == null || rawData.length < 20){
            Logger.logTagged(TAG,"ali encrypt request too short");
            return;
        }
        Logger.logTagged(TAG,"ali encrypt request = " + ByteHexUtils.bytesToHex(rawData));
        // Header: int context at 0 and callback number at 4 are echoed back in the reply; bytes
        // 8–11 are not read; ints at 12 and 16 give the lengths of the key and the data.
        int context = LanguageUtils.readInt(rawData, 0);
        int sn = LanguageUtils.readInt(rawData, 4);
        Logger.logTagged(TAG,"context = " + context);
        Logger.logTagged(TAG,"callback = " + sn);
        int cname_length = LanguageUtils.readInt(rawData, 12);
        int ename_length = LanguageUtils.readInt(rawData, 16);
        // fitsPayload rejects negative lengths and key plus data that would run past the payload,
        // before any copy.
        if(!fitsPayload(rawData, 20, cname_length, ename_length)){
            Logger.logTagged(TAG,"ali encrypt request length mismatch");
            return;
        }
        // The raw key bytes get a leading 0x04, the SEC1 marker for an uncompressed elliptic-curve
        // point, so a 64-byte key becomes a 65-byte point.
        byte[] publicKeyBytes = new byte[cname_length + 1];
        publicKeyBytes[0] = 0x04;
        System.arraycopy(rawData,20,publicKeyBytes,1,cname_length);
        byte[] encryptData = new byte[ename_length];
        System.arraycopy(rawData,20 + cname_length,encryptData,0,ename_length);

        Logger.logTagged(TAG,"ali encrypt publicKey = " + ByteHexUtils.bytesToHex(publicKeyBytes));
        Logger.logTagged(TAG,"" + ByteHexUtils.bytesToHex(encryptData));

        try{
            // Hutool builds an SM2 object from the public key only, which is all public-key
            // encryption needs.
            SM2 sm2 = SmUtil.sm2(null, publicKeyBytes);
            String encryptedData = sm2.encryptHex(encryptData, KeyType.PublicKey);
            Logger.logTagged(TAG,"ali encrypt encryptedData = " + encryptedData);

            // The ciphertext arrives as hex and is turned back into bytes before framing.
            byte[] encryptedDataBytes = ByteHexUtils.hexToBytes(encryptedData);

            // Reply layout: context, callback number, ciphertext length + 4, ciphertext length,
            // ciphertext; 100 ciphertext bytes give a 116-byte reply whose third int is 104.
            int length = encryptedDataBytes.length + 16;
            byte[] result = new byte[length];
            int index = 0;
            index = LanguageUtils.writeInt(result,index,context);
            index = LanguageUtils.writeInt(result,index,sn);
            index = LanguageUtils.writeInt(result,index,encryptedDataBytes.length + 4);
            index = LanguageUtils.writeInt(result,index,encryptedDataBytes.length);
            System.arraycopy(encryptedDataBytes,0,result,index,encryptedDataBytes.length);
            // Sent through sendFrame with pack index 0, so it takes the next sequence number like
            // any other frame.
            sendFrame(45058, 1,result,0);
        }catch (Exception e){
            Logger.logTagged(TAG,"ali sm2 encrypt error");
        }

    }

    /**
     * Answers a device request with an SM2 signature and replies on 45058 key 0, using the same
     * request header and checks as handleAliEncrypt.
     */
    public void handleAliSign(AtkL1Packet atkL1Packet){
        if(atkL1Packet.getResponseFlag() == 1){
            Logger.logTagged(TAG,"");
            return;
        }
        byte[] rawData = atkL1Packet.getPayload();
        if(rawData == null || rawData.length < 20){
            Logger.logTagged(TAG,"ali sign request too short");
            return;
        }
        Logger.logTagged(TAG,"ali sign request length = " + rawData.length);
        int context = LanguageUtils.readInt(rawData, 0);
        int sn = LanguageUtils.readInt(rawData, 4);
        Logger.logTagged(TAG,"context = " + context);
        Logger.logTagged(TAG,"callback = " + sn);
        int cname_length = LanguageUtils.readInt(rawData, 12);
        int ename_length = LanguageUtils.readInt(rawData, 16);
        if(!fitsPayload(rawData, 20, cname_length, ename_length)){
            Logger.logTagged(TAG,"ali sign request length mismatch");
            return;
        }
        // By the code, the first field is the message that gets signed and the second is the
        // private key.
        byte[] publicKeyBytes = new byte[cname_length];
        System.arraycopy(rawData,20,publicKeyBytes,0,cname_length);
        byte[] encryptData = new byte[ename_length];
        System.arraycopy(rawData,20 + cname_length,encryptData,0,ename_length);

        Logger.logTagged(TAG,"ali sign privateKey length = " + encryptData.length);
        Logger.logTagged(TAG,"" + ByteHexUtils.bytesToHex(publicKeyBytes));

        try{
            // The SM2 object is built from the private key's hex alone.
            SM2 sm2 = new SM2(ByteHexUtils.bytesToHex(encryptData),null,null);
            // Plain encoding makes the signature R followed by S, 32 bytes each, so the hex holds
            // 64 characters for R and 64 for S, as the two logs split it.
            sm2.usePlainEncoding();
            String encryptedData = sm2.signHex(ByteHexUtils.bytesToHex(publicKeyBytes),"");
            Logger.logTagged(TAG,"ali sign encryptedData = " + encryptedData);
            Logger.logTagged(TAG,"ali sign encryptedData R = " + encryptedData.substring(0,64));
            Logger.logTagged(TAG,"ali sign encryptedData S = " + encryptedData.substring(64));
            byte[] sign_data = ByteHexUtils.hexToBytes(encryptedData);
            int sign_length = sign_data.length;
            // A 64-byte signature gives an 80-byte reply whose third int is 68.
            int length = sign_length + 16;
            byte[] result = new byte[length];
            int index = 0;
            index = LanguageUtils.writeInt(result,index,context);
            index = LanguageUtils.writeInt(result,index,sn);
            index = LanguageUtils.writeInt(result,index,sign_length + 4);
            index = LanguageUtils.writeInt(result,index,sign_length);
            System.arraycopy(sign_data,0,result,index,sign_data.length);
            sendFrame(45058, 0,result,0);
        }catch (Exception e){
            Logger.logTagged(TAG,"ali sm2 sign error");
        }

    }

    /**
     * True when two non-negative lengths after an offset fit in the array.
     */
    private static boolean fitsPayload(byte[] rawData, int offset, int firstLength, int secondLength) {
        // The sum is done in long so very large lengths cannot wrap to a small int; with 100 bytes
        // and offset 20, lengths 65 and 15 fit, 65 and 16 do not.
        return firstLength >= 0 && secondLength >= 0
                && (long) offset + firstLength + secondLength <= rawData.length;
    }

    /**
     * Packs one reading into 15 bytes and sends it on 0x8014 key 4, the same command as the
     * clock-image announce but a different key.
     */
    public void sendHeatInfo(int sbp, int dbp, int vascularAge, int heartRate, int heatDegree, int deviceState, int errerCode, int status) {
        byte[] buffer = new byte[15];
        // Bytes 0–3 are a fixed lead 0x66, 0x01, 0, 0; single-byte values follow, each keeping
        // only its low eight bits, and bytes 13–14 stay zero.
        buffer[0] = 0x66;
        buffer[1] = 0x01;
        buffer[2] = 0;
        buffer[3] = 0;

        buffer[4] = (byte)sbp;
        buffer[5] = (byte)dbp;
        buffer[6] = (byte)vascularAge;
        buffer[7] = (byte)heartRate;
        buffer[8] = (byte)heatDegree;
        buffer[9] = (byte)deviceState;

        // The error code is the only big-endian two-byte field here.
        buffer[10] = (byte)((errerCode>>8)&0xFF);
        buffer[11] = (byte)((errerCode)&0xFF);
        buffer[12] = (byte)status;

        sendRaw(32788, 4, buffer);
    }

    /**
     * Sends the whole angle as the four bytes ByteHexUtils.intToBytes produces, on 0x8011 key 1.
     */
    public void sendQiblaAngle(int num) {
        sendRaw(32785, 1, ByteHexUtils.intToBytes(num));
    }

    /**
     * This and the pass-through senders below forward caller bytes unchanged; they differ only in
     * command id and key, here 0x8000 key 1.
     */
    public void sendKeyBytes(byte[] data){
        sendRaw(32768, 1, data);
    }

    /**
     * 0x8001 with keys 2, 6, 7, 8, 9 and 10 respectively for this method and the five after it.
     */
    public void sendBytes2(byte[] data){
        sendRaw(32769, 2, data);
    }

    public void sendBytes6(byte[] data){
        sendRaw(32769, 6, data);
    }

    public void sendBytes7(byte[] data){
        sendRaw(32769, 7, data);
    }

    public void sendBytes8(byte[] data){
        sendRaw(32769, 8, data);
    }

    public void sendBytes9(byte[] data){
        sendRaw(32769, 9, data);
    }

    public void sendBytes10(byte[] data){
        sendRaw(32769, 10, data);
    }

    /**
     * Only the low eight bits are sent, so 256 arrives as 0.
     */
    public void sendByteValue(int num) {
        sendRaw(32784, 1,  new byte[]{(byte) num});
    }

    /**
     * One-byte length then the default-charset bytes, on 0x8024 key 0.
     */
    public void sendStringLength(String text) {
        byte[] bytes = text.getBytes();
        byte[] bytesNew = new byte[bytes.length + 1];
        bytesNew[0] = (byte) bytes.length;
        System.arraycopy(bytes, 0, bytesNew, 1, bytes.length);
        sendRaw(32804, 0, bytesNew);
    }

    /**
     * Forwards the array unchanged on 0x8007 key 0.
     */
    public void sendPayload8007(byte[] array) {
        sendRaw(32775, 0, array);
    }

    /**
     * Forwards the data unchanged on 0x8006 key 1.
     */
    public void sendBinary2(byte[] data) {
        sendRaw(32774, 1, data);
    }

    /**
     * The caller chooses the command id; the key is always 1.
     */
    public void sendTypedBytes(int type, byte[] array) {
        sendRaw(type, 1, array);
    }

    /**
     * Sends the encrypted concatenation of both keys followed by the same concatenation
     * unencrypted, on 0x8000 key 2.
     */
    public void sendEncryptedWithKey(byte[] publicKey,byte[] privateKey,String key){
        byte[] bytes = LanguageUtils.concat(publicKey,privateKey);
        // The key argument is hex text, turned into bytes before CryptoUtils.encrypt uses it.
        byte[] encrypt = CryptoUtils.encrypt(bytes,ByteHexUtils.hexToBytes(key));
        byte[] merger = LanguageUtils.concat(encrypt,bytes);
        sendRaw(32768, 2, merger);
    }

    /**
     * Sends a key and value as UTF-16 text, each behind a one-byte length, after a fixed first
     * byte 0x0C, on 0x8003 key 6 with the SPP flag set.
     */
    public void sendEncodedStringPair(String key, String value) {
        String textFormat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? "UnicodeLittleUnmarked" : "Unicode";
        try {
            // Null key or value is replaced by an empty string, so the frame is still built with a
            // zero length for it.
            if (value == null) value = "";
            if (key == null) key = "";

            byte[] keyBytes = key.getBytes(textFormat);
            byte[] valueBytes = value.getBytes(textFormat);

            // Layout: 0x0C, key length, key, value length, value; key "a" and value "b" give 0C 02
            // 61 00 02 62 00.
            byte[] data = new byte[2 + keyBytes.length + 1 + valueBytes.length];

            data[0] = (byte) 0x0C;

            data[1] = (byte) keyBytes.length;
            System.arraycopy(keyBytes, 0, data, 2, keyBytes.length);

            data[1 + keyBytes.length + 1] = (byte) valueBytes.length;
            System.arraycopy(valueBytes, 0, data, 1 + keyBytes.length + 2, valueBytes.length);

            sendMessage(0x8003, 0x06, data,true);
        } catch (Exception e) {
            // Any failure is printed and no frame is queued.
            e.printStackTrace();
        }
    }

    /**
     * Sends the two keys back to back, unencrypted, on 0x8000 key 0.
     */
    public void sendEncryptedPair(byte[] publicKey,byte[] privateKey){
        sendRaw(32768, 0, LanguageUtils.concat(publicKey,privateKey));
    }

    /**
     * Same one-byte length prefix as sendLengthPrefixed, sent on 0x8028 key 1.
     */
    public void sendLengthPrefixed2(byte[] data) {
        byte[] bytesNew = new byte[data.length + 1];
        bytesNew[0] = (byte) data.length;
        System.arraycopy(data,0,bytesNew,1,data.length);
        sendRaw(32808, 1, bytesNew);
    }

    /**
     * Same one-byte length prefix, sent on 0x801b key 1.
     */
    public void sendLengthPrefixed3(byte[] data) {
        byte[] bytesNew = new byte[data.length + 1];
        bytesNew[0] = (byte) data.length;
        System.arraycopy(data,0,bytesNew,1,data.length);
        sendRaw(32795, 1, bytesNew);
    }

    /**
     * One-byte length then the default-charset bytes, on 0x8022 key 1, the command that
     * sendChecksumWithIndex uses with key 0.
     */
    public void sendStringPrefixed(String data) {
        byte[] bytes = data.getBytes();
        int length = bytes.length;
        byte[] array = new byte[length + 1];
        array[0] = (byte) length;
        System.arraycopy(bytes, 0, array, 1, length);
        sendRaw(32802, 1, array);
    }

    /**
     * Packs two ints, a key capped at 64 bytes and a value, each text behind a one-byte length,
     * and sends them on 0x801a key 2.
     */
    public void sendNamedPayload(int t ,int sn,String key,String value) {
        byte[] bytes = key.getBytes();
        byte[] bytes1 = value.getBytes();

        // Keys longer than 0x40 bytes are cut to 64, which can split a multibyte character at the
        // cut.
        int max = bytes.length > 0x40?0x40:bytes.length;

        byte[] arrayOut = new byte[bytes1.length + max + 10];
        // The two ints take bytes 0–7; the key length goes at 8 and the key from 9.
        LanguageUtils.writeInt(arrayOut, LanguageUtils.writeInt(arrayOut,0,t), sn);

        arrayOut[8] = (byte) max;
        System.arraycopy(bytes, 0, arrayOut, 9, max);

        // Key "abc" with value "xy" gives length 3 at 8, the key at 9–11, length 2 at 12 and the
        // value at 13–14, 15 bytes in all.
        arrayOut[9 + max] = (byte) bytes1.length;
        System.arraycopy(bytes1,0,arrayOut,10 + max,bytes1.length);

        sendRaw(32794, 2, arrayOut);
    }

    /**
     * Sends a little-endian two-byte index, a length-prefixed header and length-prefixed data on
     * 0x8005 key 1, the command the contact-file announce also uses.
     */
    public void sendIndexedPair(int index, byte[] data, byte[] header) {
        byte[] bytes = new byte[data.length + 4 + header.length];
        // Index 300 (0x012C) becomes 2C 01; a 2-byte header and 3-byte data put the data length at
        // 5 and the data at 6–8.
        bytes[0] = (byte) index;
        bytes[1] = (byte) (index >> 8);
        bytes[2] = (byte) header.length;
        System.arraycopy(header, 0, bytes, 3, header.length);
        bytes[3 + header.length] = (byte) data.length;
        System.arraycopy(data, 0, bytes, header.length + 4, data.length);
        sendRaw(32773, 1, bytes);
    }

    /**
     * Five bytes on 0x800f key 3: the key byte then the value as a four-byte int from offset 1.
     */
    public void sendByteInt(int key,int value) {

        int offset = 0;
        byte[] array = new byte[5];
        array[offset++] = (byte) key;
        LanguageUtils.writeInt(array,offset,value);

        sendRaw(32783, 3, array);
    }

    /**
     * Six bytes on 0x800f key 2: two single bytes, then p as a four-byte int from offset 2.
     */
    public void sendThreeValues(int o, int w, int p) {
        byte[] array = new byte[6];
        int offset = 0;
        array[offset++] = (byte) o;
        array[offset++] = (byte) w;
        LanguageUtils.writeInt(array,offset,p);
        sendRaw(32783, 2, array);
    }

    /**
     * Seven bytes on 0x800f key 1: key byte, sn as an int at 1–4, value as a short at 5–6.
     */
    public void sendByteShort(int key,int sn,int value) {
        int offset = 0;
        byte[] array = new byte[7];
        array[offset++] = (byte) key;
        offset = LanguageUtils.writeInt(array,offset,sn);
        LanguageUtils.writeShort(array,offset,(short) value);

        sendRaw(32783, 1, array);
    }

    /**
     * Three bytes on 0x8003 key 7: t, sn and a constant 1, each cut to a byte.
     */
    public void sendPair(int t ,int sn) {
        byte[] array = new byte[3];
        array[0] = (byte) t;
        array[1] = (byte) sn;
        array[2] = (byte) 1;

        sendRaw(32771, 7, array);
    }

    public void sendAddressed(byte[] data, int subCommand, int option1, int option2, int option3) {
        sendAddressed(data, subCommand, option1, false, option2, option3);
    }

    /**
     * Queues a frame on 0x8020 key 0 with an empty payload.
     */
    public void sendAddressed(byte[] data, int subCommand, int option1, boolean viaSpp, int option2, int option3) {
        int length = data.length;
        int crc = LanguageUtils.crc16(data);
        byte[] payload = {};
        // When viaSpp is set and an SPP connection exists, the command goes through
        // SppConnectionManager and returns, so no BLE frame is queued and the sequence counter
        // stays unchanged.
        if (viaSpp && SppConnectionManager.getInstance().getConnection() != null) {
            SppConnectionManager.getInstance().sendCommand(32800, 0, payload);
            return;
        }
        sendRaw(32800, 0, payload);
    }

    /**
     * Queues an empty payload on 0x9001 key 2; the two arguments are not part of the frame.
     */
    public void sendZeroPayload(int value1,int value2) {
        byte[] bytes = {};
        sendRaw(36865, 2, bytes);
    }

    /**
     * Queues an empty payload on 0x9001 key 3.
     */
    public void sendZeroPayload2(int value1,int value2) {
        byte[] bytes = {};
        sendRaw(36865, 3, bytes);
    }

    /**
     * Sends key and value separated by one zero byte, on 0x8001 key 19 with the SPP flag set.
     */
    public void sendStringPair(String key, String value){
        String valueText = value == null ? "" : value;
        byte[] bytes1 = (key == null ? "" : key).getBytes();
        byte[] bytes2 = valueText.getBytes();
        // The separator byte is never written and so stays 0: "ab" and "cd" give 61 62 00 63 64.
        byte[] bytesNew = new byte[bytes1.length + bytes2.length + 1];
        System.arraycopy(bytes1,0,bytesNew,0,bytes1.length);
        System.arraycopy(bytes2,0,bytesNew,bytes1.length + 1,bytes2.length);
        sendMessage(32769, 19, bytesNew, true);
    }

    /**
     * The Iot senders take the command id and the pack index from the IotType; the pack index slot
     * carries the type's service type.
     */
    public void sendIotBytes(AtkIotController.IotType type, byte[] bytes) {
        sendFrame(AtkIotController.IotType.getCmd(type), 2, bytes, AtkIotController.IotType.getServiceType(type));
    }

    /**
     * One four-byte int on the type's command, key 4.
     */
    public void sendIotValue(AtkIotController.IotType type, int value) {
        byte[] bytes = new byte[4];
        LanguageUtils.writeInt(bytes,0,value);
        sendFrame(AtkIotController.IotType.getCmd(type), 4, bytes, AtkIotController.IotType.getServiceType(type));
    }

    /**
     * As sendIotValue, but on key 5.
     */
    public void sendIotValue5(AtkIotController.IotType type, int value) {
        byte[] bytes = new byte[4];
        LanguageUtils.writeInt(bytes,0,value);
        sendFrame(AtkIotController.IotType.getCmd(type), 5, bytes, AtkIotController.IotType.getServiceType(type));
    }

    /**
     * As sendIotValue, but on key 0.
     */
    public void sendIotValue0(AtkIotController.IotType type, int value) {
        byte[] bytes = new byte[4];
        LanguageUtils.writeInt(bytes,0,value);
        sendFrame(AtkIotController.IotType.getCmd(type), 0, bytes, AtkIotController.IotType.getServiceType(type));
    }

    /**
     * Two four-byte ints on the type's command, key 3.
     */
    public void sendIotPair(AtkIotController.IotType type, int value1, int value2) {
        byte[] bytes = new byte[8];
        LanguageUtils.writeInt(bytes,0,value1);
        LanguageUtils.writeInt(bytes,4,value2);
        sendFrame(AtkIotController.IotType.getCmd(type), 3, bytes, AtkIotController.IotType.getServiceType(type));
    }

    /**
     * Two bytes on 0x8001 key 25 with the SPP flag set; values outside the short range lose their
     * high bits.
     */
    public void sendShortValue(int value) {
        byte[] bytes = new byte[2];
        LanguageUtils.writeShort(bytes,0, (short) value);
        sendMessage(32769, 25, bytes, true);
    }

    /**
     * Sends four ints on 0x8010 key 3: latitude, longitude, speed and calorie.
     */
    public void sendGpsSport(double latitude, double longitude, int speed, double calorie) {
        Logger.logWarning("GPSSport = " + latitude + ", " + longitude + ", " + speed + ", " + calorie);
        // Latitude is truncated to a whole number as is, while longitude and calorie are
        // multiplied by 1000 first, so 116.397 becomes 116397.
        int latitudeValue = (int)latitude;
        int longitudeValue = (int)(longitude * 1000);
        int calorieValue = (int)(calorie * 1000);
        byte[] bytes = new byte[4 * 4];
        int offset = LanguageUtils.writeInt(bytes, 0, latitudeValue);
        offset = LanguageUtils.writeInt(bytes, offset, longitudeValue);
        offset = LanguageUtils.writeInt(bytes, offset, speed);
        LanguageUtils.writeInt(bytes, offset, calorieValue);
        sendRaw(32784, 3, bytes);
    }

    /**
     * Sends one track point on 0x802b key 1 with the SPP flag set.
     */
    public void sendGpsPoint(double latitude, double longitude, int sportId, double distance, int calorie) {
        // Eighteen bytes: int latitude (truncated), int longitude × 1000, short sport id, int
        // distance × 1000, int calorie.
        byte[] bytes = new byte[4 * 4 + 2];

        int offset = 0;
        offset = LanguageUtils.writeInt(bytes,offset,(int)latitude);
        int longitudeValue = (int)(longitude * 1000);
        offset = LanguageUtils.writeInt(bytes,offset,longitudeValue);

        offset = LanguageUtils.writeShort(bytes,offset, (short) sportId);
        int distanceValue = (int)(distance * 1000);
        offset = LanguageUtils.writeInt(bytes,offset,distanceValue);
        LanguageUtils.writeInt(bytes,offset,calorie);
        sendMessage(32811, 1, bytes, true);
    }

    /**
     * Queues an empty payload on 0x8001 key 12.
     */
    public void sendSportReset(boolean z){
        byte[] bytes = new byte[0];
        sendRaw(32769, 12, bytes);
    }

    /**
     * Sends a sport type with two values and its mapped code pair in nine bytes on 0x8010 key 0.
     */
    public void sendSportType(int type, int value1, int value2) {
        int offset = 0;

        byte[] data = new byte[9];
        // Only the first related type is used; the lookup's result must hold at least one element.
        int temp = SportTypeManager.getInstance().getRelatedTypes(type)[0];

        // Type 4 is sent as 58, the same substitution sendSportRecord makes.
        if(temp == 4){
            temp = 58;
        }

        data[offset++] = (byte) temp;
        data[offset++] = (byte) (value1 & 0xFF);
        data[offset++] = (byte) ((value1 >> 8) & 0xFF);
        data[offset++] = (byte) ((value1 >> 16) & 0xFF);
        data[offset++] = (byte) ((value1 >> 24) & 0xFF);
        data[offset++] = (byte) (value2 & 0xFF);
        // The map lookup uses the substituted type as a string; a type with no entry returns null
        // and the next line throws.
        Pair<Integer, Integer> pair = SportType.sportCodeMap.get(String.valueOf(temp));
        // A first value of -1 marks no code: three 0xFF bytes are sent instead of the code byte
        // and the two-byte little-endian second value.
        if (pair.first != -1) {
            data[offset++] = (byte) (int)pair.first;
            data[offset++] = (byte) ((int)pair.second & 0xFF);
            data[offset++] = (byte) (((int)pair.second >> 8) & 0xFF);
        } else {
            data[offset++] = (byte) 0xff;
            data[offset++] = (byte) 0xff;
            data[offset++] = (byte) 0xff;
        }
        sendRaw(32784, 0, data);
    }

    /**
     * Sends the start of a sport record in eleven bytes on 0x802b key 0 with the SPP flag set.
     */
    public void sendSportRecord(int sportType, int recordId, int tartgetTotal) {
        int useType = SportTypeManager.getInstance().getRelatedTypes(sportType)[0];
        if (useType == 4) {
            useType = 58;
        }
        byte[] bytes = new byte[5 * 2 + 1];
        int offset = 0;
        offset = LanguageUtils.writeShort(bytes,offset,(short)useType);

        // 当前时间，单位秒
        int timeNow = (int)(System.currentTimeMillis() / 1000);

        // Layout: short type at 0–1, record id at 2, current Unix seconds at 3–6, target total at
        // 7–10.
        bytes[offset++] = (byte) recordId;
        offset = LanguageUtils.writeInt(bytes,offset,timeNow);
        LanguageUtils.writeInt(bytes,offset,tartgetTotal);
        sendMessage(32811, 0, bytes,true);
    }

    /**
     * Queries with no payload on 0x800f key 0.
     */
    public void sendQuery04() {
        sendRaw(32783, 0, null);
    }

    /**
     * Key 1 means on and key 2 off, on 0x800c; no payload is sent.
     */
    public void sendSwitchState(boolean b) {
        sendRaw(32780, b ? 1 : 2, null);
    }

    /**
     * Queues an empty payload on 0x8000 key 5.
     */
    public void sendSwitch8000(boolean z) {
        sendRaw(32768, 5, new byte[]{});
    }

    /**
     * Query with no payload on 0xb003 key 1.
     */
    public void sendQuery45059() {
        sendRaw(45059, 1, null);
    }

    public void sendSwitch45059(boolean on) {
        byte[] array = new byte[1];
        // The value is inverted: on sends 0, off sends 1.
        array[0] = (byte) (on?0:1);
        sendRaw(45059, 3,  array);
    }

    /**
     * Packs one sport detail record into exactly 32 bytes and sends it on 0x802b key 2 with the
     * SPP flag set.
     */
    public void sendSportDetail(SportDetailData detailData) {
        byte[] bytes = new byte[32];

        Calendar c = Calendar.getInstance();
        // The start time is stored in seconds and converted to milliseconds for the calendar, so
        // only the phone's local time of day is used.
        c.setTimeInMillis(detailData.getSportTimes() * 1000L);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);

        // Time of day is packed as hour << 16 | minute << 8 | second; 14:05:09 gives 918793.
        int timeSum = ((hour&0xFF) << 16) + ((min&0xFF) << 8) + (sec&0xFF);
        // Speed is multiplied by 1000 and truncated, so 2.5 becomes 2500.
        int speedValue = (int)(detailData.getSpeed() * 1000);

        int offset = 0;

        // Order: int distance, short pace, int speed, int calorie × 1000, int time, short
        // duration, int steps, then shorts stride, cadence, minimum pace and maximum pace.
        offset = LanguageUtils.writeInt(bytes,offset,(int)detailData.getDistance());
        offset = LanguageUtils.writeShort(bytes,offset, (short) detailData.getPace());
        offset = LanguageUtils.writeInt(bytes,offset,speedValue);

        int calorieValue = (int)(detailData.getCalorie() * 1000);
        offset = LanguageUtils.writeInt(bytes,offset,calorieValue);
        offset = LanguageUtils.writeInt(bytes,offset,timeSum);

        offset = LanguageUtils.writeShort(bytes,offset, (short) detailData.getDuration());
        offset = LanguageUtils.writeInt(bytes,offset,detailData.getStepNumber());

        offset = LanguageUtils.writeShort(bytes,offset, (short) detailData.getStride());
        offset = LanguageUtils.writeShort(bytes,offset, (short) detailData.getCadence());
        offset = LanguageUtils.writeShort(bytes,offset, (short) detailData.getMinPace());
        LanguageUtils.writeShort(bytes,offset, (short) detailData.getMaxPace());
        sendMessage(32811, 2, bytes,true);
    }

    /**
     * Two bytes on 0x8001 key 0: unit system and temperature unit, 0 when the stored flag is true
     * and 1 when false.
     */
    public void sendUnitSettings(Context context) {
        // Both preferences default to true, so a fresh install sends 0, 0.
        boolean metric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        byte[] array = new byte[2];
        array[0] = (byte) (metric?0:1);
        boolean temperature = (boolean) SPUtils.getUserPreference(context, "temperature", true);
        array[1] = (byte) (temperature?0:1);
        sendRaw(32769, 0,  array);
    }

    /**
     * Packs a sport summary, its index and the total count into 52 bytes and sends it on 0x8010
     * key 5.
     */
    public void sendSportSummary(SportDetailData data, int index, int total) {
        int offset = 0;

        // Seven ints (28 bytes) then twelve shorts (24 bytes) fill the buffer exactly; this method
        // writes with ByteHexUtils rather than LanguageUtils.
        byte[] bytes = new byte[13 * 4];

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(data.getSportTimes() * 1000L);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);

        // Date is packed as (year % 100) << 16 | month << 8 | day, with month already counted from
        // 1.
        int date = ((year % 100) << 16) + ((month % 13) << 8) + ((day)&0xFF);
        int time = ((hour&0xFF) << 16) + ((min&0xFF) << 8) + (sec&0xFF);
        // A fixed constant stands in the first int for every record.
        int time_stamp = 1437226410;
        offset = ByteHexUtils.writeInt(bytes,offset, time_stamp);

        offset = ByteHexUtils.writeInt(bytes,offset,date);

        offset = ByteHexUtils.writeInt(bytes,offset,time);

        offset = ByteHexUtils.writeInt(bytes,offset,(int)(data.getCalorie() * 1000));

        offset = ByteHexUtils.writeInt(bytes,offset,(int)(data.getSpeed() * 1000));

        offset = ByteHexUtils.writeInt(bytes,offset,data.getStepNumber());

        offset = ByteHexUtils.writeInt(bytes,offset,(int)(data.getDistance()));

        offset = ByteHexUtils.writeShort(bytes,offset,data.getSportType());
        offset = ByteHexUtils.writeShort(bytes,offset,data.getStride());
        offset = ByteHexUtils.writeShort(bytes,offset,data.getDuration());
        offset = ByteHexUtils.writeShort(bytes,offset,data.getPace());
        offset = ByteHexUtils.writeShort(bytes,offset,data.getCadence());
        offset = ByteHexUtils.writeShort(bytes,offset,index);
        offset = ByteHexUtils.writeShort(bytes,offset,total);
        offset = ByteHexUtils.writeShort(bytes,offset,data.getMinStride());
        offset = ByteHexUtils.writeShort(bytes,offset,data.getPace());
        offset = ByteHexUtils.writeShort(bytes,offset,data.getMaxStride());

        // The code lookup uses the record's own sport type, without the 4-to-58 substitution, and
        // throws when the map has no entry.
        Pair<Integer, Integer> pair = SportType.sportCodeMap.get(String.valueOf(data.getSportType()));
        if (pair.first != -1) {
            offset = ByteHexUtils.writeShort(bytes,offset, pair.first);
            ByteHexUtils.writeShort(bytes,offset, pair.second);
        } else {
            // Without a mapped code both trailing shorts are 255.
            offset = ByteHexUtils.writeShort(bytes,offset, 255);
            ByteHexUtils.writeShort(bytes,offset, 255);
        }
        sendRaw(32784, 5,  bytes);
    }

    /**
     * Sends the phone's current local time as seven bytes on 0x8004 key 4.
     */
    public void sendCalendarNow2() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());

        // Layout: a constant 4, year - 2000, month from 1, day, hour, minute, second.
        byte[] array = new byte[7];
        array[0] = 4;
        array[1] = (byte) (c.get(Calendar.YEAR) - 2000);
        array[2] = (byte) (c.get(Calendar.MONTH) + 1);
        array[3] = (byte) (c.get(Calendar.DAY_OF_MONTH));
        array[4] = (byte) (c.get(Calendar.HOUR_OF_DAY));
        array[5] = (byte) (c.get(Calendar.MINUTE));
        array[6] = (byte) (c.get(Calendar.SECOND));
        sendRaw(32772, 4,  array);
    }

    /**
     * Queues an empty payload on 0x8004 key 10.
     */
    public void sendTimeZero() {
        byte[] sendBytes = new byte[0];

        sendRaw(32772, 10,  sendBytes);
    }

    /**
     * Sends the user profile: a 17-byte block followed by the name in UTF-16, on 0x8001 key 4.
     */
    public void sendUserInfo(boolean isMale, int age, int height, int weight, int stepGoal) {
        // The stored birth is split on dashes into year, month and day; fewer than three parts or
        // non-numbers throw before anything is queued.
        String[] datas = UserOperationManager.get().getBirth().split("-");
        int year = Integer.parseInt(datas[0]);
        int month = Integer.parseInt(datas[1]);
        int day = Integer.parseInt(datas[2]);
        int uid = UserOperationManager.get().getUid();
        // Layout: gender, age, height, weight, step goal (4 bytes little-endian), birth year (2),
        // month, day, uid (4), name length; a goal of 8000 gives 40 1F 00 00.
        byte[] sendBytes = new byte[17];
        sendBytes[0] = (byte) (isMale?1:0);
        sendBytes[1] = (byte) age;
        sendBytes[2] = (byte) (height);
        sendBytes[3] = (byte) (weight);
        sendBytes[4] = (byte)(stepGoal & 0xff);
        sendBytes[5] = (byte)(stepGoal >> 8 & 0xff);
        sendBytes[6] = (byte)(stepGoal >> 16 & 0xff);
        sendBytes[7] = (byte)(stepGoal >> 24 & 0xff);
        sendBytes[8] = (byte)(year & 0xff);
        sendBytes[9] = (byte)(year >> 8 & 0xff);
        sendBytes[10] = (byte)(month & 0xff);
        sendBytes[11] = (byte)(day & 0xff);
        sendBytes[12] = (byte)(uid & 0xff);
        sendBytes[13] = (byte)(uid >> 8 & 0xff);
        sendBytes[14] = (byte)(uid >> 16 & 0xff);
        sendBytes[15] = (byte)(uid >> 24 & 0xff);
        String name = UserOperationManager.get().getName();
        // An empty stored name is replaced by the app's default nickname string resource.
        if(TextUtils.isEmpty(name)){
            name = MyApp.getInstance().getApplicationContext().getString(R.string.string_nick_name);
        }
        String userName = name;
        // Same UTF-16 choice by API level as in sendNameWithCode.
        String encoding = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1? "UnicodeLittleUnmarked":"Unicode";
        try {
            byte[] nameBytes = userName.getBytes(encoding);
            sendBytes[16] = (byte) nameBytes.length;
            byte[] sendBytes1 = new byte[nameBytes.length + sendBytes.length];
            System.arraycopy(sendBytes, 0, sendBytes1, 0, sendBytes.length);
            System.arraycopy(nameBytes,0,sendBytes1,sendBytes.length,nameBytes.length);
            sendRaw(32769, 4,  sendBytes1);
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported the 17-byte block goes alone with name length 0.
            sendBytes[16] = (byte) 0;
            sendRaw(32769, 4,  sendBytes);
        }
    }

    /**
     * 保存Profile到智表
     */
    public void sendUserProfile(Context context) {
        // Does nothing until the server user info is loaded.
        if (UserOperationManager.get().getServerUserInfo() == null) {
            return;
        }
        boolean isMale = UserOperationManager.get().getGander() == 1;
        int h = UserOperationManager.get().getHeight();
        int w = (int) UserOperationManager.get().getWeight();
        // Age is the difference of calendar years only, so month and day of birth are ignored; a
        // birth year not before the current one gives 0.
        int age = DateUtils.getYear(System.currentTimeMillis() / 1000);
        int year = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
        if (age > year) {
            age = age - year;
        } else {
            age = 0;
        }
        // The goal defaults to 5000 steps when none is stored.
        int goal = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
        sendUserInfo(isMale, age, h, w, goal);
        // The step goal is sent as its own frame after the profile, with message id 0.
        sendStepGoal(goal, 0);
    }

    /**
     * Delegates to sendStepGoal unchanged.
     */
    public void setStepGoal(int value, int msgId) {
        sendStepGoal(value, msgId);
    }

    public void sendWeather(Context context) {
        sendWeatherData(context);
    }

    /**
     * The daily forecast, as sendWeatherData sends it.
     */
    public void sendDailyWeather(Context context) {
        sendWeatherData(context);
    }

    /**
     * The detailed (hourly) weather, as sendWeatherDetail sends it.
     */
    public void sendHourlyWeather(Context context) {
        sendWeatherDetail(context);
    }

    /**
     * Same frame as sendHourlyWeather.
     */
    public void sendHourWeather(Context context) {
        sendWeatherDetail(context);
    }

    public void pushUnitSetting(Context context) {
        sendUnitSettings(context);
    }

    /**
     * Four bytes on 0x8001 key 3: the goal in three little-endian bytes, then the message id.
     */
    public void sendStepGoal(int value, int msgId) {
        byte[] array = new byte[4];
        // Only three bytes of the goal are kept, so 5000 (0x1388) gives 88 13 00 and goals above
        // 16777215 lose their top byte.
        array[0] = (byte) (value & 0xff);
        array[1] = (byte) (value >> 8 & 0xff);
        array[2] = (byte) (value >> 16 & 0xff);
        array[3] = (byte) (msgId);
        sendRaw(32769, 3,  array);
    }

    /**
     * Sends one text with token, uid, gender, age, height, weight, platform, region and name
     * joined by underscores, on 0x8001 key 20 with the SPP flag set.
     */
    public void sendUserToken() {
        StringBuilder sb1 = new StringBuilder();
        int h = UserOperationManager.get().getHeight();
        int w = (int) UserOperationManager.get().getWeight();
        int age = DateUtils.getYear(System.currentTimeMillis() / 1000);
        int year = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
        if (age > year) {
            age = age - year;
        } else {
            age = 0;
        }
        // The text is encoded with the platform default charset; age uses the same calendar-year
        // difference as sendUserProfile.
        sendMessage(32769, 20,
                sb1.append("token:")
                        .append(UserOperationManager.get().getToken())
                        .append("_uid:")
                        .append(UserOperationManager.get().getUid())
                        .append("_gender:")
                        .append(UserOperationManager.get().getGander())
                        .append("_age:")
                        .append(age)
                        .append("_height:")
                        .append(h)
                        .append("_weight:")
                        .append(w)
                        .append("_platform:")
                        .append("android")
                        .append("_region:")
                        .append(AppConfig.locked ? "" : "")
                        .append("_name:")
                        .append(UserOperationManager.get().getName())
                        .toString().getBytes(), true);
    }

    /**
     * Sends the data's CRC16 as a two-byte short on 0x8023 key 0.
     */
    public void sendCrcValue(byte[] bytes) {
        int crc = LanguageUtils.crc16(bytes);
        byte[] array = new byte[2];
        int offset = 0;
        LanguageUtils.writeShort(array,offset, (short) crc);
        sendRaw(32803, 0,  array);
    }

    /**
     * The argument is treated as hex text and turned into bytes, not sent as characters, on 0x8019
     * key 1.
     */
    public void sendFileName(String fileName) {
        try {
            // Text that ByteHexUtils cannot convert is printed and nothing is queued.
            sendRaw(32793, 1,  ByteHexUtils.hexToBytes(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the transfer parameters in 22 bytes on the command id the caller gives, key 0.
     */
    public void sendFileTransferInfo(int t, int totalSize,
                                     int startAddr, int size, int blockSize,
                                     int sectionSize, int fileIndex, int totalFiles) {
        int offset = 0;
        byte[] array = new byte[11 * 2];
        // Layout: total size as a short, then four ints (start address, size, block size, section
        // size), then two shorts (file index, file count); total size above 32767 loses its high
        // bits.
        offset = LanguageUtils.writeShort(array,offset, (short) totalSize);
        offset = LanguageUtils.writeInt(array,offset,startAddr);
        offset = LanguageUtils.writeInt(array,offset,size);
        offset = LanguageUtils.writeInt(array,offset,blockSize);
        offset = LanguageUtils.writeInt(array,offset,sectionSize);
        offset = LanguageUtils.writeShort(array,offset, (short) fileIndex);
        LanguageUtils.writeShort(array,offset, (short) totalFiles);
        Logger.logTagged(TAG, "" + totalSize + ", startAddr = " + startAddr + ",size = " + size + ", blockSize = " + blockSize + ",sectionSize = " + sectionSize + ",fileIndex = " + fileIndex + ",totalFiles = " + totalFiles);
        sendRaw(t, 0, array);
    }

    /**
     * Sends a start and end value as two ints on the caller's command, key 2.
     */
    public void sendSectionRange(int sectionSerialNumber, int sectionCount, int startAddr, int size) {
        int offset = 0;
        byte[] array = new byte[4 * 2];
        // Start is startAddr + sectionCount and end is sectionCount + size; startAddr 4096, count
        // 16, size 256 give 4112 and 272.
        int sectionAddr = startAddr + sectionCount;
        offset = LanguageUtils.writeInt(array,offset,sectionAddr);
        LanguageUtils.writeInt(array,offset,sectionCount + size);
        sendRaw(sectionSerialNumber, 2, array);
    }

    /**
     * Sends pageSize and pageSize + 16 as two ints on the caller's command, key 2.
     */
    public void sendRangeHeader(int sectionSerialNumber, int pageSize) {
        int offset = 0;
        byte[] array = new byte[4 * 2];
        offset = LanguageUtils.writeInt(array,offset,pageSize);
        LanguageUtils.writeInt(array,offset,pageSize + 0x10);
        sendRaw(sectionSerialNumber, 0x02, array);
    }

    /**
     * Sends the last 16-byte span before endAddr + section size; endAddr 4096 and size 512 give
     * 4592 and 4608.
     */
    public void sendRangeTail(int sectionSerialNumber, int endAddr, int sectionSzie) {
        int offset = 0;
        byte[] array = new byte[4 * 2];
        offset = LanguageUtils.writeInt(array,offset,endAddr + sectionSzie - 0x10);
        LanguageUtils.writeInt(array,offset,endAddr + sectionSzie);
        sendRaw(sectionSerialNumber, 0x02, array);
    }

    /**
     * Three bytes on 0x8004 key 3: year - 2000, month and day as DateUtils derives them from the
     * time argument.
     */
    public void sendDateTime(long time) {
        byte[] array = new byte[3];
        array[0] = (byte) (DateUtils.getYear(time) - 2000);
        array[1] = (byte) (DateUtils.getMonth(time));
        array[2] = (byte) (DateUtils.getDay(time));
        sendRaw(32772, 3,  array);
    }

    /**
     * Same seven-byte layout as sendCalendarNow2, but on 0x8004 key 1.
     */
    public void sendCalendarNow() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());

        byte[] array = new byte[7];
        array[0] = 4;
        array[1] = (byte) (c.get(Calendar.YEAR) - 2000);
        array[2] = (byte) (c.get(Calendar.MONTH) + 1);
        array[3] = (byte) (c.get(Calendar.DAY_OF_MONTH));
        array[4] = (byte) (c.get(Calendar.HOUR_OF_DAY));
        array[5] = (byte) (c.get(Calendar.MINUTE));
        array[6] = (byte) (c.get(Calendar.SECOND));
        sendRaw(32772, 1,  array);
    }

    /**
     * The date comes from the argument, but hour and minute come from the current clock and the
     * second from the current Unix time mod 60; sent on 0x8004 key 2.
     */
    public void sendTimeFromMillis2(long time) {
        byte[] array = new byte[6];
        array[0] = (byte) (DateUtils.getYear(time) - 2000);
        array[1] = (byte) (DateUtils.getMonth(time));
        array[2] = (byte) (DateUtils.getDay(time));

        // Each Calendar.getInstance call reads the clock anew, so hour and minute can straddle a
        // minute change.
        array[3] = (byte)Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        array[4] = (byte)Calendar.getInstance().get(Calendar.MINUTE);
        array[5] = (byte) (((System.currentTimeMillis() / 1000) % 60) );
        sendRaw(32772, 2,  array);
    }

    /**
     * Same layout as sendTimeFromMillis2, on 0x8004 key 0.
     */
    public void sendTimeFromMillis(long time) {
        byte[] array = new byte[6];
        array[0] = (byte) (DateUtils.getYear(time) - 2000);
        array[1] = (byte) (DateUtils.getMonth(time));
        array[2] = (byte) (DateUtils.getDay(time));

        array[3] = (byte)Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        array[4] = (byte)Calendar.getInstance().get(Calendar.MINUTE);
        array[5] = (byte) (((System.currentTimeMillis() / 1000) % 60) );
        sendRaw(32772, 0,  array);
    }

    /**
     * One byte on 0x9001 key 1, the low eight bits of the number.
     */
    public void sendByte82(int num){
        byte[] bytes = new byte[1];
        bytes[0] = (byte) (num & 0xff);
        sendRaw(36865, 1,  bytes);
    }

    /**
     * Queries with no payload on 0x8025 with keys 0, 1 and 6; the last one goes through
     * sendMessage with the SPP flag.
     */
    public void sendQuery805() {
        sendRaw(32805, 0,  null);
    }

    public void sendQuery805b() {
        sendRaw(32805, 1,  null);
    }

    public void sendQuery805d() {
        sendMessage(32805, 6,  null, true);
    }

    /**
     * Sends the stored GPS sport id as an unsigned four-byte value on 0x8004 key 20.
     */
    public void sendGpsSportId() {
        byte[] array = new byte[4];
        long sportId = ((Long) SPUtils.getUserPreference(MyApp.getInstance(), "gps_sport_id",
                0L)).longValue();
        // The preference defaults to 0; the value is stored as a long and written as unsigned 32
        // bits.
        LanguageUtils.writeUnsignedInt(array,0,sportId);
        Logger.logDebug("", "" + sportId);
        sendRaw(32772, 20,  array);
    }

    /**
     * Queues an empty payload on 0x8012 key 0 with the SPP flag set.
     */
    public void sendValue86(int num) {
        byte[] array = new byte[0];
        sendMessage(32786, 0,  array, true);
    }

    /**
     * Sends longitude and then latitude, each scaled by one million, as unsigned four-byte values
     * on 0x8001 key 24.
     */
    public void sendCoordinates(double latitude, double longitude) {
        // Scaling keeps six decimal places: 116.397128 becomes 116397128.
        byte[] array = new byte[2 * 4];
        // 经度
        LanguageUtils.writeUnsignedInt(array,0,(long)(longitude * 1000000));
        // 纬度
        LanguageUtils.writeUnsignedInt(array,4,(long)(latitude * 1000000));
        sendRaw(32769, 24,  array);
    }

    /**
     * Queues an empty payload on 0x800e key 1.
     */
    public void sendClear() {
        sendRaw(32782, 1,  new byte[]{});
    }

    /**
     * Runs the contact-file chunking on the shared thread pool so the caller is not blocked by the
     * per-chunk sleeps.
     */
    public void sendChunksInBackground(byte[] file) {
        AppUtils.threadPool.execute(()->sendChunksWithDelay(file));
    }

    // every chunk: 4-byte big-endian offset followed by up to 200 bytes of file data
    private void sendChunksWithDelay(byte[] file) {
        // index is both the read position in the file and the offset written into each chunk's
        // header.
        int index = 0;
        while (index < file.length) {
            int chunk = 200;
            // Every chunk is 204 bytes; a short final chunk leaves its unused tail zero, so a
            // 450-byte file goes as chunks at 0, 200 and 400, the last with 50 data bytes and 150
            // zeros.
            byte[] fileSectionAddrBytes = new byte[chunk + 4];
            fileSectionAddrBytes[0] = (byte)((index >> 24) & 0xff);
            fileSectionAddrBytes[1] = (byte)((index >> 16) & 0xff);
            fileSectionAddrBytes[2] = (byte)((index >> 8) & 0xff);
            fileSectionAddrBytes[3] = (byte)((index) & 0xff);
            int fileSize = file.length;
            // A remainder of exactly 200 bytes still takes the full-chunk branch, so a 200-byte
            // file needs one chunk.
            if (fileSize - index >= chunk  ) {
                System.arraycopy(file, index, fileSectionAddrBytes,4,chunk);
                index = index + chunk;
            } else {
                System.arraycopy(file, index, fileSectionAddrBytes,4,fileSize - index);
                index = index + (fileSize - index);
            }
            try {
                // The 6 ms pause paces the queue; an interrupt becomes an unchecked exception and
                // ends the loop.
                Thread.sleep(6);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Chunks go on 0x8005 key 2, after the key 1 announce made by sendPhoneContact; an
            // empty file sends no chunk.
            sendMessage(32773, 2,  fileSectionAddrBytes, true);
        }
    }

    /**
     * Same chunking as sendChunksWithDelay, on 0x8018 key 2, reporting progress to the callback.
     */
    private void sendChunkedWithCallback(byte[] file, FileTransferManager.DataCallback callback) {
        int index = 0;
        // A null file skips the loop entirely.
        while (null!=file&&index < file.length) {
            int chunk = 200;
            byte[] fileSectionAddrBytes = new byte[chunk + 4];
            fileSectionAddrBytes[0] = (byte)((index >> 24) & 0xff);
            fileSectionAddrBytes[1] = (byte)((index >> 16) & 0xff);
            fileSectionAddrBytes[2] = (byte)((index >> 8) & 0xff);
            fileSectionAddrBytes[3] = (byte)((index) & 0xff);
            int fileSize = file.length;
            if (fileSize - index >= chunk  ) {
                System.arraycopy(file, index, fileSectionAddrBytes, 4, chunk);
                index = index + chunk;
            } else {
                System.arraycopy(file, index, fileSectionAddrBytes,4,fileSize - index);
                index = index + (fileSize - index);
            }
            try {
                Thread.sleep(6);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // The reported offset is the end of the chunk just built, so the last report equals
            // the file size.
            final int curOffset = index;
            // Progress runs on the UI thread, which may be after the chunk has already been
            // queued.
            AppUtils.runOnUiThread(()->{
                if(callback != null){
                    callback.onDataOffset(curOffset, fileSize);
                }
            });
            // These chunks follow the key 1 announce made by sendPhotoResource on the same
            // command.
            sendMessage(32792, 2,  fileSectionAddrBytes, true);
        }
        // The completion callback is posted once after the loop.
        AppUtils.runOnUiThread(()->{
            if(callback != null){
                callback.compelet(file.length);
            }
        });
    }

    /**
     * Runs sendChunkedWithCallback on the shared thread pool.
     */
    public void sendChunkedAsync(byte[] file, FileTransferManager.DataCallback callback){
        AppUtils.threadPool.execute(()->sendChunkedWithCallback(file, callback));
    }

    /**
     * Sends chunks on 0x8015 key 2, after the announce made by sendNamedResource.
     */
    public void sendChunkedDefault(byte[] file,FileTransferManager.DataCallback callback){
        sendChunkedInternal(file,false,callback);
    }

    /**
     * Sends chunks on 0x8014 key 2, after the announce made by sendClockImage.
     */
    public void sendChunkedWithCallbackTrue(byte[] file,FileTransferManager.DataCallback callback){
        sendChunkedInternal(file,true,callback);
    }

    public void sendChunkedInternal(byte[] file,boolean left,FileTransferManager.DataCallback callback){
         // The flag chooses the chunk command inside sendChunkedBlocking: true for 0x8014, false
         // for 0x8015.
         AppUtils.threadPool.execute(()->sendChunkedBlocking(file, callback, left));
    }

    /**
     * Chunks the file like sendChunksWithDelay, with progress, cancellation by the callback and a
     * long pause every 18000 chunks.
     */
    private void sendChunkedBlocking(byte[] file, FileTransferManager.DataCallback callback, boolean s) {
        // Written on the UI thread by the callback and read on this pool thread, hence the atomic.
        final AtomicBoolean cancel = new AtomicBoolean(false);
        int index = 0;
        int sendCount = 0;
        final int reserveSize = 4;
        while (index < file.length) {
            int chunk = 200;
            byte[] fileSectionAddrBytes = new byte[chunk + reserveSize];
            fileSectionAddrBytes[0] = (byte)((index >> 24) & 0xff);
            fileSectionAddrBytes[1] = (byte)((index >> 16) & 0xff);
            fileSectionAddrBytes[2] = (byte)((index >> 8) & 0xff);
            fileSectionAddrBytes[3] = (byte)((index) & 0xff);
            int fileSize = file.length;
            if (fileSize - index >= chunk  ) {
                System.arraycopy(file, index, fileSectionAddrBytes,reserveSize,chunk);
                index = index + chunk;
            } else {
                System.arraycopy(file, index, fileSectionAddrBytes,reserveSize,fileSize - index);
                index = index + (fileSize - index);
            }
            try {
                Thread.sleep(6);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // pause every 18000 packets and clear the send queue
            if(sendCount >= 18000 &&  sendCount % 18000 == 0){
                 try {
                    // The first pause comes after 18000 chunks, 3600000 bytes, are queued; the
                    // loop waits five seconds and clears WearBleManager's pending send data before
                    // going on.
                    Thread.sleep(5000);
                    WearBleManager.getInstance().clearSendData();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The offset is the end of the chunk just built, captured in a final so the posted
            // lambda can read it.
            final int curOffset = index;
            // A negative return from onDataOffset requests cancellation; it runs later on the UI
            // thread, so the check below usually sees it on a later chunk, and one or more further
            // chunks may be queued first.
            AppUtils.runOnUiThread(()->{
                if(callback != null && callback.onDataOffset(curOffset,fileSize) < 0){
                    cancel.set(true);
                }
            });
            if(cancel.get()){
                break;
            }
            // The flag picks the command: true for 0x8014 (clock image), false for 0x8015 (named
            // resource).
            if(s){
                sendMessage(32788, 2,  fileSectionAddrBytes,true);
            }else{
                sendMessage(32789, 2,  fileSectionAddrBytes,true);
            }
            sendCount = sendCount + 1;
        }
        // Completion is posted with the full file length even when the transfer was cancelled.
        AppUtils.runOnUiThread(()->{
            if(callback != null){
                callback.compelet(file.length);
            }
        });
    }

    /**
     * Builds, but does not send, a 512-byte block: a 16-byte little-endian header, up to 24 extra
     * bytes, then the data, with every unused byte 0xFF.
     */
    public byte[] buildPacket512(byte[] data, byte[] extra, int ostuId, int estuId, int msgId, int fourId, int dataType) {
        // Extra bytes beyond 24 are dropped, so 30 extra bytes become 24.
        int extraLength = Math.min(extra.length, 24);// 最多取24字节
        int offset = 16 + extraLength;
        // Rejects data that would not fit with four spare bytes: with 24 extra bytes the limit is
        // 512 - 40 - 4 = 468 data bytes, and anything larger returns null.
        if (data.length + offset + 4 > 512) {
            return null;
        }
        byte[] result = new byte[512];
        // Filling first leaves 0xFF in every byte after the data.
        Arrays.fill(result, (byte) 255);

        int offset_w = 0;
        // 报文头部[0x55][0xAA]
        result[offset_w] = (byte) 0x55;
        offset_w = offset_w + 1;
        result[offset_w] = (byte) 0xAA;
        offset_w = offset_w + 1;

        // After the 0x55 0xAA lead come the ostu id, estu id and message id, each two bytes, low
        // byte first.
        result[offset_w] = (byte) (ostuId & 0xff);
        offset_w = offset_w + 1;
        result[offset_w] = (byte) ((ostuId >> 8) & 0xff);
        offset_w = offset_w + 1;

        result[offset_w] = (byte) (estuId & 0xff);
        offset_w = offset_w + 1;
        result[offset_w] = (byte) (estuId >> 8 & 0xff);
        offset_w = offset_w + 1;

        result[offset_w] = (byte)(msgId & 0xff);
        offset_w = offset_w + 1;
        result[offset_w] = (byte)(msgId >> 8 & 0xff);
        offset_w = offset_w + 1;

        // Header length is always 16, written as 10 00.
        result[offset_w] = (byte)(16 & 0xff);// 头部长度
        offset_w = offset_w + 1;
        result[offset_w] = (byte)(16 >> 8 & 0xff);
        offset_w = offset_w + 1;

        result[offset_w] = (byte)(extraLength & 0xff);// 附加数据的长度
        offset_w = offset_w + 1;
        result[offset_w] = (byte)(extraLength >> 8 & 0xff);
        offset_w = offset_w + 1;

        // The data offset equals 16 plus the extra length, so the data starts right after the
        // extra bytes.
        result[offset_w] = (byte)(offset & 0xff);// 应用数据的偏移量
        offset_w = offset_w + 1;
        result[offset_w] = (byte)(offset >> 8 & 0xff);
        offset_w = offset_w + 1;

        result[offset_w] = (byte)(fourId & 0xff);
        offset_w = offset_w + 1;
        result[offset_w] = (byte)(fourId >> 8 & 0xff);
        offset_w = offset_w + 1;
        // 附加数据内容
        System.arraycopy(extra,0,result,offset_w,extraLength);

        // 应用数据内容
        System.arraycopy(data,0,result,offset_w + extraLength,data.length);
        // The returned array is always 512 bytes long when not null.
        return result;
    }

    /**
     * 构建通用数据包
     * @param command 主指令
     * @param type 子指令
     * @param data1 第一段数据
     * @param data 第二段数据
     * @return 构建好的 byte[] 数据包，超过230字节时返回 null
     */
    public byte[] buildFramedPacket(int command,int type, byte[] data1, byte[] data) {
        // Builds a frame of command, type, first block and second block, each block behind a
        // little-endian two-byte length.
        int arg2Length = data1.length;
        int dataLength = data.length;
        // Seven bytes of overhead: two for the command, one for the type and two per length field.
        int frameLength = arg2Length + dataLength + 7;
        // Frames over 230 bytes return null instead of being built.
        if (frameLength > 230) {
            return null;
        } else {
            byte[] frame = new byte[frameLength];
            Arrays.fill(frame, (byte) -1);
            int offset = 0;
            // The second length field sits right after the first block; a 3-byte first block puts
            // it at 8–9 and the second block from 10.
            int remaining = arg2Length + 5;
            frame[offset++] = (byte) (command & 255);
            frame[offset++] = (byte) ((command >> 8) & 255);
            frame[offset++] = (byte) (type & 255);
            frame[offset++] = (byte) (arg2Length & 255);
            frame[offset++] = (byte) (arg2Length >> 8 & 255);
            System.arraycopy(data1, 0, frame, offset, arg2Length);

            frame[remaining++] = ((byte) (dataLength & 0xFF));
            frame[remaining++] = ((byte) (dataLength >> 8 & 0xFF));
            System.arraycopy(data, 0, frame, (arg2Length + 7), dataLength);
            return frame;
        }
    }

    /**
     * Builds the ten-byte weather summary plus UTF-16 city name and sends it on 0x8001 key 13.
     */
    private void sendWeatherSummary(double tempMin, double tempMax, double temp, int icon
            , int sunHour, int sunMin, int sunsetHour, int sunsetMin, int humidity) {
        // Layout: minimum, maximum, icon, current temperature, humidity, sunrise hour and minute,
        // sunset hour and minute, city length; temperatures are truncated to whole bytes.
        byte[] sendBytes = new byte[10];
        sendBytes[0] = (byte)tempMin;
        sendBytes[1] = (byte)tempMax;
        sendBytes[2] = (byte)icon;
        sendBytes[3] = (byte)temp;
        sendBytes[4] = (byte)humidity;
        sendBytes[5] = (byte)sunHour;
        sendBytes[6] = (byte)sunMin;
        sendBytes[7] = (byte)sunsetHour;
        sendBytes[8] = (byte)sunsetMin;

        // The city preference and charset choice are the same as in sendWeatherDetail.
        String city = (String) SPUtils.getUserPreference(AppUtils.application, "city", "Beijing");
        String encoding = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1? "UnicodeLittleUnmarked":"Unicode";
        try{
            byte[] nameBytes = city.getBytes(encoding);
            sendBytes[9] = (byte) nameBytes.length;
            byte[] sendBytes1 = new byte[nameBytes.length + sendBytes.length];
            System.arraycopy(sendBytes, 0, sendBytes1, 0, sendBytes.length);
            System.arraycopy(nameBytes, 0, sendBytes1, sendBytes.length, nameBytes.length);
            sendRaw(32769, 13,sendBytes1);
        }catch (UnsupportedEncodingException e){
            sendBytes[9] = (byte) 0;
            sendRaw(32769, 13,sendBytes);
        }
    }

    /**
     * Sends its three arguments as five bytes on 0x8001 key 15, one byte and then two two-byte
     * values.
     */
    private void sendWeatherIndex(byte humidity, byte[] pressure, byte[] altitude) {
        byte[] sendBytes = new byte[5];
        sendBytes[0] = humidity;
        sendBytes[1] = pressure[0];
        sendBytes[2] = pressure[1];
        sendBytes[3] = altitude[0];
        sendBytes[4] = altitude[1];
        sendRaw(32769, 15,sendBytes);
    }

    /**
     * Sends upcoming days as triples of minimum, maximum and icon on 0x8001 key 16; the list entry
     * at index 0 is never sent.
     */
    private void sendDailyForecast(List<HeWeatherBean.HeWeatherDetail> daily) {
        int deviceType = WearBleManager.getInstance().getDeviceType();
        byte[] sendBytes = new byte[12];
        // Device type 10 gets six days (entries 1–6, 18 bytes) and needs at least seven entries;
        // other types get four days (entries 1–4, 12 bytes) and need at least five.
        if(deviceType == 10){
            sendBytes = new byte[18];
            if(daily != null && daily.size() >= 7){
                int index = 0;
                for(int i=1;i<7;i++){
                    HeWeatherBean.HeWeatherDetail item = daily.get(i);
                    double tempMin = item.getTempMin();
                    double tempMax = item.getTempMax();
                    int icon = item.getIcon();
                    sendBytes[index++] = (byte)tempMin;
                    sendBytes[index++] = (byte)tempMax;
                    sendBytes[index++] = (byte)icon;
                }
                sendMessage(32769, 16, sendBytes, true);
            }
            // For device type 10 the method ends here, whether or not it sent a frame.
            return;
        }
        // Too short or null a list sends nothing.
        if(daily != null && daily.size() >= 5){
            int index = 0;
            for(int i=1;i<5;i++){
                HeWeatherBean.HeWeatherDetail item = daily.get(i);
                double tempMin = item.getTempMin();
                double tempMax = item.getTempMax();
                int icon = item.getIcon();
                sendBytes[index++] = (byte)tempMin;
                sendBytes[index++] = (byte)tempMax;
                sendBytes[index++] = (byte)icon;
            }
            sendMessage(32769, 16, sendBytes, true);
        }
    }

    /**
     * Sends the local time, 12/24-hour setting, time-zone offset and region text on 0x8001 key 1.
     */
    public void sendTimeInfo(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String strTimeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // A missing 12/24 setting counts as 24-hour.
        boolean is24Hour = "24".equals(strTimeFormat) || TextUtils.isEmpty(strTimeFormat);

        byte[] regionBytes = AppUtils.getRegion().getBytes();
        // The offset is treated as minutes: 330 becomes sign 0, 5 hours, 30 minutes.
        int timeZone = AppUtils.getTimeZoneOffset();
        byte[] sendBytes = new byte[11];
        sendBytes[0] = (byte)(year % 100);
        sendBytes[1] = (byte)month;
        sendBytes[2] = (byte)day;
        sendBytes[3] = (byte)hour;
        sendBytes[4] = (byte)minute;
        sendBytes[5] = (byte)second;
        sendBytes[6] = (byte)(is24Hour? 0x00:0x01);
        // Byte 7 is the sign, 1 for negative offsets, and bytes 8–9 hold the absolute hours and
        // minutes, so -330 gives 1, 5, 30.
        sendBytes[7] = (byte)(timeZone < 0 ? 1 : 0);
        sendBytes[8] = (byte)(Math.abs(timeZone) / 60);
        sendBytes[9] = (byte)(Math.abs(timeZone) % 60);
        // The region is encoded with the default charset and appended after its one-byte length.
        sendBytes[10] = (byte) regionBytes.length;

        byte[] sendBytes1 = new byte[sendBytes.length + regionBytes.length];
        System.arraycopy(sendBytes, 0, sendBytes1, 0, sendBytes.length);
        System.arraycopy(regionBytes, 0, sendBytes1, sendBytes.length, regionBytes.length);
        sendRaw(32769, 1, sendBytes1);
    }

    /**
     * Sends menstrual data when the adapter supports it and a recent start day is stored; one
     * device model gets the full history, others a single state byte.
     */
    public void sendMenstrualData(Context context) {
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if(data == null || !data.getMenstrualAssistant()){
            return;
        }
        // The recent day is kept as year-month-day text; none stored means nothing is sent.
        String recentDay = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", "");
        if(recentDay == null || recentDay.isEmpty()){
            return;
        }
        // Defaults when nothing is stored: 5 for the period duration, 28 for the interval.
        int cycle = (int)SPUtils.getUserPreference(context, "menstrual_period_duration", 5);
        int period = (int)SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);
        List<String> history = SPUtils.getUserList(context, "menstrual_history", new ArrayList<>());
        String today = DateUtils.formatDate(new Date());

        // Device type 10 with subtype 2 gets the recent day, both durations, the history count and
        // each past start date.
        if(WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2){
            try{
                String[] dates = recentDay.split("-");
                int recentYear = Integer.parseInt(dates[0]) - 2000;
                int recentMonth = Integer.parseInt(dates[1]);
                int recentDate = Integer.parseInt(dates[2]);
                int menstrualSize = history.size();
                // Seven header bytes plus three bytes per history date: year - 2000, month, day.
                int offset = 7 + history.size() * 3;
                byte[] sendBytes = new byte[offset];

                sendBytes[0] = (byte)recentYear;
                sendBytes[1] = (byte)recentMonth;
                sendBytes[2] = (byte)recentDate;
                sendBytes[3] = (byte)cycle;
                sendBytes[4] = (byte)period;
                sendBytes[5] = (byte)((menstrualSize)&0xFF);
                sendBytes[6] = (byte)((menstrualSize << 8)&0xFF);
                for (int i=0;i<history.size();i++){
                    String his = history.get(i);
                    String[] hisDate = his.split("-");
                    int year = Integer.parseInt(hisDate[0]) - 2000;
                    int month = Integer.parseInt(hisDate[1]);
                    int date = Integer.parseInt(hisDate[2]);
                    int curOffset = 7 + i * 3;
                    sendBytes[curOffset] = (byte)year;
                    sendBytes[curOffset + 1] = (byte)month;
                    sendBytes[curOffset + 2] = (byte)date;
                }
                sendRaw(32769, 23, sendBytes);
            }catch (Exception e){
                // Any bad date in the history ends the attempt silently and sends nothing.
                e.getMessage();
            }
            return;
        }
        // Other devices get one state byte computed from the history, the recent day, today and
        // both durations.
        int type = LanguageUtils.getMenstrualState(history, recentDay, today, period, cycle);
        // A computed state of 0 is sent as 1.
        if(type == 0){
            type = 1;
        }
        byte[] array = new byte[1];
        array[0] = (byte)type;
        sendRaw(32769, 14, array);
    }

    /**
     * Sends two strings, each behind its own one-byte length, on 0x801c key 1.
     */
    public void sendStringPairThree(String longitude, String latitude) {
        byte[] longitudeBytes = longitude.getBytes();
        byte[] latitudeBytes = latitude.getBytes();
        byte[] sendBytes = new byte[2 + longitudeBytes.length + latitudeBytes.length];
        sendBytes[0] = (byte) longitudeBytes.length;
        System.arraycopy(longitudeBytes, 0, sendBytes, 1, longitudeBytes.length);

        // The second length sits right after the first string; "12" and "345" give 02 31 32 03 33
        // 34 35.
        sendBytes[longitudeBytes.length + 1] = (byte) latitudeBytes.length;
        System.arraycopy(latitudeBytes, 0, sendBytes, longitudeBytes.length + 2, latitudeBytes.length);

        sendRaw(32796, 1, sendBytes);
    }

    /**
     * Both lengths come first, then both strings, on 0x802a key 0.
     */
    public void sendStringPairFive(String first, String second) {
        byte[] firstBytes = first.getBytes();
        byte[] secondBytes = second.getBytes();
        int index = 0;
        byte[] sendBytes = new byte[2 + firstBytes.length + secondBytes.length];
        sendBytes[index++] = (byte) firstBytes.length;
        sendBytes[index++] = (byte) secondBytes.length;
        System.arraycopy(firstBytes, 0, sendBytes, index, firstBytes.length);
        System.arraycopy(secondBytes, 0, sendBytes, index + firstBytes.length, secondBytes.length);
        sendRaw(32810, 0, sendBytes);
    }

    /**
     * Four one-byte lengths followed by the four strings, on 0x801a key 1.
     */
    public void sendFourStrings(String v1, String v2, String v3, String v4) {
        // When any of the last three strings is null nothing is sent.
        if (v2 != null && v3 != null && v4 != null) {
            byte[] v1Bytes = v1.getBytes();
            byte[] v2Bytes = v2.getBytes();
            byte[] v3Bytes = v3.getBytes();
            byte[] v4Bytes = v4.getBytes();
            int index = 0;
            byte[] sendBytes = new byte[4 + v1Bytes.length + v2Bytes.length + v3Bytes.length + v4Bytes.length];
            sendBytes[index++] = (byte) v1Bytes.length;
            sendBytes[index++] = (byte) v2Bytes.length;
            sendBytes[index++] = (byte) v3Bytes.length;
            sendBytes[index++] = (byte) v4Bytes.length;
            System.arraycopy(v1Bytes, 0, sendBytes, index, v1Bytes.length);
            System.arraycopy(v2Bytes, 0, sendBytes, index + v1Bytes.length, v2Bytes.length);
            System.arraycopy(v3Bytes, 0, sendBytes, index + v1Bytes.length + v2Bytes.length, v3Bytes.length);
            System.arraycopy(v4Bytes, 0, sendBytes, index + v1Bytes.length + v2Bytes.length + v3Bytes.length, v4Bytes.length);
            sendRaw(32794, 1, sendBytes);
        }
    }

    /**
     * Sends a length-prefixed text followed by a two-byte value on 0x8023 key 1.
     */
    public void sendStringWithValue(String text, int val) {
        byte[] textBytes = text.getBytes();
        // An empty text still reserves one byte, so "" with 7 gives 00 00 then the short at 2,
        // while "abc" puts the short at 4.
        byte[] array = new byte[1 + (textBytes.length > 0 ? textBytes.length : 1) + 2];
        int index = 0;
        array[index++] = (byte) textBytes.length;
        System.arraycopy(textBytes, 0, array, index, textBytes.length);
        LanguageUtils.writeShort(array, index + (textBytes.length > 0 ? textBytes.length : 1), (short) val);
        sendRaw(32803, 1, array);
    }

    /**
     * Queues an empty payload on 0x8013 key 0 with the SPP flag set.
     */
    public void sendFlagAndByte(boolean flag, int value) {
        sendMessage(32787, 0, new byte[]{}, true);
    }

    /**
     * Both lengths first, then both strings, on 0x801b key 0.
     */
    public void sendStringParams2(String lovers, String me) {
        byte[] loversBytes = lovers.getBytes();
        byte[] meBytes = me.getBytes();
        byte[] sendBytes = new byte[2 + loversBytes.length + meBytes.length];
        int offset = 0;
        sendBytes[offset++] = (byte) loversBytes.length;
        sendBytes[offset++] = (byte) meBytes.length;
        System.arraycopy(loversBytes, 0, sendBytes, offset, loversBytes.length);
        offset += loversBytes.length;
        System.arraycopy(meBytes, 0, sendBytes, offset, meBytes.length);
        sendRaw(32795, 0, sendBytes);
    }

    /**
     * Same layout as sendStringParams2, on 0x8028 key 0.
     */
    public void sendStringPair4(String text1, String text2) {
        byte[] text1Bytes = text1.getBytes();
        byte[] text2Bytes = text2.getBytes();
        byte[] sendBytes = new byte[2 + text1Bytes.length + text2Bytes.length];
        int offset = 0;
        sendBytes[offset++] = (byte) text1Bytes.length;
        sendBytes[offset++] = (byte) text2Bytes.length;
        System.arraycopy(text1Bytes, 0, sendBytes, offset, text1Bytes.length);
        offset += text1Bytes.length;
        System.arraycopy(text2Bytes, 0, sendBytes, offset, text2Bytes.length);
        sendRaw(32808, 0, sendBytes);
    }

    /**
     * Calls the full form with the SPP route off.
     */
    public void sendCommandMaybeIot(int command, int subCommand, boolean flag, byte[] data) {
        sendCommandMaybeIot(command, subCommand, flag, data, false);
    }

    /**
     * Wraps a command in a seven-byte header and sends it on 0x8020 key 1.
     */
    public void sendCommandMaybeIot(int command, int subCommand, boolean flag, byte[] data, boolean needSpp) {
        // Header: command as four little-endian bytes, sub-command as two, then a flag byte of 1
        // or 0; the data follows from byte 7.
        byte[] bytes = new byte[data.length + 7];
        bytes[0] = (byte) (command & 0xFF);
        bytes[1] = (byte) ((command >> 8) & 0xFF);
        bytes[2] = (byte) ((command >> 16) & 0xFF);
        bytes[3] = (byte) ((command >> 24) & 0xFF);
        bytes[4] = (byte) (subCommand & 0xFF);
        bytes[5] = (byte) ((subCommand >> 8) & 0xFF);
        bytes[6] = (byte) (flag ? 1 : 0);
        System.arraycopy(data, 0, bytes, 7, data.length);
        // With needSpp set and an SPP connection present, the frame goes through
        // SppConnectionManager and the sequence counter is not advanced.
        if (needSpp && SppConnectionManager.getInstance().getConnection() != null) {
            SppConnectionManager.getInstance().sendCommand(32800, 1, bytes);
            return;
        }
        // Otherwise it is queued through the BLE path with the SPP flag set.
        sendMessage(32800, 1, bytes, true);
    }

    /**
     * One byte on 0x800d key 1; sendByte800dSub2 sends the same on key 2.
     */
    public void sendByte800dSub1(int value) {
        sendRaw(32781, 1, new byte[]{(byte) value});
    }

    public void sendByte800dSub2(int value) {
        sendRaw(32781, 2, new byte[]{(byte) value});
    }

    /**
     * The query methods below send no payload; the command and key are in each name, and the ones
     * built with sendMessage carry the SPP flag.
     */
    public void sendQuery800dSub0() {
        sendRaw(32781, 0, null);
    }

    public void sendQuery800dSub3() {
        sendRaw(32781, 3, null);
    }

    public void sendQuery8000Sub3() {
        sendRaw(32768, 3, null);
    }

    public void sendQuery8000Sub4() {
        sendRaw(32768, 4, null);
    }

    /**
     * Asks for the firmware information. The device answers on the same command and key
     * (0x8000, 2), which DataService hands to dealFRKFirmwareInfo.
     */
    public void requestDeviceInfo() {
        sendRaw(32768, 2, null);
    }

    public void sendQuery8002Sub0() {
        sendRaw(32770, 0, null);
    }

    public void sendQuery8002Sub2() {
        sendRaw(32770, 2, null);
    }

    public void sendQuery8002Sub3() {
        sendMessage(32770, 3, null, true);
    }

    public void sendQuery8002Sub4() {
        sendMessage(32770, 4, null, true);
    }

    public void sendQuery8002Sub5() {
        sendMessage(32770, 5, null, true);
    }

    public void sendQuery8003Sub0() {
        sendRaw(32771, 0, null);
    }

    public void sendQuery8003Sub2() {
        sendRaw(32771, 2, null);
    }

    public void sendQuery8003Sub3() {
        sendRaw(32771, 3, null);
    }

    public void sendQuery8003Sub4() {
        sendRaw(32771, 4, null);
    }

    public void sendQuery8003Sub17() {
        sendMessage(32771, 17, null, true);
    }

    public void sendQuery8005Sub0() {
        sendRaw(32773, 0, null);
    }

    public void sendQuery8006Sub0() {
        sendRaw(32774, 0, null);
    }

    public void sendQuery8006Sub2() {
        sendRaw(32774, 2, null);
    }

    public void sendQuery800bSub6() {
        sendRaw(32779, 6, null);
    }

    public void sendQuery800cSub0() {
        sendRaw(32780, 0, null);
    }

    public void sendQuery8016Sub0() {
        sendRaw(32790, 0, null);
    }

    public void sendQuery8019Sub0() {
        sendMessage(32793, 0, null, true);
    }

    public void sendQuery8019Sub2() {
        sendMessage(32793, 2, null, true);
    }

    public void sendQuery801bSub2() {
        sendRaw(32795, 2, null);
    }

    public void sendQuery801bSub3() {
        sendRaw(32795, 3, null);
    }

    public void sendQuery8024Sub1() {
        sendRaw(32804, 1, null);
    }

    public void sendQuery8028Sub2() {
        sendRaw(32808, 2, null);
    }

    public void sendQuery8029Sub0() {
        sendRaw(32809, 0, null);
    }

    public void sendQuery802aSub2() {
        sendRaw(32810, 2, null);
    }

    public void sendQuery9001Sub0() {
        sendRaw(36865, 0, null);
    }

    public void sendQuery9001Sub4() {
        sendRaw(36865, 4, null);
    }

    public void sendQueryBeafSub1() {
        sendMessage(48815, 1, null, true);
    }

    // ---- requests whose command id the tree never shows: logged, not sent ----

    private final Set<String> unknownCommandsLogged = new HashSet<>();

    private Activity attachedActivity;

    private boolean bindPending;

    /**
     * Logs a name only the first time: HashSet.add returns false for a name already present, and
     * synchronized keeps concurrent callers from both logging the same one.
     */
    private synchronized void commandNotKnown(String name) {
        if (unknownCommandsLogged.add(name)) {
            Logger.logInfo(CommandSender2.class.getSimpleName(), "this family's command for " + name + " is not known in this build, not sent");
        }
    }

    /** Keeps the bind-pending flag; no command for it is shown anywhere in the tree, so none is sent. */
    public void setBindPending(boolean pending) {
        bindPending = pending;
    }

    /** Keeps the screen that is attached; no command for it is shown anywhere in the tree, so none is sent. */
    public void attach(Activity activity) {
        attachedActivity = activity;
    }

    /** Asks for the serial-number check (0x8002, 0); DataService hands the answer to dealFRKLockSnKey. */
    public void send() {
        sendQuery8002Sub0();
    }

    /** Starts or stops a spot measurement: {type, value, 1} on 0x8003/7, as sendPair builds it. */
    public void sendMeasureCommand(int type, int value) {
        sendPair(type, value);
    }

    /** The command id for setRaiseHand is not shown anywhere in the tree, so it is not sent. */
    public void setRaiseHand(boolean enable) {
        commandNotKnown("setRaiseHand");
    }

    /** The command id for setDeviceName is not shown anywhere in the tree, so it is not sent. */
    public void setDeviceName(String name) {
        commandNotKnown("setDeviceName");
    }

    /** The command id for sendAlarmMode is not shown anywhere in the tree, so it is not sent. */
    public void sendAlarmMode(byte[] data) {
        commandNotKnown("sendAlarmMode");
    }

    /** The command id for sendReminderMode is not shown anywhere in the tree, so it is not sent. */
    public void sendReminderMode(byte[] data) {
        commandNotKnown("sendReminderMode");
    }

    /** The command id for sendSedentaryReminder is not shown anywhere in the tree, so it is not sent. */
    public void sendSedentaryReminder(byte[] data) {
        commandNotKnown("sendSedentaryReminder");
    }

    /** The command id for sendDrinkReminder is not shown anywhere in the tree, so it is not sent. */
    public void sendDrinkReminder(byte[] data) {
        commandNotKnown("sendDrinkReminder");
    }

    /** The command id for sendDrinkWaterReminder is not shown anywhere in the tree, so it is not sent. */
    public void sendDrinkWaterReminder(byte[] data) {
        commandNotKnown("sendDrinkWaterReminder");
    }

    /** The command id for sendHeartDetection is not shown anywhere in the tree, so it is not sent. */
    public void sendHeartDetection(byte[] data) {
        commandNotKnown("sendHeartDetection");
    }

    /** The command id for sendNotDisturb is not shown anywhere in the tree, so it is not sent. */
    public void sendNotDisturb(byte[] data) {
        commandNotKnown("sendNotDisturb");
    }

    /** The command id for sendDoNotDisturb is not shown anywhere in the tree, so it is not sent. */
    public void sendDoNotDisturb(byte[] data) {
        commandNotKnown("sendDoNotDisturb");
    }

    /**
     * Sends each alarm of the five-byte slots (hour, minute, week byte, 1 for a used slot, on/off)
     * with sendAlarmBlock, one alarm a call; unused slots are skipped.
     */
    public void sendAlarmData(byte[] data) {
        // The bound i + 4 < length takes only full slots, so with 12 bytes the slots at 0 and 5
        // are read and bytes 10–11 are ignored.
        for (int i = 0; i + 4 < data.length; i += 5) {
            // Byte 3 of each slot must be exactly 1; any other value skips that slot.
            if (data[i + 3] == 1) {
                // Each used slot becomes its own 0x8021 frame with empty name and content; the
                // week byte is read unsigned, hour and minute as signed bytes, and every other
                // field is 0.
                sendAlarmBlock("", "", data[i + 2] & 0xFF, data[i], data[i + 1], data[i + 4], 0, 0, 0, 0, 0, 0, 0);
            }
        }
    }

    /** The command id for sendWatchFaceId is not shown anywhere in the tree, so it is not sent. */
    public void sendWatchFaceId(int id) {
        commandNotKnown("sendWatchFaceId");
    }

    /** The command id for sendDialInstall is not shown anywhere in the tree, so it is not sent. */
    public void sendDialInstall(int id) {
        commandNotKnown("sendDialInstall");
    }

    /** The command id for requestDialList is not shown anywhere in the tree, so it is not sent. */
    public void requestDialList() {
        commandNotKnown("requestDialList");
    }

    /** The command id for switchDial is not shown anywhere in the tree, so it is not sent. */
    public void switchDial(int position, int dialNo) {
        commandNotKnown("switchDial");
    }

    /** The command id for startMusicTransfer is not shown anywhere in the tree, so it is not sent. */
    public void startMusicTransfer(int musicIndex, int musicSize) {
        commandNotKnown("startMusicTransfer");
    }

    /** The command id for finishMusicTransfer is not shown anywhere in the tree, so it is not sent. */
    public void finishMusicTransfer() {
        commandNotKnown("finishMusicTransfer");
    }

    /** The command id for requestMusicSend is not shown anywhere in the tree, so it is not sent. */
    public void requestMusicSend(int musicIndex, int fileSize) {
        commandNotKnown("requestMusicSend");
    }

    /** The command id for syncMusicStatus is not shown anywhere in the tree, so it is not sent. */
    public void syncMusicStatus() {
        commandNotKnown("syncMusicStatus");
    }

    /** The command id for requestMusicSync is not shown anywhere in the tree, so it is not sent. */
    public void requestMusicSync(int musicIndex, int length) {
        commandNotKnown("requestMusicSync");
    }

    /** The command id for notifyMusicSyncDone is not shown anywhere in the tree, so it is not sent. */
    public void notifyMusicSyncDone() {
        commandNotKnown("notifyMusicSyncDone");
    }

    /** The command id for deleteMusic is not shown anywhere in the tree, so it is not sent. */
    public void deleteMusic(int index, int id) {
        commandNotKnown("deleteMusic");
    }

    /** Asks the watch for its song list (0x802a, 2), as MusicTransActivity does. */
    public void requestDeviceMusic() {
        sendQuery802aSub2();
    }

    /** The command id for requestRemainingCapacity is not shown anywhere in the tree, so it is not sent. */
    public void requestRemainingCapacity() {
        commandNotKnown("requestRemainingCapacity");
    }

    /** The command id for finishMapTransfer is not shown anywhere in the tree, so it is not sent. */
    public void finishMapTransfer() {
        commandNotKnown("finishMapTransfer");
    }

    /** The command id for requestCallStatus is not shown anywhere in the tree, so it is not sent. */
    public void requestCallStatus() {
        commandNotKnown("requestCallStatus");
    }

    /** The command id for requestTwsStatus is not shown anywhere in the tree, so it is not sent. */
    public void requestTwsStatus() {
        commandNotKnown("requestTwsStatus");
    }

    /** The command id for requestUpgrade is not shown anywhere in the tree, so it is not sent. */
    public void requestUpgrade() {
        commandNotKnown("requestUpgrade");
    }

    /** The command id for stopFindPhone is not shown anywhere in the tree, so it is not sent. */
    public void stopFindPhone() {
        commandNotKnown("stopFindPhone");
    }

    /** The command id for sendWifiConfig is not shown anywhere in the tree, so it is not sent. */
    public void sendWifiConfig(String name, String password) {
        commandNotKnown("sendWifiConfig");
    }

    /** The command id for isReady is not shown anywhere in the tree, so it is not sent and the answer is false. */
    public boolean isReady() {
        commandNotKnown("isReady");
        return false;
    }

    /** The command id for start is not shown anywhere in the tree, so it is not sent. */
    public void start() {
        commandNotKnown("start");
    }

    /** The command id for stop is not shown anywhere in the tree, so it is not sent. */
    public void stop() {
        commandNotKnown("stop");
    }
}
