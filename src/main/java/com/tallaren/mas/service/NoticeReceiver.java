package com.tallaren.mas.service;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.tallaren.mas.api.GxMessage;
import com.tallaren.mas.callback.TallarenResolver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base class for notification relays. It holds the reply address and the sync flag, and keeps
 * forwarded notifications by key so that a later reply can find its notification.
 */
public abstract class NoticeReceiver {

  protected Context context;
  protected String receiver;
  protected boolean isNeedSync = false;
  /**
   * Keyed by the StatusBarNotification key, which is the same value sent out as "id".
   */
  protected Map<String, StatusBarNotification> sbnMap = new HashMap<>();

  public NoticeReceiver(Context context) {
    this.context = context;
  }

  /**
   * Sends {code, msg} to replyer. A failure while building or sending is only printed, never
   * rethrown.
   */
  public static void sendError(NoticeCode code, String msg, String replyer){
    try{
      JSONObject msg1 = new JSONObject();
      msg1.put("code", code.getCode());
      msg1.put("msg", msg);
      GxMessage.send(replyer, msg1.toString(), "", new TallarenResolver() {

        @Override
        public Integer onProgress(JSONObject progress) {
          return TallarenResolver.super.onProgress(progress);
        }

        @Override
        public Integer retry() {
          return TallarenResolver.super.retry();
        }

        @Override
        public Integer timeout() {
          return TallarenResolver.super.timeout();
        }

        @Override
        public Integer onSuccess(JSONObject args) {
          return 0;
        }

        @Override
        public Integer onFailed(JSONObject arg0) {
          return 0;
        }
      });
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public String getReceiver() {
    return receiver;
  }

  public abstract boolean receiverNotification(StatusBarNotification sbn);

  public abstract void reply(JSONObject msg);

  /**
   * Forwards msg wrapped as {code:200, msg}. The success and failure callbacks both return 0, and
   * exceptions are printed and dropped.
   */
  public void sendNotification(String replyer, String msg) {
    try {
      JSONObject msg1 = new JSONObject();
      msg1.put("code", 200);
      msg1.put("msg", msg);
      GxMessage.send(replyer, msg1.toString(), "", new TallarenResolver() {

        @Override
        public Integer onProgress(JSONObject progress) {
          return TallarenResolver.super.onProgress(progress);
        }

        @Override
        public Integer retry() {
          return TallarenResolver.super.retry();
        }

        @Override
        public Integer timeout() {
          return TallarenResolver.super.timeout();
        }

        @Override
        public Integer onSuccess(JSONObject args) {
          return 0;
        }

        @Override
        public Integer onFailed(JSONObject arg0) {
          return 0;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Both fields change together. WxReceiver overrides this and may return before setting either
   * one.
   */
  public void toggleSyncStatus(boolean isSync, String replyuri) {
    this.isNeedSync = isSync;
    this.receiver = replyuri;
  }
}
