package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.UNAVAILABLE;
import static server.StandInServer.fail;
import static server.Store.obj;

/**
 * Stand-in for the app server's device and service routes (part of {@link StandInServer}): binding
 * a watch and the models it serves with their flags (DeviceAdapterData), firmware versions and
 * files, feedback sessions, app configuration, notices and version, and the Amazon after-sales
 * requests it keeps. The weather and the Amazon order and MAC checks are answered from what a run
 * gave the store for those outside services; those of watch types 9/10 are in {@link Type10Routes}.
 */
final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (String weather : new String[]{"weather/day", "openWeather/day", "weather/nowDay"}) {
            s.on("POST", weather, true, r -> {
                JsonObject forecast = store.forecast(r.s("location"));
                if (forecast == null) {
                    throw fail(UNAVAILABLE, "service unavailable");
                }
                return forecast;
            });
        }
        s.on("GET", "amz-api/mac/verify", true, r -> {
            JsonObject shop = store.amzShops.get(r.need("mac").toUpperCase(java.util.Locale.ROOT));
            if (shop == null) {
                throw fail(404, "unknown mac");
            }
            JsonObject answer = shop.deepCopy();
            answer.addProperty("bindEmail", r.user.amzEmail != null);
            answer.add("banners", new com.google.gson.JsonArray());
            return answer;
        });
        s.on("POST", "amz-api/order/verify", true, r -> {
            for (JsonObject o : store.amzOrders) {
                if (o.get("orderId").getAsString().equals(r.s("orderId")) && o.get("amzShopId").getAsLong() == r.l("amzShopId", -1)
                        && o.get("amzMerchantId").getAsLong() == r.l("amzMerchantId", -1)) {
                    return obj("orderId", o.get("orderId"), "country", o.get("country"), "state", o.get("state"),
                            "city", o.get("city"), "postcode", o.get("postcode"));
                }
            }
            throw fail(404, "unknown order");
        });
        s.on("POST", "device/bind", true, r -> {
            JsonObject adapter = store.adapter(r.i("devicePlan", 0), r.i("number", 0));
            r.user.info.add("device", obj("uid", r.user.uid, "devicePlan", r.i("devicePlan", 0), "number", r.i("number", 0),
                    "name", adapter.get("name").getAsString(), "mac", r.s("mac"), "sessionKey", r.s("sessionKey")));
            return adapter.deepCopy();
        });
        s.on("GET", "device/unbind", true, r -> {
            r.user.info.add("device", null);
            return null;
        });
        s.on("GET", "adapter/findByDevicePlanAndNumber", true, r -> store.adapter(-1, r.i("number", 0)).deepCopy());
        s.on("GET", "adapter/findByUpdateTime", true, r -> {
            long from = Store.parse(r.s("updateTime"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.adapters.values()) {
                if (Store.parse(a.get("updateTime").getAsString()) >= from) {
                    out.add(a.deepCopy());
                }
            }
            return Store.array(out);
        });
        s.on("GET", "firmware/checkUpdate", true, r -> store.firmware(r.i("devicePlan", 0), r.i("number", 0)).deepCopy());
        s.on("GET", "maps/getOfflineMap", false, r -> Store.array(List.of()));

        s.on("POST", "feedback/newAdd", true, r -> {
            int session = r.i("sessionId", 0);
            List<JsonObject> items = r.user.feedback.get(session);
            if (items == null) {
                session = (int) store.id();
                items = new ArrayList<>();
                r.user.feedback.put(session, items);
            }
            JsonElement imgs = r.obj().get("imgs");
            String images = imgs == null || imgs.isJsonNull() ? ""
                    : imgs.isJsonArray() ? String.join(",", StandInServer.GSON.fromJson(imgs, String[].class)) : imgs.getAsString();
            items.add(obj("userType", 1, "content", r.s("content"), "imgs", images, "createTime", System.currentTimeMillis(),
                    "contact", r.s("contact"), "log", r.s("log"), "extraInfo", r.s("extraInfo")));
            return null;
        });
        s.on("GET", "feedback/queryFeedbackList", true, r -> {
            List<JsonObject> sessions = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : r.user.feedback.entrySet()) {
                List<JsonObject> items = e.getValue();
                sessions.add(0, obj("sessionId", e.getKey(), "content", items.get(0).get("content"),
                        "lastTime", items.get(items.size() - 1).get("createTime"), "replied", replied(items)));
            }
            return obj("list", Store.page(sessions, r.page(), r.size()).get("list"));
        });
        s.on("GET", "feedback/queryFeedback", true, r -> {
            List<JsonObject> items = r.user.feedback.get(r.i("sessionId", 0));
            if (items == null) {
                throw fail(404, "no such feedback");
            }
            return Store.array(items);
        });
        s.on("GET", "feedback/getRepliedCount", true, r -> (int) r.user.feedback.values().stream().filter(DeviceRoutes::replied).count());
        s.on("POST", "feedback/upload", true, r -> r.keep("file"));
        s.on("POST", "feedback/uploadLogFile", true, r -> r.keep("file"));

        s.on("POST", "app/globe/configs", false, r -> store.catalog.appConfig);
        s.on("POST", "app/configs", true, r -> store.catalog.appConfig);
        s.on("POST", "app/help/config", false, r -> new JsonObject());
        s.on("GET", "app/notice", true, r -> Store.array(store.catalog.notices));
        s.on("POST", "app/checkUpdate", true, r -> store.catalog.appVersion);

        s.on("POST", "amz-api/mac/clicks", true, r -> {
            store.macClicks.merge(r.s("mac"), r.i("count", 1), Integer::sum);
            return null;
        });
        for (String kind : new String[]{"feedback", "fast-exchange"}) {
            s.on("POST", "amz-api/" + kind + "/add", true, r -> {
                JsonObject request = r.obj().deepCopy();
                request.addProperty("kind", kind);
                request.addProperty("uid", r.user.uid);
                request.addProperty("createTime", System.currentTimeMillis());
                store.amzRequests.add(request);
                return null;
            });
        }
        s.on("POST", "amz-api/image/upload", true, r -> r.keep("file"));
        s.on("POST", "amz-api/email/code/get", true, r -> {
            store.issueCode(r.need("email"));
            return null;
        });
        s.on("POST", "amz-api/email/code/verify", true, r -> {
            store.checkCode(r.s("email"), r.s("code"), true);
            r.user.amzEmail = r.s("email");
            return null;
        });
    }

    private static boolean replied(List<JsonObject> items) {
        return items.stream().anyMatch(i -> i.get("userType").getAsInt() != 1);
    }
}
