package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import server.StandInServer.Failure;
import server.StandInServer.Req;

import static server.StandInServer.fail;
import static server.Store.obj;

/**
 * Stand-in for the app server's content routes (part of {@link StandInServer}): watch faces by
 * list, theme and model with what the user owns and installed, custom faces and photo dials made
 * from uploaded images, app skins, the discover items and plans a user joins, actions, courses
 * and weekly course plans, watch music, watch apps and games, all from its {@link Catalog}.
 */
final class ContentRoutes {

    private static final long DAY = 86_400_000L;

    private ContentRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        Catalog c = store.catalog;
        watchFaces(s, store, c);
        discover(s, store, c);
        courses(s, store, c);
        s.on("POST", "watchMusic/query", true, r -> {
            String word = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : c.music) {
                if ((m.get("songName").getAsString() + " " + m.get("author").getAsString()).toLowerCase().contains(word)) {
                    out.add(m);
                }
            }
            return obj("list", Store.page(out, r.page(), r.size()).get("list"));
        });
        s.on("GET", "adapter/watchApps", true, r -> {
            return store.applets(r.i("number", 0)).deepCopy();
        });
        s.on("GET", "adapter/games", true, r -> Store.array(select(c.games, g -> g.get("type").getAsInt() == r.i("type", 1), g -> game(r, g))));
        s.on("GET", "adapter/game", true, r -> {
            List<JsonObject> found = select(c.games, g -> g.get("gid").getAsInt() == r.i("gid", 0), g -> game(r, g));
            if (found.isEmpty()) {
                throw fail(404, "no such game");
            }
            return found.get(0);
        });
        s.on("GET", "adapter/banners", true, r -> Store.array(select(c.banners, b -> true,
                b -> obj("pic", b.get("pic"), "link", b.get("link")))));
        s.on("GET", "order/watchGame", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.user.orders.values()) {
                if ("game".equals(o.get("kind").getAsString()) && "SUCCESS".equals(o.get("status").getAsString())) {
                    JsonObject g = select(c.games, x -> x.get("gid").getAsInt() == o.get("itemId").getAsInt(), x -> x).get(0).deepCopy();
                    g.addProperty("createTime", o.get("createTime").getAsLong());
                    out.add(g);
                }
            }
            return Store.page(out, r.page(), r.size());
        });
    }

    // ---- watch faces, dials, skins

    private static void watchFaces(StandInServer s, Store store, Catalog c) {
        s.on("GET", "watchFace/mine", true, r -> Store.array(faces(store, r, f -> r.b("free") == f.get("free").getAsBoolean()
                && (r.user.installedFaces.contains(id(f)) || r.user.ownedFaces.contains(id(f))), null)));
        s.on("POST", "pay/{uid}/watchFaces", true, r -> Store.array(faces(store, r, f -> r.user.ownedFaces.contains(id(f)), null)));
        Predicate<JsonObject> paid = f -> !f.get("free").getAsBoolean();
        Predicate<JsonObject> dynamic = f -> f.get("dynamic").getAsBoolean();
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject f) -> f.get("updateTime").getAsString()).reversed();
        Comparator<JsonObject> hottest = Comparator.comparingInt((JsonObject f) -> f.get("installs").getAsInt()).reversed();
        s.on("GET", "watchFace/nonFree", true, r -> Store.array(faces(store, r, paid, null)));
        s.on("GET", "watchFace/nonFreePage", true, r -> Store.page(faces(store, r, paid, null), r.page(), r.size()));
        s.on("GET", "watchFace/new", true, r -> {
            List<JsonObject> all = faces(store, r, f -> true, newest);
            return Store.array(all.subList(0, Math.min(all.size(), r.i("limit", all.size()))));
        });
        s.on("GET", "watchFace/newPage", true, r -> Store.page(faces(store, r, f -> true, newest), r.page(), r.size()));
        s.on("GET", "watchFace/hot", true, r -> Store.array(faces(store, r, f -> true, hottest)));
        s.on("GET", "watchFace/hotPage", true, r -> Store.page(faces(store, r, f -> true, hottest), r.page(), r.size()));
        s.on("GET", "watchFace/dynamic", true, r -> Store.array(faces(store, r, dynamic, null)));
        s.on("GET", "watchFace/dynamicPage", true, r -> Store.page(faces(store, r, dynamic, null), r.page(), r.size()));
        s.on("GET", "watchFace/adapter/{devicePlan}/{number}", true, r -> Store.array(faces(store, r, f -> true, null)));
        s.on("GET", "watchFace/{id}", true, r -> {
            List<JsonObject> one = faces(store, r, f -> id(f) == r.l("id", 0), null);
            if (one.isEmpty()) {
                throw fail(404, "no such watch face");
            }
            return one.get(0);
        });
        s.on("GET", "watchFace/theme", true, r -> Store.array(select(c.themes, t -> true, t -> theme(store, r, t))));
        s.on("GET", "watchFace/theme/{id}", true, r -> {
            List<JsonObject> one = select(c.themes, t -> t.get("id").getAsInt() == r.i("id", 0), t -> theme(store, r, t));
            if (one.isEmpty()) {
                throw fail(404, "no such theme");
            }
            return one.get(0);
        });
        s.on("GET", "watchFace/banners", true, r -> Store.array(c.banners));
        s.on("GET", "watchFace/index", true, r -> obj("banners", Store.array(c.banners),
                "themes", Store.array(select(c.themes, t -> true, t -> theme(store, r, t))),
                "watchFaceCouponCount", ShopRoutes.coupons(r.user, 1, 1).size()));
        s.on("POST", "watchFace/install/upload", true, r -> {
            r.user.installedFaces.add(r.l("watchFaceId", 0));
            ShopRoutes.progress(r.user, 3, 1);
            return null;
        });
        s.on("GET", "watchFace/custom", true, r -> Store.array(c.customTemplates));
        s.on("POST", "watchFace/custom/create", true, r -> {
            if (r.parts.isEmpty()) {
                throw fail(400, "no image");
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            file.writeBytes(("custom-" + r.s("id") + "-" + r.s("devicePlan") + "-" + r.s("number") + "\n").getBytes());
            r.parts.forEach(p -> file.writeBytes(p.bytes()));
            long id = store.id();
            return obj("id", id, "file", store.put("custom-" + id + ".bin", "application/octet-stream", file.toByteArray()));
        });
        s.on("GET", "acdg/list", true, r -> Store.array(c.dialGroups));
        s.on("GET", "acd/list", true, r -> Store.array(select(c.dials, d -> d.get("groupId").getAsLong() == r.l("groupId", 0),
                d -> obj("id", d.get("id"), "name", d.get("name"), "displayImage", d.get("displayImage"),
                        "backgroundWidth", d.get("backgroundWidth"), "backgroundHeight", d.get("backgroundHeight"), "dynamic", d.get("dynamic")))));
        s.on("GET", "watch/logos", true, r -> Store.array(c.logos));
        s.on("GET", "clockDial/findByClockDials", true, r -> Store.array(select(c.dials, d -> true,
                d -> obj("adapterId", r.l("number", 0), "editable", true, "id", d.get("id"), "name", d.get("name"),
                        "upgradeFile", d.get("upgradeFile"), "appDisplayImage", d.get("displayImage"), "frontImage", "",
                        "frontImage1", "", "backgroundWidth", d.get("backgroundWidth"), "backgroundHeight", d.get("backgroundHeight"),
                        "thumbnailWidth", d.get("thumbnailWidth"), "thumbnailHeight", d.get("thumbnailHeight")))));
        s.on("POST", "clockDial/upload", true, r -> {
            String url = r.keep("image");
            return obj("displayImagePath", url, "originImagePath", url);
        });
        s.on("POST", "clockDial/upgrade", true, r -> {
            List<JsonObject> dial = select(c.dials, d -> d.get("id").getAsLong() == r.l("id", 0), d -> d);
            if (dial.isEmpty()) {
                throw fail(404, "no such dial");
            }
            byte[] image = store.bytesOf(r.s("originImage"));
            if (image == null) {
                throw fail(400, "unknown image");
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            file.writeBytes(store.bytesOf(dial.get(0).get("upgradeFile").getAsString()));
            file.writeBytes(image);
            return store.put("dial-" + store.id() + ".bin", "application/octet-stream", file.toByteArray());
        });
        s.on("GET", "themeSkin/index", true, r -> {
            JsonArray banners = new JsonArray();
            for (JsonObject skin : c.skins) {
                banners.add(obj("img", skin.get("usedImg"), "title", skin.get("title"), "subtitle", "", "themeSkinId", skin.get("id")));
            }
            return obj("banners", banners, "category", new JsonObject[]{obj("title", "All",
                    "themeSkins", Store.array(select(c.skins, k -> true, k -> skin(r.user, k))))});
        });
        s.on("GET", "themeSkin/mine", true, r -> Store.page(select(c.skins, k -> r.user.installedSkins.contains(k.get("id").getAsInt())
                || r.user.ownedSkins.contains(k.get("id").getAsInt()), k -> skin(r.user, k)), r.page(), r.size()));
        s.on("POST", "themeSkin/install/upload", true, r -> {
            r.user.installedSkins.add(r.i("themeSkinId", 0));
            ShopRoutes.progress(r.user, 2, 1);
            return null;
        });
    }

    static long id(JsonObject face) {
        return face.get("id").getAsLong();
    }

    /** The catalog's faces as the user sees them on the asked model, filtered and sorted. */
    private static List<JsonObject> faces(Store store, Req r, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.catalog.faces) {
            JsonObject v = f.deepCopy();
            long id = id(f);
            v.addProperty("devicePlan", r.i("devicePlan", 0));
            v.addProperty("number", r.i("number", 0));
            v.addProperty("mid", r.user.uid);
            v.addProperty("buyed", f.get("free").getAsBoolean() || r.user.ownedFaces.contains(id) || r.user.member(2));
            v.addProperty("installs", store.users.values().stream().filter(u -> u.installedFaces.contains(id)).count());
            if (filter.test(v)) {
                out.add(v);
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    private static JsonObject theme(Store store, Req r, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonArray ids = (JsonArray) v.remove("faceIds");
        List<Long> wanted = new ArrayList<>();
        ids.forEach(e -> wanted.add(e.getAsLong()));
        v.add("watchFaces", Store.array(faces(store, r, f -> wanted.contains(id(f)), null)));
        return v;
    }

    private static JsonObject skin(Store.User user, JsonObject k) {
        JsonObject v = k.deepCopy();
        v.addProperty("buyed", k.get("buyType").getAsInt() == 0 || user.ownedSkins.contains(k.get("id").getAsInt()));
        return v;
    }

    private static JsonObject game(Req r, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("buy", g.get("free").getAsBoolean() || r.user.member(3));
        return v;
    }

    static List<JsonObject> select(List<JsonObject> all, Predicate<JsonObject> filter, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (filter.test(o)) {
                out.add(view.apply(o));
            }
        }
        return out;
    }

    // ---- discover

    private static void discover(StandInServer s, Store store, Catalog c) {
        StandInServer.Handler index = r -> {
            JsonArray banner = new JsonArray();
            banner.add(obj("type", 5, "typeUnionId", 3, "backgroundImg", c.plans.get(0).get("backgroundImg"),
                    "title", c.plans.get(0).get("title"), "subtitle", c.plans.get(0).get("subtitle")));
            banner.add(obj("type", 6, "typeUnionId", 1, "backgroundImg", c.breathing.get(0).get("coverImg"),
                    "title", c.breathing.get(0).get("title"), "subtitle", c.breathing.get(0).get("subtitle")));
            JsonArray actionParts = new JsonArray();
            for (int part = 1; part <= 3; part++) {
                int p = part;
                actionParts.add(obj("part", part, "actionList", Store.array(select(c.actions, a -> a.get("whichPart").getAsInt() == p, a -> a))));
            }
            return obj("index", obj("healthHeadLine", 1), "banner", banner,
                    "whiteNoise", section(1, 5, select(c.audio, a -> a.get("foundId").getAsInt() == 5,
                            a -> obj("id", a.get("id"), "img", a.get("img"), "title", a.get("title"), "free", a.get("free")))),
                    "meditation", section(1, 2, select(c.audio, a -> a.get("foundId").getAsInt() == 2,
                            a -> obj("id", a.get("id"), "img", a.get("img"), "title", a.get("title"), "free", a.get("free"), "duration", a.get("duration")))),
                    "breathing", section(2, 0, select(c.breathing, b -> true, b -> obj("id", b.get("id"), "coverImg", b.get("coverImg"),
                            "title", b.get("title"), "subtitle", b.get("subtitle"), "free", b.get("free")))),
                    "plan", section(3, 0, select(c.plans, p -> p.get("free").getAsBoolean(), ContentRoutes::planItem)),
                    "memberPlan", section(4, 0, select(c.plans, p -> !p.get("free").getAsBoolean(), ContentRoutes::planItem)),
                    "course", Store.array(select(c.courses, k -> k.get("homeRecommended").getAsBoolean(), k -> k)),
                    "healthHeadline", Store.array(select(c.articles, a -> true, a -> obj("id", a.get("id"), "img", a.get("img"), "title", a.get("title")))),
                    "foundTabList", new JsonArray(), "gameList", new JsonArray(), "novelList", new JsonArray(),
                    "informationList", new JsonArray(), "action", obj("type", 5, "typeUnionId", 0, "list", actionParts));
        };
        s.on("GET", "found/index", true, index);
        s.on("GET", "found/indexV", true, index);
        s.on("POST", "found/queryPage", true, r -> obj("list", Store.page(c.found, r.page(), r.size()).get("list")));
        s.on("GET", "found/tab", true, r -> Store.array(c.tabs));
        s.on("GET", "found/tabDetail", true, r -> {
            int type = r.i("type", 0);
            int union = r.i("typeUnionId", 0);
            List<JsonObject> items = switch (type) {
                case 1 -> select(c.audio, a -> a.get("foundId").getAsInt() == union, a -> obj("id", a.get("id"), "img", a.get("img"),
                        "title", a.get("title"), "subtitle", a.get("group"), "free", a.get("free"), "week", 0, "day", 0, "duration", a.get("duration")));
                case 2 -> select(c.breathing, b -> true, b -> obj("id", b.get("id"), "img", b.get("coverImg"), "title", b.get("title"),
                        "subtitle", b.get("subtitle"), "free", b.get("free"), "week", 0, "day", 0, "duration", 0));
                case 3, 4 -> select(c.plans, p -> p.get("free").getAsBoolean() == (type == 3), p -> obj("id", p.get("foundId"),
                        "img", p.get("backgroundImg"), "title", p.get("title"), "subtitle", p.get("subtitle"), "free", p.get("free"),
                        "week", p.get("week"), "day", p.get("day"), "duration", p.get("minute")));
                case 5 -> select(c.actions, a -> true, a -> obj("id", a.get("actionId"), "img", a.get("actionThumbnail"),
                        "title", a.get("actionTitle"), "subtitle", "", "free", true, "week", 0, "day", 0, "duration", a.get("actionDuration")));
                default -> List.of();
            };
            return obj("list", Store.page(items, r.page(), r.size()).get("list"));
        });
        s.on("POST", "found/audio/queryPage", true, r -> {
            int foundId = r.i("foundId", 0);
            List<JsonObject> items = select(c.audio, a -> foundId == 0 || a.get("foundId").getAsInt() == foundId,
                    a -> obj("id", a.get("id"), "img", a.get("img"), "title", a.get("title"), "free", a.get("free")));
            List<JsonObject> group = select(c.found, f -> f.get("id").getAsInt() == foundId, f -> f);
            return obj("group", group.isEmpty() ? "" : group.get(0).get("title").getAsString(),
                    "list", Store.page(items, r.page(), r.size()).get("list"));
        });
        s.on("POST", "found/audio/queryDetail", true, r -> one(c.audio, "id", r.i("id", 0), "no such audio"));
        s.on("POST", "found/imageText/queryList", true, r -> {
            int foundId = r.i("foundId", 1);
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject a : c.articles) {
                if (a.get("foundId").getAsInt() != foundId) {
                    continue;
                }
                String title = a.get("category").getAsString();
                JsonObject cat = categories.stream().filter(x -> x.get("categoryTitle").getAsString().equals(title)).findFirst()
                        .orElseGet(() -> {
                            JsonObject x = obj("categoryTitle", title, "imageTextList", new JsonArray());
                            categories.add(x);
                            return x;
                        });
                cat.getAsJsonArray("imageTextList").add(obj("id", a.get("id"), "img", a.get("img"), "title", a.get("title")));
            }
            return Store.array(categories);
        });
        s.on("POST", "found/imageText/queryDetail", true, r -> {
            JsonObject a = one(c.articles, "id", r.i("id", 0), "no such article");
            return obj("id", a.get("id"), "foundId", a.get("foundId"), "title", a.get("title"), "content", a.get("content"));
        });
        s.on("GET", "found/haveFun/banner", true, r -> Store.array(select(c.fun, f -> true,
                f -> obj("img", f.get("img"), "link", f.get("link"), "type", f.get("type")))));
        s.on("GET", "found/haveFun/list", true, r -> obj("list", Store.page(select(c.fun, f -> true,
                f -> obj("img", f.get("img"), "desc", f.get("desc"), "duration", f.get("duration"), "link", f.get("link"))), r.page(), r.size()).get("list")));
        s.on("GET", "found/breathing/queryDetail", true, r -> one(c.breathing, "id", r.i("id", 0), "no such breathing"));
        s.on("POST", "found/plan/generate", true, r -> {
            JsonObject plan = one(c.plans, "foundId", r.i("foundId", 0), "no such plan");
            if (!plan.get("free").getAsBoolean() && !r.user.member(1)) {
                throw fail(403, "members only");
            }
            long start = r.l("startTimestamp", System.currentTimeMillis());
            JsonElement array = r.obj().get("array");
            if (array == null || !array.isJsonArray()) {
                JsonArray days = new JsonArray();
                for (int d = 0; d < plan.get("day").getAsInt(); d++) {
                    days.add(obj("date", start + d * DAY, "offDay", false));
                }
                array = days;
            }
            long planId = store.id();
            r.user.plans.put(plan.get("foundId").getAsInt(), obj("planId", planId, "foundId", plan.get("foundId"),
                    "startTimestamp", start, "noticeTime", r.l("noticeTime", 0), "array", array, "ended", false,
                    "actualEndTime", 0L, "records", new JsonArray()));
            return planId;
        });
        s.on("POST", "found/plan/extras", true, r -> one(c.plans, "foundId", r.i("foundId", 0), "no such plan").get("extras"));
        s.on("POST", "found/plan/queryDetail", true, r -> {
            JsonObject plan = one(c.plans, "foundId", r.i("foundId", 0), "no such plan");
            return planDetail(store, plan, r.user.plans.get(plan.get("foundId").getAsInt()));
        });
        s.on("POST", "found/plan/current", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject up : r.user.plans.values()) {
                if (!up.get("ended").getAsBoolean()) {
                    out.add(planDetail(store, one(c.plans, "foundId", up.get("foundId").getAsInt(), "no such plan"), up));
                }
            }
            return out;
        });
        s.on("POST", "found/plan/history", true, r -> {
            List<JsonObject> ended = new ArrayList<>();
            for (JsonObject up : r.user.plans.values()) {
                if (up.get("ended").getAsBoolean()) {
                    JsonObject plan = one(c.plans, "foundId", up.get("foundId").getAsInt(), "no such plan");
                    ended.add(obj("planId", up.get("planId"), "title", plan.get("title"), "startTime", up.get("startTimestamp"),
                            "actualEndTime", up.get("actualEndTime")));
                }
            }
            return obj("list", Store.page(ended, r.page(), r.size()).get("list"));
        });
        s.on("POST", "found/plan/details", true, r -> {
            JsonObject up = userPlan(r);
            return planDetail(store, one(c.plans, "foundId", up.get("foundId").getAsInt(), "no such plan"), up);
        });
        s.on("POST", "found/plan/terminate", true, r -> {
            JsonObject up = userPlan(r);
            up.addProperty("ended", true);
            up.addProperty("actualEndTime", System.currentTimeMillis());
            return null;
        });
        s.on("POST", "found/plan/record/upload", true, r -> {
            JsonObject up = userPlan(r);
            up.getAsJsonArray("records").add(r.obj().deepCopy());
            return null;
        });
        s.on("POST", "found/plan/modifyNoticeTime", true, r -> {
            userPlan(r).addProperty("noticeTime", r.l("noticeTime", 0));
            return null;
        });
    }

    private static JsonObject section(int type, int union, List<JsonObject> list) {
        return obj("type", type, "typeUnionId", union, "list", Store.array(list));
    }

    private static JsonObject planItem(JsonObject p) {
        return obj("foundId", p.get("foundId"), "backgroundImg", p.get("backgroundImg"), "title", p.get("title"),
                "subtitle", p.get("subtitle"), "free", p.get("free"), "week", p.get("week"), "day", p.get("day"));
    }

    /** The user's plan named by planId or foundId in the body. */
    private static JsonObject userPlan(Req r) throws Failure {
        for (JsonObject up : r.user.plans.values()) {
            if (up.get("planId").getAsLong() == r.l("planId", -1) || up.get("foundId").getAsInt() == r.i("foundId", -1)) {
                return up;
            }
        }
        throw fail(404, "plan not joined");
    }

    private static JsonObject planDetail(Store store, JsonObject plan, JsonObject up) {
        JsonArray days = new JsonArray();
        if (up != null) {
            for (JsonElement e : up.getAsJsonArray("array")) {
                JsonObject d = e.getAsJsonObject();
                boolean off = d.has("offDay") && d.get("offDay").getAsBoolean();
                days.add(obj("offDay", String.valueOf(off), "date", d.get("date"), "contentList", off ? new JsonArray() : plan.get("contentList")));
            }
        }
        int foundId = plan.get("foundId").getAsInt();
        long joined = store.users.values().stream().filter(u -> u.plans.containsKey(foundId)).count();
        return obj("foundId", foundId, "planId", up == null ? 0 : up.get("planId").getAsLong(), "title", plan.get("title"),
                "headImg", plan.get("headImg"), "introduceImgList", plan.get("introduceImgList"), "week", plan.get("week"),
                "day", plan.get("day"), "minute", plan.get("minute"), "inPlan", up != null && !up.get("ended").getAsBoolean(),
                "free", plan.get("free"), "number", joined, "noticeTime", up == null ? 0L : up.get("noticeTime").getAsLong(),
                "planList", days);
    }

    // ---- actions, courses, weekly plans

    private static void courses(StandInServer s, Store store, Catalog c) {
        s.on("POST", "action/queryByExample", true, r -> Store.page(select(c.actions,
                a -> matches(r, "actionType", a.get("actionType").getAsString())
                        && (r.s("parts") == null || r.s("parts").isEmpty()
                        || List.of(r.s("parts").split(",")).contains(a.get("whichPart").getAsString())), a -> a), r.page(), r.size()));
        s.on("POST", "action/queryDetails", true, r -> one(c.actions, "actionId", r.i("actionId", 0), "no such action"));
        s.on("POST", "course/queryDetails", true, r -> {
            JsonObject own = r.user.courses.get(r.i("courseId", 0));
            return own != null ? own : one(c.courses, "courseId", r.i("courseId", 0), "no such course");
        });
        s.on("POST", "course/recommend", true, r -> Store.array(select(c.courses, k -> k.get("homeRecommended").getAsBoolean(), k -> k)));
        s.on("POST", "course/queryByExample", true, r -> Store.page(matching(r, c), r.page(), r.size()));
        s.on("POST", "course/queryAllList", true, r -> Store.page(c.courses, r.page(), r.size()));
        s.on("POST", "course/generate", true, r -> {
            List<JsonObject> chosen = select(c.actions, a -> r.s("parts") == null || r.s("parts").isEmpty()
                    || List.of(r.s("parts").split(",")).contains(a.get("whichPart").getAsString()), a -> a);
            JsonObject course = c.courses.get(0).deepCopy();
            int id = (int) store.id();
            int cal = 0;
            int duration = 0;
            for (JsonObject a : chosen) {
                cal += a.get("cal").getAsInt();
                duration += a.get("actionDuration").getAsInt() + a.get("restTime").getAsInt();
            }
            course.addProperty("courseId", id);
            course.addProperty("courseTitle", "Free training");
            course.add("warmUpDetail", new JsonArray());
            course.add("mainBodyDetail", Store.array(chosen));
            course.add("extrudeDetail", new JsonArray());
            course.addProperty("cal", cal);
            course.addProperty("courseDuration", duration);
            course.addProperty("homeRecommended", false);
            r.user.courses.put(id, course);
            return course;
        });
        s.on("POST", "exercise/upload", true, r -> {
            JsonObject e = r.obj().deepCopy();
            e.addProperty("id", store.id());
            if (!e.has("actualEndTime")) {
                e.addProperty("actualEndTime", System.currentTimeMillis());
            }
            r.user.exercises.add(0, e);
            ShopRoutes.progress(r.user, 7, 1);
            return null;
        });
        s.on("POST", "exercise/history", true, r -> Store.array(r.user.exercises));
        s.on("POST", "weeklyPlan/21DayPlan", true, r -> {
            r.user.coursePlan = coursePlan(store, r, c, store.id());
            return null;
        });
        s.on("POST", "weeklyPlan/revise", true, r -> {
            if (r.user.coursePlan == null) {
                throw fail(404, "no plan");
            }
            r.user.coursePlan = coursePlan(store, r, c, r.user.coursePlan.get("planId").getAsLong());
            return null;
        });
        s.on("POST", "weeklyPlan/index", true, r -> obj("planDTO", r.user.coursePlan != null ? r.user.coursePlan : obj("planStatus", 0),
                "miniHabitsTimingDTO", c.actions.get(0), "miniHabitsCountsDTO", c.actions.get(2),
                "freeTraining", c.courses.get(0), "exerciseTogether", c.courses.get(1),
                "recommendedCourse", Store.array(select(c.courses, k -> k.get("homeRecommended").getAsBoolean(), k -> k))));
        s.on("POST", "weeklyPlan/details", true, r -> {
            long planId = r.l("planId", 0);
            if (r.user.coursePlan != null && (planId == 0 || r.user.coursePlan.get("planId").getAsLong() == planId)) {
                return r.user.coursePlan;
            }
            return one(r.user.coursePlanHistory, "planId", planId, "no such plan");
        });
        s.on("POST", "weeklyPlan/history", true, r -> obj("list", Store.page(r.user.coursePlanHistory, r.page(), r.size()).get("list")));
        s.on("POST", "weeklyPlan/terminate", true, r -> {
            JsonObject plan = r.user.coursePlan;
            if (plan == null) {
                throw fail(404, "no plan");
            }
            long now = System.currentTimeMillis();
            plan.addProperty("planStatus", 2);
            plan.addProperty("actualEndTimestamp", now);
            plan.addProperty("actualEndTime", now);
            r.user.coursePlanHistory.add(0, plan);
            r.user.coursePlan = null;
            return null;
        });
    }

    /** Whether the value is one of the comma-separated values asked for (or none was asked). */
    private static boolean matches(Req r, String field, String value) {
        String wanted = r.s(field);
        return wanted == null || wanted.isEmpty() || List.of(wanted.split(",")).contains(value);
    }

    private static List<JsonObject> matching(Req r, Catalog c) {
        return select(c.courses, k -> matches(r, "courseType", k.get("courseType").getAsString())
                && matches(r, "courseDifficulty", k.get("courseDifficulty").getAsString())
                && matches(r, "coachSex", k.get("coachSex").getAsString()), k -> k);
    }

    /** A course plan (course PlanInfo) from an AddCoursePlanRequest: a matching course on each day that is not off. */
    private static JsonObject coursePlan(Store store, Req r, Catalog c, long planId) {
        List<JsonObject> courses = matching(r, c);
        if (courses.isEmpty()) {
            courses = c.courses;
        }
        long start = r.l("startTimestamp", System.currentTimeMillis());
        long end = r.l("endTimestamp", start + 20 * DAY);
        JsonElement array = r.obj().get("array");
        JsonArray days = new JsonArray();
        List<JsonObject> given = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(e -> given.add(e.getAsJsonObject()));
        } else {
            for (long t = start; t <= end; t += DAY) {
                given.add(obj("date", t, "offDay", false));
            }
        }
        long today = System.currentTimeMillis() - DAY;
        for (int i = 0; i < given.size(); i++) {
            JsonObject d = given.get(i);
            boolean off = d.has("offDay") && d.get("offDay").getAsBoolean();
            JsonObject k = courses.get(i % courses.size());
            days.add(obj("courseTitle", off ? "" : k.get("courseTitle").getAsString(), "courseHeader", off ? "" : k.get("courseHeader").getAsString(),
                    "courseType", off ? 0 : k.get("courseType").getAsInt(), "courseId", off ? 0 : k.get("courseId").getAsInt(),
                    "date", d.get("date").getAsLong(), "offDay", off, "isGrayedOut", d.get("date").getAsLong() < today, "show", true));
        }
        return obj("planId", planId, "startTimestamp", start, "endTimestamp", end, "actualEndTimestamp", 0L, "startTime", start,
                "endTime", end, "actualEndTime", 0L, "planStatus", 1, "planDetail", days, "planDetails", days, "setting", r.obj().deepCopy());
    }

    private static JsonObject one(List<JsonObject> all, String field, long id, String missing) throws Failure {
        for (JsonObject o : all) {
            if (o.get(field).getAsLong() == id) {
                return o;
            }
        }
        throw fail(404, missing);
    }
}
