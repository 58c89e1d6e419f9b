package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app server's data (part of {@link StandInServer}): accounts, tokens and the
 * verification codes it issues, each user's uploads, bound watch, purchases and Strava link, the
 * watch models it serves with their feature flags and firmware, redeem codes, the Strava codes it
 * issues and the files it serves. All state lives in memory; the server's handlers run while
 * holding this object's lock.
 */
public final class Store {

    static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
    static final long CODE_LIFE = 10L * 60 * 1000;
    /** DeviceAdapterData flags that switch how the watch is reached or checked, not a feature: off. */
    private static final Set<String> NOT_FEATURES = Set.of("sn", "twsConnect", "notifyMultiPacket",
            "uninstallWx", "membership", "reminderMode");
    /** Flags whose screens speak only the protocol of watch types 9 and 10: on for those types alone. */
    private static final Set<String> TYPE_9_10_ONLY = Set.of("maps", "customMaps", "bookTransfer", "musicTransfer",
            "transferImg", "wallet", "contact");
    private static final String[] FLAGS = ("fwUpdate findBracelet messagerNotification alarm alarm2"
            + " sedentaryReminder targetReachingReminder music photo wristScreen reset heart bloodpressure"
            + " bloodoxygen bloodglucose sport sleep weatherForecast notDisturbMode dialCenter"
            + " drinkingWaterReminder temperature heartCheck wechatSport cameraSwitch ecg dialClassify"
            + " xFwUpdate xDialCenter goalSetting menstrualAssistant reminderMode bluetoothCall heartStart"
            + " bloodOxygenStart bloodPressureStart bodyFat bodyWeight mett fatigue weatherSetting nfc"
            + " rideCode wifi alexa application electricity notifyMultiPacket game gestureControl"
            + " membership appFound appMember appWatchFaceNonFree appWatchFaceMember appWatchGameMember"
            + " appHaveFun appRecreational fullBatteryLevel btAudio twsConnect sn transferImg"
            + " convertVideo networkSharing hasWeatherHour wallet contact appRemoveAd timelyPhoto maps"
            + " sketch messageReply sportTracks facebook wxVerify cloudTrailRoute uninstallWx"
            + " musicTransfer customMaps realTimeSync bookTransfer").split(" ");

    final String base;
    final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final Map<Integer, JsonObject> adapters = new LinkedHashMap<>();
    private final Map<String, JsonObject> firmware = new HashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    final Map<String, JsonObject> redeemCodes = new LinkedHashMap<>();
    final List<JsonObject> tracks = new ArrayList<>();
    final List<JsonObject> amzRequests = new ArrayList<>();
    /** The shop (amzShopId, amzMerchantId) each watch MAC was sold by, as the shop's service gives it. */
    final Map<String, JsonObject> amzShops = new HashMap<>();
    /** Shop orders as the shop's service gives them: orderId, amzShopId, amzMerchantId and the address. */
    final List<JsonObject> amzOrders = new ArrayList<>();
    /** Weather forecasts by place, as the weather service gives them (HeWeatherBean). */
    private final Map<String, JsonObject> forecasts = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> applets = new HashMap<>();
    final Map<String, Integer> macClicks = new HashMap<>();
    /** Strava authorization codes not yet exchanged, each with the user who approved and the client asking. */
    private final Map<String, StravaCode> stravaCodes = new HashMap<>();

    /** A file the server serves at /files/NAME. */
    record StoredFile(String type, byte[] bytes) {
    }

    private record Token(int uid, long expires) {
    }

    private record Code(String code, long expires) {
    }

    private record StravaCode(int uid, String clientId, long expires) {
    }

    /** One account with everything the server keeps for it. */
    public static final class User {
        final int uid;
        /** The ServerUserInfo fields, less token. */
        final JsonObject info = new JsonObject();
        /** Health uploads: type (step, sleep, ...) to record key to record as sent. */
        final Map<String, Map<String, JsonObject>> health = new HashMap<>();
        final Map<Long, JsonObject> weights = new LinkedHashMap<>();
        final Map<Long, JsonObject> weightPlans = new LinkedHashMap<>();
        final Map<String, JsonObject> medals = new LinkedHashMap<>();
        JsonObject menstrual;
        final List<JsonObject> reports = new ArrayList<>();
        final List<JsonObject> analyses = new ArrayList<>();
        final List<JsonObject> qrCodes = new ArrayList<>();
        final Map<Integer, List<JsonObject>> feedback = new LinkedHashMap<>();
        int points;
        final List<JsonObject> pointLog = new ArrayList<>();
        final Set<String> signIns = new HashSet<>();
        final Map<String, Integer> missionCounts = new HashMap<>();
        final Set<String> missionsReceived = new HashSet<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final Map<Integer, Long> memberUntil = new HashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final Set<Long> ownedFaces = new HashSet<>();
        final Set<Long> installedFaces = new HashSet<>();
        final Set<Integer> ownedSkins = new HashSet<>();
        final Set<Integer> installedSkins = new HashSet<>();
        final Map<Integer, JsonObject> plans = new LinkedHashMap<>();
        final Map<Integer, JsonObject> courses = new HashMap<>();
        JsonObject coursePlan;
        final List<JsonObject> coursePlanHistory = new ArrayList<>();
        final List<JsonObject> exercises = new ArrayList<>();
        final Set<Long> likedTracks = new HashSet<>();
        /** The e-mail address the user proved through amz-api/email/code/verify. */
        String amzEmail;
        /** The user's Strava link: the client it was given to and the token Strava issued. */
        JsonObject strava;

        User(int uid) {
            this.uid = uid;
        }

        String text(String field) {
            JsonElement e = info.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        boolean member(int type) {
            Long until = memberUntil.get(type);
            return until != null && until > System.currentTimeMillis();
        }
    }

    Store(String base) {
        this.base = base;
        this.catalog = new Catalog(this);
    }

    // ---- accounts, tokens, codes

    synchronized User newUser(int loginType) {
        User user = new User((int) id());
        long now = System.currentTimeMillis();
        JsonObject i = user.info;
        i.addProperty("uid", user.uid);
        i.addProperty("loginType", loginType);
        i.addProperty("name", "User" + user.uid);
        i.addProperty("gender", 0);
        i.addProperty("birthday", "1990-01-01");
        i.addProperty("age", 0);
        i.addProperty("height", 170);
        i.addProperty("weight", 60f);
        i.addProperty("weight2", 60000);
        i.addProperty("unit", 0);
        i.addProperty("registerTime", time(now));
        i.addProperty("registerTimestamp", now);
        i.addProperty("finishBaseSetting", false);
        i.add("device", null);
        users.put(user.uid, user);
        return user;
    }

    synchronized User find(String field, String value) {
        if (value == null) {
            return null;
        }
        for (User user : users.values()) {
            if (value.equalsIgnoreCase(user.text(field))) {
                return user;
            }
        }
        return null;
    }

    /** Issues a new token for the user and answers the user info with it (ServerUserInfo). */
    synchronized JsonObject login(User user) {
        String token = hex(16);
        tokens.put(token, new Token(user.uid, System.currentTimeMillis() + TOKEN_LIFE));
        return withToken(user, token);
    }

    static JsonObject withToken(User user, String token) {
        JsonObject answer = user.info.deepCopy();
        answer.addProperty("token", token);
        return answer;
    }

    synchronized User userByToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) {
            return null;
        }
        return users.get(t.uid);
    }

    /** Makes a token expire now, so the next call with it is answered 402. */
    public synchronized void expireToken(String token) {
        Token t = tokens.get(token);
        if (t != null) {
            tokens.put(token, new Token(t.uid, 0));
        }
    }

    synchronized void delete(User user) {
        users.remove(user.uid);
        tokens.values().removeIf(t -> t.uid == user.uid);
    }

    /** Issues a six-digit code to an e-mail address or phone; it is printed, as the server's mail. */
    synchronized void issueCode(String address) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(address.toLowerCase(Locale.ROOT), new Code(code, System.currentTimeMillis() + CODE_LIFE));
        System.out.println("[stand-in server] verification code for " + address + ": " + code);
    }

    /** The code last issued to the address, as the user would read it in the mail or message. */
    public synchronized String lastCode(String address) {
        Code c = codes.get(address.toLowerCase(Locale.ROOT));
        return c == null ? null : c.code;
    }

    /**
     * Checks a code against the one issued to the address; 7 expired, 8 wrong or none. A code
     * sent through phone/sendVerifyCodeV2, whose phone the server cannot read, is kept under "".
     */
    synchronized void checkCode(String address, String code, boolean use) throws StandInServer.Failure {
        String key = address == null ? "" : address.toLowerCase(Locale.ROOT);
        Code c = codes.get(key);
        if ((c == null || !c.code.equals(code)) && codes.containsKey("") && codes.get("").code.equals(code)) {
            key = "";
            c = codes.get("");
        }
        if (c == null || code == null || !c.code.equals(code)) {
            throw StandInServer.fail(8, "verification code wrong");
        }
        if (c.expires < System.currentTimeMillis()) {
            throw StandInServer.fail(7, "verification code expired");
        }
        if (use) {
            codes.remove(key);
        }
    }

    // ---- watch models and firmware

    /**
     * The watch model with this number (DeviceAdapterData); the server answers every model: one it
     * has not held yet is added with the features of its family on. Tests change its flags through the object.
     */
    public synchronized JsonObject adapter(int devicePlan, int number) {
        JsonObject a = adapters.get(number);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("createTime", time(System.currentTimeMillis()));
            a.addProperty("updateTime", time(System.currentTimeMillis()));
            a.addProperty("number", number);
            a.addProperty("devicePlan", Math.max(devicePlan, 0));
            a.addProperty("planType", 0);
            a.addProperty("name", "Watch " + number);
            a.addProperty("icon", catalog.image("watch-" + number, 0x3060C0));
            a.addProperty("ext", "");
            a.addProperty("store", "");
            a.addProperty("maxContact", 50);
            a.addProperty("newFwUpdate", 0);
            a.addProperty("newDialCenter", 0);
            a.addProperty("watchMusic", 0);
            a.addProperty("contactSwitch", 0);
            for (String flag : FLAGS) {
                a.addProperty(flag, !NOT_FEATURES.contains(flag));
            }
            JsonObject app = new JsonObject();
            for (String flag : new String[]{"appFound", "appMember", "appWatchFaceNonFree", "appWatchFaceMember",
                    "appWatchGameMember", "appHaveFun", "appRecreational"}) {
                app.addProperty(flag, true);
            }
            a.add("app", app);
            family(a);
            adapters.put(number, a);
        } else if (devicePlan >= 0 && a.get("devicePlan").getAsInt() != devicePlan) {
            a.addProperty("devicePlan", devicePlan);
            a.addProperty("updateTime", time(System.currentTimeMillis()));
            family(a);
        }
        return a;
    }

    /**
     * What a model serves by its family (devicePlan is the watch type the app binds with): the
     * screen, QR and built-in app data of ext, the firmware update path (1 the DFU package, 7 the
     * link of types 9/10), the flags whose screens that family's code speaks, the app store on the
     * types whose code installs from it (3, 9, 10) and, for type 1, faces through its own push
     * screen (no face classification, newDialCenter 1).
     */
    private void family(JsonObject a) {
        int type = a.get("devicePlan").getAsInt();
        boolean type910 = type == 9 || type == 10;
        JsonObject ext = obj("watch", obj("enable", true, "width", 240, "height", 280, "type", "square", "corners", 40,
                "dial", "photo_album"), "qrCode", obj("list", new int[]{0, 1, 2, 4}, "type", "square", "width", 200,
                "height", 200, "maxPacketSize", 165));
        if (type910) {
            ext.add("appStore", StandInServer.GSON.toJsonTree(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        }
        if (type910) {
            // The flash ranges AtkDfuController writes to: faces and applets (atkDial), the synced QR codes.
            ext.add("atkDial", obj("enable", true, "startAddr", 0x300000, "endAddr", 0x380000));
            ext.getAsJsonObject("qrCode").addProperty("startAddr", 0x380000);
            ext.getAsJsonObject("qrCode").addProperty("endAddr", 0x3A0000);
            // A synced code reaches these watches as one 512-byte card (CommandSender2.buildPacket512): 56 dots square fit.
            ext.getAsJsonObject("qrCode").addProperty("width", 56);
            ext.getAsJsonObject("qrCode").addProperty("height", 56);
        }
        a.addProperty("ext", ext.toString());
        a.addProperty("newFwUpdate", type910 ? 7 : 1);
        for (String flag : TYPE_9_10_ONLY) {
            a.addProperty(flag, type910);
        }
        a.addProperty("application", type == 3 || type910);
        a.addProperty("dialClassify", type != 1);
        a.addProperty("newDialCenter", type == 1 ? 1 : 0);
    }

    /** The applets (watch apps 0-17) a model offers, each with its file; made on first ask. */
    synchronized JsonArray applets(int number) {
        return applets.computeIfAbsent(number, n -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < 18; i++) {
                String name = "applet-" + n + "-" + i + ".bin";
                list.add(obj("id", n * 100 + i, "number", i, "file", put(name, "application/octet-stream", Catalog.bytes(name, 8 * 1024))));
            }
            return list;
        });
    }

    /**
     * Publishes a firmware version for a model; its file is made here: for types 9/10 a package of
     * one entry holding it (atkPackage), else a DFU package (manifest.json, application.bin,
     * application.dat).
     */
    public synchronized JsonObject putFirmware(int devicePlan, int number, String version) {
        String name = "firmware-" + devicePlan + "-" + number + "-" + version;
        byte[] image = Catalog.bytes(name, 16 * 1024);
        JsonObject f = new JsonObject();
        f.addProperty("name", "Firmware " + version);
        f.addProperty("devicePlan", devicePlan);
        f.addProperty("number", number);
        f.addProperty("version", version);
        f.addProperty("file", devicePlan == 9 || devicePlan == 10 ? put(name + ".bin", "application/octet-stream", atkPackage(image, version, number))
                : put(name + ".zip", "application/zip", dfuPackage(image)));
        f.addProperty("description", "Firmware " + version);
        f.addProperty("forceUpdate", false);
        firmware.put(devicePlan + "/" + number, f);
        return f;
    }

    synchronized JsonObject firmware(int devicePlan, int number) {
        JsonObject f = firmware.get(devicePlan + "/" + number);
        return f != null ? f : putFirmware(devicePlan, number, "V1.0.0");
    }

    /**
     * A package as types 9/10 take it over their link: a 0x400-byte header of ints low byte first
     * (-, start and end address, type 2, function 16 (restart after), flags, -, option 16, length),
     * then the image with its MD5 after it, padded to 4 KB. The image starts with what the watch
     * reports as its device information once it runs it: version major, minor, patch, 0, model.
     */
    private static byte[] atkPackage(byte[] image, String version, int number) {
        String[] v = version.replaceAll("[^0-9.]", "").split("\\.");
        byte[] info = {(byte) Integer.parseInt(v[0]), (byte) Integer.parseInt(v[1]), (byte) Integer.parseInt(v[2]), 0,
                (byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) (number >> 24)};
        System.arraycopy(info, 0, image, 0, info.length);
        byte[] data = java.util.Arrays.copyOf(image, image.length + 16);
        try {
            System.arraycopy(MessageDigest.getInstance("MD5").digest(image), 0, data, image.length, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(0x400 + (data.length + 4095) / 4096 * 4096)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int field : new int[]{0, 0x100000, 0x300000, 2, 16, 0, 0, 16, data.length}) {
            out.putInt(field);
        }
        out.position(0x400);
        out.put(data);
        return out.array();
    }

    private static byte[] dfuPackage(byte[] image) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}}";
            byte[][] entries = {manifest.getBytes(java.nio.charset.StandardCharsets.UTF_8), image,
                    md5(image).getBytes(java.nio.charset.StandardCharsets.US_ASCII)};
            String[] names = {"manifest.json", "application.bin", "application.dat"};
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new java.util.zip.ZipEntry(names[i]));
                zip.write(entries[i]);
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- outside services: weather, shop orders

    /**
     * Holds the weather service's forecast for a place, as a run gives it: the current conditions
     * (HeWeatherBean names: temp, humidity, pressure, uvIndex, altitude, sunrise, sunset, ...) and
     * one {tempMin, tempMax, icon} a day from today (icon 0 sun, 1 clouds, 2 rain, 3 snow).
     */
    public synchronized void putForecast(double latitude, double longitude, Map<String, ?> now, int[]... days) {
        JsonObject w = new JsonObject();
        now.forEach((k, v) -> w.addProperty(k, String.valueOf(v)));
        JsonArray daily = new JsonArray();
        long today = System.currentTimeMillis();
        for (int d = 0; d < days.length; d++) {
            daily.add(obj("date", day(today + d * 86_400_000L), "tempMin", days[d][0], "tempMax", days[d][1], "icon", days[d][2]));
        }
        w.addProperty("tempMin", String.valueOf(days[0][0]));
        w.addProperty("tempMax", String.valueOf(days[0][1]));
        w.addProperty("icon", String.valueOf(days[0][2]));
        w.add("daily", daily);
        forecasts.put(longitude + "," + latitude, w);
    }

    /** The forecast held for a "longitude,latitude" as the app sends it (the nearest within 0.1°); null if none. */
    synchronized JsonObject forecast(String location) {
        double[] at = lonLat(location);
        JsonObject best = null;
        double bestDistance = 0.1;
        for (Map.Entry<String, JsonObject> e : forecasts.entrySet()) {
            double[] p = lonLat(e.getKey());
            if (at != null && Math.hypot(p[0] - at[0], p[1] - at[1]) <= bestDistance) {
                bestDistance = Math.hypot(p[0] - at[0], p[1] - at[1]);
                best = e.getValue();
            }
        }
        return best;
    }

    private static double[] lonLat(String location) {
        String[] parts = location == null ? new String[0] : location.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Records the shop a watch (by MAC) was sold by, as the shop's service knows it. */
    public synchronized void putAmazonWatch(String mac, long shopId, long merchantId) {
        amzShops.put(mac.toUpperCase(Locale.ROOT), obj("amzShopId", shopId, "amzMerchantId", merchantId));
    }

    /** Records a shop's order with its delivery address, as the shop's service knows it. */
    public synchronized void putAmazonOrder(long shopId, long merchantId, String orderId, String country, String state,
                                            String city, String postcode) {
        amzOrders.add(obj("orderId", orderId, "amzShopId", shopId, "amzMerchantId", merchantId, "country", country,
                "state", state, "city", city, "postcode", postcode));
    }

    /** The Amazon requests (fast exchange and feedback) users sent, as sent. */
    public synchronized List<JsonObject> amazonRequests() {
        return new ArrayList<>(amzRequests);
    }

    // ---- Strava (outside service)

    /**
     * Issues a Strava authorization code, as Strava's authorize page gives it in the redirect once
     * the user approved the client (the app's client_id).
     */
    public synchronized String issueStravaCode(int uid, String clientId) {
        String code = hex(20);
        stravaCodes.put(code, new StravaCode(uid, clientId, System.currentTimeMillis() + CODE_LIFE));
        return code;
    }

    /**
     * Exchanges a code issued to this client, once, for a new token (Strava's fields) and records
     * it as the user's link; null for an unknown, used, expired or foreign code.
     */
    synchronized JsonObject linkStrava(String code, String clientId, long lifeSeconds) {
        StravaCode c = code == null ? null : stravaCodes.remove(code);
        User user = c == null ? null : users.get(c.uid());
        if (user == null || !c.clientId().equals(clientId) || c.expires() < System.currentTimeMillis()) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject token = obj("token_type", "Bearer", "access_token", hex(20), "refresh_token", hex(20),
                "expires_at", now + lifeSeconds, "expires_in", lifeSeconds);
        user.strava = obj("client_id", clientId, "token", token);
        return token;
    }

    /** The user's Strava link (client_id and token), null when none was made. */
    public synchronized JsonObject stravaLink(int uid) {
        User user = users.get(uid);
        return user == null || user.strava == null ? null : user.strava.deepCopy();
    }

    // ---- redeem codes

    /** Issues a redeem code: 1 app membership, 2 watch-face membership, 3 game membership (a month), 4 a watch-face coupon. */
    public synchronized String issueRedeemCode(int redeemType) {
        String code = hex(6).toUpperCase(Locale.ROOT);
        JsonObject r = new JsonObject();
        r.addProperty("redeemType", redeemType);
        redeemCodes.put(code, r);
        return code;
    }

    // ---- files

    /** Keeps bytes as a served file and gives its absolute URL. */
    String put(String name, String type, byte[] bytes) {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (files.containsKey(safe) && !java.util.Arrays.equals(files.get(safe).bytes(), bytes)) {
            safe = id() + "-" + safe;
        }
        files.put(safe, new StoredFile(type, bytes));
        return base + "files/" + safe;
    }

    StoredFile file(String name) {
        return files.get(name);
    }

    /** The bytes of a file this server serves, from its URL; null for another host's URL. */
    byte[] bytesOf(String url) {
        if (url == null || !url.startsWith(base + "files/")) {
            return null;
        }
        StoredFile f = files.get(url.substring(base.length() + 6));
        return f == null ? null : f.bytes();
    }

    // ---- helpers

    synchronized long id() {
        return ++nextId;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    /** Milliseconds of "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; -1 when it is neither. */
    static long parse(String text) {
        if (text == null) {
            return -1;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ROOT).parse(text.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    /** A JSON object from name, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StandInServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** One page of a list, in the shape the app's paged beans read: pageNum, isNextPage (Y/N), list. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        for (int i = from; i < to; i++) {
            list.add(all.get(i));
        }
        return obj("pageNum", page, "isNextPage", to < all.size() ? "Y" : "N", "list", list);
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- the game SDK's catalogue and the short-play SDK's series, outside services: a run gives them

    /** The game SDK's catalogue (SMGameInfo fields), in the order a run gave the games. */
    final List<JsonObject> sdkGames = new ArrayList<>();
    /** Short-play series (seriesId, title) by id, and the series ids of each channel, 1 to 4. */
    final Map<Long, JsonObject> shortSeries = new LinkedHashMap<>();
    final Map<Integer, List<Long>> shortChannels = new HashMap<>();

    /** Puts a game in the game SDK's catalogue; its resource is a file this server makes and serves. */
    public synchronized void putSdkGame(int gid, int tagId, String name, String details) {
        String resource = put("smgame-" + gid + ".bin", "application/octet-stream", Catalog.bytes("smgame-" + gid, 4 * 1024));
        sdkGames.add(obj("gid", gid, "tagId", tagId, "gname", name, "details", details, "resourceUrl", resource, "vertical", 1));
    }

    /** Puts a short-play series on a channel (1 to 4) of the short-play home screen. */
    public synchronized void putShortSeries(int channel, long seriesId, String title) {
        shortSeries.put(seriesId, obj("seriesId", seriesId, "title", title));
        shortChannels.computeIfAbsent(channel, c -> new ArrayList<>()).add(seriesId);
    }

    // ---- the maker's type-9/10 watches, as its serial-number and authenticity services know them

    final Map<String, JsonObject> serials = new HashMap<>();

    /** Records a watch the maker made: its serial number, model number and MAC. */
    public synchronized void putSerial(String sn, int number, String mac) {
        serials.put(sn, obj("number", number, "mac", mac.toUpperCase(Locale.ROOT)));
    }

    /** The registered watch with this MAC, or null. */
    synchronized JsonObject serial(String mac) {
        return mac == null ? null : serials.values().stream()
                .filter(w -> w.get("mac").getAsString().equalsIgnoreCase(mac)).findFirst().orElse(null);
    }
}
