package com.tenmeter.smlibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tenmeter.smlibrary.entity.SMGameInfo;

/**
 * Stand-in for the tenmeter SM game SDK: the client. The game player is not on this machine;
 * startGame opens the game's resource URL with an ACTION_VIEW intent and reports the start, or a
 * failure when the game has no URL or nothing can open it.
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
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onGameFailed(gameInfo, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onGameStart(gameInfo);
        }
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
