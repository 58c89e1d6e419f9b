package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Store.obj;

/**
 * Stand-in for the app server's content (part of {@link StandInServer}): the watch faces, themes,
 * dials, app skins, discover items, courses, music, games and cards it offers, with the files
 * they name (PNG images, WAV audio, packages) made here so downloads have bytes to fetch.
 */
final class Catalog {

    private final Store store;
    final List<JsonObject> faces = new ArrayList<>();
    final List<JsonObject> themes = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> customTemplates = new ArrayList<>();
    final List<JsonObject> dialGroups = new ArrayList<>();
    final List<JsonObject> dials = new ArrayList<>();
    final List<JsonObject> logos = new ArrayList<>();
    final List<JsonObject> skins = new ArrayList<>();
    final List<JsonObject> found = new ArrayList<>();
    final List<JsonObject> tabs = new ArrayList<>();
    final List<JsonObject> audio = new ArrayList<>();
    final List<JsonObject> breathing = new ArrayList<>();
    final List<JsonObject> plans = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> fun = new ArrayList<>();
    final List<JsonObject> actions = new ArrayList<>();
    final List<JsonObject> courses = new ArrayList<>();
    final List<JsonObject> music = new ArrayList<>();
    final List<JsonObject> games = new ArrayList<>();
    final List<JsonObject> vipCards = new ArrayList<>();
    final List<JsonObject> storeItems = new ArrayList<>();
    /** Point missions, one per PointMissionTypeEnum value (id = type); purchases count once, the rest daily. */
    static final List<JsonObject> MISSIONS = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final JsonObject appConfig;
    final JsonObject appVersion;

    static {
        String[] titles = {"Watch an ad", "Change the app skin", "Install a watch face", "Play a motion game",
                "Listen to sleep music", "Walk 10000 steps", "Finish a course", "Go for a run", "Share a sport report",
                "Record your sleep", "Buy a watch face", "Buy an app skin", "Buy a game", "Join watch-face membership",
                "Join game membership", "Join membership", "Breathing training"};
        for (int type = 1; type <= titles.length; type++) {
            MISSIONS.add(obj("id", type, "type", type, "title", titles[type - 1], "subtitle", "",
                    "point", type >= 11 && type <= 16 ? 50 : 10, "maxCount", type == 1 ? 3 : 1,
                    "needBindWatch", type == 3 || type == 4, "watchSupport", true, "daily", type < 11 || type == 17));
        }
    }

    Catalog(Store store) {
        this.store = store;
        String[] faceNames = {"Classic", "Sport", "Pulse", "Night", "Galaxy", "Minimal"};
        for (int i = 0; i < faceNames.length; i++) {
            long id = i + 1;
            boolean free = i != 3 && i != 4;
            byte[] file = bytes("watchface-" + id, 8 * 1024);
            faces.add(obj("id", id, "no", String.valueOf(100 + id), "name", faceNames[i], "dynamic", i == 2 || i == 4,
                    "preview", image("watchface-" + id, 0x204080 + i * 0x181008), "type", "1",
                    "file", store.put("watchface-" + id + ".bin", "application/octet-stream", file),
                    "fileName", "watchface-" + id + ".bin", "fileSize", file.length, "md5", Store.md5(file),
                    "free", free, "amount", free ? 0 : 300L * (i - 2), "usdAmount", free ? 0 : 99L * (i - 2),
                    "pos_index", id, "updateTime", Store.time(System.currentTimeMillis() - (6 - i) * 86_400_000L),
                    "flag", 0, "couponType", free ? 0 : 1, "currency", "USD", "couponCount", free ? 0 : 1));
        }
        themes.add(obj("id", 1, "no", "T1", "themeName", "Sport", "cnName", "Sport", "enName", "Sport", "faceIds", new long[]{2, 3}));
        themes.add(obj("id", 2, "no", "T2", "themeName", "Classic", "cnName", "Classic", "enName", "Classic", "faceIds", new long[]{1, 4, 6}));
        themes.add(obj("id", 3, "no", "T3", "themeName", "Dynamic", "cnName", "Dynamic", "enName", "Dynamic", "faceIds", new long[]{3, 5}));
        banners.add(obj("type", 1, "typeUnionId", 1, "pic", image("banner-faces", 0x802040), "link", ""));
        customTemplates.add(obj("id", 1, "type", "1", "location", "0", "groupNo", "G1", "preview", image("custom-1", 0x404040),
                "frontImage1", front("custom-1-front1", 0xFFFFFF), "frontImage2", front("custom-1-front2", 0xE0E0E0),
                "bgWidth", 240, "bgHeight", 240, "thumbWidth", 120, "thumbHeight", 120));
        dialGroups.add(obj("id", 1L, "cnName", "Photo dials", "enName", "Photo dials"));
        for (long id = 1; id <= 2; id++) {
            dials.add(obj("id", id, "groupId", 1L, "name", "Photo dial " + id, "displayImage", image("dial-" + id, 0x406020 * (int) id),
                    "backgroundWidth", 240, "backgroundHeight", 240, "thumbnailWidth", 120, "thumbnailHeight", 120,
                    "dynamic", false, "upgradeFile", store.put("dial-" + id + ".bin", "application/octet-stream", bytes("dial-" + id, 8 * 1024))));
        }
        logos.add(obj("name", "Round", "logo", image("logo-round", 0x101010)));
        logos.add(obj("name", "Square", "logo", image("logo-square", 0x202020)));
        for (int id = 1; id <= 3; id++) {
            JsonArray desc = new JsonArray();
            desc.add(image("skin-" + id + "-desc", 0x303030 * id));
            skins.add(obj("id", id, "title", new String[]{"Light", "Ocean", "Sunset"}[id - 1],
                    "thumbImg", image("skin-" + id + "-thumb", 0x306090 * id), "usedImg", image("skin-" + id + "-used", 0x3090C0 * id),
                    "descImg", desc, "buyType", id - 1, "point", id == 2 ? 100 : 0, "currency", "USD", "amount", id == 3 ? 990 : 0,
                    "androidPack", store.put("skin-" + id + ".zip", "application/zip", zip("skin-" + id, 0x2050A0 * id)),
                    "locationPack", ""));
        }

        found.add(obj("id", 1, "type", 1, "backgroundImg", image("found-1", 0x2080A0), "title", "Health guide", "subtitle", "Read and learn", "free", true));
        found.add(obj("id", 2, "type", 2, "backgroundImg", image("found-2", 0x402080), "title", "Meditation", "subtitle", "Calm down", "free", true));
        found.add(obj("id", 3, "type", 3, "backgroundImg", image("found-3", 0x208040), "title", "7-day walking plan", "subtitle", "Start moving", "free", true));
        found.add(obj("id", 4, "type", 3, "backgroundImg", image("found-4", 0x804020), "title", "14-day fitness plan", "subtitle", "For members", "free", false));
        found.add(obj("id", 5, "type", 2, "backgroundImg", image("found-5", 0x606060), "title", "White noise", "subtitle", "Sleep well", "free", true));
        tabs.add(obj("id", 1, "title", "Meditation", "icon", image("tab-1", 0x402080), "smallIcon", image("tab-1s", 0x402080), "styleType", 1, "type", 1, "typeUnionId", 2));
        tabs.add(obj("id", 2, "title", "White noise", "icon", image("tab-2", 0x606060), "smallIcon", image("tab-2s", 0x606060), "styleType", 2, "type", 1, "typeUnionId", 5));
        tabs.add(obj("id", 3, "title", "Breathing", "icon", image("tab-3", 0x20A0A0), "smallIcon", image("tab-3s", 0x20A0A0), "styleType", 0, "type", 2, "typeUnionId", 0));
        tabs.add(obj("id", 4, "title", "Plans", "icon", image("tab-4", 0x208040), "smallIcon", image("tab-4s", 0x208040), "styleType", 0, "type", 3, "typeUnionId", 0));
        tabs.add(obj("id", 5, "title", "Member plans", "icon", image("tab-5", 0x804020), "smallIcon", image("tab-5s", 0x804020), "styleType", 0, "type", 4, "typeUnionId", 0));
        tabs.add(obj("id", 6, "title", "Actions", "icon", image("tab-6", 0xA02020), "smallIcon", image("tab-6s", 0xA02020), "styleType", 0, "type", 5, "typeUnionId", 0));
        String[][] tracks = {{"2", "Body scan"}, {"2", "Deep calm"}, {"5", "Rain"}, {"5", "Ocean waves"}};
        for (int i = 0; i < tracks.length; i++) {
            int id = i + 1;
            audio.add(obj("id", id, "foundId", Integer.parseInt(tracks[i][0]), "title", tracks[i][1], "img", image("audio-" + id, 0x503070 + i * 0x101010),
                    "audioFile", wav("audio-" + id, 220 + 110 * i), "free", i % 2 == 0, "duration", 60,
                    "group", "2".equals(tracks[i][0]) ? "Meditation" : "White noise", "planId", 0, "planTitle", ""));
        }
        for (int id = 1; id <= 2; id++) {
            breathing.add(obj("id", id, "title", id == 1 ? "Relax breathing" : "Focus breathing", "subtitle", id == 1 ? "4-7-8" : "Box breathing",
                    "detail", obj("intro", "Breathe with the guide.", "notice", "Stop if you feel dizzy."),
                    "coverImg", image("breath-" + id, 0x20A0A0 + id * 0x101000), "free", id == 1, "member", id == 2,
                    "inhaleTime", 4, "exhaleTime", id == 1 ? 8 : 4, "holdTime", id == 1 ? 7 : 4,
                    "inhaleAudio", wav("breath-in", 330), "holdAudio", wav("breath-hold", 262), "exhaleAudio", wav("breath-out", 196)));
        }
        String[] actionNames = {"March in place", "Arm circles", "Squats", "Lunges", "Plank", "Stretch"};
        for (int i = 0; i < actionNames.length; i++) {
            int id = i + 1;
            actions.add(obj("actionId", id, "actionTitle", actionNames[i],
                    "actionVideoURL", store.put("action-" + id + ".mp4", "video/mp4", bytes("action-video-" + id, 4 * 1024)),
                    "actionAudioURL", wav("action-" + id, 300 + 20 * i), "actionThumbnail", image("action-" + id, 0xA02020 + i * 0x001810),
                    "actionType", i < 2 || i == 5 ? "1" : "2", "actionDuration", 30, "actionCounts", 10, "totalPlayingTime", 30,
                    "totalActionCounts", 10, "restTime", 10, "exerciseType", i < 2 ? "1" : "2", "actionNumber", String.valueOf(id),
                    "precautions", new String[]{"Keep your back straight."}, "whichPart", i / 2 + 1, "cal", 5 + i));
        }
        courses.add(course(1, "Morning warm-up", 1, "L1", "male", true, 0, 1, 5));
        courses.add(course(2, "Leg day", 2, "L2", "female", true, 0, 2, 3, 5));
        courses.add(course(3, "Core basics", 3, "L1", "male", false, 1, 4, 5));
        JsonArray walk = new JsonArray();
        walk.add(content(1, "Brisk walk", 20));
        JsonArray fit = new JsonArray();
        fit.add(content(2, "Leg day", 25));
        fit.add(content(3, "Core basics", 15));
        plans.add(obj("foundId", 3, "title", "7-day walking plan", "subtitle", "Start moving", "headImg", image("plan-3", 0x208040),
                "backgroundImg", image("plan-3-bg", 0x208060), "introduceImgList", new String[]{image("plan-3-intro", 0x20A040)},
                "week", 1, "day", 7, "minute", 20, "free", true, "contentList", walk,
                "extras", new JsonObject[]{obj("itemList", new JsonObject[]{obj("title", "Shoes", "content", "Wear comfortable shoes.")})}));
        plans.add(obj("foundId", 4, "title", "14-day fitness plan", "subtitle", "For members", "headImg", image("plan-4", 0x804020),
                "backgroundImg", image("plan-4-bg", 0x806020), "introduceImgList", new String[]{image("plan-4-intro", 0xA04020)},
                "week", 2, "day", 14, "minute", 40, "free", false, "contentList", fit,
                "extras", new JsonObject[]{obj("itemList", new JsonObject[]{obj("title", "Rest", "content", "Sleep at least seven hours.")})}));
        articles.add(obj("id", 1, "foundId", 1, "category", "Sleep", "img", image("article-1", 0x2060A0), "title", "Why sleep matters",
                "content", "<p>Adults need seven to nine hours of sleep.</p>"));
        articles.add(obj("id", 2, "foundId", 1, "category", "Heart", "img", image("article-2", 0xA02060), "title", "Resting heart rate",
                "content", "<p>A resting rate of 60 to 100 beats a minute is usual.</p>"));
        fun.add(obj("img", image("fun-1", 0xC08020), "desc", "Stretch break", "duration", 120L, "link", "", "type", 0));
        String[][] songs = {{"Morning run", "Stand-in band"}, {"Evening walk", "Stand-in band"}};
        for (int i = 0; i < songs.length; i++) {
            String url = wav("song-" + (i + 1), 440 + 44 * i);
            music.add(obj("songName", songs[i][0], "author", songs[i][1], "file", url, "fileSize", store.bytesOf(url).length,
                    "downFlag", false, "syncFlag", false));
        }
        games.add(obj("id", 1, "gid", 101, "tagId", 1, "gname", "jump", "title", "Jump", "header", image("game-1", 0x20C020),
                "resourceUrl", store.put("game-101.bin", "application/octet-stream", bytes("game-101", 8 * 1024)),
                "vertical", 1, "type", 1, "free", true, "currency", "USD", "amount", 0));
        games.add(obj("id", 2, "gid", 102, "tagId", 1, "gname", "box", "title", "Boxing", "header", image("game-2", 0xC02020),
                "resourceUrl", store.put("game-102.bin", "application/octet-stream", bytes("game-102", 8 * 1024)),
                "vertical", 1, "type", 1, "free", false, "currency", "USD", "amount", 199));
        String[] cardNames = {"Month", "Quarter", "Year"};
        for (int type = 1; type <= 3; type++) {
            for (int i = 0; i < 3; i++) {
                vipCards.add(obj("id", type * 10 + i, "memberType", type, "cardName", cardNames[i], "currency", "USD",
                        "cardAmount", new double[]{3.99, 9.99, 29.99}[i], "cardDiscountAmount", new double[]{2.99, 7.99, 19.99}[i],
                        "discountType", 1, "discountDesc", "", "sort", i, "selected", i == 2, "days", new int[]{30, 90, 365}[i]));
            }
        }
        storeItems.add(obj("id", 1, "type", 1, "title", "Watch-face coupon", "subtitle", "One paid face", "point", 100,
                "cardTitle", "Watch-face coupon", "discount", 0, "needBindWatch", true, "watchSupport", true));
        storeItems.add(obj("id", 2, "type", 2, "title", "20% off card", "subtitle", "Any membership", "point", 200,
                "cardTitle", "20% off", "discount", 80, "needBindWatch", false, "watchSupport", true));
        appConfig = obj("id", 1L, "contactUrl", "", "latestNewsUrl", "", "timestamp", System.currentTimeMillis(),
                "discoverMusic", "Y", "discoverVideo", "Y", "exerciseCourse", "Y", "dialMarket", "Y", "sport", "Y",
                "userManual", "", "healthScience", "Y", "found", "Y", "member", "Y", "tab", "Y", "newTab", "Y",
                "quickHelpSwitch", "Y", "adCourseEndInterstitials", "N", "adSportLogDetailInterstitials", "N",
                "adCoursePlayPauseBanner", "N", "adFoundListBanner", "N", "adAppColdStart", "N", "adAppWarmStart", "N",
                "memberTwoForOne", "{\"twoForOneEndTime\":0}", "watchFaceCoupon", "Y", "adType", "0", "store", "", "customerService", "",
                "adConfig", "{}", "huaweiAdSwitch", "N", "videoConversion", videoConversionPage(), "mapsResource", "", "mapsResourceIntl", "",
                "messageReply", "Y", "gpsManualZh", "", "gpsManualEn", "", "musicDownloadGuideEn", "", "musicDownloadGuideZh", "");
        appVersion = obj("version", "1.0.0", "number", 1, "content", "");
    }

    private JsonObject course(int id, String title, int type, String difficulty, String coachSex, boolean recommended,
                              int planId, int... actionIds) {
        JsonArray warm = new JsonArray();
        JsonArray main = new JsonArray();
        JsonArray extrude = new JsonArray();
        int cal = 0;
        int duration = 0;
        for (int i = 0; i < actionIds.length; i++) {
            JsonObject a = actions.get(actionIds[i] - 1);
            (i == 0 ? warm : i == actionIds.length - 1 ? extrude : main).add(a);
            cal += a.get("cal").getAsInt();
            duration += a.get("actionDuration").getAsInt() + a.get("restTime").getAsInt();
        }
        return obj("courseId", id, "planId", planId, "courseTitle", title, "courseHeader", image("course-" + id, 0x305080 + id * 0x102010),
                "courseType", type, "courseDifficulty", difficulty, "coachSex", coachSex, "clothing", "Sportswear",
                "instrument", "None", "warmUpDetail", warm, "mainBodyDetail", main, "extrudeDetail", extrude, "cal", cal,
                "courseDuration", duration, "homeRecommended", recommended, "languageType", "en");
    }

    private JsonObject content(int id, String title, int minutes) {
        return obj("id", id, "type", 1, "title", title, "backgroundImg", image("content-" + id, 0x406080), "desc", title,
                "actualDifficulty", "1", "actualDuration", minutes * 60, "actualCal", minutes * 5, "actualEndTime", 0L,
                "totalPlayingTime", minutes * 60, "totalActionCounts", 0);
    }

    /**
     * The video converter's page (an outside web service): a plain page that shows the model and
     * resolution given in its address (?model=...&resolution=...); gives its URL.
     */
    private String videoConversionPage() {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Video conversion</title></head><body>"
                + "<h1>Video conversion</h1><p>Model: <span id=\"model\"></span></p><p>Resolution: <span id=\"resolution\"></span></p>"
                + "<script>var q = new URLSearchParams(location.search);"
                + "document.getElementById('model').textContent = q.get('model');"
                + "document.getElementById('resolution').textContent = q.get('resolution');</script></body></html>";
        return store.put("video-conversion.html", "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    JsonObject face(long id) {
        return faces.stream().filter(f -> f.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** A solid square PNG (with a lighter disc) served by the store; gives its URL. */
    String image(String name, int rgb) {
        return store.put(name + ".png", "image/png", png(120, 120, rgb & 0xFFFFFF));
    }

    /** A face's front layer as a PNG served by the store: see-through but for a small mark in the middle, where the clock hands sit; gives its URL. */
    String front(String name, int rgb) {
        return store.put(name + ".png", "image/png", mark(120, 120, rgb & 0xFFFFFF));
    }

    /** A one-second sine tone as 16-bit mono WAV served by the store; gives its URL. */
    String wav(String name, int hertz) {
        int rate = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / rate)));
        }
        return store.put(name + ".wav", "audio/wav", b.array());
    }

    /** Repeatable bytes for a package file, from its name. */
    static byte[] bytes(String seed, int size) {
        byte[] b = new byte[size];
        new Random(seed.hashCode()).nextBytes(b);
        byte[] head = seed.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, size));
        return b;
    }

    static byte[] png(int w, int h, int rgb) {
        return image(w, h, rgb, false);
    }

    /** RGBA pixels, transparent but for a disc of the colour in the middle, its radius a twelfth of the width. */
    static byte[] mark(int w, int h, int rgb) {
        return image(w, h, rgb, true);
    }

    /** A picture of the colour with a disc in the middle: lighter and a third of the width across (RGB), or the only opaque part (a mark, RGBA). */
    private static byte[] image(int w, int h, int rgb, boolean mark) {
        int channels = mark ? 4 : 3;
        byte[] raw = new byte[h * (1 + w * channels)];
        int at = 0;
        for (int y = 0; y < h; y++) {
            raw[at++] = 0;
            for (int x = 0; x < w; x++) {
                int dx = x - w / 2;
                int dy = y - h / 2;
                boolean disc = dx * dx + dy * dy < (mark ? w * w / 144 : w * w / 9);
                int c = disc && !mark ? (rgb | 0x808080) : rgb;
                raw[at++] = (byte) (c >> 16);
                raw[at++] = (byte) (c >> 8);
                raw[at++] = (byte) c;
                if (mark) {
                    raw[at++] = (byte) (disc ? 0xFF : 0);
                }
            }
        }
        return encode(w, h, mark ? 6 : 2, raw);
    }

    /** A PNG of the filtered scanlines, 8 bits a sample, of the colour type (2 RGB, 6 RGBA). */
    private static byte[] encode(int w, int h, int colourType, byte[] raw) {
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) colourType).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] zip(String name, int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name + "/background.png"));
            zip.write(png(120, 120, rgb & 0xFFFFFF));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
