package com.tallaren.mas.service.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.tallaren.mas.service.GxPermission;
import com.tallaren.mas.service.NoticeCode;
import com.tallaren.mas.service.NoticeReceiver;

import org.json.JSONObject;

public class WxReceiver extends NoticeReceiver {

  private static String TAG = "com.tallaren.mas.service.impl.WxReceiver";

  public WxReceiver(Context context) {
    super(context);
  }

  /**
   * Detects Android Auto by its package name. Only whether the package exists matters, and the
   * returned info is ignored.
   */
  private boolean hasAutoGearHead(){
    try
    {
      PackageManager packageManager = this.context.getPackageManager();
      packageManager.getPackageInfo("com.google.android.projection.gearhead",
          PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  @Override
  public boolean receiverNotification(StatusBarNotification sbn) {
    // receiver stays null until toggleSyncStatus runs. Checking isNeedSync first skips isEmpty on
    // null while sync is off.
    if (!this.isNeedSync || this.receiver.isEmpty()) return false;
    try {
      Bundle extras = sbn.getNotification().extras;
      // A missing title or text is sent as an empty string, not null.
      String title = extras.getString("android.title", "");
      String subText = extras.getString("android.text", "");
      JSONObject msg = new JSONObject();
      msg.put("id",sbn.getKey());
      msg.put("user", title);
      msg.put("content", subText);
      sendNotification(this.receiver, msg.toString());
      // Stored only after sendNotification returns, under the key that was sent as "id".
      this.sbnMap.put(sbn.getKey(), sbn);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  @Override
  public void reply(JSONObject msg) {
    try {
      UiModeManager uiModeManager =
          (UiModeManager) this.context.getSystemService(Context.UI_MODE_SERVICE);
      int uiModeType = uiModeManager.getCurrentModeType();
      // Replies go through the car extender, which only works in car mode
      if (uiModeType == Configuration.UI_MODE_TYPE_CAR) {
        StatusBarNotification sbn = this.sbnMap.get(msg.getString("id"));
        Notification statusNoti = sbn.getNotification();
        NotificationCompat.CarExtender.UnreadConversation carExt =
            new NotificationCompat.CarExtender(statusNoti).getUnreadConversation();
        if(carExt != null){
          PendingIntent pendingIntent = carExt.getReplyPendingIntent();
          RemoteInput remoteInput = carExt.getRemoteInput();
          if (remoteInput != null && pendingIntent != null) {
            String resultKey = remoteInput.getResultKey();
            // Builds a new intent that carries the reply text under the sender's own result key,
            // the form RemoteInput results take.
            Intent localIntent = new Intent();
            Bundle localBundle = new Bundle();
            localBundle.putString(resultKey, msg.getString("msg"));
            RemoteInput localRemoteInput =
                new RemoteInput.Builder(resultKey).build();
            RemoteInput[] arrayOfRemoteInput = new RemoteInput[1];
            arrayOfRemoteInput[0] = localRemoteInput;
            RemoteInput.addResultsToIntent(arrayOfRemoteInput, localIntent, localBundle);
            try {
              pendingIntent.send(this.context, 0, localIntent);
              NotificationManager notificationManager =
                  (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
              // The original notification is cancelled only after the reply intent was sent.
              notificationManager.cancel(sbn.getKey(), sbn.getId());
              return;
            } catch (Exception e) {
              e.printStackTrace();
              sendError(NoticeCode.ReplyFailed, "reply failed", msg.getString("replier"));
            }
          } else {
            sendError(NoticeCode.ReplyFailed, "reply failed: remoteInput or pendingReply is null", msg.getString("replier"));
          }
        }else{
          sendError(NoticeCode.ReplyFailed, "reply failed: conversation is null", msg.getString("replier"));
        }

      } else {
        sendError(NoticeCode.ReplyFailed, "reply failed: remoteInput or pendingReply is null", msg.getString("replier"));
      }
    } catch (Exception ignored){
    }
  }

  @Override
  public void toggleSyncStatus(boolean isSync, String replyuri) {
    // Without Android Auto, isNeedSync and receiver keep their old values and an error goes back
    // to replyuri.
    if(!hasAutoGearHead()){
      sendError(NoticeCode.NotAutoApp, "Not find gearHead app", replyuri);
      return;
    }
    // Car mode is enabled even when isSync is false.
    GxPermission.setCarMode(true, context);
    this.isNeedSync = isSync;
    this.receiver = replyuri;
  }
}
