package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static server.Store.obj;

/**
 * Stand-in for Strava's OAuth token service (POST /api/v3/oauth/token, reached through the
 * system property strava.base.url): it exchanges an authorization code the {@link Store} issued
 * for the client it was issued to, once, for a token in Strava's own shape (token_type,
 * access_token, refresh_token, expires_at, expires_in) with no envelope, and records the link for
 * the user who approved it. A wrong, used or foreign code is answered 400, as Strava does.
 */
final class StravaRoutes implements HttpHandler {

    static final long TOKEN_LIFE_SECONDS = 6 * 3600;

    private final Store store;

    StravaRoutes(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod()) || !"/api/v3/oauth/token".equals(path)) {
                answer(ex, 404, obj("message", "Record Not Found"));
                return;
            }
            StandInServer.Req req = new StandInServer.Req("POST", path, store);
            req.read(ex);
            JsonObject token = "authorization_code".equals(req.s("grant_type"))
                    ? store.linkStrava(req.s("code"), req.s("client_id"), TOKEN_LIFE_SECONDS) : null;
            if (token == null) {
                answer(ex, 400, obj("message", "Bad Request", "errors", new Object[]{obj("resource", "AuthorizationCode",
                        "field", "code", "code", "invalid")}));
            } else {
                answer(ex, 200, token);
            }
        } finally {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, int status, JsonObject body) throws IOException {
        StandInServer.send(ex, status, "application/json;charset=utf-8",
                StandInServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
