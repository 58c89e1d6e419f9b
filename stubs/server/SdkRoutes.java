package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.obj;

/**
 * Stand-in for the outside services of two SDKs (part of {@link StandInServer}), answered from
 * what a run gave the store: the game SDK's catalogue, and the short-play SDK's channels (the
 * series ids of channels 1 to 4, as its custom info) and series. No token: the SDKs sign in on
 * their own.
 */
final class SdkRoutes {

    private SdkRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("GET", "smgame/games", false, r -> Store.array(ContentRoutes.select(store.sdkGames, g -> true, JsonObject::deepCopy)));
        s.on("GET", "shortplay/custom", false, r -> {
            JsonObject data = new JsonObject();
            for (int channel = 1; channel <= 4; channel++) {
                JsonArray ids = new JsonArray();
                store.shortChannels.getOrDefault(channel, List.of()).forEach(ids::add);
                data.add("channel" + channel + "_series_id", ids);
            }
            return obj("success", true, "data", data);
        });
        s.on("GET", "shortplay/series", false, r -> {
            JsonArray series = new JsonArray();
            for (String id : r.need("ids").split(",")) {
                JsonObject one = store.shortSeries.get(Long.parseLong(id.trim()));
                if (one != null) {
                    series.add(one.deepCopy());
                }
            }
            return series;
        });
    }
}
