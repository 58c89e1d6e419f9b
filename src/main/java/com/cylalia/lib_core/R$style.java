package com.cylalia.lib_core;

/**
 * Style resource IDs looked up at run time. The fields are non-final, so callers read whatever
 * value is stored when they access them. Some values are given at declaration and the rest in the
 * static block below.
 */
public final class R$style {
  public static int AlertDialogDark;
  
  public static int AlertDialogStyle;
  
  public static int AppTheme;
  
  public static int AppThemeNewBottomNavigation;
  
  public static int AppTheme2;
  
  public static int AppTheme_AppBarOverlay;
  
  public static int AppTheme_NoActionBar = 2131951635;
  
  public static int AppTheme_NoBar = 2131951636;
  
  public static int AppTheme_PopupOverlay = 2131951637;
  
  public static int DialogHaveNoBackground = 2131951928;
  
  public static int Dialog_Anim = 2131951929;
  
  public static int EditTextTheme = 2131951938;
  
  public static int LoadingDialogStyle = 2131951944;
  
  public static int LoadingDialogStyle2;
  
  public static int MyEditText = 2131951967;
  
  public static int NotificationText = 2131951969;
  
  public static int NotificationTitle = 2131951970;
  
  public static int PopWindowAnimStyle = 2131951997;
  
  public static int Pop_Anim_Down;
  
  public static int RatingBar_CustomColor;
  
  public static int RatingBar_CustomDrawable = 2131952001;
  
  public static int Theme_Transparent = 2131952317;
  
  public static int WxEntryTheme = 2131952815;
  
  public static int custom_dialog2 = 2131952836;
  
  public static int custom_dialog3 = 2131952837;
  
  public static int darkTheme = 2131952838;
  
  public static int navigationTheme = 2131952866;
  
  public static int onePixelActivity = 2131952867;
  
  public static int picker_view_scale_anim = 2131952868;
  
  public static int picker_view_slide_anim = 2131952869;
  
  static {
    // Static field initializers and this block run in textual order, so the inline values above
    // are already set when these assignments run.
    AlertDialogDark = 2131951619;
    AlertDialogStyle = 2131951620;
    AppTheme = 2131951633;
    AppTheme_AppBarOverlay = 2131951634;
    AppTheme2 = 2131951638;
    AppThemeNewBottomNavigation = 2131951639;
    LoadingDialogStyle2 = 2131951945;
    Pop_Anim_Down = 2131951998;
    RatingBar_CustomColor = 2131952000;
  }
}
