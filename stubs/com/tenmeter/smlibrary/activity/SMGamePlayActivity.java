package com.tenmeter.smlibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.utils.SMGameClient;

import java.io.IOException;

/**
 * Stand-in for the tenmeter SM game SDK: the game player. It shows the game's name, reports the
 * start, loads the game's resource and reports it playing (or failed, and closes); Back reports
 * the press and closes, and closing reports the stop. Reports go to the listener startGame got.
 */
public class SMGamePlayActivity extends Activity {

    private SMGameInfo game;
    private SMGameClient.IGameStatusListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getIntent().getParcelableExtra("game");
        listener = SMGameClient.getInstance().getGameStatusListener();
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(game.getGname());
        setContentView(name);
        if (listener != null) {
            listener.onGameStart(game);
        }
        new Thread(() -> {
            try {
                SMGameClient.get(game.getResourceUrl());
                runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onGamePlaying(game);
                    }
                });
            } catch (IOException | RuntimeException e) {
                runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onGameFailed(game, String.valueOf(e.getMessage()));
                    }
                    finish();
                });
            }
        }, "smgame-player").start();
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onClickBack(game);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onGameStop(game);
        }
    }
}
