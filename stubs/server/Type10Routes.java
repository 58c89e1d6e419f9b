package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import static server.Store.obj;
import static server.StandInServer.fail;

/**
 * Stand-in for the outside services the app server forwards to for watch types 9/10 (part of
 * {@link StandInServer}): the serial-number check and device authenticity of the maker, answered
 * from the watches a run registered with the store (putSerial), and the offline map service, which
 * authorises a registered watch and builds a map file from the area asked for.
 */
final class Type10Routes {

    private Type10Routes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // An unknown serial is refused with 5106, the code the app reads as a failed check.
        s.on("POST", "adapter/snCheck", true, r -> {
            JsonObject watch = store.serials.get(r.s("sn"));
            if (watch == null || watch.get("number").getAsInt() != r.i("number", -1)) {
                throw fail(5106, "unknown serial number");
            }
            return null;
        });
        // The session key the app hands on to the watch; 4001 for a watch the maker does not know.
        s.on("POST", "device/auth", true, r -> {
            JsonObject watch = store.serial(r.s("mac"));
            if (watch == null) {
                throw fail(4001, "unknown device");
            }
            watch.addProperty("sessionKey", store.hex(16));
            return watch.get("sessionKey").getAsString();
        });
        s.on("POST", "airoha/auth/getAuthInfo", true, r -> {
            JsonObject watch = store.serial(r.s("mac"));
            if (watch == null) {
                throw fail(4001, "unknown device");
            }
            watch.addProperty("mapAuth", store.hex(8));
            return watch.get("mapAuth").getAsString();
        });
        s.on("POST", "airoha/optionalMap/generateFile", true, r -> {
            if (store.serials.values().stream().noneMatch(w -> w.has("mapAuth") && w.get("mapAuth").getAsString().equals(r.s("deviceUuid")))) {
                throw fail(403, "device not authorised");
            }
            double[] lon = {Double.parseDouble(r.need("minLongitude")), Double.parseDouble(r.need("maxLongitude"))};
            double[] lat = {Double.parseDouble(r.need("minLatitude")), Double.parseDouble(r.need("maxLatitude"))};
            byte[] map = obj("type", r.i("type", 0), "minLongitude", lon[0], "minLatitude", lat[0], "maxLongitude", lon[1],
                    "maxLatitude", lat[1], "model", r.s("model")).toString().getBytes(StandardCharsets.UTF_8);
            String name = "map-" + store.id() + ".bin";
            return obj("name", name, "type", r.i("type", 0), "md5", md5(map), "downloadUrl",
                    store.put(name, "application/octet-stream", map), "uncompressedSize", map.length, "compressedSize", map.length,
                    "centerLatlng", new double[]{(lat[0] + lat[1]) / 2, (lon[0] + lon[1]) / 2});
        });
    }

    private static String md5(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }
}
