package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Failure;
import server.StandInServer.Req;

import static server.StandInServer.fail;
import static server.Store.obj;

/**
 * Stand-in for the app server's shop routes (part of {@link StandInServer}): membership cards and
 * states, orders for memberships, faces, skins and games (the payment itself happens at an outside
 * provider, so orders stay unpaid, status NOTPAY), purchases with points or watch-face coupons,
 * the coupons and redeem codes it issues and checks, daily sign-in, missions and the points
 * store. Codes: 5108 no such goods, 5109 not enough points, 6001 unknown redeem code, 6002
 * redeem code used.
 */
final class ShopRoutes {

    private static final long DAY = 86_400_000L;
    private static final int SIGN_IN_POINTS = 10;
    private static final String[] MEMBER_NAMES = {"", "Member", "Watch-face member", "Game member"};

    private ShopRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        Catalog c = store.catalog;
        s.on("GET", "membershipCard/getMembershipCard", true, r -> obj("appMember", member(r.user, 1),
                "watchFaceMember", member(r.user, 2), "watchGameMember", member(r.user, 3), "memberType", r.user.member(1) ? 1 : 0));
        s.on("POST", "membershipCard/membershipCardList", true, r -> Store.array(ContentRoutes.select(c.vipCards,
                k -> k.get("memberType").getAsInt() == 1, k -> k)));
        s.on("POST", "membershipCard/regionCardList", true, r -> Store.array(ContentRoutes.select(c.vipCards,
                k -> k.get("memberType").getAsInt() == r.i("type", 1), k -> k)));
        for (String provider : new String[]{"paypal", "alipay", "wx"}) {
            s.on("POST", "vipPay/" + provider + "/create", true, r -> {
                ContentRoutes.select(c.vipCards, k -> k.get("id").getAsString().equals(r.s("membershipCardId")), k -> k)
                        .stream().findFirst().orElseThrow(() -> fail(5108, "no such card"));
                return providerOrder(order(store, r, "vip", r.l("membershipCardId", 0), r.l("amount", 0)));
            });
            s.on("POST", "pay/" + provider + "/create", true, r -> {
                long themeId = r.l("themeId", 0);
                JsonObject o = order(store, r, themeId > 0 ? "skin" : "face", themeId > 0 ? themeId : r.l("watchFaceId", 0), r.l("amount", 0));
                JsonObject p = providerOrder(o);
                return switch (provider) {
                    case "paypal" -> obj("orderId", p.get("orderId"), "outTradeNo", p.get("outTradeNo"));
                    case "alipay" -> obj("orderInfo", p.get("orderInfo"), "outTradeNo", p.get("outTradeNo"));
                    default -> p;
                };
            });
        }
        StandInServer.Handler state = r -> {
            JsonObject o = r.user.orders.get(r.s("outTradeNo"));
            if (o == null) {
                throw fail(404, "no such order");
            }
            return obj("status", o.get("status"));
        };
        s.on("POST", "vipPay/syncState", true, state);
        s.on("POST", "pay/syncState", true, state);
        s.on("POST", "pay/order/syncState", true, state);
        s.on("POST", "pay/order/create", true, r -> {
            int method = r.i("payMethod", 0);
            int payType = r.i("payType", 0);
            long id = r.l("id", 0);
            String kind = payType == 6 ? "skin" : "game";
            if (method == 6) {
                JsonObject skin = payType == 6 ? ContentRoutes.select(c.skins, k -> k.get("id").getAsLong() == id, k -> k)
                        .stream().findFirst().orElse(null) : null;
                if (skin == null || skin.get("buyType").getAsInt() != 1) {
                    throw fail(5108, "not for points");
                }
                spend(r.user, skin.get("point").getAsInt(), "Skin " + skin.get("title").getAsString());
                r.user.ownedSkins.add((int) id);
                progress(r.user, 12, 1);
                JsonObject o = order(store, r, kind, id, 0);
                o.addProperty("status", "SUCCESS");
                return obj("payMethod", 6, "payParam", obj("point", obj("outTradeNo", o.get("outTradeNo"), "success", true)));
            }
            JsonObject p = providerOrder(order(store, r, kind, id, 0));
            String field = switch (method) {
                case 1 -> "wxPay";
                case 2 -> "alipay";
                case 4 -> "paypal";
                case 5 -> "dukPay";
                default -> throw fail(400, "unknown pay method");
            };
            return obj("payMethod", method, "payParam", obj(field, p));
        });
        s.on("POST", "pay/couponBuy", true, r -> {
            long faceId = r.l("watchFaceId", 0);
            JsonObject face = c.face(faceId);
            if (face == null || face.get("free").getAsBoolean()) {
                throw fail(5108, "no such paid watch face");
            }
            List<JsonObject> usable = coupons(r.user, 1, 1);
            int needed = face.get("couponCount").getAsInt();
            if (usable.size() < needed) {
                throw fail(5108, "not enough coupons");
            }
            for (int i = 0; i < needed; i++) {
                usable.get(i).addProperty("used", true);
            }
            r.user.ownedFaces.add(faceId);
            JsonObject o = order(store, r, "face", faceId, 0);
            o.addProperty("status", "SUCCESS");
            progress(r.user, 11, 1);
            return obj("couponCount", coupons(r.user, 1, 1).size());
        });
        s.on("POST", "pay/{uid}/orders", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : r.user.orders.values()) {
                JsonObject face = "face".equals(o.get("kind").getAsString()) ? c.face(o.get("itemId").getAsLong()) : null;
                if (face != null) {
                    out.add(obj("outTradeNo", o.get("outTradeNo"), "payType", o.get("provider"), "payStatus", o.get("status"),
                            "amount", o.get("amount"), "createTime", Store.time(o.get("createTime").getAsLong()), "watchFace", face));
                }
            }
            return out;
        });
        s.on("GET", "coupon/list", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : coupons(r.user, r.i("type", 1), r.i("status", 1))) {
                list.add(obj("expirationTime", coupon.get("expirationTime")));
            }
            return obj("list", list);
        });
        s.on("POST", "redeem/redeemCodes", true, r -> {
            JsonObject code = store.redeemCodes.get(r.s("codes") == null ? "" : r.s("codes").trim().toUpperCase());
            if (code == null) {
                throw fail(6001, "unknown redeem code");
            }
            if (code.has("usedBy")) {
                throw fail(6002, "redeem code already used");
            }
            int type = code.get("redeemType").getAsInt();
            if (type <= 3) {
                long from = Math.max(System.currentTimeMillis(), r.user.memberUntil.getOrDefault(type, 0L));
                r.user.memberUntil.put(type, from + 30 * DAY);
            } else {
                addCoupon(r.user, 1);
            }
            code.addProperty("usedBy", r.user.uid);
            return obj("redeemType", type);
        });

        s.on("GET", "point/index", true, r -> {
            Store.User u = r.user;
            long now = System.currentTimeMillis();
            JsonObject current = null;
            if (r.b("needSignIn") && u.signIns.add(Store.day(now))) {
                earn(u, SIGN_IN_POINTS, "Daily sign-in");
                current = obj("signedInDay", streak(u), "point", SIGN_IN_POINTS);
            }
            int streak = streak(u);
            long first = midnight(now) - ((Math.max(streak, 1) - 1) % 7) * DAY;
            JsonArray week = new JsonArray();
            for (int d = 0; d < 7; d++) {
                long day = first + d * DAY;
                week.add(obj("timestamp", day, "today", Store.day(day).equals(Store.day(now)), "point", SIGN_IN_POINTS,
                        "signedIn", u.signIns.contains(Store.day(day))));
            }
            JsonArray cards = new JsonArray();
            for (JsonObject card : u.cards) {
                cards.add(obj("cardTitle", card.get("title"), "discount", card.get("discount"), "type", card.get("type"),
                        "needBindWatch", card.get("needBindWatch"), "watchSupport", card.get("watchSupport")));
            }
            JsonArray categories = new JsonArray();
            categories.add(obj("title", "Daily tasks", "subtitle", "", "missions", missions(u, true)));
            categories.add(obj("title", "More tasks", "subtitle", "", "missions", missions(u, false)));
            return obj("point", u.points, "signedInDay", streak, "currentSignIn", current, "signInList", week,
                    "storeItemList", cards, "missionCategories", categories);
        });
        s.on("POST", "point/pointReceive", true, r -> {
            JsonObject m = mission(r.i("missionId", 0));
            JsonObject view = missionView(r.user, m);
            if (view.get("status").getAsInt() != 2) {
                throw fail(400, "nothing to receive");
            }
            r.user.missionsReceived.add(missionKey(m));
            earn(r.user, m.get("point").getAsInt(), m.get("title").getAsString());
            return obj("point", r.user.points, "missions", new JsonObject[]{missionView(r.user, m)});
        });
        s.on("POST", "point/complete", true, r -> {
            JsonObject m = mission(r.i("type", 0));
            progress(r.user, m.get("type").getAsInt(), r.i("amount", 1));
            return obj("point", r.user.points, "missions", new JsonObject[]{missionView(r.user, m)});
        });
        s.on("GET", "point/log", true, r -> {
            JsonObject page = Store.page(r.user.pointLog, r.page(), r.size());
            page.addProperty("point", r.user.points);
            return page;
        });
        s.on("GET", "point/store", true, r -> {
            JsonObject page = Store.page(c.storeItems, r.page(), r.size());
            page.addProperty("point", r.user.points);
            return page;
        });
        s.on("GET", "point/store/mine", true, r -> Store.page(r.user.cards, r.page(), r.size()));
        s.on("POST", "point/store/exchange", true, r -> {
            JsonObject item = ContentRoutes.select(c.storeItems, i -> i.get("id").getAsInt() == r.i("id", 0), i -> i)
                    .stream().findFirst().orElseThrow(() -> fail(5108, "no such goods"));
            spend(r.user, item.get("point").getAsInt(), item.get("title").getAsString());
            long now = System.currentTimeMillis();
            r.user.cards.add(0, obj("type", item.get("type"), "status", 1, "point", item.get("point"), "title", item.get("cardTitle"),
                    "startTimestamp", now, "endTimestamp", now + 30 * DAY, "discount", item.get("discount"),
                    "needBindWatch", item.get("needBindWatch"), "watchSupport", item.get("watchSupport")));
            if (item.get("type").getAsInt() == 1) {
                addCoupon(r.user, 1);
            }
            return obj("point", r.user.points);
        });
    }

    private static JsonObject member(Store.User user, int type) {
        Long until = user.memberUntil.get(type);
        if (until == null) {
            return null;
        }
        return obj("membershipType", user.member(type) ? 1 : 2, "cardName", MEMBER_NAMES[type], "endTime", Store.time(until),
                "validTimeUnit", "day", "vipValidityTime", until);
    }

    /** A new unpaid order of the user for a membership card, face, skin or game. */
    private static JsonObject order(Store store, Req r, String kind, long itemId, long amount) {
        String outTradeNo = r.s("outTradeNo") != null && !r.s("outTradeNo").isEmpty() ? r.s("outTradeNo") : "ST" + store.id() + store.hex(4);
        JsonObject o = obj("outTradeNo", outTradeNo, "kind", kind, "itemId", itemId, "amount", amount, "status", "NOTPAY",
                "provider", r.path.split("/")[1], "createTime", System.currentTimeMillis());
        r.user.orders.put(outTradeNo, o);
        return o;
    }

    /** What a payment provider is handed for an order (VipOrderResult / WXPayInfo fields). */
    private static JsonObject providerOrder(JsonObject o) {
        String no = o.get("outTradeNo").getAsString();
        return obj("outTradeNo", no, "appid", "", "partnerid", "", "prepayid", no, "wxpackage", "Sign=WXPay", "noncestr", no,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "orderInfo", "out_trade_no=" + no,
                "orderId", no, "checkoutUrl", "", "success", false);
    }

    /** The user's coupons of a type with a status: 1 usable, 2 used, 3 expired. */
    static List<JsonObject> coupons(Store.User user, int type, int status) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject coupon : user.coupons) {
            boolean used = coupon.get("used").getAsBoolean();
            int st = used ? 2 : coupon.get("expirationTime").getAsLong() < now ? 3 : 1;
            if (coupon.get("type").getAsInt() == type && st == status) {
                out.add(coupon);
            }
        }
        return out;
    }

    private static void addCoupon(Store.User user, int type) {
        user.coupons.add(obj("type", type, "used", false, "expirationTime", System.currentTimeMillis() + 30 * DAY));
    }

    private static void earn(Store.User user, int points, String title) {
        user.points += points;
        user.pointLog.add(0, obj("title", title, "timestamp", System.currentTimeMillis(), "point", points));
    }

    private static void spend(Store.User user, int points, String title) throws Failure {
        if (user.points < points) {
            throw fail(5109, "not enough points");
        }
        user.points -= points;
        user.pointLog.add(0, obj("title", title, "timestamp", System.currentTimeMillis(), "point", -points));
    }

    private static int streak(Store.User user) {
        long day = midnight(System.currentTimeMillis());
        if (!user.signIns.contains(Store.day(day))) {
            day -= DAY;
        }
        int n = 0;
        while (user.signIns.contains(Store.day(day))) {
            n++;
            day -= DAY;
        }
        return n;
    }

    private static long midnight(long millis) {
        return Store.parse(Store.day(millis));
    }

    // ---- missions: id = PointMissionTypeEnum value; status 1 to do, 2 to receive, 3 done

    private static JsonObject mission(int id) throws Failure {
        return ContentRoutes.select(Catalog.MISSIONS, m -> m.get("id").getAsInt() == id, m -> m)
                .stream().findFirst().orElseThrow(() -> fail(404, "no such mission"));
    }

    private static String missionKey(JsonObject m) {
        return (m.get("daily").getAsBoolean() ? Store.day(System.currentTimeMillis()) : "once") + "|" + m.get("id").getAsInt();
    }

    private static JsonArray missions(Store.User user, boolean daily) {
        JsonArray out = new JsonArray();
        for (JsonObject m : Catalog.MISSIONS) {
            if (m.get("daily").getAsBoolean() == daily) {
                out.add(missionView(user, m));
            }
        }
        return out;
    }

    private static JsonObject missionView(Store.User user, JsonObject m) {
        int done = user.missionCounts.getOrDefault(missionKey(m), 0);
        int max = m.get("maxCount").getAsInt();
        int status = user.missionsReceived.contains(missionKey(m)) ? 3 : done >= max ? 2 : 1;
        return obj("id", m.get("id"), "title", m.get("title"), "subtitle", m.get("subtitle"), "type", m.get("type"),
                "status", status, "point", m.get("point"), "completeCount", done, "maxCount", max,
                "needBindWatch", m.get("needBindWatch"), "watchSupport", m.get("watchSupport"));
    }

    /** Counts work towards a mission of the type (PointMissionTypeEnum), up to its count. */
    static void progress(Store.User user, int type, int amount) {
        for (JsonObject m : Catalog.MISSIONS) {
            if (m.get("type").getAsInt() == type) {
                String key = missionKey(m);
                user.missionCounts.put(key, Math.min(user.missionCounts.getOrDefault(key, 0) + Math.max(amount, 0),
                        m.get("maxCount").getAsInt()));
            }
        }
    }
}
