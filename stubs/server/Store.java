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
 * verification codes it issues, each user's uploads, bound watch and purchases, the watch models
 * it serves with their feature flags and firmware, redeem codes and the files it serves. All
 * state lives in memory; the server's handlers run while holding this object's lock.
 */
public final class Store {

    static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
    static final long CODE_LIFE = 10L * 60 * 1000;
    /** DeviceAdapterData flags that switch how the watch is reached or checked, not a feature: off. */
    private static final Set<String> NOT_FEATURES = Set.of("sn", "twsConnect", "notifyMultiPacket",
            "uninstallWx", "membership", "reminderMode");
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
    final Map<String, Integer> macClicks = new HashMap<>();

    /** A file the server serves at /files/NAME. */
    record StoredFile(String type, byte[] bytes) {
    }

    private record Token(int uid, long expires) {
    }

    private record Code(String code, long expires) {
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
        i.addProperty("weight2", 132);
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
     * has not held yet is added with its features on. Tests change its flags through the object.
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
            adapters.put(number, a);
        } else if (devicePlan >= 0 && a.get("devicePlan").getAsInt() != devicePlan) {
            a.addProperty("devicePlan", devicePlan);
            a.addProperty("updateTime", time(System.currentTimeMillis()));
        }
        return a;
    }

    /** Publishes a firmware version for a model; its file is made here. */
    public synchronized JsonObject putFirmware(int devicePlan, int number, String version) {
        String name = "firmware-" + devicePlan + "-" + number + "-" + version + ".bin";
        JsonObject f = new JsonObject();
        f.addProperty("name", "Firmware " + version);
        f.addProperty("devicePlan", devicePlan);
        f.addProperty("number", number);
        f.addProperty("version", version);
        f.addProperty("file", put(name, "application/octet-stream", Catalog.bytes(name, 16 * 1024)));
        f.addProperty("description", "Firmware " + version);
        f.addProperty("forceUpdate", false);
        firmware.put(devicePlan + "/" + number, f);
        return f;
    }

    synchronized JsonObject firmware(int devicePlan, int number) {
        JsonObject f = firmware.get(devicePlan + "/" + number);
        return f != null ? f : putFirmware(devicePlan, number, "V1.0.0");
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
}
