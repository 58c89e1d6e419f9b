/*
 * Finds an enabled "Game" ad unit matching the given id in UNADConfigHolder's config and opens
 * GameAdActivity with it, once UNAD reports a successful init. Every failed check goes to the
 * listener's onADError with its own code and ends load(). The listener is static, so the last
 * constructed loader's listener receives errors from all instances and the static wxLogin() calls.
 */
package com.renrotor.sdk;

import android.content.Context;
import android.content.Intent;

import com.renrotor.sdk.dto.AdInfo;
import com.renrotor.sdk.dto.AdItem;
import com.renrotor.sdk.dto.GameDTO;
import com.renrotor.sdk.dto.UnadError;

/**
 * 游戏广告加载器
 */

public class UNADGameAdLoader {

    private String sdkTag = "UNAD_SDK";

    private Context context;
    private String adUnitId;
    private static UNADGameAdListener listener;
    private AdItem adItem;

    private UNADGameAdLoader() {
    }

    public UNADGameAdLoader(Context context, String adUnitId, UNADGameAdListener unadGameAdListener) {
        this.adUnitId = adUnitId;
        this.context = context;
        listener = unadGameAdListener;
    }

    private void reportError(String adType,UnadError unadError){
        if(listener != null){
            listener.onADError(unadError);
        }
    }

    protected static void wxLogin(){
        if(listener != null){
            listener.wxLogin();
        }
    }

    public void load() {
        if (!UNAD.isInitSuccess()){
            reportError(sdkTag, new UnadError("0", "sdk is not init"));
            return;
        }
        AdInfo adInfo = UNADConfigHolder.adInfo;
        // Needs a non-empty unit list and status "0"; any other status stops here with A002.
        if (adInfo.getAdUnits() == null || adInfo.getAdUnits().size() == 0 || !"0".equals(adInfo.getStatus())) {
            reportError(sdkTag, new UnadError("A002", context.getString(R.string.A002)));
            return;
        }
        // The loop does not break, so if two Game units share this id, the later one wins. adItem
        // is not cleared first, so a unit found by an earlier load() stays chosen when this pass
        // finds none.
        for (AdItem item : adInfo.getAdUnits()){
            if (!"Game".equals(item.getType())){
                continue;
            }
            if(adUnitId.equals(item.getAdUnitId())){
                adItem = item;
            }
        }
        if (adItem == null){
            reportError(sdkTag,new UnadError("A003",context.getString(R.string.A003)));
            return;
        }
        if (!adItem.isEnable()){
            reportError(sdkTag,new UnadError("A004", context.getString(R.string.A004)));
            return;
        }
        // Only the first game's url is checked.
        if(adItem.getGames() == null || adItem.getGames().size() == 0 || adItem.getGames().get(0).getUrl() == null){
            reportError(sdkTag,new UnadError("A005","game url is null"));
            return;
        }
        Intent intent = new Intent(context, GameAdActivity.class);
        intent.putExtra("adItem",adItem);
        context.startActivity(intent);
    }

    public interface UNADGameAdListener{
        void onADError(UnadError unadError);
        void wxLogin();
    }

}
