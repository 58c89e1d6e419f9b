package com.tenmeter.smlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tenmeter.smlibrary.activity.SMGamePlayActivity;
import com.tenmeter.smlibrary.entity.SMGameInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Stand-in for the tenmeter SM game SDK: the client. It reads the SDK's game catalogue from the
 * catalogue service, which a run points it at with -Dsmgame.base.url (the stand-in server), and
 * startGame opens the SDK's player ({@link SMGamePlayActivity}) on the game, whose status goes to
 * the listener given; a game without a resource URL fails at once.
 */
public class SMGameClient {

    private static SMGameClient instance;

    private Context context;
    private String appKey;
    private String channel;
    private String language;
    private String userId;
    private String userName;
    private String userAvatar;
    private GameListItemClickListener gameListItemClickListener;
    private IVipPayClickListener vipPayClickListener;
    private IGameStatusListener gameStatusListener;

    private SMGameClient() {
    }

    public static synchronized SMGameClient getInstance() {
        if (instance == null) {
            instance = new SMGameClient();
        }
        return instance;
    }

    public static void init(Context context, String appKey, String channel) {
        SMGameClient client = getInstance();
        client.context = context.getApplicationContext();
        client.appKey = appKey;
        client.channel = channel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserInfo(String userId, String userName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    public void setGameListItemClickListener(GameListItemClickListener listener) {
        gameListItemClickListener = listener;
    }

    public void setIVipPayClickListener(IVipPayClickListener listener) {
        vipPayClickListener = listener;
    }

    public GameListItemClickListener getGameListItemClickListener() {
        return gameListItemClickListener;
    }

    public void startGame(SMGameInfo gameInfo, Activity activity) {
        startGame(gameInfo, activity, null);
    }

    public void startGame(SMGameInfo gameInfo, Activity activity, IGameStatusListener listener) {
        String url = gameInfo.getResourceUrl();
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onGameFailed(gameInfo, "The game has no resource URL");
            }
            return;
        }
        gameStatusListener = listener;
        activity.startActivity(new Intent(activity, SMGamePlayActivity.class).putExtra("game", gameInfo));
    }

    /** The status listener of the game started last, for the player; null when none was given. */
    public IGameStatusListener getGameStatusListener() {
        return gameStatusListener;
    }

    /** Reads the catalogue off the main thread; the answer comes back on the main thread. */
    public void loadGames(GamesCallback callback) {
        String base = System.getProperty("smgame.base.url");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JsonObject answer = new Gson().fromJson(new String(get(base + "smgame/games"), "UTF-8"), JsonObject.class);
                if (answer.get("code").getAsInt() != 200) {
                    throw new IOException(answer.get("message").getAsString());
                }
                List<SMGameInfo> games = new Gson().fromJson(answer.get("data"), new TypeToken<List<SMGameInfo>>() { }.getType());
                main.post(() -> callback.onGames(games));
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.onFailed(base == null ? "The game catalogue is not set" : String.valueOf(e.getMessage())));
            }
        }, "smgame-catalogue").start();
    }

    /** The bytes at a URL; an answer other than 200 fails. */
    public static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Hears the catalogue, or why it could not be read. */
    public interface GamesCallback {

        void onGames(List<SMGameInfo> games);

        void onFailed(String message);
    }

    /**
     * Hears a started game.
     */
    public interface IGameStatusListener {

        void onGameStart(SMGameInfo gameInfo);

        void onGamePlaying(SMGameInfo gameInfo);

        void onGameStop(SMGameInfo gameInfo);

        void onClickBack(SMGameInfo gameInfo);

        void onGameFailed(SMGameInfo gameInfo, String message);
    }

    /**
     * Hears a tap on a game of the SDK's game list.
     */
    public interface GameListItemClickListener {

        void onItemClick(Activity activity, SMGameInfo gameInfo);
    }

    /**
     * Hears a tap on the SDK's VIP purchase entry.
     */
    public interface IVipPayClickListener {

        void onVipPayClick(Activity activity);
    }
}
