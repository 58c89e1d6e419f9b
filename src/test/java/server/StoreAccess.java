package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests give the stand-in server and read back from it through its package's members: a
 * notice it serves, and a user's profile, feedback and orders as it holds them.
 */
public final class StoreAccess {

    private StoreAccess() {
    }

    /** Adds a notice the server serves at app/notice (AppNotify fields). */
    public static void addNotice(Store store, JsonObject notice) {
        synchronized (store) {
            store.catalog.notices.add(notice);
        }
    }

    /** The user's profile as the server holds it, or null when there is no such user. */
    public static JsonObject user(Store store, int uid) {
        synchronized (store) {
            Store.User user = store.users.get(uid);
            return user == null ? null : user.info.deepCopy();
        }
    }

    /** The contents of the user's feedback messages, in the order they were sent. */
    public static List<String> feedback(Store store, int uid) {
        synchronized (store) {
            List<String> contents = new ArrayList<>();
            for (List<JsonObject> session : store.users.get(uid).feedback.values()) {
                for (JsonObject item : session) {
                    contents.add(item.get("content").getAsString());
                }
            }
            return contents;
        }
    }

    /** The user's orders as the server holds them. */
    public static List<JsonObject> orders(Store store, int uid) {
        synchronized (store) {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : store.users.get(uid).orders.values()) {
                orders.add(o.deepCopy());
            }
            return orders;
        }
    }
}
