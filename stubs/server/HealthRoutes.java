package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Req;

import static server.StandInServer.fail;
import static server.Store.obj;

/**
 * Stand-in for the app server's health routes (part of {@link StandInServer}): the day records of
 * each health type kept per user as sent ({type}/add, a record per day, or per workout for
 * sport) and returned by {type}/findByUpdateTime from the given update time on; sport images and
 * analyses, medals, weight and weight plans, the menstrual cycle, health reports, shared sport
 * tracks with likes, and QR codes rendered for the watch.
 */
final class HealthRoutes {

    private static final String[] TYPES = {"heart", "bloodpressure", "bloodglucose", "bloodoxygen", "sleep",
            "temperature", "step", "sport"};
    private static final int REPORTS_A_DAY = 10;

    private HealthRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (String type : TYPES) {
            s.on("POST", type + "/add", true, r -> {
                add(r.user, type, r.arr());
                return null;
            });
            s.on("POST", type + "/findByUpdateTime", true, r -> {
                long from = Store.parse(r.s("updateTime"));
                if (from < 0) {
                    long t = r.l("timestamp", 0);
                    from = t < 100_000_000_000L ? t * 1000 : t;
                }
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject rec : records(r.user, type).values()) {
                    if (Store.parse(rec.get("updateTime").getAsString()) >= from) {
                        out.add(rec.deepCopy());
                    }
                }
                out.sort(Comparator.comparing(o -> o.get("updateTime").getAsString()));
                return Store.array(out);
            });
        }
        s.on("POST", "sport/uploadImage", true, r -> {
            String url = r.keep("image");
            for (JsonObject rec : records(r.user, "sport").values()) {
                if (rec.get("dateTime").getAsString().equals(r.s("dateTime"))) {
                    rec.addProperty("trajectoryChartUrl", url);
                    rec.addProperty("updateTime", Store.time(System.currentTimeMillis()));
                }
            }
            return url;
        });
        s.on("POST", "sportAnalysis/upload", true, r -> {
            JsonElement sports = r.obj().get("userSports");
            if (sports != null && sports.isJsonArray()) {
                for (JsonElement e : sports.getAsJsonArray()) {
                    r.user.analyses.add(e.getAsJsonObject().deepCopy());
                }
            }
            return null;
        });
        s.on("GET", "sportAnalysis/getAnalysisInfo", true, r -> {
            for (int i = r.user.analyses.size() - 1; i >= 0; i--) {
                JsonObject a = r.user.analyses.get(i);
                if (a.has("sportType") && a.get("sportType").getAsInt() == r.i("sportType", -1)) {
                    return a;
                }
            }
            return null;
        });
        s.on("POST", "medal/upload", true, r -> {
            for (JsonElement e : r.arr()) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.remove("id");
                m.addProperty("mid", r.user.uid);
                m.addProperty("upload", true);
                r.user.medals.put(key(m, "type", "iconId", "sportType", "unitType", "dateTime"), m);
            }
            return null;
        });
        s.on("POST", "medal/getAll", true, r -> Store.array(new ArrayList<>(r.user.medals.values())));
        s.on("POST", "weight/upload", true, r -> keep(store, r.user.weights, r.obj()));
        s.on("POST", "weight/getAll", true, r -> {
            long from = r.l("startTime", Long.MIN_VALUE);
            long to = r.l("endTime", Long.MAX_VALUE);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : r.user.weights.values()) {
                long t = w.has("recordTime") ? w.get("recordTime").getAsLong() : 0;
                if (t >= from && t <= to) {
                    out.add(w);
                }
            }
            return Store.array(out);
        });
        s.on("POST", "weight/del", true, r -> {
            r.user.weights.remove(r.l("id", 0));
            return null;
        });
        s.on("POST", "weight/addPlan", true, r -> {
            JsonObject plan = r.obj();
            if (!plan.has("status")) {
                plan.addProperty("status", 1);
            }
            return keep(store, r.user.weightPlans, plan);
        });
        s.on("POST", "weight/getPlanList", true, r -> Store.array(new ArrayList<>(r.user.weightPlans.values())));
        s.on("POST", "weight/endPlan", true, r -> {
            JsonObject plan = r.user.weightPlans.get(r.l("id", 0));
            if (plan == null) {
                throw fail(404, "no such plan");
            }
            plan.addProperty("status", 2);
            plan.addProperty("actualEndTime", System.currentTimeMillis());
            return null;
        });
        s.on("POST", "menstrualCycle/add", true, r -> {
            r.user.menstrual = r.obj().deepCopy();
            return null;
        });
        s.on("POST", "menstrualCycle/query", true, r -> r.user.menstrual);
        s.on("POST", "health/report/upload", true, r -> {
            if (reportsToday(r.user) >= REPORTS_A_DAY) {
                throw fail(40003, "too many reports today");
            }
            JsonObject report = r.obj().deepCopy();
            report.addProperty("uploadTime", System.currentTimeMillis());
            r.user.reports.add(0, report);
            return null;
        });
        s.on("POST", "health/report/query", true, r -> {
            JsonObject page = Store.page(r.user.reports, r.page(), r.size());
            int today = reportsToday(r.user);
            return obj("list", page.get("list"), "full", today >= REPORTS_A_DAY, "maxTimes", REPORTS_A_DAY,
                    "times", today, "totalCount", r.user.reports.size());
        });
        s.on("POST", "sportTracks/addTracks", true, r -> {
            JsonObject t = obj("id", store.id(), "uid", r.user.uid, "sportId", r.s("sportId"), "sportType", r.i("sportType", 0),
                    "title", r.s("title"), "location", r.s("location"), "totalMileage", r.i("totalMileage", 0),
                    "totalTime", r.i("totalTime", 0), "timestamp", System.currentTimeMillis() / 1000, "likes", 0,
                    "coverImage", r.s("coverImage"), "filePath", r.s("filePath"));
            store.tracks.add(t);
            return t.get("id").getAsString();
        });
        s.on("POST", "sportTracks/findTracks", true, r -> {
            String keyword = r.s("keyword");
            int sportType = r.i("sportType", 0);
            String prop = r.s("prop") == null || r.s("prop").isEmpty() ? "timestamp" : r.s("prop");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.tracks) {
                boolean typeOk = sportType <= 0 || t.get("sportType").getAsInt() == sportType;
                boolean wordOk = keyword == null || keyword.isEmpty()
                        || (t.get("title") + " " + t.get("location")).toLowerCase().contains(keyword.toLowerCase());
                if (typeOk && wordOk) {
                    JsonObject v = t.deepCopy();
                    v.addProperty("userLikeStatus", r.user.likedTracks.contains(t.get("id").getAsLong()));
                    out.add(v);
                }
            }
            Comparator<JsonObject> by = Comparator.comparingDouble(o -> o.has(prop) && o.get(prop).isJsonPrimitive()
                    && o.get(prop).getAsJsonPrimitive().isNumber() ? o.get(prop).getAsDouble() : 0);
            out.sort("asc".equalsIgnoreCase(r.s("order")) ? by : by.reversed());
            return Store.page(out, r.page(), r.size());
        });
        s.on("POST", "sportTracks/likes", true, r -> like(store, r, true));
        s.on("POST", "sportTracks/noLikes", true, r -> like(store, r, false));
        s.on("POST", "qrcode/add", true, r -> {
            int width = r.i("width", 200);
            int height = r.i("height", 200);
            byte[] buffer;
            try {
                BitMatrix m = new QRCodeWriter().encode(r.need("qrCodeText"), BarcodeFormat.QR_CODE, width, height);
                int stride = (width + 7) / 8;
                buffer = new byte[stride * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (m.get(x, y)) {
                            buffer[y * stride + x / 8] |= (byte) (0x80 >> (x % 8));
                        }
                    }
                }
            } catch (WriterException | IllegalArgumentException e) {
                throw fail(400, "cannot encode: " + e.getMessage());
            }
            int sum = 0;
            for (byte b : buffer) {
                sum += b & 0xFF;
            }
            JsonObject qr = obj("type", r.i("type", 0), "qrCodeText", r.s("qrCodeText"), "width", width, "height", height,
                    "buffer", Base64.getEncoder().encodeToString(buffer), "checkSum", sum & 0xFFFF, "remark", r.s("remark"));
            r.user.qrCodes.add(qr);
            return qr;
        });
        s.on("POST", "qrcode/query", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject qr : r.user.qrCodes) {
                if (qr.get("type").getAsInt() == r.i("type", 0)) {
                    out.add(qr);
                }
            }
            return Store.array(out);
        });
        s.on("POST", "qrcode/clear", true, r -> {
            r.user.qrCodes.removeIf(qr -> qr.get("type").getAsInt() == r.i("type", 0));
            return null;
        });
    }

    private static Map<String, JsonObject> records(Store.User user, String type) {
        return user.health.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private static void add(Store.User user, String type, JsonArray list) {
        Map<String, JsonObject> records = records(user, type);
        String now = Store.time(System.currentTimeMillis());
        String today = Store.day(System.currentTimeMillis());
        for (JsonElement e : list) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            String key = type.equals("sport") ? key(rec, "dateTime", "type") : key(rec, "dateTime");
            JsonObject old = records.get(key);
            rec.addProperty("uid", user.uid);
            rec.addProperty("createTime", old != null ? old.get("createTime").getAsString() : now);
            rec.addProperty("updateTime", now);
            records.put(key, rec);
            if (rec.has("dateTime") && rec.get("dateTime").getAsString().startsWith(today)) {
                if (type.equals("step") && rec.has("step") && rec.get("step").getAsInt() >= 10000) {
                    ShopRoutes.progress(user, 6, 1);
                } else if (type.equals("sleep")) {
                    ShopRoutes.progress(user, 10, 1);
                } else if (type.equals("sport")) {
                    ShopRoutes.progress(user, 8, 1);
                }
            }
        }
    }

    private static String key(JsonObject o, String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(o.has(f) ? o.get(f).getAsString() : "").append('|');
        }
        return sb.toString();
    }

    /** Keeps a record under its id (a new id when it has none) and answers the id. */
    private static long keep(Store store, Map<Long, JsonObject> map, JsonObject rec) {
        long id = rec.has("id") && !rec.get("id").isJsonNull() ? rec.get("id").getAsLong() : 0;
        if (id <= 0 || !map.containsKey(id)) {
            id = store.id();
        }
        JsonObject copy = rec.deepCopy();
        copy.addProperty("id", id);
        map.put(id, copy);
        return id;
    }

    private static int reportsToday(Store.User user) {
        String today = Store.day(System.currentTimeMillis());
        int n = 0;
        for (JsonObject r : user.reports) {
            if (Store.day(r.get("uploadTime").getAsLong()).equals(today)) {
                n++;
            }
        }
        return n;
    }

    private static int like(Store store, Req r, boolean like) throws StandInServer.Failure {
        long id = r.l("trackId", 0);
        for (JsonObject t : store.tracks) {
            if (t.get("id").getAsLong() == id) {
                boolean changed = like ? r.user.likedTracks.add(id) : r.user.likedTracks.remove(id);
                if (changed) {
                    t.addProperty("likes", t.get("likes").getAsInt() + (like ? 1 : -1));
                }
                return t.get("likes").getAsInt();
            }
        }
        throw fail(404, "no such track");
    }
}
