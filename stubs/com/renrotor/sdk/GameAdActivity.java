package com.renrotor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.renrotor.sdk.dto.AdItem;
import com.renrotor.sdk.dto.GameDTO;

/** Stand-in for the UNAD ad SDK: shows the first game of a game ad unit in a web view. */
public class GameAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        AdItem adItem = (AdItem) getIntent().getSerializableExtra("adItem");
        if (adItem != null && adItem.getGames() != null && !adItem.getGames().isEmpty()) {
            GameDTO game = adItem.getGames().get(0);
            webView.loadUrl(game.getUrl());
        }
    }
}
