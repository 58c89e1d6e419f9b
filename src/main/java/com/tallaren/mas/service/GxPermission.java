package com.tallaren.mas.service;

import android.app.UiModeManager;
import android.content.Context;

public class GxPermission {

  /**
   * Turns system car mode on or off. WxReceiver.reply only sends replies while car mode is active.
   */
  public static void setCarMode(boolean enable,Context context) {
          UiModeManager uiManager = (UiModeManager)
                  context.getSystemService(Context.UI_MODE_SERVICE);
          if (enable) {
              uiManager.enableCarMode(UiModeManager.ENABLE_CAR_MODE_GO_CAR_HOME);
          } else {
              uiManager.disableCarMode(UiModeManager.ENABLE_CAR_MODE_GO_CAR_HOME);
          }
      }

}
