package com.cylalia.lib_core;

public final class R {
    public static final class anim {
        public static int bottom_dialog_exit = 0x7f02000c;
        public static int bottom_dialog_in = 0x7f02000d;
        public static int dialog_enter = 0x7f02002b;
        public static int dialog_enter1 = 0x7f02002c;
        public static int dialog_exit = 0x7f02002d;
        public static int dialog_exit1 = 0x7f02002e;
        public static int in_activity = 0x7f020041;
        public static int medal_get = 0x7f020054;
        public static int out_activity = 0x7f020058;
        public static int pickerview_dialog_scale_in = 0x7f020059;
        public static int pickerview_dialog_scale_out = 0x7f02005a;
        public static int pickerview_slide_in_bottom = 0x7f02005b;
        public static int pickerview_slide_out_bottom = 0x7f02005c;
        public static int push_scale_in = 0x7f02005f;
        public static int push_scale_out = 0x7f020060;
        public static int rolling_text_in = 0x7f020061;
        public static int rolling_text_out = 0x7f020062;
    }
    public static final class array {
        public static int chart_view_day = 0x7f030002;
        public static int chart_view_month = 0x7f030003;
        public static int chart_view_week = 0x7f030004;
        public static int reminder_mode_array = 0x7f030009;
        public static int sport_detail_type = 0x7f03000d;
        public static int string_amz_problem_type_array = 0x7f03000e;
        public static int week_array = 0x7f030012;
    }
    public static final class attr {
        public static int cornerColor = 0x7f0401e0;
        public static int cornerRectHeight = 0x7f0401e7;
        public static int cornerRectWidth = 0x7f0401e8;
        public static int frameColor = 0x7f0402cb;
        public static int frameGravity = 0x7f0402cc;
        public static int frameHeight = 0x7f0402cd;
        public static int frameLineWidth = 0x7f0402ce;
        public static int framePaddingBottom = 0x7f0402cf;
        public static int framePaddingLeft = 0x7f0402d0;
        public static int framePaddingRight = 0x7f0402d1;
        public static int framePaddingTop = 0x7f0402d2;
        public static int frameRatio = 0x7f0402d4;
        public static int frameWidth = 0x7f0402d5;
        public static int gridColumn = 0x7f0402de;
        public static int gridHeight = 0x7f0402df;
        public static int labelText = 0x7f04041c;
        public static int labelTextColor = 0x7f04041d;
        public static int labelTextLocation = 0x7f04041e;
        public static int labelTextPadding = 0x7f04041f;
        public static int labelTextSize = 0x7f040420;
        public static int labelTextWidth = 0x7f040421;
        public static int laserColor = 0x7f040424;
        public static int laserStyle = 0x7f040425;
        public static int resultPointColor = 0x7f0405f5;
        public static int scannerAnimationDelay = 0x7f040616;
        public static int scannerLineHeight = 0x7f040617;
        public static int scannerLineMoveDistance = 0x7f040618;
        public static int showResultPoint = 0x7f040651;
        public static int action_layout = 0x7f040026;
        public static int action_view_attach_mode = 0x7f040027;
        public static int action_view_hump_padding = 0x7f040028;
        public static int animTime = 0x7f04003f;
        public static int antiAlias = 0x7f040045;
        public static int arcColor1 = 0x7f040048;
        public static int arcColor2 = 0x7f040049;
        public static int arcColor3 = 0x7f04004a;
        public static int arcColors = 0x7f04004b;
        public static int arcWidth = 0x7f04004d;
        public static int aspectRatio = 0x7f040050;
        public static int autoFocus = 0x7f040056;
        public static int autoStart = 0x7f04005d;
        public static int background_color = 0x7f04006b;
        public static int bandStepBottomColor = 0x7f04007d;
        public static int bandStepDLineColor = 0x7f04007e;
        public static int bandStepLineColor = 0x7f04007f;
        public static int bandStepTextColor = 0x7f040080;
        public static int bandStepTopColor = 0x7f040081;
        public static int bgArcColor = 0x7f0400a8;
        public static int bgArcWidth = 0x7f0400a9;
        public static int bgColor = 0x7f0400aa;
        public static int blurOverlayColor = 0x7f0400ac;
        public static int blurRadius = 0x7f0400ad;
        public static int borderMargin = 0x7f0400ae;
        public static int borderNum = 0x7f0400af;
        public static int borderSize = 0x7f0400b2;
        public static int border_centerColor = 0x7f0400b4;
        public static int border_color = 0x7f0400b5;
        public static int border_endColor = 0x7f0400b6;
        public static int border_gradient_angle = 0x7f0400b7;
        public static int border_stratColor = 0x7f0400b8;
        public static int border_width = 0x7f0400b9;
        public static int bottom = 0x7f0400bb;
        public static int bottom_navigation_bar_style = 0x7f0400c2;
        public static int centerColor = 0x7f04010f;
        public static int circleColor = 0x7f04013e;
        public static int circleRadius = 0x7f040140;
        public static int circleRadiusBottomLeft = 0x7f040141;
        public static int circleRadiusBottomRight = 0x7f040142;
        public static int circleRadiusTopLeft = 0x7f040143;
        public static int circleRadiusTopRight = 0x7f040144;
        public static int circle_radius = 0x7f040145;
        public static int circle_type = 0x7f040146;
        public static int click_duration = 0x7f04014f;
        public static int color_bg = 0x7f0401a6;
        public static int color_d_bg = 0x7f0401a7;
        public static int color_d_line = 0x7f0401a8;
        public static int color_dbp = 0x7f0401a9;
        public static int color_dbp2 = 0x7f0401aa;
        public static int color_hr_text = 0x7f0401ab;
        public static int color_hr_thumb = 0x7f0401ac;
        public static int color_hr_thumb_bg = 0x7f0401ad;
        public static int color_hr_value = 0x7f0401ae;
        public static int color_line = 0x7f0401af;
        public static int color_s_bg = 0x7f0401b0;
        public static int color_s_line = 0x7f0401b1;
        public static int color_sbp = 0x7f0401b2;
        public static int color_sbp2 = 0x7f0401b3;
        public static int color_text = 0x7f0401b4;
        public static int color_thumb = 0x7f0401b5;
        public static int color_thumb_bg = 0x7f0401b6;
        public static int color_thumb_unit = 0x7f0401b7;
        public static int columnNum = 0x7f0401b8;
        public static int column_ring_bg_color = 0x7f0401b9;
        public static int column_ring_color = 0x7f0401ba;
        public static int column_ring_margin_bottom = 0x7f0401bb;
        public static int column_ring_margin_left = 0x7f0401bc;
        public static int column_ring_margin_right = 0x7f0401bd;
        public static int column_ring_margin_top = 0x7f0401be;
        public static int column_ring_width = 0x7f0401bf;
        public static int column_text_color = 0x7f0401c0;
        public static int column_text_size = 0x7f0401c1;
        public static int corner_radius = 0x7f0401ee;
        public static int curValue = 0x7f0401f6;
        public static int data_stroke_width = 0x7f040209;
        public static int deep_sleep_color = 0x7f04020f;
        public static int downScale = 0x7f040225;
        public static int elevation = 0x7f04024f;
        public static int endColor = 0x7f040255;
        public static int facing = 0x7f040287;
        public static int first_data_line_color = 0x7f04028e;
        public static int first_data_line_color_2 = 0x7f04028f;
        public static int first_data_line_color_3 = 0x7f040290;
        public static int first_progress_bg_color = 0x7f040291;
        public static int first_progress_bg_width = 0x7f040292;
        public static int first_progress_end_color = 0x7f040293;
        public static int first_progress_start_color = 0x7f040294;
        public static int first_progress_width = 0x7f040295;
        public static int flag = 0x7f040296;
        public static int flash = 0x7f040297;
        public static int flipDuration = 0x7f040298;
        public static int flipInterval = 0x7f040299;
        public static int gapBottomText2Text = 0x7f0402d7;
        public static int gapText2Point = 0x7f0402d8;
        public static int hint = 0x7f0402ee;
        public static int hintColor = 0x7f0402f0;
        public static int hintSize = 0x7f0402f2;
        public static int histogram_below_point_height = 0x7f0402f5;
        public static int histogram_below_point_width = 0x7f0402f6;
        public static int histogram_radius = 0x7f0402f7;
        public static int histogram_width = 0x7f0402f8;
        public static int horizontal_spacing = 0x7f04031e;
        public static int inAnimation = 0x7f040336;
        public static int isInteger = 0x7f040340;
        public static int isScaleGradient = 0x7f040345;
        public static int isShowScaleValue = 0x7f040346;
        public static int is_polyline = 0x7f040347;
        public static int is_show_progress_gradient = 0x7f040348;
        public static int is_show_x_label = 0x7f040349;
        public static int item_background = 0x7f040368;
        public static int item_content_spacing = 0x7f040369;
        public static int item_icon_size = 0x7f04036a;
        public static int item_icon_tint = 0x7f04036b;
        public static int item_label_text_appearance_active = 0x7f04036c;
        public static int item_label_text_appearance_inactive = 0x7f04036d;
        public static int item_label_text_color = 0x7f04036e;
        public static int item_label_visibility_mode = 0x7f04036f;
        public static int item_ripple_color = 0x7f040370;
        public static int item_ripple_enabled = 0x7f040371;
        public static int item_unbounded_ripple = 0x7f040372;
        public static int left = 0x7f040481;
        public static int leftBottom_corner_radius = 0x7f040482;
        public static int leftTop_corner_radius = 0x7f040483;
        public static int light_sleep_color = 0x7f040487;
        public static int line_color = 0x7f04048b;
        public static int line_stroke_width = 0x7f04048c;
        public static int mBottomLineColor = 0x7f0404b5;
        public static int mBottomLineWidth = 0x7f0404b6;
        public static int mCurrentValue = 0x7f0404b7;
        public static int mMaxScaleColor = 0x7f0404b8;
        public static int mMaxScaleHeightRatio = 0x7f0404b9;
        public static int mMaxScaleWidth = 0x7f0404ba;
        public static int mMaxValue = 0x7f0404bb;
        public static int mMidScaleColor = 0x7f0404bc;
        public static int mMidScaleHeightRatio = 0x7f0404bd;
        public static int mMidScaleWidth = 0x7f0404be;
        public static int mMiddleImg = 0x7f0404bf;
        public static int mMinScaleColor = 0x7f0404c0;
        public static int mMinScaleHeightRatio = 0x7f0404c1;
        public static int mMinScaleWidth = 0x7f0404c2;
        public static int mMinValue = 0x7f0404c3;
        public static int mScaleBase = 0x7f0404c4;
        public static int mScaleSpace = 0x7f0404c5;
        public static int mScaleValueColor = 0x7f0404c6;
        public static int mScaleValueSize = 0x7f0404c7;
        public static int margin_bottom = 0x7f0404cd;
        public static int margin_left = 0x7f0404ce;
        public static int margin_right = 0x7f0404cf;
        public static int margin_top = 0x7f0404d0;
        public static int maskColor = 0x7f0404d1;
        public static int max = 0x7f040501;
        public static int maxValue = 0x7f04050a;
        public static int max_y_value_width = 0x7f04050f;
        public static int mode = 0x7f04052d;
        public static int navigation_menu = 0x7f04056d;
        public static int normal = 0x7f040571;
        public static int outAnimation = 0x7f040592;
        public static int point_color = 0x7f0405b4;
        public static int point_height = 0x7f0405b5;
        public static int point_radius = 0x7f0405b6;
        public static int point_width = 0x7f0405b7;
        public static int poly_line_center_color = 0x7f0405b9;
        public static int poly_line_end_color = 0x7f0405ba;
        public static int poly_line_start_color = 0x7f0405bb;
        public static int poly_line_width = 0x7f0405bc;
        public static int poly_point_color = 0x7f0405bd;
        public static int poly_point_line_width = 0x7f0405be;
        public static int poly_point_radius = 0x7f0405bf;
        public static int poly_point_width = 0x7f0405c0;
        public static int poly_text_color = 0x7f0405c1;
        public static int poly_text_size = 0x7f0405c2;
        public static int poly_x_line_color = 0x7f0405c3;
        public static int poly_x_line_width = 0x7f0405c4;
        public static int poly_x_text_color = 0x7f0405c5;
        public static int poly_x_text_size = 0x7f0405c6;
        public static int precision = 0x7f0405cb;
        public static int previewEcgColor = 0x7f0405d1;
        public static int progress_color_1 = 0x7f0405d4;
        public static int progress_color_2 = 0x7f0405d5;
        public static int progress_color_3 = 0x7f0405d6;
        public static int progress_color_4 = 0x7f0405d7;
        public static int progress_height = 0x7f0405d8;
        public static int progress_radius = 0x7f0405d9;
        public static int radius = 0x7f0405e2;
        public static int rect_background_color = 0x7f0405eb;
        public static int rect_background_color_2 = 0x7f0405ec;
        public static int rect_background_color_3 = 0x7f0405ed;
        public static int rect_background_color_bg = 0x7f0405ee;
        public static int right = 0x7f0405f7;
        public static int rightBottom_corner_radius = 0x7f0405f8;
        public static int rightTop_corner_radius = 0x7f0405f9;
        public static int ringColor = 0x7f0405fa;
        public static int round_radius = 0x7f0405ff;
        public static int sb_background = 0x7f040601;
        public static int sb_border_width = 0x7f040602;
        public static int sb_button_color = 0x7f040603;
        public static int sb_check_bg = 0x7f040604;
        public static int sb_checked = 0x7f040605;
        public static int sb_checked_color = 0x7f040606;
        public static int sb_checkline_color = 0x7f040607;
        public static int sb_checkline_width = 0x7f040608;
        public static int sb_effect_duration = 0x7f040609;
        public static int sb_enable_effect = 0x7f04060a;
        public static int sb_shadow_color = 0x7f04060b;
        public static int sb_shadow_effect = 0x7f04060c;
        public static int sb_shadow_offset = 0x7f04060d;
        public static int sb_shadow_radius = 0x7f04060e;
        public static int sb_show_indicator = 0x7f04060f;
        public static int sb_uncheck_bg = 0x7f040610;
        public static int sb_uncheck_color = 0x7f040611;
        public static int sb_uncheckcircle_color = 0x7f040612;
        public static int sb_uncheckcircle_radius = 0x7f040613;
        public static int sb_uncheckcircle_width = 0x7f040614;
        public static int second_data_line_color = 0x7f040626;
        public static int second_progress_bg_color = 0x7f040627;
        public static int second_progress_bg_width = 0x7f040628;
        public static int second_progress_end_color = 0x7f040629;
        public static int second_progress_start_color = 0x7f04062a;
        public static int second_progress_width = 0x7f04062b;
        public static int select = 0x7f04062d;
        public static int showFirstLine = 0x7f040649;
        public static int showHistogram = 0x7f04064a;
        public static int showHistogramBelowPoint = 0x7f04064b;
        public static int showHistogramBg = 0x7f04064c;
        public static int showLine = 0x7f04064d;
        public static int showLineCircle = 0x7f04064e;
        public static int showSecondLine = 0x7f040652;
        public static int showXData = 0x7f040655;
        public static int showXLine = 0x7f040656;
        public static int showYLeftData = 0x7f040657;
        public static int showYLine = 0x7f040658;
        public static int showYRightData = 0x7f040659;
        public static int show_progress = 0x7f04065a;
        public static int show_x_dotted_line = 0x7f04065b;
        public static int sleep_background_color = 0x7f04066e;
        public static int sleep_histogram_width = 0x7f04066f;
        public static int sleep_month_awake = 0x7f040670;
        public static int sleep_month_deep = 0x7f040671;
        public static int sleep_month_empty = 0x7f040672;
        public static int sleep_month_eye_move = 0x7f040673;
        public static int sleep_month_light = 0x7f040674;
        public static int sleep_month_line = 0x7f040675;
        public static int sleep_month_text = 0x7f040676;
        public static int sleep_month_thumb = 0x7f040677;
        public static int sleep_month_thumb_bg = 0x7f040678;
        public static int sleep_touch_awake = 0x7f040679;
        public static int sleep_touch_deep = 0x7f04067a;
        public static int sleep_touch_empty = 0x7f04067b;
        public static int sleep_touch_eye_move = 0x7f04067c;
        public static int sleep_touch_light = 0x7f04067d;
        public static int sleep_touch_thumb = 0x7f04067e;
        public static int sleep_touch_thumb2 = 0x7f04067f;
        public static int sleep_touch_thumb_bg = 0x7f040680;
        public static int sleep_type = 0x7f040681;
        public static int sleep_week_awake = 0x7f040682;
        public static int sleep_week_deep = 0x7f040683;
        public static int sleep_week_empty = 0x7f040684;
        public static int sleep_week_eye_move = 0x7f040685;
        public static int sleep_week_light = 0x7f040686;
        public static int sleep_week_line = 0x7f040687;
        public static int sleep_week_text = 0x7f040688;
        public static int sleep_week_thumb = 0x7f040689;
        public static int sleep_week_thumb2 = 0x7f04068a;
        public static int sleep_week_thumb_bg = 0x7f04068b;
        public static int sleep_x_data_color = 0x7f04068c;
        public static int sleep_x_data_size = 0x7f04068d;
        public static int sleep_x_line_color = 0x7f04068e;
        public static int startAngle = 0x7f0406f8;
        public static int stratColor = 0x7f04070c;
        public static int strokeWidth = 0x7f04070e;
        public static int sweepAngle = 0x7f04071e;
        public static int textBottomSize = 0x7f04076f;
        public static int textColor = 0x7f040770;
        public static int textOffsetPercentInRadius = 0x7f04077e;
        public static int textSize = 0x7f040783;
        public static int text_content_color = 0x7f040785;
        public static int text_content_size = 0x7f040786;
        public static int text_content_unit_color = 0x7f040787;
        public static int text_content_unit_size = 0x7f040788;
        public static int third_progress_bg_color = 0x7f04078f;
        public static int third_progress_bg_width = 0x7f040790;
        public static int third_progress_end_color = 0x7f040791;
        public static int third_progress_start_color = 0x7f040792;
        public static int third_progress_width = 0x7f040793;
        public static int thumbColor = 0x7f040794;
        public static int top = 0x7f0407e9;
        public static int topText_color = 0x7f0407eb;
        public static int topText_size = 0x7f0407ec;
        public static int touch_color_begin = 0x7f0407f0;
        public static int touch_color_empty = 0x7f0407f1;
        public static int touch_color_end = 0x7f0407f2;
        public static int touch_color_line = 0x7f0407f3;
        public static int touch_color_normal = 0x7f0407f4;
        public static int touch_color_text = 0x7f0407f5;
        public static int touch_color_thumb = 0x7f0407f6;
        public static int touch_color_thumb_bg = 0x7f0407f7;
        public static int touch_color_thumb_text = 0x7f0407f8;
        public static int touch_thumb_img = 0x7f0407f9;
        public static int type = 0x7f040810;
        public static int unit = 0x7f040829;
        public static int unitColor = 0x7f04082a;
        public static int unitSize = 0x7f04082b;
        public static int value = 0x7f040831;
        public static int valueColor = 0x7f040832;
        public static int valueSize = 0x7f040833;
        public static int verify_background_normal = 0x7f040835;
        public static int verify_background_selected = 0x7f040836;
        public static int verify_count = 0x7f040837;
        public static int verify_height = 0x7f040838;
        public static int verify_inputType = 0x7f040839;
        public static int verify_margin = 0x7f04083a;
        public static int verify_password = 0x7f04083b;
        public static int verify_password_visible_time = 0x7f04083c;
        public static int verify_textColor = 0x7f04083d;
        public static int verify_textSize = 0x7f04083e;
        public static int verify_width = 0x7f04083f;
        public static int vertical_spacing = 0x7f040842;
        public static int view_count_in_row = 0x7f040848;
        public static int view_gradient_end_color = 0x7f040849;
        public static int view_gradient_start_color = 0x7f04084a;
        public static int view_line_color = 0x7f04084b;
        public static int wake_sleep_color = 0x7f040855;
        public static int weight_begin_color = 0x7f040867;
        public static int weight_bg_color = 0x7f040868;
        public static int weight_dash_color = 0x7f040869;
        public static int weight_end_color = 0x7f04086a;
        public static int weight_line_color = 0x7f04086b;
        public static int weight_point_color = 0x7f04086c;
        public static int weight_point_color2 = 0x7f04086d;
        public static int weight_target_color = 0x7f04086e;
        public static int weight_text_color = 0x7f04086f;
        public static int wheelview_dividerColor = 0x7f040870;
        public static int wheelview_dividerWidth = 0x7f040871;
        public static int wheelview_gravity = 0x7f040872;
        public static int wheelview_lineSpacingMultiplier = 0x7f040873;
        public static int wheelview_textColorCenter = 0x7f040874;
        public static int wheelview_textColorOut = 0x7f040875;
        public static int wheelview_textColorUnit = 0x7f040876;
        public static int wheelview_textSize = 0x7f040877;
        public static int wheelview_textSize_Unit = 0x7f040878;
        public static int xLabel_text_size = 0x7f040883;
        public static int x_data_color = 0x7f040884;
        public static int x_first_point_offset = 0x7f040885;
        public static int x_line_color = 0x7f040886;
        public static int x_line_width = 0x7f040887;
        public static int yLabel_text_size = 0x7f040888;
        public static int y_data_color = 0x7f040889;
        public static int y_label_number = 0x7f04088a;
    }
    public static final class dimen {
        public static int app_bar_height = 0x7f070094;
        public static int btn_height = 0x7f0700a0;
        public static int dp_0 = 0x7f0700e1;
        public static int dp_05 = 0x7f0700e2;
        public static int dp_1 = 0x7f0700e3;
        public static int dp_10 = 0x7f0700e4;
        public static int dp_100 = 0x7f0700e5;
        public static int dp_11 = 0x7f0700e6;
        public static int dp_110 = 0x7f0700e7;
        public static int dp_12 = 0x7f0700e8;
        public static int dp_120 = 0x7f0700e9;
        public static int dp_13 = 0x7f0700ea;
        public static int dp_130 = 0x7f0700eb;
        public static int dp_132 = 0x7f0700ec;
        public static int dp_136 = 0x7f0700ed;
        public static int dp_14 = 0x7f0700ee;
        public static int dp_15 = 0x7f0700ef;
        public static int dp_150 = 0x7f0700f0;
        public static int dp_16 = 0x7f0700f1;
        public static int dp_160 = 0x7f0700f2;
        public static int dp_166 = 0x7f0700f3;
        public static int dp_17 = 0x7f0700f4;
        public static int dp_170 = 0x7f0700f5;
        public static int dp_18 = 0x7f0700f6;
        public static int dp_180 = 0x7f0700f7;
        public static int dp_185 = 0x7f0700f8;
        public static int dp_19 = 0x7f0700f9;
        public static int dp_190 = 0x7f0700fa;
        public static int dp_195 = 0x7f0700fb;
        public static int dp_2 = 0x7f0700fc;
        public static int dp_20 = 0x7f0700fd;
        public static int dp_200 = 0x7f0700fe;
        public static int dp_204 = 0x7f0700ff;
        public static int dp_21 = 0x7f070100;
        public static int dp_22 = 0x7f070101;
        public static int dp_220 = 0x7f070102;
        public static int dp_23 = 0x7f070103;
        public static int dp_230 = 0x7f070104;
        public static int dp_24 = 0x7f070105;
        public static int dp_240 = 0x7f070106;
        public static int dp_25 = 0x7f070107;
        public static int dp_26 = 0x7f070108;
        public static int dp_260 = 0x7f070109;
        public static int dp_27 = 0x7f07010a;
        public static int dp_28 = 0x7f07010b;
        public static int dp_280 = 0x7f07010c;
        public static int dp_29 = 0x7f07010d;
        public static int dp_290 = 0x7f07010e;
        public static int dp_3 = 0x7f07010f;
        public static int dp_30 = 0x7f070110;
        public static int dp_32 = 0x7f070111;
        public static int dp_33 = 0x7f070112;
        public static int dp_330 = 0x7f070113;
        public static int dp_34 = 0x7f070114;
        public static int dp_35 = 0x7f070115;
        public static int dp_36 = 0x7f070116;
        public static int dp_37 = 0x7f070117;
        public static int dp_4 = 0x7f070118;
        public static int dp_40 = 0x7f070119;
        public static int dp_42 = 0x7f07011a;
        public static int dp_43 = 0x7f07011b;
        public static int dp_44 = 0x7f07011c;
        public static int dp_45 = 0x7f07011d;
        public static int dp_46 = 0x7f07011e;
        public static int dp_5 = 0x7f07011f;
        public static int dp_50 = 0x7f070120;
        public static int dp_51 = 0x7f070121;
        public static int dp_52 = 0x7f070122;
        public static int dp_53 = 0x7f070123;
        public static int dp_55 = 0x7f070124;
        public static int dp_56 = 0x7f070125;
        public static int dp_6 = 0x7f070126;
        public static int dp_60 = 0x7f070127;
        public static int dp_61 = 0x7f070128;
        public static int dp_62 = 0x7f070129;
        public static int dp_65 = 0x7f07012a;
        public static int dp_66 = 0x7f07012b;
        public static int dp_68 = 0x7f07012c;
        public static int dp_7 = 0x7f07012d;
        public static int dp_70 = 0x7f07012e;
        public static int dp_72 = 0x7f07012f;
        public static int dp_74 = 0x7f070130;
        public static int dp_75 = 0x7f070131;
        public static int dp_76 = 0x7f070132;
        public static int dp_8 = 0x7f070133;
        public static int dp_80 = 0x7f070134;
        public static int dp_84 = 0x7f070135;
        public static int dp_87 = 0x7f070136;
        public static int dp_89 = 0x7f070137;
        public static int dp_9 = 0x7f070138;
        public static int dp_90 = 0x7f070139;
        public static int dp_92 = 0x7f07013a;
        public static int dp_93 = 0x7f07013b;
        public static int dp_94 = 0x7f07013c;
        public static int dp_95 = 0x7f07013d;
        public static int dp_96 = 0x7f07013e;
        public static int dp_97 = 0x7f07013f;
        public static int dp_f6 = 0x7f070140;
        public static int fab_margin = 0x7f070142;
        public static int header_offset = 0x7f07014c;
        public static int left_padding = 0x7f070247;
        public static int pickerview_textsize = 0x7f0704cb;
        public static int pickerview_topbar_btn_textsize = 0x7f0704cc;
        public static int pickerview_topbar_height = 0x7f0704cd;
        public static int pickerview_topbar_padding = 0x7f0704ce;
        public static int pickerview_topbar_title_textsize = 0x7f0704cf;
        public static int right_padding = 0x7f0704e1;
        public static int share_image_border = 0x7f07050c;
        public static int tab_height = 0x7f0707e7;
        public static int text_margin = 0x7f0707f0;
        public static int text_size_big = 0x7f0707f1;
        public static int text_size_big2 = 0x7f0707f2;
        public static int text_size_mini = 0x7f0707f3;
        public static int text_size_name = 0x7f0707f4;
        public static int text_size_normal = 0x7f0707f5;
        public static int text_size_small = 0x7f0707f6;
        public static int text_size_sport_title = 0x7f0707f7;
        public static int text_size_sport_unit = 0x7f0707f8;
        public static int text_size_sport_value = 0x7f0707f9;
        public static int text_size_tab = 0x7f0707fa;
        public static int title_height = 0x7f0707fb;
        public static int xiami_title_height = 0x7f07082e;
    }
    public static final class integer {
        public static int animation_default_duration = 0x7f0a0002;
    }
    public static final class menu {
        public static int bottom_nav_change_icon = 0x7f0e0000;
    }
    public static final class raw {
        public static int beep = 0x7f110000;
        public static int breakend = 0x7f110001;
        public static int breakend_zh = 0x7f110002;
        public static int breakstart = 0x7f110003;
        public static int breakstart_zh = 0x7f110004;
        public static int breath = 0x7f110005;
        public static int breath2 = 0x7f110006;
        public static int connect_progress = 0x7f110007;
        public static int exhale = 0x7f110008;
        public static int finish = 0x7f110009;
        public static int finish_zh = 0x7f11000a;
        public static int go = 0x7f11000b;
        public static int go_zh = 0x7f11000c;
        public static int google_map_style_dark = 0x7f11000d;
        public static int google_map_text_empty = 0x7f11000e;
        public static int hold = 0x7f11000f;
        public static int inhale = 0x7f110010;
        public static int next = 0x7f110012;
        public static int next_zh = 0x7f110013;
        public static int one = 0x7f110014;
        public static int one_zh = 0x7f110015;
        public static int pre = 0x7f110017;
        public static int pre_zh = 0x7f110018;
        public static int three = 0x7f11001a;
        public static int three_zh = 0x7f11001b;
        public static int two = 0x7f11001c;
        public static int two_zh = 0x7f11001d;
    }

    public static final class id {
        public static int bottom = 0x7f090178;
        public static int change_qr_btn = 0x7f090000;
        public static int clear_qr_btn = 0x7f090001;
        public static int detail_ecg_report_recyclerView = 0x7f090002;
        public static int device_cancel_account_layout = 0x7f090003;
        public static int device_clock_dial_layout = 0x7f090004;
        public static int device_connect_state_iv = 0x7f090005;
        public static int device_login_out_layout = 0x7f090006;
        public static int device_mine_info_layout = 0x7f090007;
        public static int device_more_layout = 0x7f090008;
        public static int device_unbind_device_layout = 0x7f090009;
        public static int firmware_upgrade_version = 0x7f09000a;
        public static int grid = 0x7f090464;
        public static int health_blood_bg = 0x7f09000b;
        public static int health_blood_dbp_layout = 0x7f09000c;
        public static int health_blood_dbp_value = 0x7f09000d;
        public static int health_blood_no_data = 0x7f09000e;
        public static int health_blood_sbp_layout = 0x7f09000f;
        public static int health_blood_sbp_value = 0x7f090010;
        public static int health_device_state_tv = 0x7f090011;
        public static int health_heart_goal = 0x7f090012;
        public static int health_heart_no_data = 0x7f090013;
        public static int health_order_iv = 0x7f090014;
        public static int health_oxygen_bg = 0x7f090015;
        public static int health_oxygen_circle_progress_bar = 0x7f090016;
        public static int health_oxygen_no_data = 0x7f090017;
        public static int health_oxygen_value_unit = 0x7f090018;
        public static int health_sleep_circle_data = 0x7f090019;
        public static int health_sleep_circle_no_data = 0x7f09001a;
        public static int health_sleep_circle_progress_bar = 0x7f09001b;
        public static int health_sleep_goal = 0x7f09001c;
        public static int health_sleep_no_data = 0x7f09001d;
        public static int health_sleep_value_and_goal_layout = 0x7f090030;
        public static int health_sleep_value_layout = 0x7f090031;
        public static int health_step_no_data = 0x7f090032;
        public static int health_step_value_and_goal_layout = 0x7f090033;
        public static int health_temperature_no_data = 0x7f090034;
        public static int health_weather_iv = 0x7f090035;
        public static int health_weather_layout = 0x7f090036;
        public static int health_weather_tv = 0x7f090037;
        public static int iv_exchange = 0x7f090038;
        public static int iv_fount_search = 0x7f090039;
        public static int iv_mg_short_sign_close = 0x7f09003a;
        public static int iv_title_back = 0x7f09003b;
        public static int iv_video_history_item_cover = 0x7f09003c;
        public static int iv_video_history_item_seek = 0x7f09003d;
        public static int iv_vp_bg = 0x7f09003e;
        public static int layout_content = 0x7f09003f;
        public static int layout_medal = 0x7f090040;
        public static int layout_point = 0x7f090041;
        public static int layout_theme = 0x7f090042;
        public static int mg_video_like_cover = 0x7f090043;
        public static int mine_sex = 0x7f090044;
        public static int none = 0x7f090bf1;
        public static int rl_sign_just = 0x7f090045;
        public static int scan_device_desc = 0x7f090046;
        public static int set_user_info_sex_female = 0x7f090047;
        public static int set_user_info_sex_male = 0x7f090048;
        public static int sport_detail_pace_chart_avg = 0x7f090049;
        public static int sport_detail_pace_chart_max = 0x7f09004a;
        public static int sport_detail_pace_chart_min = 0x7f09004b;
        public static int sport_detail_pace_view = 0x7f09004c;
        public static int sport_history = 0x7f09004d;
        public static int tabLayout = 0x7f09004e;
        public static int top = 0x7f0910fc;
        public static int tv_in_use_skin_name = 0x7f09004f;
        public static int tv_medal_state = 0x7f090050;
        public static int tv_mg_video_like_count = 0x7f090051;
        public static int tv_mg_video_like_name = 0x7f090052;
        public static int tv_uid = 0x7f090053;
        public static int tv_video_history_item_name = 0x7f090054;
        public static int tv_video_history_item_name_count = 0x7f090055;
        public static int about_agreement_layout = 2131296286;
        public static int about_agreement_title = 2131296287;
        public static int about_app_version_desc = 2131296288;
        public static int about_app_version_layout = 2131296289;
        public static int about_app_version_logo_layout = 2131296290;
        public static int about_app_version_new = 2131296291;
        public static int about_app_version_right = 2131296292;
        public static int about_app_version_title = 2131296293;
        public static int about_contact_us_layout = 2131296294;
        public static int about_contact_us_title = 2131296295;
        public static int about_feedback_layout = 2131296296;
        public static int about_feedback_title = 2131296297;
        public static int about_news_layout = 2131296298;
        public static int about_news_title = 2131296299;
        public static int about_privacy_layout = 2131296300;
        public static int about_privacy_title = 2131296301;
        public static int about_user_guide_layout = 2131296302;
        public static int about_user_guide_title = 2131296303;
        public static int adContainerView = 2131296361;
        public static int adapter_item_amz_banner_iv = 2131296378;
        public static int adapter_item_amz_photo_del_iv = 2131296379;
        public static int adapter_item_amz_photo_iv = 2131296380;
        public static int adapter_item_clock_dial_detail_iv = 2131296381;
        public static int adapter_item_device_logo_iv = 2131296382;
        public static int adapter_item_device_logo_tv = 2131296383;
        public static int adapter_item_dial_detail_iv = 2131296384;
        public static int adapter_item_dial_xky_detail_iv = 2131296385;
        public static int adapter_item_dial_xky_edit_iv = 2131296386;
        public static int adapter_item_ecg_avg = 2131296387;
        public static int adapter_item_ecg_avg_heart = 2131296388;
        public static int adapter_item_ecg_avg_heart_unit = 2131296389;
        public static int adapter_item_ecg_icon = 2131296390;
        public static int adapter_item_ecg_time = 2131296391;
        public static int adapter_item_scan_address = 2131296392;
        public static int adapter_item_scan_name = 2131296393;
        public static int adapter_item_scan_rssi = 2131296394;
        public static int adapter_item_select_nfc_iv = 2131296395;
        public static int adapter_item_select_nfc_tv = 2131296396;
        public static int adapter_item_select_qrcode_iv = 2131296397;
        public static int adapter_item_select_qrcode_tv = 2131296398;
        public static int adapter_sport_history_item_calorie = 2131296399;
        public static int adapter_sport_history_item_calorie_layout = 2131296400;
        public static int adapter_sport_history_item_device_type = 2131296401;
        public static int adapter_sport_history_item_distance = 2131296402;
        public static int adapter_sport_history_item_distance_unit = 2131296403;
        public static int adapter_sport_history_item_duration = 2131296404;
        public static int adapter_sport_history_item_duration_layout = 2131296405;
        public static int adapter_sport_history_item_icon = 2131296406;
        public static int adapter_sport_history_item_pace = 2131296407;
        public static int adapter_sport_history_item_pace_layout = 2131296408;
        public static int adapter_sport_history_item_time = 2131296409;
        public static int adapter_sport_history_item_title_distance = 2131296410;
        public static int adapter_sport_history_item_title_month = 2131296411;
        public static int adapter_sport_history_item_type = 2131296412;
        public static int adapter_sport_item_calorie = 2131296413;
        public static int adapter_sport_item_calorie_layout = 2131296414;
        public static int adapter_sport_item_calorie_unit = 2131296415;
        public static int adapter_sport_item_distance = 2131296416;
        public static int adapter_sport_item_distance_layout = 2131296417;
        public static int adapter_sport_item_distance_unit = 2131296418;
        public static int adapter_sport_item_duration = 2131296419;
        public static int adapter_sport_item_time = 2131296420;
        public static int adapter_sport_item_type_iv = 2131296421;
        public static int adapter_sport_item_type_tv = 2131296422;
        public static int adapter_sport_item_view = 2131296423;
        public static int ai_qa_layout = 2131296428;
        public static int ai_qa_state = 2131296429;
        public static int ai_qa_title = 2131296430;
        public static int alarm_clock_reminder_item_content = 2131296431;
        public static int alarm_clock_reminder_item_layout = 2131296432;
        public static int alarm_clock_reminder_item_switch = 2131296433;
        public static int alarm_clock_reminder_item_title = 2131296434;
        public static int ali_iv = 2131296436;
        public static int always = 2131296440;
        public static int amapView = 2131296441;
        public static int amz_check_order_layout = 2131296473;
        public static int amz_ll = 2131296474;
        public static int amz_next = 2131296475;
        public static int amz_next_iv = 2131296476;
        public static int amz_order_desc_tv = 2131296477;
        public static int amz_order_edt = 2131296478;
        public static int amz_order_error_tips_tv = 2131296479;
        public static int amz_order_ll = 2131296480;
        public static int amz_order_tips_tv = 2131296481;
        public static int amz_order_title_tv = 2131296482;
        public static int amz_randomView = 2131296483;
        public static int appCompatImageView = 2131296584;
        public static int appCompatImageView2 = 2131296585;
        public static int appCompatImageView3 = 2131296586;
        public static int appCompatImageView4 = 2131296587;
        public static int appCompatImageView5 = 2131296588;
        public static int appCompatImageView6 = 2131296589;
        public static int appCompatTextView = 2131296590;
        public static int app_bar = 2131296591;
        public static int app_not_vip = 2131296592;
        public static int app_other_setting = 2131296593;
        public static int app_setting = 2131296594;
        public static int app_status = 2131296595;
        public static int app_vip_title = 2131296596;
        public static int auto = 2131296601;
        public static int back = 2131296607;
        public static int background_switch = 2131296609;
        public static int banner = 2131296610;
        public static int banner_container = 2131296611;
        public static int banner_container_breath = 2131296612;
        public static int banner_container_noise = 2131296613;
        public static int bc_glucose = 2131296621;
        public static int bc_oxygen = 2131296622;
        public static int blurView = 2131296628;
        public static int blurview = 2131296629;
        public static int btnCancel = 2131296642;
        public static int btnSubmit = 2131296643;
        public static int btn_add = 2131296645;
        public static int btn_agree = 2131296646;
        public static int btn_back = 2131296647;
        public static int btn_buy = 2131296648;
        public static int btn_cancel = 2131296649;
        public static int btn_complete = 2131296650;
        public static int btn_confirm = 2131296651;
        public static int btn_delete = 2131296653;
        public static int btn_disagree = 2131296654;
        public static int btn_enter = 2131296656;
        public static int btn_exchange = 2131296657;
        public static int btn_exit_login = 2131296658;
        public static int btn_generate = 2131296660;
        public static int btn_generate_report = 2131296661;
        public static int btn_go_sport = 2131296662;
        public static int btn_google_fit = 2131296663;
        public static int btn_goto_pay = 2131296664;
        public static int btn_ignore = 2131296665;
        public static int btn_import = 2131296666;
        public static int btn_join = 2131296667;
        public static int btn_jump = 2131296668;
        public static int btn_login = 2131296669;
        public static int btn_manual = 2131296670;
        public static int btn_more_dail = 2131296671;
        public static int btn_native_creative = 2131296672;
        public static int btn_neg = 2131296673;
        public static int btn_next = 2131296675;
        public static int btn_num_dial = 2131296676;
        public static int btn_obtainAuthKey = 2131296677;
        public static int btn_obtainQr = 2131296678;
        public static int btn_operation = 2131296679;
        public static int btn_opt = 2131296680;
        public static int btn_order = 2131296681;
        public static int btn_permission_manage = 2131296682;
        public static int btn_pointer_dial = 2131296683;
        public static int btn_pos = 2131296684;
        public static int btn_rate = 2131296686;
        public static int btn_request = 2131296688;
        public static int btn_save = 2131296690;
        public static int btn_save_mtu = 2131296691;
        public static int btn_scan = 2131296692;
        public static int btn_search = 2131296693;
        public static int btn_select = 2131296694;
        public static int btn_send = 2131296695;
        public static int btn_set = 2131296698;
        public static int btn_set2 = 2131296699;
        public static int btn_set3 = 2131296700;
        public static int btn_set4 = 2131296701;
        public static int btn_start = 2131296702;
        public static int btn_start_train = 2131296703;
        public static int btn_stop_state = 2131296704;
        public static int btn_sure = 2131296705;
        public static int btn_sync = 2131296706;
        public static int btn_test = 2131296707;
        public static int btn_upgrade = 2131296708;
        public static int btn_upload = 2131296709;
        public static int btn_use = 2131296710;
        public static int btn_video = 2131296711;
        public static int btn_vip = 2131296712;
        public static int btn_vip2 = 2131296713;
        public static int button_add = 2131296718;
        public static int calendar = 2131296721;
        public static int camera_focus = 2131296723;
        public static int camera_previewFrameLayout = 2131296724;
        public static int camera_surfaceView = 2131296725;
        public static int catalog = 2131296731;
        public static int cb1 = 2131296732;
        public static int cb2 = 2131296733;
        public static int cb3 = 2131296734;
        public static int cb4 = 2131296735;
        public static int cb5 = 2131296736;
        public static int cb6 = 2131296737;
        public static int cb7 = 2131296738;
        public static int cbChecked = 2131296739;
        public static int cb_agree = 2131296740;
        public static int cb_check = 2131296741;
        public static int cb_count = 2131296742;
        public static int cb_day = 2131296743;
        public static int cb_duration_1 = 2131296744;
        public static int cb_duration_2 = 2131296745;
        public static int cb_duration_3 = 2131296746;
        public static int cb_duration_4 = 2131296747;
        public static int cb_duration_5 = 2131296748;
        public static int cb_duration_6 = 2131296749;
        public static int cb_female = 2131296750;
        public static int cb_level1 = 2131296751;
        public static int cb_level2 = 2131296752;
        public static int cb_level3 = 2131296753;
        public static int cb_level4 = 2131296754;
        public static int cb_level5 = 2131296755;
        public static int cb_log = 2131296756;
        public static int cb_male = 2131296757;
        public static int cb_pay = 2131296758;
        public static int cb_select = 2131296759;
        public static int cb_time = 2131296760;
        public static int cb_type1 = 2131296761;
        public static int cb_type2 = 2131296762;
        public static int cb_type3 = 2131296763;
        public static int cb_type4 = 2131296764;
        public static int cb_type5 = 2131296765;
        public static int cb_type6 = 2131296766;
        public static int center = 2131296767;
        public static int chart = 2131296781;
        public static int circle = 2131296786;
        public static int cl_container = 2131296788;
        public static int cl_health_order = 2131296789;
        public static int cl_item = 2131296790;
        public static int cl_item1 = 2131296791;
        public static int cl_item2 = 2131296792;
        public static int cl_item3 = 2131296793;
        public static int cl_item4 = 2131296794;
        public static int cl_login = 2131296795;
        public static int cl_pwd = 2131296796;
        public static int cl_share_layout = 2131296797;
        public static int cl_toobar = 2131296798;
        public static int cl_weight_layout = 2131296799;
        public static int climb_goal_setting = 2131296802;
        public static int climb_goal_setting_layout = 2131296803;
        public static int climb_goal_setting_right = 2131296804;
        public static int climb_goal_setting_title = 2131296805;
        public static int clock_dial_empty_layout = 2131296808;
        public static int clock_dial_header_layout = 2131296809;
        public static int clock_dial_iv = 2131296810;
        public static int clock_dial_pointer_cv = 2131296811;
        public static int clock_dial_type = 2131296812;
        public static int clt_bottom = 2131296816;
        public static int cmcc_ouath_image_logo = 2131296817;
        public static int cmcc_ouath_navi_container = 2131296818;
        public static int cmcc_ouath_other_way = 2131296819;
        public static int cmcc_ouath_state_text = 2131296820;
        public static int constraintLayout = 2131296828;
        public static int constraintLayout2 = 2131296829;
        public static int container = 2131296830;
        public static int content = 2131296831;
        public static int content_container = 2131296833;
        public static int coordinator_layout = 2131296842;
        public static int count_down = 2131296844;
        public static int course_share = 2131296846;
        public static int cp_aerobic = 2131296847;
        public static int cp_anaerobic = 2131296848;
        public static int cp_pro = 2131296849;
        public static int cp_progress = 2131296850;
        public static int cp_rest = 2131296851;
        public static int cp_timer = 2131296852;
        public static int csv_bar = 2131296854;
        public static int cycling_goal_setting = 2131296860;
        public static int cycling_goal_setting_layout = 2131296861;
        public static int cycling_goal_setting_right = 2131296862;
        public static int cycling_goal_setting_title = 2131296863;
        public static int day = 2131296871;
        public static int dc_container = 2131296872;
        public static int deep_bg_iv = 2131296879;
        public static int deep_bg_tv = 2131296880;
        public static int detail_blood_columnChartView = 2131296892;
        public static int detail_blood_dbp_bg_iv = 2131296893;
        public static int detail_blood_dbp_bg_tv = 2131296894;
        public static int detail_blood_sbp_bg_iv = 2131296895;
        public static int detail_blood_sbp_bg_tv = 2131296896;
        public static int detail_blood_title_layout = 2131296897;
        public static int detail_ecg_report_heart = 2131296898;
        public static int detail_ecg_report_height = 2131296899;
        public static int detail_ecg_report_time = 2131296900;
        public static int detail_ecg_report_weight = 2131296901;
        public static int detail_first_ll = 2131296902;
        public static int detail_first_tv = 2131296903;
        public static int detail_first_tv_unit = 2131296904;
        public static int detail_four_ll = 2131296905;
        public static int detail_four_tv = 2131296906;
        public static int detail_four_tv_unit = 2131296907;
        public static int detail_heart_columnChartView = 2131296908;
        public static int detail_oxygen_columnChartView = 2131296909;
        public static int detail_oxygen_title = 2131296910;
        public static int detail_oxygen_title_layout = 2131296911;
        public static int detail_second_ll = 2131296912;
        public static int detail_second_tv = 2131296913;
        public static int detail_second_tv_unit = 2131296914;
        public static int detail_sleepChartView = 2131296915;
        public static int detail_sleepHistogramView = 2131296916;
        public static int detail_sleep_deep_layout = 2131296917;
        public static int detail_sleep_light_layout = 2131296918;
        public static int detail_sleep_wake_layout = 2131296919;
        public static int detail_start_btn = 2131296920;
        public static int detail_start_data_tv = 2131296921;
        public static int detail_start_gv = 2131296922;
        public static int detail_start_iv = 2131296923;
        public static int detail_start_layout = 2131296924;
        public static int detail_start_unit_tv = 2131296925;
        public static int detail_step_columnChartView = 2131296926;
        public static int detail_third_ll = 2131296927;
        public static int detail_third_tv = 2131296928;
        public static int detail_third_tv_unit = 2131296929;
        public static int device = 2131296932;
        public static int device_about_des = 2131296933;
        public static int device_about_layout = 2131296934;
        public static int device_about_title = 2131296935;
        public static int device_alarm_des = 2131296936;
        public static int device_alarm_setting_layout = 2131296937;
        public static int device_alarm_setting_title = 2131296938;
        public static int device_alexa_layout = 2131296939;
        public static int device_alexa_state = 2131296940;
        public static int device_alexa_title = 2131296941;
        public static int device_app_store_des = 2131296942;
        public static int device_app_store_layout = 2131296943;
        public static int device_app_store_title = 2131296944;
        public static int device_bind_layout = 2131296945;
        public static int device_bind_name = 2131296946;
        public static int device_bluetooth_call_layout = 2131296947;
        public static int device_bluetooth_call_title = 2131296948;
        public static int device_bt_call_des = 2131296949;
        public static int device_call_des = 2131296950;
        public static int device_call_reminder_layout = 2131296951;
        public static int device_call_reminder_switchButton = 2131296952;
        public static int device_call_reminder_title = 2131296953;
        public static int device_camera2_des = 2131296954;
        public static int device_camera2_layout = 2131296955;
        public static int device_camera2_title = 2131296956;
        public static int device_camera_des = 2131296957;
        public static int device_camera_layout = 2131296958;
        public static int device_camera_switch_layout = 2131296959;
        public static int device_camera_switch_switchButton = 2131296960;
        public static int device_camera_switch_title = 2131296961;
        public static int device_camera_title = 2131296962;
        public static int device_cloud_traces = 2131296963;
        public static int device_cloud_traces_layout = 2131296964;
        public static int device_cloud_traces_layout2 = 2131296965;
        public static int device_cloud_traces_title = 2131296966;
        public static int device_connect_state_tv = 2131296967;
        public static int device_contact_find_des = 2131296968;
        public static int device_contact_find_layout = 2131296969;
        public static int device_contact_find_title = 2131296970;
        public static int device_contact_us_layout = 2131296971;
        public static int device_contract_des = 2131296972;
        public static int device_contract_title = 2131296973;
        public static int device_course = 2131296974;
        public static int device_course_des = 2131296975;
        public static int device_course_title = 2131296976;
        public static int device_dial_push_layout = 2131296977;
        public static int device_dial_push_layout2 = 2131296978;
        public static int device_dial_push_title = 2131296979;
        public static int device_dial_push_title2 = 2131296980;
        public static int device_disturb_des = 2131296981;
        public static int device_disturb_mode_layout = 2131296982;
        public static int device_disturb_mode_title = 2131296983;
        public static int device_ebook_trans = 2131296984;
        public static int device_ebook_trans_layout = 2131296985;
        public static int device_ebook_trans_title = 2131296986;
        public static int device_ecg_des = 2131296987;
        public static int device_ecg_detection_layout = 2131296988;
        public static int device_ecg_detection_title = 2131296989;
        public static int device_fast_help_layout = 2131296990;
        public static int device_fast_help_switchButton = 2131296991;
        public static int device_fast_help_title = 2131296992;
        public static int device_feedback_des = 2131296993;
        public static int device_feedback_layout = 2131296994;
        public static int device_feedback_num = 2131296995;
        public static int device_feedback_title = 2131296996;
        public static int device_feedbook_des = 2131296997;
        public static int device_feedbook_layout = 2131296998;
        public static int device_feedbook_title = 2131296999;
        public static int device_find_device_des = 2131297000;
        public static int device_find_device_layout = 2131297001;
        public static int device_find_device_title = 2131297002;
        public static int device_firmware_message_layout = 2131297003;
        public static int device_firmware_version = 2131297004;
        public static int device_firmware_version_layout = 2131297005;
        public static int device_firmware_version_new = 2131297006;
        public static int device_firmware_version_title = 2131297007;
        public static int device_game_layout = 2131297008;
        public static int device_gesture_des = 2131297009;
        public static int device_gesture_layout = 2131297010;
        public static int device_gesture_title = 2131297011;
        public static int device_goal_setting_des = 2131297012;
        public static int device_goal_setting_layout = 2131297013;
        public static int device_goal_setting_title = 2131297014;
        public static int device_google_fit_des = 2131297015;
        public static int device_google_fit_layout = 2131297016;
        public static int device_google_fit_title = 2131297017;
        public static int device_heart_des = 2131297018;
        public static int device_heart_detection_layout = 2131297019;
        public static int device_heart_detection_title = 2131297020;
        public static int device_help_des = 2131297021;
        public static int device_help_layout = 2131297022;
        public static int device_help_title = 2131297023;
        public static int device_logo_iv = 2131297024;
        public static int device_logo_recyclerView = 2131297025;
        public static int device_map_setting_des = 2131297026;
        public static int device_map_setting_layout = 2131297027;
        public static int device_map_setting_title = 2131297028;
        public static int device_map_trans_layout = 2131297029;
        public static int device_map_trans_state = 2131297030;
        public static int device_map_trans_title = 2131297031;
        public static int device_menstrual_assistant_layout = 2131297032;
        public static int device_menstrual_assistant_title = 2131297033;
        public static int device_message_reply_des = 2131297034;
        public static int device_message_reply_layout = 2131297035;
        public static int device_message_reply_title = 2131297036;
        public static int device_music_des = 2131297037;
        public static int device_music_layout = 2131297038;
        public static int device_music_title = 2131297039;
        public static int device_music_trans = 2131297040;
        public static int device_music_trans_layout = 2131297041;
        public static int device_music_trans_title = 2131297042;
        public static int device_networksharing_des = 2131297043;
        public static int device_networksharing_layout = 2131297044;
        public static int device_networksharing_switchButton = 2131297045;
        public static int device_networksharing_title = 2131297046;
        public static int device_nfc_des = 2131297047;
        public static int device_nfc_layout = 2131297048;
        public static int device_nfc_title = 2131297049;
        public static int device_no_bind_layout = 2131297050;
        public static int device_no_bind_tv = 2131297051;
        public static int device_notification_layout = 2131297052;
        public static int device_notification_title = 2131297053;
        public static int device_notify_des = 2131297054;
        public static int device_permission_des = 2131297055;
        public static int device_permission_layout = 2131297056;
        public static int device_permission_title = 2131297057;
        public static int device_qr_des = 2131297058;
        public static int device_qrcode_layout = 2131297059;
        public static int device_qrcode_title = 2131297060;
        public static int device_raise_des = 2131297061;
        public static int device_raise_hand_layout = 2131297062;
        public static int device_raise_hand_switchButton = 2131297063;
        public static int device_raise_hand_title = 2131297064;
        public static int device_remind_des = 2131297065;
        public static int device_reminder_mode_layout = 2131297066;
        public static int device_reminder_mode_title = 2131297067;
        public static int device_scan_qr_tv = 2131297068;
        public static int device_sedentary_reminder_layout = 2131297069;
        public static int device_sedentary_reminder_title = 2131297070;
        public static int device_setting_des = 2131297071;
        public static int device_setting_layout = 2131297072;
        public static int device_setting_title = 2131297073;
        public static int device_sms_des = 2131297074;
        public static int device_sms_reminder_layout = 2131297075;
        public static int device_sms_reminder_switchButton = 2131297076;
        public static int device_sms_reminder_title = 2131297077;
        public static int device_sport_tracks = 2131297078;
        public static int device_sport_tracks_layout = 2131297079;
        public static int device_sport_tracks_layout2 = 2131297080;
        public static int device_sport_tracks_title = 2131297081;
        public static int device_state_message_layout = 2131297082;
        public static int device_status_layout = 2131297083;
        public static int device_strava_des = 2131297084;
        public static int device_strava_layout = 2131297085;
        public static int device_strava_title = 2131297086;
        public static int device_syn_data = 2131297087;
        public static int device_syn_data_layout = 2131297088;
        public static int device_sync_contact_layout = 2131297089;
        public static int device_sync_contact_title = 2131297090;
        public static int device_third_party_des = 2131297091;
        public static int device_third_party_layout = 2131297092;
        public static int device_third_party_title = 2131297093;
        public static int device_time_system = 2131297094;
        public static int device_time_system_layout = 2131297095;
        public static int device_time_system_title = 2131297096;
        public static int device_title = 2131297097;
        public static int device_unit_setting_des = 2131297098;
        public static int device_unit_setting_layout = 2131297099;
        public static int device_unit_setting_title = 2131297100;
        public static int device_update_des = 2131297101;
        public static int device_update_layout = 2131297102;
        public static int device_update_title = 2131297103;
        public static int device_user_data = 2131297104;
        public static int device_user_data_layout = 2131297105;
        public static int device_user_data_title = 2131297106;
        public static int device_wallet_des = 2131297107;
        public static int device_wallet_layout = 2131297108;
        public static int device_wallet_title = 2131297109;
        public static int device_water_reminder_layout = 2131297110;
        public static int device_water_reminder_title = 2131297111;
        public static int device_wifi_des = 2131297112;
        public static int device_wifi_layout = 2131297113;
        public static int device_wifi_title = 2131297114;
        public static int device_wx_sport = 2131297115;
        public static int device_wx_sport_layout = 2131297116;
        public static int device_wx_sport_title = 2131297117;
        public static int device_wx_verify = 2131297118;
        public static int device_wx_verify_layout = 2131297119;
        public static int device_wx_verify_title = 2131297120;
        public static int dial_custom_tag_x = 2131297121;
        public static int dial_custom_tag_y = 2131297122;
        public static int dial_icon = 2131297123;
        public static int dial_icon_photo = 2131297124;
        public static int dial_pointer_iv = 2131297125;
        public static int dial_pointer_vp = 2131297126;
        public static int dial_upgrade_btn = 2131297127;
        public static int dial_upgrade_recyclerView = 2131297128;
        public static int dial_upgrade_tip = 2131297129;
        public static int dial_xky_upgrade_recyclerView = 2131297130;
        public static int dialog = 2131297131;
        public static int dialog_cancel = 2131297133;
        public static int dialog_edt = 2131297134;
        public static int dialog_loading_tip = 2131297135;
        public static int dialog_loading_view = 2131297136;
        public static int dialog_nfc_desc_tv = 2131297137;
        public static int dialog_nfc_title_tv = 2131297138;
        public static int dialog_nfc_type_iv = 2131297139;
        public static int dialog_sure = 2131297141;
        public static int dialog_title = 2131297143;
        public static int divide = 2131297152;
        public static int download_maps_layout = 2131297161;
        public static int download_maps_state = 2131297162;
        public static int download_maps_title = 2131297163;
        public static int dukpay_iv = 2131297175;
        public static int ecgReportView = 2131297182;
        public static int ecg_history_tip = 2131297183;
        public static int ecg_list_empty_iv = 2131297184;
        public static int ecg_list_empty_layout = 2131297185;
        public static int ecg_list_recyclerView = 2131297186;
        public static int edt_delete = 2131297190;
        public static int email_register = 2131297192;
        public static int embed = 2131297193;
        public static int end = 2131297194;
        public static int end_wheelView = 2131297198;
        public static int ep_ecg = 2131297201;
        public static int et_input = 2131297202;
        public static int et_name = 2131297203;
        public static int et_pwd = 2131297204;
        public static int et_re_pwd = 2131297205;
        public static int et_search = 2131297206;
        public static int et_spp_mtu = 2131297207;
        public static int et_test = 2131297208;
        public static int et_wifi_name = 2131297209;
        public static int fast_exchange_hint = 2131297215;
        public static int fast_exchange_iv = 2131297216;
        public static int fast_exchange_ll = 2131297217;
        public static int fast_exchange_tv = 2131297218;
        public static int fb_content_ll = 2131297219;
        public static int fb_desc_cl = 2131297220;
        public static int fb_desc_edt = 2131297221;
        public static int fb_desc_tips_tv = 2131297222;
        public static int fb_desc_title_must = 2131297223;
        public static int fb_desc_title_tv = 2131297224;
        public static int fb_done_iv = 2131297225;
        public static int fb_done_iv_tv1 = 2131297226;
        public static int fb_done_iv_tv2 = 2131297227;
        public static int fb_done_ll = 2131297228;
        public static int fb_email_cl = 2131297229;
        public static int fb_email_edt = 2131297230;
        public static int fb_email_title_must = 2131297231;
        public static int fb_email_title_tv = 2131297232;
        public static int fb_image_iv = 2131297233;
        public static int fb_images_cl = 2131297234;
        public static int fb_images_list_cl = 2131297235;
        public static int fb_images_list_gv = 2131297236;
        public static int fb_images_title_tv = 2131297237;
        public static int fb_model_cl = 2131297238;
        public static int fb_model_edt = 2131297239;
        public static int fb_model_title_tv = 2131297240;
        public static int fb_name_cl = 2131297241;
        public static int fb_name_edt = 2131297242;
        public static int fb_name_title_must = 2131297243;
        public static int fb_name_title_tv = 2131297244;
        public static int fb_order_cl = 2131297245;
        public static int fb_order_edt = 2131297246;
        public static int fb_order_title_must = 2131297247;
        public static int fb_order_title_tv = 2131297248;
        public static int fb_order_tv = 2131297249;
        public static int fb_submit_btn = 2131297250;
        public static int fb_title_cl = 2131297251;
        public static int fb_title_edt = 2131297252;
        public static int fb_title_title_must = 2131297253;
        public static int fb_title_title_tv = 2131297254;
        public static int fb_type_cl = 2131297255;
        public static int fb_type_desc_tv = 2131297256;
        public static int fb_type_iv = 2131297257;
        public static int fb_type_title_must = 2131297258;
        public static int fb_type_title_tv = 2131297259;
        public static int fe_area_cl = 2131297260;
        public static int fe_area_edt = 2131297261;
        public static int fe_area_title_must = 2131297262;
        public static int fe_area_title_tv = 2131297263;
        public static int fe_city_cl = 2131297264;
        public static int fe_city_edt = 2131297265;
        public static int fe_city_title_must = 2131297266;
        public static int fe_city_title_tv = 2131297267;
        public static int fe_content_ll = 2131297268;
        public static int fe_country_cl = 2131297269;
        public static int fe_country_edt = 2131297270;
        public static int fe_country_title_must = 2131297271;
        public static int fe_country_title_tv = 2131297272;
        public static int fe_desc_cl = 2131297273;
        public static int fe_desc_edt = 2131297274;
        public static int fe_desc_tips_tv = 2131297275;
        public static int fe_desc_title_must = 2131297276;
        public static int fe_desc_title_tv = 2131297277;
        public static int fe_done_iv = 2131297278;
        public static int fe_done_iv_tv1 = 2131297279;
        public static int fe_done_iv_tv2 = 2131297280;
        public static int fe_done_ll = 2131297281;
        public static int fe_email_cl = 2131297282;
        public static int fe_email_edt = 2131297283;
        public static int fe_email_title_must = 2131297284;
        public static int fe_email_title_tv = 2131297285;
        public static int fe_floor_cl = 2131297286;
        public static int fe_floor_edt = 2131297287;
        public static int fe_floor_title_tv = 2131297288;
        public static int fe_image_iv = 2131297289;
        public static int fe_images_cl = 2131297290;
        public static int fe_images_list_cl = 2131297291;
        public static int fe_images_list_gv = 2131297292;
        public static int fe_images_title_tv = 2131297293;
        public static int fe_model_cl = 2131297294;
        public static int fe_model_edt = 2131297295;
        public static int fe_model_title_tv = 2131297296;
        public static int fe_name_cl = 2131297297;
        public static int fe_name_edt = 2131297298;
        public static int fe_name_title_must = 2131297299;
        public static int fe_name_title_tv = 2131297300;
        public static int fe_order_tv = 2131297301;
        public static int fe_postcode_cl = 2131297302;
        public static int fe_postcode_edt = 2131297303;
        public static int fe_postcode_title_must = 2131297304;
        public static int fe_postcode_title_tv = 2131297305;
        public static int fe_street_cl = 2131297306;
        public static int fe_street_edt = 2131297307;
        public static int fe_street_title_must = 2131297308;
        public static int fe_street_title_tv = 2131297309;
        public static int fe_submit_btn = 2131297310;
        public static int fe_type_cl = 2131297311;
        public static int fe_type_desc_tv = 2131297312;
        public static int fe_type_iv = 2131297313;
        public static int fe_type_title_must = 2131297314;
        public static int fe_type_title_tv = 2131297315;
        public static int feedback_hint = 2131297316;
        public static int feedback_iv = 2131297317;
        public static int feedback_ll = 2131297318;
        public static int feedback_tv = 2131297319;
        public static int female_iv = 2131297320;
        public static int female_layout = 2131297321;
        public static int firmware_upgrade_progress = 2131297326;
        public static int firmware_upgrade_start = 2131297327;
        public static int firmware_upgrade_tip = 2131297328;
        public static int fl = 2131297336;
        public static int fl_ad_container = 2131297337;
        public static int fl_add = 2131297340;
        public static int fl_contain = 2131297341;
        public static int fl_content_video = 2131297343;
        public static int fl_like = 2131297345;
        public static int fl_plan = 2131297348;
        public static int fl_scan = 2131297350;
        public static int fl_vip = 2131297354;
        public static int flt_container = 2131297357;
        public static int frameLayout = 2131297362;
        public static int front = 2131297364;
        public static int glsurfaceview = 2131297373;
        public static int googleMap = 2131297375;
        public static int googleMapView = 2131297376;
        public static int graphic_overlay = 2131297379;
        public static int guideline = 2131297384;
        public static int guideline1 = 2131297385;
        public static int guideline2 = 2131297386;
        public static int guideline3 = 2131297387;
        public static int guideline4 = 2131297388;
        public static int guideline5 = 2131297389;
        public static int guideline6 = 2131297390;
        public static int guideline7 = 2131297391;
        public static int guideline8 = 2131297392;
        public static int guideline9 = 2131297393;
        public static int hb_pace = 2131297396;
        public static int health = 2131297398;
        public static int health_banner_layout = 2131297399;
        public static int health_blood_layout = 2131297400;
        public static int health_blood_title = 2131297401;
        public static int health_blood_value = 2131297402;
        public static int health_calc_circle_progress_bar = 2131297403;
        public static int health_date = 2131297404;
        public static int health_detail_frameLayout = 2131297405;
        public static int health_detail_select_day_tv = 2131297406;
        public static int health_detail_tabLayout = 2131297407;
        public static int health_detail_viewPager = 2131297408;
        public static int health_device_state_iv = 2131297409;
        public static int health_distance_circle_progress_bar = 2131297410;
        public static int health_ecg_layout = 2131297411;
        public static int health_ecg_title = 2131297412;
        public static int health_exercise_layout = 2131297413;
        public static int health_exercise_title = 2131297414;
        public static int health_exercise_type_title = 2131297415;
        public static int health_exercise_unit = 2131297416;
        public static int health_exercise_value = 2131297417;
        public static int health_female_cycle_title = 2131297418;
        public static int health_female_layout = 2131297419;
        public static int health_female_title = 2131297420;
        public static int health_glucose_layout = 2131297421;
        public static int health_glucose_title = 2131297422;
        public static int health_glucose_value = 2131297423;
        public static int health_glucose_value2 = 2131297424;
        public static int health_heart_hour = 2131297425;
        public static int health_heart_layout = 2131297426;
        public static int health_heart_minute = 2131297427;
        public static int health_heart_title = 2131297428;
        public static int health_heart_value = 2131297429;
        public static int health_heart_value2 = 2131297430;
        public static int health_heart_value_unit = 2131297431;
        public static int health_heart_value_unit2 = 2131297432;
        public static int health_order_layout = 2131297433;
        public static int health_oxygen_layout = 2131297434;
        public static int health_oxygen_title = 2131297435;
        public static int health_oxygen_value = 2131297436;
        public static int health_oxygen_value2 = 2131297437;
        public static int health_refreshHeader = 2131297438;
        public static int health_refreshLayout = 2131297439;
        public static int health_report_layout = 2131297440;
        public static int health_report_title = 2131297441;
        public static int health_sleep_layout = 2131297442;
        public static int health_sleep_title = 2131297443;
        public static int health_sleep_value = 2131297444;
        public static int health_sleep_value2 = 2131297445;
        public static int health_step_calorie_value = 2131297446;
        public static int health_step_circle_progress_bar = 2131297447;
        public static int health_step_distance_value = 2131297448;
        public static int health_step_distance_value_unit = 2131297449;
        public static int health_step_goal_value = 2131297450;
        public static int health_step_layout = 2131297451;
        public static int health_step_title = 2131297452;
        public static int health_step_value = 2131297453;
        public static int health_sync_progress_bar = 2131297454;
        public static int health_temperature_layout = 2131297455;
        public static int health_temperature_title = 2131297456;
        public static int health_temperature_value = 2131297457;
        public static int health_title_layout = 2131297458;
        public static int health_user_name = 2131297459;
        public static int health_weight_layout = 2131297460;
        public static int health_weight_value = 2131297461;
        public static int heart_detail_title = 2131297462;
        public static int heart_title_heart = 2131297463;
        public static int heart_title_heart_unit = 2131297464;
        public static int heart_title_time = 2131297465;
        public static int hhc_layout = 2131297466;
        public static int hour = 2131297474;
        public static int hsv_effect = 2131297475;
        public static int hump = 2131297476;
        public static int ib_back = 2131297478;
        public static int ib_back2 = 2131297479;
        public static int ib_back3 = 2131297480;
        public static int ib_close = 2131297481;
        public static int ib_discover_more = 2131297482;
        public static int ib_more = 2131297483;
        public static int ib_more2 = 2131297484;
        public static int ib_more3 = 2131297485;
        public static int ib_sport_more = 2131297486;
        public static int ib_ticket = 2131297487;
        public static int ic_about = 2131297488;
        public static int ic_ai_qa = 2131297489;
        public static int ic_alarm = 2131297490;
        public static int ic_alexa = 2131297491;
        public static int ic_app_store = 2131297492;
        public static int ic_call = 2131297493;
        public static int ic_camera = 2131297494;
        public static int ic_camera2 = 2131297495;
        public static int ic_check_update = 2131297496;
        public static int ic_cloud_traces = 2131297497;
        public static int ic_contact_find = 2131297498;
        public static int ic_contract = 2131297499;
        public static int ic_disturb = 2131297500;
        public static int ic_download_maps = 2131297501;
        public static int ic_ebook_trans = 2131297502;
        public static int ic_ecg = 2131297503;
        public static int ic_fast_help = 2131297504;
        public static int ic_feed_back = 2131297505;
        public static int ic_feedbook = 2131297506;
        public static int ic_gesture = 2131297507;
        public static int ic_goal_setting = 2131297508;
        public static int ic_help = 2131297509;
        public static int ic_hr = 2131297510;
        public static int ic_image_transfer = 2131297511;
        public static int ic_line = 2131297512;
        public static int ic_map_setting = 2131297513;
        public static int ic_map_trans = 2131297514;
        public static int ic_menstrual = 2131297515;
        public static int ic_message_reply = 2131297516;
        public static int ic_music = 2131297517;
        public static int ic_music_trans = 2131297518;
        public static int ic_networksharing = 2131297519;
        public static int ic_nfc = 2131297520;
        public static int ic_notify = 2131297521;
        public static int ic_permission = 2131297522;
        public static int ic_raise_band = 2131297523;
        public static int ic_reminder_model = 2131297524;
        public static int ic_remote_camera = 2131297525;
        public static int ic_right = 2131297528;
        public static int ic_sentary = 2131297529;
        public static int ic_setting = 2131297530;
        public static int ic_sms = 2131297531;
        public static int ic_sport_tracks = 2131297532;
        public static int ic_third_party = 2131297533;
        public static int ic_time_format = 2131297534;
        public static int ic_unit_setting = 2131297535;
        public static int ic_user_data = 2131297536;
        public static int ic_version = 2131297537;
        public static int ic_video_transfer = 2131297538;
        public static int ic_video_transfer2 = 2131297539;
        public static int ic_wallet = 2131297540;
        public static int ic_water = 2131297541;
        public static int ic_wifi = 2131297542;
        public static int ic_wx_sport = 2131297543;
        public static int ic_wx_verify = 2131297544;
        public static int icon = 2131297545;
        public static int id_seekBarLayout = 2131297548;
        public static int imageView = 2131297553;
        public static int imageView3 = 2131297554;
        public static int image_transfer_layout = 2131297558;
        public static int image_transfer_state = 2131297559;
        public static int image_transfer_title = 2131297560;
        public static int imageview_more = 2131297566;
        public static int img_1 = 2131297567;
        public static int img_line = 2131297568;
        public static int img_native_dislike = 2131297569;
        public static int indicator = 2131297576;
        public static int input_edittext = 2131297578;
        public static int interval = 2131297579;
        public static int interval_wheelView = 2131297580;
        public static int item_repeat_checkBox = 2131297585;
        public static int item_repeat_week = 2131297586;
        public static int item_video_effect = 2131297588;
        public static int iv = 2131297589;
        public static int ivClearText = 2131297590;
        public static int iv_21_day = 2131297592;
        public static int iv_a = 2131297593;
        public static int iv_about = 2131297594;
        public static int iv_about1 = 2131297595;
        public static int iv_about2 = 2131297596;
        public static int iv_about3 = 2131297597;
        public static int iv_account = 2131297598;
        public static int iv_action = 2131297599;
        public static int iv_action_avatar = 2131297600;
        public static int iv_add = 2131297603;
        public static int iv_add_device = 2131297604;
        public static int iv_ai = 2131297605;
        public static int iv_alarm = 2131297606;
        public static int iv_alexa = 2131297607;
        public static int iv_alipay = 2131297608;
        public static int iv_all_data_right = 2131297609;
        public static int iv_anim = 2131297610;
        public static int iv_app_logo = 2131297612;
        public static int iv_arror = 2131297613;
        public static int iv_arrow = 2131297614;
        public static int iv_arrow_down = 2131297615;
        public static int iv_arrow_up = 2131297616;
        public static int iv_auto_start = 2131297617;
        public static int iv_auto_start1 = 2131297618;
        public static int iv_auto_start2 = 2131297619;
        public static int iv_auto_start3 = 2131297620;
        public static int iv_auto_start4 = 2131297621;
        public static int iv_avatar = 2131297622;
        public static int iv_back = 2131297623;
        public static int iv_back1 = 2131297624;
        public static int iv_back2 = 2131297625;
        public static int iv_back3 = 2131297626;
        public static int iv_banner = 2131297627;
        public static int iv_battery = 2131297628;
        public static int iv_bg = 2131297629;
        public static int iv_bg1 = 2131297630;
        public static int iv_bg2 = 2131297631;
        public static int iv_bg3 = 2131297632;
        public static int iv_blood = 2131297633;
        public static int iv_blood_oxygen_img = 2131297634;
        public static int iv_bottom_bg = 2131297635;
        public static int iv_breath = 2131297636;
        public static int iv_breath2 = 2131297637;
        public static int iv_button = 2131297638;
        public static int iv_calc = 2131297639;
        public static int iv_calc3 = 2131297640;
        public static int iv_calendar = 2131297641;
        public static int iv_call = 2131297642;
        public static int iv_caloric = 2131297643;
        public static int iv_cancel = 2131297644;
        public static int iv_center = 2131297645;
        public static int iv_change = 2131297646;
        public static int iv_change2 = 2131297647;
        public static int iv_check = 2131297648;
        public static int iv_choose = 2131297649;
        public static int iv_close = 2131297651;
        public static int iv_cloud_traces_bg = 2131297652;
        public static int iv_coin = 2131297653;
        public static int iv_color = 2131297654;
        public static int iv_comes_free = 2131297655;
        public static int iv_complete = 2131297656;
        public static int iv_connect_state = 2131297657;
        public static int iv_constellation = 2131297658;
        public static int iv_contract = 2131297659;
        public static int iv_course = 2131297660;
        public static int iv_course_avatar = 2131297661;
        public static int iv_cover = 2131297662;
        public static int iv_cur_watch_face = 2131297663;
        public static int iv_data = 2131297664;
        public static int iv_date = 2131297665;
        public static int iv_del = 2131297666;
        public static int iv_delete = 2131297667;
        public static int iv_device = 2131297669;
        public static int iv_dial = 2131297670;
        public static int iv_dial_empty = 2131297671;
        public static int iv_dial_preview1 = 2131297672;
        public static int iv_dial_preview2 = 2131297673;
        public static int iv_dial_preview3 = 2131297674;
        public static int iv_discount_coupon_bg = 2131297675;
        public static int iv_discovery = 2131297676;
        public static int iv_distance = 2131297677;
        public static int iv_distance3 = 2131297678;
        public static int iv_divination = 2131297679;
        public static int iv_down_style = 2131297680;
        public static int iv_dukpay = 2131297682;
        public static int iv_edit = 2131297683;
        public static int iv_edit_watch_name = 2131297684;
        public static int iv_electric_icon = 2131297685;
        public static int iv_email = 2131297686;
        public static int iv_empty = 2131297687;
        public static int iv_empy_card_bg = 2131297688;
        public static int iv_example = 2131297689;
        public static int iv_exercise = 2131297691;
        public static int iv_feedback = 2131297692;
        public static int iv_feedback_num = 2131297693;
        public static int iv_female = 2131297694;
        public static int iv_find_device = 2131297695;
        public static int iv_fold = 2131297696;
        public static int iv_footprint = 2131297697;
        public static int iv_free_training = 2131297699;
        public static int iv_game_icon = 2131297700;
        public static int iv_gif = 2131297701;
        public static int iv_glucose = 2131297703;
        public static int iv_go = 2131297704;
        public static int iv_go_back = 2131297705;
        public static int iv_goal_right = 2131297706;
        public static int iv_gold = 2131297707;
        public static int iv_google_fit = 2131297708;
        public static int iv_gradient_line = 2131297709;
        public static int iv_hand = 2131297710;
        public static int iv_head = 2131297711;
        public static int iv_head_img = 2131297712;
        public static int iv_health = 2131297713;
        public static int iv_heart = 2131297714;
        public static int iv_height = 2131297715;
        public static int iv_help = 2131297716;
        public static int iv_history = 2131297717;
        public static int iv_hot_sign = 2131297718;
        public static int iv_icon = 2131297719;
        public static int iv_icon1 = 2131297720;
        public static int iv_icon2 = 2131297721;
        public static int iv_icon3 = 2131297722;
        public static int iv_icon4 = 2131297723;
        public static int iv_icon5 = 2131297724;
        public static int iv_icon6 = 2131297725;
        public static int iv_icon7 = 2131297726;
        public static int iv_image = 2131297727;
        public static int iv_image1 = 2131297728;
        public static int iv_image2 = 2131297729;
        public static int iv_image2_1 = 2131297730;
        public static int iv_image3 = 2131297731;
        public static int iv_image3_1 = 2131297732;
        public static int iv_image3_2 = 2131297733;
        public static int iv_img = 2131297734;
        public static int iv_increase = 2131297735;
        public static int iv_integral_board = 2131297736;
        public static int iv_item_bg = 2131297737;
        public static int iv_item_icon = 2131297738;
        public static int iv_language_right = 2131297739;
        public static int iv_left = 2131297740;
        public static int iv_length = 2131297741;
        public static int iv_light = 2131297742;
        public static int iv_like = 2131297743;
        public static int iv_list = 2131297744;
        public static int iv_list_empty = 2131297745;
        public static int iv_load = 2131297746;
        public static int iv_loading = 2131297747;
        public static int iv_location = 2131297748;
        public static int iv_logo = 2131297749;
        public static int iv_manual = 2131297751;
        public static int iv_map = 2131297752;
        public static int iv_map_icon = 2131297753;
        public static int iv_map_route = 2131297754;
        public static int iv_map_type = 2131297755;
        public static int iv_medal = 2131297756;
        public static int iv_member = 2131297757;
        public static int iv_member2 = 2131297758;
        public static int iv_modify = 2131297759;
        public static int iv_more = 2131297760;
        public static int iv_music = 2131297761;
        public static int iv_my = 2131297762;
        public static int iv_name = 2131297763;
        public static int iv_native_ad_logo = 2131297764;
        public static int iv_native_icon = 2131297765;
        public static int iv_native_image = 2131297766;
        public static int iv_navigation = 2131297767;
        public static int iv_next = 2131297768;
        public static int iv_no_data = 2131297769;
        public static int iv_notify = 2131297770;
        public static int iv_num = 2131297771;
        public static int iv_num_style = 2131297772;
        public static int iv_off = 2131297773;
        public static int iv_open = 2131297774;
        public static int iv_open2 = 2131297775;
        public static int iv_open3 = 2131297776;
        public static int iv_open4 = 2131297777;
        public static int iv_open5 = 2131297778;
        public static int iv_opt = 2131297779;
        public static int iv_overlay = 2131297780;
        public static int iv_oxygen = 2131297781;
        public static int iv_part1 = 2131297782;
        public static int iv_part2 = 2131297783;
        public static int iv_part3 = 2131297784;
        public static int iv_part4 = 2131297785;
        public static int iv_part5 = 2131297786;
        public static int iv_part6 = 2131297787;
        public static int iv_pay = 2131297788;
        public static int iv_paypal = 2131297789;
        public static int iv_period = 2131297790;
        public static int iv_phone = 2131297791;
        public static int iv_photo_album = 2131297792;
        public static int iv_pic = 2131297793;
        public static int iv_plan_enter = 2131297794;
        public static int iv_play = 2131297795;
        public static int iv_play_pause = 2131297796;
        public static int iv_play_status = 2131297797;
        public static int iv_play_status2 = 2131297798;
        public static int iv_pointer = 2131297799;
        public static int iv_pointer_style = 2131297800;
        public static int iv_positioning_icon = 2131297802;
        public static int iv_pre = 2131297803;
        public static int iv_problem = 2131297805;
        public static int iv_qr = 2131297806;
        public static int iv_quite = 2131297807;
        public static int iv_re_start = 2131297808;
        public static int iv_reduce = 2131297809;
        public static int iv_reminder = 2131297810;
        public static int iv_report = 2131297811;
        public static int iv_reset_pwd = 2131297812;
        public static int iv_reward_bg = 2131297813;
        public static int iv_right = 2131297816;
        public static int iv_right1 = 2131297817;
        public static int iv_right2 = 2131297818;
        public static int iv_right3 = 2131297819;
        public static int iv_right4 = 2131297820;
        public static int iv_right5 = 2131297821;
        public static int iv_scan = 2131297822;
        public static int iv_search = 2131297823;
        public static int iv_select = 2131297824;
        public static int iv_select_add = 2131297825;
        public static int iv_select_bg = 2131297826;
        public static int iv_select_icon = 2131297827;
        public static int iv_selet = 2131297828;
        public static int iv_server1 = 2131297829;
        public static int iv_server2 = 2131297830;
        public static int iv_server3 = 2131297831;
        public static int iv_shape_map = 2131297833;
        public static int iv_share = 2131297834;
        public static int iv_share_logo = 2131297835;
        public static int iv_share_rq = 2131297836;
        public static int iv_short_tv = 2131297837;
        public static int iv_show_hide = 2131297838;
        public static int iv_signed_in = 2131297839;
        public static int iv_skin = 2131297840;
        public static int iv_sleep = 2131297841;
        public static int iv_smgame_bg = 2131297842;
        public static int iv_splash = 2131297843;
        public static int iv_sport = 2131297844;
        public static int iv_sport_course = 2131297845;
        public static int iv_sport_location = 2131297846;
        public static int iv_sport_tracks_bg = 2131297847;
        public static int iv_sport_type = 2131297848;
        public static int iv_state = 2131297849;
        public static int iv_state1 = 2131297850;
        public static int iv_state2 = 2131297851;
        public static int iv_state3 = 2131297852;
        public static int iv_state4 = 2131297853;
        public static int iv_state5 = 2131297854;
        public static int iv_status = 2131297855;
        public static int iv_status2 = 2131297856;
        public static int iv_staus = 2131297857;
        public static int iv_step = 2131297858;
        public static int iv_step3 = 2131297859;
        public static int iv_strava = 2131297860;
        public static int iv_success = 2131297861;
        public static int iv_success_icon = 2131297862;
        public static int iv_swap = 2131297863;
        public static int iv_switch = 2131297864;
        public static int iv_sync_data = 2131297865;
        public static int iv_thumb = 2131297867;
        public static int iv_time = 2131297868;
        public static int iv_tip = 2131297869;
        public static int iv_toast = 2131297870;
        public static int iv_together = 2131297871;
        public static int iv_top_bg = 2131297872;
        public static int iv_top_shadow = 2131297873;
        public static int iv_touch_item = 2131297874;
        public static int iv_transmit = 2131297875;
        public static int iv_ts1 = 2131297876;
        public static int iv_ts2 = 2131297877;
        public static int iv_type = 2131297878;
        public static int iv_type2 = 2131297879;
        public static int iv_type3 = 2131297880;
        public static int iv_type4 = 2131297881;
        public static int iv_type5 = 2131297882;
        public static int iv_unfold = 2131297883;
        public static int iv_up_style = 2131297885;
        public static int iv_upload = 2131297886;
        public static int iv_used = 2131297887;
        public static int iv_user = 2131297888;
        public static int iv_user_avatar = 2131297889;
        public static int iv_value_icon1 = 2131297890;
        public static int iv_value_icon2 = 2131297891;
        public static int iv_value_icon3 = 2131297892;
        public static int iv_value_icon4 = 2131297893;
        public static int iv_video_icon = 2131297894;
        public static int iv_view = 2131297895;
        public static int iv_vip = 2131297896;
        public static int iv_vip2 = 2131297897;
        public static int iv_vip3 = 2131297898;
        public static int iv_vip4 = 2131297899;
        public static int iv_vip_bg = 2131297900;
        public static int iv_vip_icon = 2131297901;
        public static int iv_vip_icon2 = 2131297902;
        public static int iv_vip_sound = 2131297903;
        public static int iv_vip_timeout_bg = 2131297904;
        public static int iv_walk_goal_right = 2131297907;
        public static int iv_watch_face = 2131297908;
        public static int iv_watch_face_right = 2131297909;
        public static int iv_watch_name = 2131297910;
        public static int iv_weight = 2131297911;
        public static int iv_weight1 = 2131297912;
        public static int iv_weight2 = 2131297913;
        public static int iv_weight3 = 2131297914;
        public static int iv_weight4 = 2131297915;
        public static int iv_weight5 = 2131297916;
        public static int iv_weight6 = 2131297917;
        public static int iv_whatapp = 2131297918;
        public static int iv_wx = 2131297919;
        public static int jcameraview = 2131297952;
        public static int jz_video = 2131297955;
        public static int jz_video3 = 2131297956;
        public static int jz_video_lock = 2131297957;
        public static int lLayout_bg = 2131298655;
        public static int laout_location_info = 2131298657;
        public static int layout = 2131298661;
        public static int layout1 = 2131298662;
        public static int layout1_toolbar = 2131298663;
        public static int layout2 = 2131298664;
        public static int layout3 = 2131298665;
        public static int layoutContainer = 2131298666;
        public static int layout_ali = 2131298667;
        public static int layout_altitude = 2131298668;
        public static int layout_analysis_contain = 2131298669;
        public static int layout_analysis_suggestions = 2131298670;
        public static int layout_analysis_title = 2131298671;
        public static int layout_app_auto_start = 2131298672;
        public static int layout_app_operate = 2131298673;
        public static int layout_auth = 2131298675;
        public static int layout_auto_start = 2131298676;
        public static int layout_bottom = 2131298677;
        public static int layout_brightness = 2131298678;
        public static int layout_creat_order = 2131298679;
        public static int layout_creat_order2 = 2131298680;
        public static int layout_custom = 2131298681;
        public static int layout_data = 2131298682;
        public static int layout_data1 = 2131298683;
        public static int layout_default = 2131298684;
        public static int layout_del = 2131298685;
        public static int layout_dial_preview = 2131298686;
        public static int layout_diastole = 2131298687;
        public static int layout_discount_coupon = 2131298688;
        public static int layout_distance = 2131298689;
        public static int layout_dukpay = 2131298690;
        public static int layout_dynamic = 2131298691;
        public static int layout_empty = 2131298692;
        public static int layout_empy_card = 2131298693;
        public static int layout_end_time = 2131298694;
        public static int layout_exercise_record = 2131298695;
        public static int layout_file_share = 2131298696;
        public static int layout_frequency = 2131298697;
        public static int layout_gps_char = 2131298698;
        public static int layout_head = 2131298699;
        public static int layout_head_image = 2131298700;
        public static int layout_heard = 2131298701;
        public static int layout_heart_rate = 2131298702;
        public static int layout_heart_rate_zones = 2131298703;
        public static int layout_hint1 = 2131298704;
        public static int layout_hint2 = 2131298705;
        public static int layout_history = 2131298706;
        public static int layout_hreat = 2131298707;
        public static int layout_image_share = 2131298708;
        public static int layout_img = 2131298709;
        public static int layout_import = 2131298710;
        public static int layout_in_use = 2131298711;
        public static int layout_item = 2131298712;
        public static int layout_item1 = 2131298713;
        public static int layout_item2 = 2131298714;
        public static int layout_item3 = 2131298715;
        public static int layout_item4 = 2131298716;
        public static int layout_item5 = 2131298717;
        public static int layout_item6 = 2131298718;
        public static int layout_item7 = 2131298719;
        public static int layout_kcal = 2131298720;
        public static int layout_layer = 2131298721;
        public static int layout_list_empty = 2131298722;
        public static int layout_loading = 2131298723;
        public static int layout_motion_effect = 2131298725;
        public static int layout_my_integral = 2131298726;
        public static int layout_name = 2131298727;
        public static int layout_new = 2131298728;
        public static int layout_new_product = 2131298729;
        public static int layout_nfc_card = 2131298730;
        public static int layout_nfc_card_detail = 2131298731;
        public static int layout_nfc_detail = 2131298732;
        public static int layout_nfc_email = 2131298733;
        public static int layout_no_data = 2131298734;
        public static int layout_number_of_laps = 2131298735;
        public static int layout_open = 2131298736;
        public static int layout_operation = 2131298737;
        public static int layout_opt = 2131298738;
        public static int layout_overlap = 2131298739;
        public static int layout_pace_contain = 2131298740;
        public static int layout_pay = 2131298741;
        public static int layout_paypal = 2131298742;
        public static int layout_q = 2131298744;
        public static int layout_recommend = 2131298745;
        public static int layout_redeem = 2131298746;
        public static int layout_redeem_successful = 2131298747;
        public static int layout_root = 2131298748;
        public static int layout_select = 2131298751;
        public static int layout_setting_repeat = 2131298752;
        public static int layout_show = 2131298753;
        public static int layout_shrink = 2131298754;
        public static int layout_sort = 2131298755;
        public static int layout_speed = 2131298756;
        public static int layout_start_time = 2131298757;
        public static int layout_step = 2131298758;
        public static int layout_step_scope = 2131298759;
        public static int layout_stride = 2131298760;
        public static int layout_style = 2131298761;
        public static int layout_style1 = 2131298762;
        public static int layout_style2 = 2131298763;
        public static int layout_surface_view = 2131298764;
        public static int layout_tab1 = 2131298765;
        public static int layout_tab2 = 2131298766;
        public static int layout_tab3 = 2131298767;
        public static int layout_tab4 = 2131298768;
        public static int layout_tab5 = 2131298769;
        public static int layout_tab6 = 2131298770;
        public static int layout_tab7 = 2131298771;
        public static int layout_tab8 = 2131298772;
        public static int layout_tab_bg = 2131298773;
        public static int layout_tab_location = 2131298774;
        public static int layout_tab_style = 2131298775;
        public static int layout_tabs = 2131298776;
        public static int layout_test = 2131298777;
        public static int layout_threshold_value = 2131298779;
        public static int layout_time = 2131298780;
        public static int layout_tip3 = 2131298781;
        public static int layout_title = 2131298782;
        public static int layout_type = 2131298784;
        public static int layout_unauth = 2131298785;
        public static int layout_user_info = 2131298786;
        public static int layout_value1 = 2131298787;
        public static int layout_value2 = 2131298788;
        public static int layout_value3 = 2131298789;
        public static int layout_value4 = 2131298790;
        public static int layout_vip_heard = 2131298791;
        public static int layout_vip_timeout = 2131298792;
        public static int layout_wx = 2131298793;
        public static int lc_bp = 2131298794;
        public static int lc_heart = 2131298795;
        public static int lc_temp = 2131298796;
        public static int lc_weight = 2131298797;
        public static int left = 2131298798;
        public static int light_bg_iv = 2131298813;
        public static int light_bg_tv = 2131298814;
        public static int line = 2131298815;
        public static int linearLayout = 2131298819;
        public static int linearLayoutCompat = 2131298820;
        public static int linearLayoutCompat3 = 2131298821;
        public static int listView = 2131298824;
        public static int ll_add = 2131298829;
        public static int ll_auto = 2131298830;
        public static int ll_auto2 = 2131298831;
        public static int ll_bottom3 = 2131298833;
        public static int ll_config = 2131298835;
        public static int ll_contact_bottom = 2131298836;
        public static int ll_content = 2131298838;
        public static int ll_cur = 2131298839;
        public static int ll_data = 2131298840;
        public static int ll_des = 2131298841;
        public static int ll_duration = 2131298843;
        public static int ll_duration1 = 2131298844;
        public static int ll_duration2 = 2131298845;
        public static int ll_effect_container = 2131298846;
        public static int ll_effect_tab = 2131298847;
        public static int ll_empty = 2131298848;
        public static int ll_exercise = 2131298849;
        public static int ll_forum = 2131298850;
        public static int ll_gender = 2131298851;
        public static int ll_head = 2131298852;
        public static int ll_health_content = 2131298853;
        public static int ll_info = 2131298855;
        public static int ll_layout = 2131298856;
        public static int ll_level = 2131298858;
        public static int ll_max = 2131298859;
        public static int ll_music = 2131298860;
        public static int ll_opt = 2131298861;
        public static int ll_quality_more = 2131298863;
        public static int ll_recommend = 2131298864;
        public static int ll_ref1 = 2131298865;
        public static int ll_ref3 = 2131298866;
        public static int ll_sleep_analyze = 2131298874;
        public static int ll_tab = 2131298876;
        public static int ll_thumb = 2131298878;
        public static int ll_total = 2131298879;
        public static int ll_trim_container = 2131298880;
        public static int ll_trim_tab = 2131298881;
        public static int ll_type = 2131298882;
        public static int ll_vip = 2131298884;
        public static int ll_week = 2131298889;
        public static int ll_week1 = 2131298890;
        public static int llt_contain = 2131298891;
        public static int llt_download_history = 2131298892;
        public static int llt_item = 2131298893;
        public static int llt_my_order = 2131298894;
        public static int llt_purchase_history = 2131298895;
        public static int llt_sv_layout = 2131298896;
        public static int llt_type = 2131298897;
        public static int llt_type1 = 2131298898;
        public static int llt_type2 = 2131298899;
        public static int llt_type3 = 2131298900;
        public static int llt_type_1 = 2131298901;
        public static int llt_type_2 = 2131298902;
        public static int llt_type_3 = 2131298903;
        public static int login_anonymously_tv = 2131298907;
        public static int login_button = 2131298908;
        public static int login_change = 2131298909;
        public static int login_edt_password = 2131298910;
        public static int login_edt_username = 2131298911;
        public static int login_google = 2131298912;
        public static int login_icon = 2131298913;
        public static int login_one_step = 2131298914;
        public static int login_other_layout = 2131298915;
        public static int login_privacy_layout = 2131298916;
        public static int login_qq = 2131298917;
        public static int login_see_password_iv = 2131298918;
        public static int login_to_forget = 2131298919;
        public static int login_to_register = 2131298920;
        public static int login_weChat = 2131298921;
        public static int lv_contacts = 2131298924;
        public static int mShadowLayout = 2131298926;
        public static int ma_days_wheelView = 2131298927;
        public static int ma_step_four_layout = 2131298928;
        public static int ma_step_layout = 2131298929;
        public static int ma_step_next = 2131298930;
        public static int ma_step_title = 2131298931;
        public static int main = 2131298932;
        public static int main_sv = 2131298933;
        public static int male_iv = 2131298936;
        public static int male_layout = 2131298937;
        public static int mapOverlay = 2131298938;
        public static int mapView = 2131298939;
        public static int map_distance = 2131298940;
        public static int map_distance_layout = 2131298941;
        public static int map_distance_unit = 2131298942;
        public static int map_gps_layout = 2131298943;
        public static int map_layout = 2131298944;
        public static int map_location_iv = 2131298945;
        public static int map_select_iv = 2131298946;
        public static int map_setting_amap_iv = 2131298947;
        public static int map_setting_amap_layout = 2131298948;
        public static int map_setting_google_iv = 2131298949;
        public static int map_setting_google_layout = 2131298950;
        public static int map_time = 2131298951;
        public static int map_time_unit = 2131298952;
        public static int menstruation_calendarView = 2131299172;
        public static int menstruation_interval_desc_layout = 2131299173;
        public static int menstruation_interval_desc_title = 2131299174;
        public static int menstruation_interval_set_iv = 2131299175;
        public static int menstruation_interval_set_layout = 2131299176;
        public static int menstruation_interval_set_title = 2131299177;
        public static int menstruation_interval_set_tv = 2131299178;
        public static int menstruation_iv = 2131299179;
        public static int menstruation_layout = 2131299180;
        public static int menstruation_logo_layout = 2131299181;
        public static int menstruation_ovulation_iv = 2131299182;
        public static int menstruation_ovulation_layout = 2131299183;
        public static int menstruation_ovulation_tv = 2131299184;
        public static int menstruation_period_desc_layout = 2131299185;
        public static int menstruation_period_desc_title = 2131299186;
        public static int menstruation_period_set_iv = 2131299187;
        public static int menstruation_period_set_layout = 2131299188;
        public static int menstruation_period_set_title = 2131299189;
        public static int menstruation_period_set_tv = 2131299190;
        public static int menstruation_prediction_iv = 2131299191;
        public static int menstruation_prediction_layout = 2131299192;
        public static int menstruation_prediction_tv = 2131299193;
        public static int menstruation_recent_desc_layout = 2131299194;
        public static int menstruation_recent_desc_title = 2131299195;
        public static int menstruation_recent_set_iv = 2131299196;
        public static int menstruation_recent_set_layout = 2131299197;
        public static int menstruation_recent_set_title = 2131299198;
        public static int menstruation_recent_set_tv = 2131299199;
        public static int menstruation_safety_iv = 2131299200;
        public static int menstruation_safety_layout = 2131299201;
        public static int menstruation_safety_tv = 2131299202;
        public static int menstruation_scrollView = 2131299203;
        public static int menstruation_select_day_tv = 2131299204;
        public static int menstruation_switch = 2131299205;
        public static int menstruation_switch_layout = 2131299206;
        public static int menstruation_switch_tv = 2131299207;
        public static int menstruation_tv = 2131299208;
        public static int min = 2131299214;
        public static int min_user_head = 2131299215;
        public static int mine = 2131299216;
        public static int mine_edit = 2131299217;
        public static int mine_icon = 2131299218;
        public static int mine_icon3 = 2131299219;
        public static int mine_name = 2131299220;
        public static int mine_user_title = 2131299221;
        public static int month = 2131299228;
        public static int mtk_ecg_again_check_btn = 2131299237;
        public static int mtk_ecg_again_check_layout = 2131299238;
        public static int mtk_ecg_check = 2131299239;
        public static int mtk_ecg_check_bg = 2131299240;
        public static int mtk_ecg_list_btn = 2131299241;
        public static int mtk_ecg_list_layout = 2131299242;
        public static int mtk_ecg_lottieAnimationView = 2131299243;
        public static int mv_amap = 2131299272;
        public static int mv_google = 2131299273;
        public static int mv_map = 2131299274;
        public static int myRootView = 2131299275;
        public static int never = 2131299295;
        public static int nfc_card_iv = 2131299298;
        public static int nfc_card_name = 2131299299;
        public static int nfc_card_phone_number = 2131299300;
        public static int nfc_desc_title = 2131299301;
        public static int nfc_email_address_edt = 2131299302;
        public static int nfc_email_address_tv = 2131299303;
        public static int nfc_email_message_edt = 2131299304;
        public static int nfc_email_message_tv = 2131299305;
        public static int nfc_email_theme_tv = 2131299306;
        public static int nfc_email_topic_edt = 2131299307;
        public static int nfc_recyclerView = 2131299308;
        public static int nfc_write_btn = 2131299309;
        public static int no_data_tv = 2131299312;
        public static int notification_app_icon = 2131299316;
        public static int notification_app_name = 2131299317;
        public static int notification_app_switchButton = 2131299318;
        public static int notification_background_layout = 2131299320;
        public static int notification_background_title = 2131299321;
        public static int notification_distance = 2131299323;
        public static int notification_distance_unit = 2131299324;
        public static int notification_pace = 2131299327;
        public static int notification_pace_unit = 2131299328;
        public static int notification_recyclerView = 2131299329;
        public static int notification_time = 2131299330;
        public static int notification_time_unit = 2131299331;
        public static int notification_tip = 2131299332;
        public static int notification_use_layout = 2131299334;
        public static int nsv_scrollview = 2131299335;
        public static int number = 2131299336;
        public static int off = 2131299343;
        public static int on = 2131299344;
        public static int open_layout = 2131299348;
        public static int open_switch = 2131299363;
        public static int open_tv = 2131299364;
        public static int options1 = 2131299365;
        public static int options2 = 2131299366;
        public static int options3 = 2131299367;
        public static int optionspicker = 2131299368;
        public static int order_footer = 2131299369;
        public static int order_refreshHeader = 2131299370;
        public static int order_refreshLayout = 2131299371;
        public static int outmost_container = 2131299374;
        public static int oval = 2131299376;
        public static int overlap = 2131299377;
        public static int paypal_iv = 2131299389;
        public static int pb = 2131299390;
        public static int pb1 = 2131299391;
        public static int pb2 = 2131299392;
        public static int pb3 = 2131299393;
        public static int pb4 = 2131299394;
        public static int pb5 = 2131299395;
        public static int pb_course = 2131299396;
        public static int pb_install = 2131299398;
        public static int pb_loading = 2131299399;
        public static int pc_hr = 2131299400;
        public static int pc_sleep = 2131299401;
        public static int popup_data_list = 2131299428;
        public static int positionIcon = 2131299430;
        public static int preview_box = 2131299435;
        public static int preview_view = 2131299436;
        public static int privacy_app_name = 2131299437;
        public static int privacy_policy_app_name = 2131299438;
        public static int privacy_policy_cancel = 2131299439;
        public static int privacy_policy_content = 2131299440;
        public static int privacy_policy_desc = 2131299441;
        public static int privacy_policy_icon = 2131299442;
        public static int privacy_policy_sure = 2131299443;
        public static int progressBar = 2131299447;
        public static int progress_bar = 2131299448;
        public static int pv_img = 2131299452;
        public static int qr_code_cmd_btn = 2131299453;
        public static int qr_code_iv = 2131299454;
        public static int qr_code_recyclerView = 2131299455;
        public static int qr_code_remark_edt = 2131299456;
        public static int qr_code_save_btn = 2131299457;
        public static int rb_age1 = 2131299463;
        public static int rb_age2 = 2131299464;
        public static int rb_age3 = 2131299465;
        public static int rb_age4 = 2131299466;
        public static int rb_age5 = 2131299467;
        public static int rb_age6 = 2131299468;
        public static int rb_ceo = 2131299469;
        public static int rb_climb = 2131299470;
        public static int rb_day = 2131299471;
        public static int rb_discover = 2131299472;
        public static int rb_facebook = 2131299473;
        public static int rb_forum = 2131299474;
        public static int rb_in_door = 2131299475;
        public static int rb_month = 2131299476;
        public static int rb_out_door = 2131299477;
        public static int rb_plan = 2131299478;
        public static int rb_playing = 2131299479;
        public static int rb_recreation = 2131299480;
        public static int rb_ride = 2131299481;
        public static int rb_run = 2131299482;
        public static int rb_short_tv = 2131299483;
        public static int rb_state = 2131299484;
        public static int rb_store = 2131299485;
        public static int rb_type = 2131299486;
        public static int rb_type1 = 2131299487;
        public static int rb_type2 = 2131299488;
        public static int rb_type3 = 2131299489;
        public static int rb_type4 = 2131299490;
        public static int rb_walk = 2131299491;
        public static int rb_week = 2131299492;
        public static int rb_year = 2131299493;
        public static int rb_youtube = 2131299494;
        public static int rcv_weight = 2131299495;
        public static int rcy_all_sport = 2131299496;
        public static int rcy_course = 2131299497;
        public static int rcy_course_list = 2131299498;
        public static int rcy_details = 2131299499;
        public static int rcy_discover = 2131299500;
        public static int rcy_exercise_advice = 2131299501;
        public static int rcy_female = 2131299502;
        public static int rcy_food_advice = 2131299503;
        public static int rcy_health = 2131299504;
        public static int rcy_help = 2131299505;
        public static int rcy_img = 2131299506;
        public static int rcy_info = 2131299507;
        public static int rcy_item = 2131299508;
        public static int rcy_language = 2131299509;
        public static int rcy_list_breath = 2131299510;
        public static int rcy_list_exercise = 2131299511;
        public static int rcy_list_meditation = 2131299512;
        public static int rcy_list_noise = 2131299513;
        public static int rcy_main = 2131299514;
        public static int rcy_medal = 2131299515;
        public static int rcy_medal_list = 2131299516;
        public static int rcy_music = 2131299517;
        public static int rcy_opt = 2131299518;
        public static int rcy_pace = 2131299519;
        public static int rcy_part = 2131299520;
        public static int rcy_plan = 2131299521;
        public static int rcy_plan_item = 2131299522;
        public static int rcy_sleep = 2131299523;
        public static int rcy_sport = 2131299524;
        public static int rcy_status = 2131299525;
        public static int rcy_stretch = 2131299526;
        public static int rcy_theme = 2131299527;
        public static int rcy_type = 2131299528;
        public static int rcy_vip = 2131299529;
        public static int rcy_warm_up = 2131299530;
        public static int rcy_week = 2131299531;
        public static int rcy_weight_plan_history = 2131299532;
        public static int recyclerView = 2131299536;
        public static int redEye = 2131299537;
        public static int refreshLayout = 2131299538;
        public static int register_edt = 2131299540;
        public static int register_next_button = 2131299541;
        public static int register_password_edt = 2131299542;
        public static int register_password_edt2 = 2131299543;
        public static int register_password_title = 2131299544;
        public static int register_see_password_iv = 2131299545;
        public static int register_see_password_iv2 = 2131299546;
        public static int register_title = 2131299547;
        public static int register_verification_code_captcha = 2131299548;
        public static int register_verification_code_edt = 2131299549;
        public static int register_verification_code_title = 2131299550;
        public static int relativeLayout = 2131299551;
        public static int relativeLayout1 = 2131299552;
        public static int repeat_setting_content = 2131299553;
        public static int repeat_setting_layout = 2131299554;
        public static int repeat_setting_title = 2131299555;
        public static int returnId = 2131299562;
        public static int rg_age = 2131299570;
        public static int rg_age2 = 2131299571;
        public static int rg_dial = 2131299572;
        public static int rg_discover = 2131299573;
        public static int rg_ecg = 2131299574;
        public static int rg_run = 2131299575;
        public static int rg_sleep = 2131299576;
        public static int rg_sport_type = 2131299577;
        public static int rg_type = 2131299578;
        public static int rg_type1 = 2131299579;
        public static int rg_type2 = 2131299580;
        public static int right = 2131299581;
        public static int riv_bg = 2131299595;
        public static int riv_bg2 = 2131299596;
        public static int riv_img = 2131299597;
        public static int riv_pic = 2131299598;
        public static int rl_about = 2131299599;
        public static int rl_account = 2131299600;
        public static int rl_action = 2131299601;
        public static int rl_ad_container = 2131299602;
        public static int rl_ad_opt = 2131299603;
        public static int rl_add = 2131299605;
        public static int rl_adjust = 2131299606;
        public static int rl_age = 2131299607;
        public static int rl_all = 2131299608;
        public static int rl_app = 2131299609;
        public static int rl_app2 = 2131299610;
        public static int rl_avatar = 2131299612;
        public static int rl_battery = 2131299613;
        public static int rl_bg = 2131299614;
        public static int rl_birthday = 2131299615;
        public static int rl_blood_data = 2131299616;
        public static int rl_blood_empty = 2131299617;
        public static int rl_bottom = 2131299618;
        public static int rl_bottom2 = 2131299619;
        public static int rl_bottom4 = 2131299620;
        public static int rl_brand = 2131299621;
        public static int rl_btn = 2131299622;
        public static int rl_calc = 2131299623;
        public static int rl_cancel = 2131299624;
        public static int rl_change_exercise = 2131299626;
        public static int rl_change_food = 2131299627;
        public static int rl_chat = 2131299628;
        public static int rl_clock = 2131299629;
        public static int rl_container = 2131299630;
        public static int rl_content = 2131299631;
        public static int rl_count = 2131299632;
        public static int rl_countdown = 2131299633;
        public static int rl_course = 2131299634;
        public static int rl_course_title = 2131299635;
        public static int rl_cur_date = 2131299636;
        public static int rl_data = 2131299637;
        public static int rl_data_empty = 2131299638;
        public static int rl_date = 2131299639;
        public static int rl_dbp = 2131299640;
        public static int rl_dbp2 = 2131299641;
        public static int rl_delete = 2131299642;
        public static int rl_device = 2131299643;
        public static int rl_device_head = 2131299644;
        public static int rl_device_title = 2131299645;
        public static int rl_discovery = 2131299646;
        public static int rl_duration = 2131299648;
        public static int rl_ecg_data = 2131299649;
        public static int rl_ecg_empty = 2131299650;
        public static int rl_email = 2131299651;
        public static int rl_empty = 2131299652;
        public static int rl_exercise_data = 2131299653;
        public static int rl_exercise_empty = 2131299654;
        public static int rl_exercise_title = 2131299655;
        public static int rl_exit = 2131299656;
        public static int rl_female = 2131299657;
        public static int rl_female_data = 2131299658;
        public static int rl_female_empty = 2131299659;
        public static int rl_food_title = 2131299660;
        public static int rl_free = 2131299661;
        public static int rl_free_training = 2131299662;
        public static int rl_gender = 2131299663;
        public static int rl_gif = 2131299664;
        public static int rl_gif1 = 2131299665;
        public static int rl_gif2 = 2131299666;
        public static int rl_gif3 = 2131299667;
        public static int rl_gif4 = 2131299668;
        public static int rl_gif5 = 2131299669;
        public static int rl_gif6 = 2131299670;
        public static int rl_gif7 = 2131299671;
        public static int rl_glucose_data = 2131299672;
        public static int rl_glucose_empty = 2131299673;
        public static int rl_goal = 2131299674;
        public static int rl_head = 2131299675;
        public static int rl_health_head = 2131299676;
        public static int rl_heart_data = 2131299677;
        public static int rl_heart_empty = 2131299678;
        public static int rl_height = 2131299679;
        public static int rl_history = 2131299680;
        public static int rl_icon = 2131299681;
        public static int rl_icon2 = 2131299682;
        public static int rl_icon3 = 2131299683;
        public static int rl_img = 2131299684;
        public static int rl_in = 2131299685;
        public static int rl_index = 2131299686;
        public static int rl_index2 = 2131299687;
        public static int rl_index_chat = 2131299688;
        public static int rl_info = 2131299689;
        public static int rl_is_vip = 2131299690;
        public static int rl_item = 2131299691;
        public static int rl_join_vip = 2131299692;
        public static int rl_language = 2131299693;
        public static int rl_length = 2131299694;
        public static int rl_level = 2131299695;
        public static int rl_light = 2131299696;
        public static int rl_login_type = 2131299698;
        public static int rl_logout = 2131299699;
        public static int rl_manual = 2131299700;
        public static int rl_map = 2131299701;
        public static int rl_max = 2131299702;
        public static int rl_medal = 2131299703;
        public static int rl_medal_title = 2131299704;
        public static int rl_min = 2131299705;
        public static int rl_mine_head = 2131299706;
        public static int rl_mine_title = 2131299707;
        public static int rl_music = 2131299708;
        public static int rl_music_head = 2131299709;
        public static int rl_name = 2131299710;
        public static int rl_next = 2131299711;
        public static int rl_no_data = 2131299712;
        public static int rl_not_in = 2131299713;
        public static int rl_not_rounder = 2131299714;
        public static int rl_not_vip = 2131299715;
        public static int rl_opt = 2131299717;
        public static int rl_other = 2131299718;
        public static int rl_oxygen_data = 2131299719;
        public static int rl_oxygen_empty = 2131299720;
        public static int rl_part = 2131299721;
        public static int rl_part1 = 2131299722;
        public static int rl_part2 = 2131299723;
        public static int rl_part3 = 2131299724;
        public static int rl_part4 = 2131299725;
        public static int rl_part5 = 2131299726;
        public static int rl_part6 = 2131299727;
        public static int rl_pause = 2131299728;
        public static int rl_pause_bottom = 2131299729;
        public static int rl_pay = 2131299730;
        public static int rl_period = 2131299731;
        public static int rl_phone = 2131299732;
        public static int rl_pic = 2131299733;
        public static int rl_plan_head = 2131299734;
        public static int rl_plan_set = 2131299735;
        public static int rl_pop = 2131299736;
        public static int rl_pre = 2131299737;
        public static int rl_price = 2131299738;
        public static int rl_progress = 2131299739;
        public static int rl_quality = 2131299740;
        public static int rl_real_value = 2131299741;
        public static int rl_recent = 2131299742;
        public static int rl_reminder = 2131299743;
        public static int rl_reminder_time = 2131299744;
        public static int rl_reset_pwd = 2131299745;
        public static int rl_reward = 2131299746;
        public static int rl_right1 = 2131299747;
        public static int rl_right2 = 2131299748;
        public static int rl_right3 = 2131299749;
        public static int rl_right4 = 2131299750;
        public static int rl_right5 = 2131299751;
        public static int rl_rounder = 2131299753;
        public static int rl_sbp = 2131299754;
        public static int rl_sbp2 = 2131299755;
        public static int rl_scan = 2131299756;
        public static int rl_scan_result = 2131299757;
        public static int rl_scanning = 2131299758;
        public static int rl_server1 = 2131299759;
        public static int rl_server2 = 2131299760;
        public static int rl_server3 = 2131299761;
        public static int rl_share = 2131299763;
        public static int rl_sleep = 2131299764;
        public static int rl_sleep_adjust = 2131299765;
        public static int rl_sleep_data = 2131299766;
        public static int rl_sleep_empty = 2131299767;
        public static int rl_sport = 2131299768;
        public static int rl_sport_bg = 2131299769;
        public static int rl_sport_data = 2131299770;
        public static int rl_sport_go = 2131299771;
        public static int rl_sport_head = 2131299772;
        public static int rl_sport_title = 2131299773;
        public static int rl_start = 2131299774;
        public static int rl_state1 = 2131299775;
        public static int rl_state2 = 2131299776;
        public static int rl_state3 = 2131299777;
        public static int rl_state4 = 2131299778;
        public static int rl_state5 = 2131299779;
        public static int rl_status = 2131299780;
        public static int rl_step_data = 2131299781;
        public static int rl_temp_data = 2131299782;
        public static int rl_temp_empty = 2131299783;
        public static int rl_timer = 2131299784;
        public static int rl_title = 2131299788;
        public static int rl_together = 2131299790;
        public static int rl_toolbar = 2131299791;
        public static int rl_toolbar2 = 2131299792;
        public static int rl_toolbar3 = 2131299793;
        public static int rl_top = 2131299794;
        public static int rl_type = 2131299795;
        public static int rl_user = 2131299796;
        public static int rl_value = 2131299797;
        public static int rl_video = 2131299798;
        public static int rl_view = 2131299799;
        public static int rl_vip = 2131299800;
        public static int rl_vip_end = 2131299801;
        public static int rl_walk = 2131299802;
        public static int rl_walk_goal = 2131299803;
        public static int rl_watch_face = 2131299804;
        public static int rl_web = 2131299805;
        public static int rl_week = 2131299806;
        public static int rl_week3 = 2131299807;
        public static int rl_week4 = 2131299808;
        public static int rl_week5 = 2131299809;
        public static int rl_weight = 2131299810;
        public static int rl_weight_chat = 2131299811;
        public static int rl_weight_data = 2131299812;
        public static int rl_weight_empty = 2131299813;
        public static int rl_weight_plan = 2131299814;
        public static int rl_weight_plan2 = 2131299815;
        public static int rl_weight_plan_head = 2131299816;
        public static int rolltext = 2131299817;
        public static int round = 2131299825;
        public static int run_goal_setting = 2131299831;
        public static int run_goal_setting_layout = 2131299832;
        public static int run_goal_setting_right = 2131299833;
        public static int run_goal_setting_title = 2131299834;
        public static int rv_breathe = 2131299835;
        public static int rv_card = 2131299836;
        public static int rv_choiceness = 2131299837;
        public static int rv_choiceness_plan = 2131299838;
        public static int rv_contact = 2131299839;
        public static int rv_dial = 2131299840;
        public static int rv_dial_0 = 2131299841;
        public static int rv_dial_1 = 2131299842;
        public static int rv_dial_2 = 2131299843;
        public static int rv_discover_slide_flaky = 2131299844;
        public static int rv_game = 2131299845;
        public static int rv_health_order = 2131299847;
        public static int rv_health_remove = 2131299848;
        public static int rv_introduce = 2131299852;
        public static int rv_item_list = 2131299853;
        public static int rv_laps = 2131299854;
        public static int rv_list = 2131299856;
        public static int rv_list0 = 2131299857;
        public static int rv_list1 = 2131299858;
        public static int rv_list2 = 2131299859;
        public static int rv_list3 = 2131299860;
        public static int rv_meditation = 2131299861;
        public static int rv_news = 2131299862;
        public static int rv_novel = 2131299863;
        public static int rv_order = 2131299864;
        public static int rv_session = 2131299865;
        public static int rv_sign_in = 2131299866;
        public static int rv_task = 2131299867;
        public static int rv_ticket = 2131299868;
        public static int rv_topbar = 2131299869;
        public static int rv_training_plan = 2131299870;
        public static int rv_weight = 2131299871;
        public static int rv_wifi_list = 2131299872;
        public static int sb_brightness = 2131299879;
        public static int sb_goal = 2131299880;
        public static int sb_wx_sport_sync = 2131299881;
        public static int scan_device_recyclerView = 2131299884;
        public static int scrollView = 2131299889;
        public static int search_bar_layout = 2131300163;
        public static int second = 2131300172;
        public static int select_all_switch = 2131300174;
        public static int select_date_ll = 2131300175;
        public static int select_dialog_tv_1 = 2131300177;
        public static int select_dialog_tv_2 = 2131300178;
        public static int select_dialog_tv_cancel = 2131300179;
        public static int set_goal_slidingTabLayout = 2131300184;
        public static int set_goal_viewPager = 2131300185;
        public static int set_sport_goal_start_sport = 2131300186;
        public static int set_sport_goal_wheelView = 2131300187;
        public static int set_user_gender_layout = 2131300188;
        public static int set_user_info = 2131300189;
        public static int set_user_info_birth = 2131300190;
        public static int set_user_info_birth_layout = 2131300191;
        public static int set_user_info_gender = 2131300192;
        public static int set_user_info_height = 2131300193;
        public static int set_user_info_height_layout = 2131300194;
        public static int set_user_info_icon = 2131300195;
        public static int set_user_info_icon_desc = 2131300196;
        public static int set_user_info_name = 2131300197;
        public static int set_user_info_name_layout = 2131300198;
        public static int set_user_info_save = 2131300199;
        public static int set_user_info_sex_desc = 2131300200;
        public static int set_user_info_weight = 2131300201;
        public static int set_user_info_weight_layout = 2131300202;
        public static int sg_altitude = 2131300203;
        public static int sg_chart = 2131300204;
        public static int sg_frequency = 2131300205;
        public static int sg_heart = 2131300206;
        public static int sg_speed = 2131300207;
        public static int sg_stride = 2131300208;
        public static int sidrbar = 2131300216;
        public static int simple_layout = 2131300287;
        public static int sleep_goal_setting = 2131300294;
        public static int sleep_goal_setting_layout = 2131300295;
        public static int sleep_goal_setting_right = 2131300296;
        public static int sleep_goal_setting_title = 2131300297;
        public static int slidingTabLayout = 2131300299;
        public static int sport = 2131300326;
        public static int sport_all_data = 2131300327;
        public static int sport_all_data_des = 2131300328;
        public static int sport_all_data_start = 2131300329;
        public static int sport_all_data_unit = 2131300330;
        public static int sport_bottom_layout = 2131300331;
        public static int sport_calorie = 2131300332;
        public static int sport_calorie_layout = 2131300333;
        public static int sport_change_map = 2131300334;
        public static int sport_content = 2131300335;
        public static int sport_continue_ll = 2131300336;
        public static int sport_continue_tv = 2131300337;
        public static int sport_course = 2131300338;
        public static int sport_data_layout = 2131300339;
        public static int sport_date_tabLayout = 2131300340;
        public static int sport_detail_altitude_chart = 2131300341;
        public static int sport_detail_altitude_chart_avg = 2131300342;
        public static int sport_detail_altitude_chart_max = 2131300343;
        public static int sport_detail_altitude_chart_min = 2131300344;
        public static int sport_detail_altitude_ll = 2131300345;
        public static int sport_detail_altitude_view = 2131300346;
        public static int sport_detail_cadence_desc_tv = 2131300347;
        public static int sport_detail_cadence_iv = 2131300348;
        public static int sport_detail_cadence_layout = 2131300349;
        public static int sport_detail_cadence_tv = 2131300350;
        public static int sport_detail_cadence_unit_tv = 2131300351;
        public static int sport_detail_calorie_chart = 2131300352;
        public static int sport_detail_calorie_desc_tv = 2131300353;
        public static int sport_detail_calorie_iv = 2131300354;
        public static int sport_detail_calorie_layout = 2131300355;
        public static int sport_detail_calorie_ll = 2131300356;
        public static int sport_detail_calorie_tv = 2131300357;
        public static int sport_detail_calorie_unit_tv = 2131300358;
        public static int sport_detail_calorie_view = 2131300359;
        public static int sport_detail_change_map = 2131300360;
        public static int sport_detail_distance = 2131300361;
        public static int sport_detail_distance_unit = 2131300362;
        public static int sport_detail_duration_iv = 2131300363;
        public static int sport_detail_duration_layout = 2131300364;
        public static int sport_detail_duration_tv = 2131300365;
        public static int sport_detail_duration_unit_tv = 2131300366;
        public static int sport_detail_hreat_desc_tv = 2131300367;
        public static int sport_detail_hreat_iv = 2131300368;
        public static int sport_detail_hreat_layout = 2131300369;
        public static int sport_detail_hreat_rang_desc_tv = 2131300370;
        public static int sport_detail_hreat_rang_iv = 2131300371;
        public static int sport_detail_hreat_rang_layout = 2131300372;
        public static int sport_detail_hreat_rang_tv = 2131300373;
        public static int sport_detail_hreat_rang_unit_tv = 2131300374;
        public static int sport_detail_hreat_tv = 2131300375;
        public static int sport_detail_hreat_unit_tv = 2131300376;
        public static int sport_detail_pace_chart = 2131300377;
        public static int sport_detail_pace_desc_tv = 2131300378;
        public static int sport_detail_pace_iv = 2131300379;
        public static int sport_detail_pace_layout = 2131300380;
        public static int sport_detail_pace_tv = 2131300381;
        public static int sport_detail_pace_unit_tv = 2131300382;
        public static int sport_detail_speed_desc_tv = 2131300383;
        public static int sport_detail_speed_iv = 2131300384;
        public static int sport_detail_speed_layout = 2131300385;
        public static int sport_detail_speed_tv = 2131300386;
        public static int sport_detail_speed_unit_tv = 2131300387;
        public static int sport_detail_step_desc_tv = 2131300388;
        public static int sport_detail_step_iv = 2131300389;
        public static int sport_detail_step_layout = 2131300390;
        public static int sport_detail_step_tv = 2131300391;
        public static int sport_detail_step_unit_tv = 2131300392;
        public static int sport_detail_stride_desc_tv = 2131300393;
        public static int sport_detail_stride_iv = 2131300394;
        public static int sport_detail_stride_layout = 2131300395;
        public static int sport_detail_stride_tv = 2131300396;
        public static int sport_detail_stride_unit_tv = 2131300397;
        public static int sport_detail_time = 2131300398;
        public static int sport_distance = 2131300399;
        public static int sport_distance_unit = 2131300400;
        public static int sport_end_iv = 2131300401;
        public static int sport_end_ll = 2131300402;
        public static int sport_end_tv = 2131300403;
        public static int sport_go = 2131300404;
        public static int sport_goal_setting = 2131300405;
        public static int sport_google_mapView = 2131300406;
        public static int sport_header_layout = 2131300407;
        public static int sport_history_list_appBar = 2131300408;
        public static int sport_history_list_back = 2131300409;
        public static int sport_history_list_title_rel = 2131300410;
        public static int sport_history_list_toolbar = 2131300411;
        public static int sport_indoor_run_desc = 2131300412;
        public static int sport_indoor_run_layout = 2131300413;
        public static int sport_list_desc = 2131300414;
        public static int sport_list_empty_iv = 2131300415;
        public static int sport_list_empty_layout = 2131300416;
        public static int sport_list_recyclerView = 2131300417;
        public static int sport_lock_interface_iv = 2131300418;
        public static int sport_lock_iv = 2131300419;
        public static int sport_lock_ll = 2131300420;
        public static int sport_lock_map_layout = 2131300421;
        public static int sport_lock_tv = 2131300422;
        public static int sport_mapView = 2131300423;
        public static int sport_map_gps_desc = 2131300424;
        public static int sport_map_gps_imageView_1 = 2131300425;
        public static int sport_map_gps_imageView_2 = 2131300426;
        public static int sport_map_gps_imageView_3 = 2131300427;
        public static int sport_map_iv = 2131300428;
        public static int sport_map_layout = 2131300429;
        public static int sport_pace = 2131300430;
        public static int sport_pace_layout = 2131300431;
        public static int sport_pause_iv = 2131300432;
        public static int sport_pause_ll = 2131300433;
        public static int sport_pause_tv = 2131300434;
        public static int sport_popup_item_text = 2131300435;
        public static int sport_select_day_tv = 2131300436;
        public static int sport_select_gps_desc = 2131300437;
        public static int sport_select_gps_imageView_1 = 2131300438;
        public static int sport_select_gps_imageView_2 = 2131300439;
        public static int sport_select_gps_imageView_3 = 2131300440;
        public static int sport_slidingTabLayout = 2131300441;
        public static int sport_speed = 2131300442;
        public static int sport_speed_layout = 2131300443;
        public static int sport_start_iv = 2131300444;
        public static int sport_start_pause_layout = 2131300445;
        public static int sport_sum_calorie_layout = 2131300446;
        public static int sport_sum_count_layout = 2131300447;
        public static int sport_sum_distance_layout = 2131300448;
        public static int sport_sum_time_layout = 2131300449;
        public static int sport_sum_unit_layout = 2131300450;
        public static int sport_time = 2131300451;
        public static int sport_time_layout = 2131300452;
        public static int sport_title_layout = 2131300453;
        public static int sport_type = 2131300454;
        public static int sport_type_iv = 2131300455;
        public static int sport_viewPager = 2131300456;
        public static int spv_sleep = 2131300460;
        public static int srl_refreshLayout = 2131300470;
        public static int start = 2131300473;
        public static int start_after_wheelView = 2131300478;
        public static int start_end_time_layout = 2131300479;
        public static int start_wheelView = 2131300481;
        public static int step_goal_setting = 2131300489;
        public static int step_goal_setting_layout = 2131300490;
        public static int step_goal_setting_right = 2131300491;
        public static int step_goal_setting_title = 2131300492;
        public static int store_refreshLayout = 2131300494;
        public static int surfaceView = 2131300500;
        public static int sv_action = 2131300502;
        public static int sv_container = 2131300503;
        public static int sv_dial = 2131300504;
        public static int sv_info = 2131300505;
        public static int sv_layout = 2131300506;
        public static int sv_sleep = 2131300507;
        public static int sv_step = 2131300508;
        public static int sv_walk = 2131300509;
        public static int switch_open = 2131300511;
        public static int tabLayout2 = 2131300513;
        public static int tab_sport = 2131300515;
        public static int temperature_item_time = 2131300536;
        public static int temperature_item_value = 2131300537;
        public static int temperature_layout = 2131300538;
        public static int temperature_list_desc = 2131300539;
        public static int temperature_list_recyclerView = 2131300540;
        public static int text = 2131300542;
        public static int textView = 2131300567;
        public static int thumb = 2131300584;
        public static int time = 2131300585;
        public static int time_interval_layout = 2131300586;
        public static int time_wheelView = 2131300587;
        public static int timepicker = 2131300588;
        public static int tip = 2131300589;
        public static int tip_tv = 2131300590;
        public static int title = 2131300591;
        public static int tl_type = 2131300595;
        public static int toolbar = 2131300597;
        public static int toolbar2 = 2131300598;
        public static int toolbarLayout = 2131300599;
        public static int toolbar_center_title = 2131300600;
        public static int toolbar_right = 2131300601;
        public static int toolbar_share = 2131300602;
        public static int toolbar_title = 2131300603;
        public static int torch = 2131300606;
        public static int total_calorie_unit = 2131300608;
        public static int total_calorie_value = 2131300609;
        public static int total_count_value = 2131300610;
        public static int total_distance_unit = 2131300611;
        public static int total_distance_value = 2131300612;
        public static int total_duration_value = 2131300613;
        public static int total_title_tv = 2131300614;
        public static int total_title_tv_unit = 2131300615;
        public static int tpv_trail = 2131300617;
        public static int turn_left = 2131300646;
        public static int turn_right = 2131300647;
        public static int tv = 2131300648;
        public static int tvTitle = 2131300649;
        public static int tv_1 = 2131300650;
        public static int tv_21_day = 2131300651;
        public static int tv_a = 2131300652;
        public static int tv_a_flag = 2131300653;
        public static int tv_about_bp = 2131300654;
        public static int tv_about_bp_des = 2131300655;
        public static int tv_about_bp_des1 = 2131300656;
        public static int tv_about_bp_des2 = 2131300657;
        public static int tv_about_bp_des3 = 2131300658;
        public static int tv_action = 2131300659;
        public static int tv_action_more = 2131300660;
        public static int tv_action_name = 2131300661;
        public static int tv_action_tab1 = 2131300662;
        public static int tv_action_tab2 = 2131300663;
        public static int tv_action_tab3 = 2131300664;
        public static int tv_action_tab4 = 2131300665;
        public static int tv_activity = 2131300666;
        public static int tv_activity_weight_unit = 2131300667;
        public static int tv_add = 2131300672;
        public static int tv_add2 = 2131300673;
        public static int tv_add3 = 2131300674;
        public static int tv_add_contact = 2131300675;
        public static int tv_add_route_tip = 2131300676;
        public static int tv_add_tip = 2131300677;
        public static int tv_add_title = 2131300678;
        public static int tv_address = 2131300679;
        public static int tv_address2 = 2131300680;
        public static int tv_aerobic = 2131300681;
        public static int tv_aerobic_value = 2131300682;
        public static int tv_age_scope = 2131300683;
        public static int tv_agree_des = 2131300684;
        public static int tv_album = 2131300685;
        public static int tv_alexa_ans2 = 2131300686;
        public static int tv_alexa_ans2_2 = 2131300687;
        public static int tv_alexa_ans3 = 2131300688;
        public static int tv_alexa_ans3_2 = 2131300689;
        public static int tv_alexa_ans4 = 2131300690;
        public static int tv_alexa_ans4_2 = 2131300691;
        public static int tv_alexa_ans5 = 2131300692;
        public static int tv_alexa_ans5_2 = 2131300693;
        public static int tv_alexa_ans6 = 2131300694;
        public static int tv_alexa_ans6_2 = 2131300695;
        public static int tv_alexa_answear1 = 2131300696;
        public static int tv_alexa_question1 = 2131300697;
        public static int tv_alexa_question2 = 2131300698;
        public static int tv_alexa_question3 = 2131300699;
        public static int tv_alexa_question4 = 2131300700;
        public static int tv_alexa_review = 2131300701;
        public static int tv_all = 2131300702;
        public static int tv_all_course = 2131300703;
        public static int tv_all_medal = 2131300704;
        public static int tv_altitude_down_value = 2131300705;
        public static int tv_altitude_unit = 2131300706;
        public static int tv_altitude_up_value = 2131300707;
        public static int tv_amount = 2131300708;
        public static int tv_anaerobic = 2131300709;
        public static int tv_anaerobic_value = 2131300710;
        public static int tv_app = 2131300711;
        public static int tv_app_auto_start_hint = 2131300712;
        public static int tv_app_auto_start_title = 2131300713;
        public static int tv_app_des = 2131300714;
        public static int tv_app_name = 2131300718;
        public static int tv_app_operate = 2131300719;
        public static int tv_app_title = 2131300722;
        public static int tv_app_version = 2131300723;
        public static int tv_audition = 2131300724;
        public static int tv_auto_start_child_title = 2131300726;
        public static int tv_avg_dbp = 2131300727;
        public static int tv_avg_dbp_value = 2131300728;
        public static int tv_avg_kcal = 2131300729;
        public static int tv_avg_kcal_value = 2131300730;
        public static int tv_avg_sbp = 2131300731;
        public static int tv_avg_sbp_value = 2131300732;
        public static int tv_avg_step_scope = 2131300733;
        public static int tv_avg_step_scope_value = 2131300734;
        public static int tv_avg_value = 2131300735;
        public static int tv_avg_value1 = 2131300736;
        public static int tv_avg_value2 = 2131300737;
        public static int tv_awake = 2131300738;
        public static int tv_awake_date = 2131300739;
        public static int tv_awake_date_value = 2131300740;
        public static int tv_awake_reference = 2131300741;
        public static int tv_awake_reference_value = 2131300742;
        public static int tv_awake_sleep = 2131300743;
        public static int tv_awake_state = 2131300744;
        public static int tv_awake_unit = 2131300745;
        public static int tv_back = 2131300746;
        public static int tv_back_run_set = 2131300747;
        public static int tv_battery_value = 2131300748;
        public static int tv_begin_time = 2131300749;
        public static int tv_begin_time_value = 2131300750;
        public static int tv_begin_weight = 2131300751;
        public static int tv_begin_weight_value = 2131300752;
        public static int tv_birthday = 2131300753;
        public static int tv_blood_date = 2131300754;
        public static int tv_blood_left = 2131300755;
        public static int tv_blood_oxygen_hint = 2131300756;
        public static int tv_blood_pressure_hint = 2131300757;
        public static int tv_blood_right = 2131300758;
        public static int tv_bmi = 2131300759;
        public static int tv_bmi_status = 2131300760;
        public static int tv_bmi_value = 2131300761;
        public static int tv_brand = 2131300762;
        public static int tv_breath = 2131300763;
        public static int tv_breath_more = 2131300764;
        public static int tv_calc = 2131300767;
        public static int tv_calc_title = 2131300768;
        public static int tv_calc_unit = 2131300769;
        public static int tv_calc_value = 2131300770;
        public static int tv_calc_value_unit = 2131300771;
        public static int tv_caloric = 2131300772;
        public static int tv_caloric_unit = 2131300773;
        public static int tv_calorie = 2131300774;
        public static int tv_cancel = 2131300775;
        public static int tv_card_name = 2131300776;
        public static int tv_card_title = 2131300777;
        public static int tv_ch_content = 2131300778;
        public static int tv_change_login = 2131300779;
        public static int tv_circle_mark_hide = 2131300780;
        public static int tv_circle_mark_show = 2131300781;
        public static int tv_cloud_traces_title = 2131300783;
        public static int tv_coach = 2131300784;
        public static int tv_coach_title = 2131300785;
        public static int tv_compare = 2131300786;
        public static int tv_compare2 = 2131300787;
        public static int tv_confirm = 2131300788;
        public static int tv_connect_state = 2131300789;
        public static int tv_contact_name = 2131300790;
        public static int tv_contact_phoneNumber = 2131300791;
        public static int tv_contact_tip = 2131300792;
        public static int tv_content = 2131300793;
        public static int tv_contract = 2131300795;
        public static int tv_coupon_count = 2131300797;
        public static int tv_course_index = 2131300798;
        public static int tv_course_list = 2131300799;
        public static int tv_course_more = 2131300800;
        public static int tv_course_name = 2131300801;
        public static int tv_course_name2 = 2131300802;
        public static int tv_course_title = 2131300803;
        public static int tv_creat = 2131300804;
        public static int tv_cur_bmi = 2131300805;
        public static int tv_cur_bmi_value = 2131300806;
        public static int tv_cur_date = 2131300807;
        public static int tv_cur_index = 2131300808;
        public static int tv_cur_login = 2131300809;
        public static int tv_cur_value = 2131300810;
        public static int tv_cur_weight = 2131300811;
        public static int tv_cur_weight2 = 2131300812;
        public static int tv_cur_weight_unit = 2131300813;
        public static int tv_cur_weight_value = 2131300814;
        public static int tv_cur_weight_value2 = 2131300815;
        public static int tv_currentAuthKey = 2131300817;
        public static int tv_currentAuthKey_title = 2131300818;
        public static int tv_custom = 2131300819;
        public static int tv_custom_altitude = 2131300820;
        public static int tv_custom_des = 2131300821;
        public static int tv_custom_frequency = 2131300822;
        public static int tv_custom_heart = 2131300823;
        public static int tv_custom_speed = 2131300824;
        public static int tv_custom_stride = 2131300825;
        public static int tv_custom_toast = 2131300826;
        public static int tv_date = 2131300828;
        public static int tv_date1 = 2131300829;
        public static int tv_date2 = 2131300830;
        public static int tv_date3 = 2131300831;
        public static int tv_day = 2131300832;
        public static int tv_day2 = 2131300833;
        public static int tv_day3 = 2131300834;
        public static int tv_day4 = 2131300835;
        public static int tv_day5 = 2131300836;
        public static int tv_day6 = 2131300837;
        public static int tv_day7 = 2131300838;
        public static int tv_dbp = 2131300839;
        public static int tv_dbp_value = 2131300840;
        public static int tv_deep_hour = 2131300841;
        public static int tv_deep_min = 2131300842;
        public static int tv_deep_minute_unit = 2131300843;
        public static int tv_deep_percent = 2131300844;
        public static int tv_deep_reference = 2131300845;
        public static int tv_deep_reference_value = 2131300846;
        public static int tv_deep_sleep = 2131300847;
        public static int tv_deep_state = 2131300848;
        public static int tv_deep_unit = 2131300849;
        public static int tv_delete = 2131300850;
        public static int tv_des = 2131300851;
        public static int tv_des1 = 2131300852;
        public static int tv_des11 = 2131300853;
        public static int tv_des2 = 2131300854;
        public static int tv_des3 = 2131300855;
        public static int tv_des4 = 2131300856;
        public static int tv_des8 = 2131300857;
        public static int tv_des_title = 2131300858;
        public static int tv_des_title2 = 2131300859;
        public static int tv_desc_title = 2131300860;
        public static int tv_dial_market = 2131300861;
        public static int tv_dial_reward = 2131300862;
        public static int tv_diastole_max_title = 2131300863;
        public static int tv_diastole_max_value = 2131300864;
        public static int tv_diastole_min_title = 2131300865;
        public static int tv_diastole_min_value = 2131300866;
        public static int tv_discount = 2131300867;
        public static int tv_discount_coupon = 2131300868;
        public static int tv_discount_coupon_details = 2131300869;
        public static int tv_discount_price = 2131300870;
        public static int tv_discovery = 2131300871;
        public static int tv_distance = 2131300872;
        public static int tv_distance3 = 2131300873;
        public static int tv_distance_title = 2131300874;
        public static int tv_distance_unit = 2131300875;
        public static int tv_distance_value = 2131300876;
        public static int tv_dot = 2131300877;
        public static int tv_down_alexa = 2131300878;
        public static int tv_duration = 2131300884;
        public static int tv_duration1 = 2131300885;
        public static int tv_duration2 = 2131300886;
        public static int tv_duration3 = 2131300887;
        public static int tv_duration4 = 2131300888;
        public static int tv_duration5 = 2131300889;
        public static int tv_duration_title = 2131300890;
        public static int tv_duration_unit = 2131300891;
        public static int tv_duration_value = 2131300892;
        public static int tv_ecg_date = 2131300893;
        public static int tv_electric = 2131300894;
        public static int tv_email = 2131300895;
        public static int tv_email_value = 2131300896;
        public static int tv_empty = 2131300897;
        public static int tv_empty_des = 2131300898;
        public static int tv_empty_des2 = 2131300899;
        public static int tv_empty_des3 = 2131300900;
        public static int tv_empty_hint = 2131300901;
        public static int tv_empy_card_discounts = 2131300902;
        public static int tv_en_card_type = 2131300903;
        public static int tv_en_card_value = 2131300904;
        public static int tv_end_date = 2131300905;
        public static int tv_end_time = 2131300906;
        public static int tv_end_title = 2131300907;
        public static int tv_end_weight = 2131300908;
        public static int tv_end_weight_value = 2131300909;
        public static int tv_exercise_date = 2131300910;
        public static int tv_exercise_hint1 = 2131300911;
        public static int tv_exercise_record = 2131300912;
        public static int tv_exercise_record_des = 2131300913;
        public static int tv_exercise_result = 2131300914;
        public static int tv_eye_hour = 2131300916;
        public static int tv_eye_min = 2131300917;
        public static int tv_eye_percent = 2131300918;
        public static int tv_eye_reference = 2131300919;
        public static int tv_eye_reference_value = 2131300920;
        public static int tv_eye_sleep = 2131300921;
        public static int tv_eye_state = 2131300922;
        public static int tv_eye_unit = 2131300923;
        public static int tv_fall_date = 2131300924;
        public static int tv_fall_date_value = 2131300925;
        public static int tv_fast = 2131300926;
        public static int tv_feedback = 2131300927;
        public static int tv_female = 2131300928;
        public static int tv_female_date = 2131300929;
        public static int tv_file_size = 2131300930;
        public static int tv_free_des = 2131300931;
        public static int tv_free_training = 2131300932;
        public static int tv_frequency = 2131300933;
        public static int tv_frequency_avg_value = 2131300934;
        public static int tv_frequency_max_value = 2131300935;
        public static int tv_frequency_time = 2131300936;
        public static int tv_game_name = 2131300937;
        public static int tv_gender = 2131300938;
        public static int tv_get_ticket = 2131300939;
        public static int tv_glucose_date = 2131300941;
        public static int tv_goal = 2131300942;
        public static int tv_goal_title = 2131300943;
        public static int tv_goal_value = 2131300944;
        public static int tv_goal_weight2 = 2131300945;
        public static int tv_goal_weight_value2 = 2131300946;
        public static int tv_guide = 2131300947;
        public static int tv_head = 2131300948;
        public static int tv_head_des = 2131300949;
        public static int tv_head_time = 2131300950;
        public static int tv_health = 2131300951;
        public static int tv_health_name = 2131300952;
        public static int tv_heart = 2131300953;
        public static int tv_heart_avg_value = 2131300954;
        public static int tv_heart_date = 2131300955;
        public static int tv_heart_des = 2131300956;
        public static int tv_heart_max_value = 2131300957;
        public static int tv_heart_unit = 2131300958;
        public static int tv_height = 2131300959;
        public static int tv_height_unit = 2131300960;
        public static int tv_high_blood_sugar = 2131300961;
        public static int tv_high_blood_sugar_des = 2131300962;
        public static int tv_hint = 2131300963;
        public static int tv_hour = 2131300965;
        public static int tv_hour_unit = 2131300966;
        public static int tv_hr_unit1 = 2131300967;
        public static int tv_hr_unit2 = 2131300968;
        public static int tv_hr_unit3 = 2131300969;
        public static int tv_hr_unit4 = 2131300970;
        public static int tv_hr_unit5 = 2131300971;
        public static int tv_hr_value1 = 2131300972;
        public static int tv_hr_value2 = 2131300973;
        public static int tv_hr_value3 = 2131300974;
        public static int tv_hr_value4 = 2131300975;
        public static int tv_hr_value5 = 2131300976;
        public static int tv_hreat_avg_unit = 2131300977;
        public static int tv_hreat_avg_unit1 = 2131300978;
        public static int tv_hreat_avg_unit2 = 2131300979;
        public static int tv_hreat_avg_value = 2131300980;
        public static int tv_hreat_max = 2131300981;
        public static int tv_hreat_max_value = 2131300982;
        public static int tv_hreat_min = 2131300983;
        public static int tv_hreat_min_value = 2131300984;
        public static int tv_hreat_title = 2131300985;
        public static int tv_icon = 2131300986;
        public static int tv_icon2 = 2131300987;
        public static int tv_icp = 2131300988;
        public static int tv_id = 2131300989;
        public static int tv_img = 2131300990;
        public static int tv_import = 2131300991;
        public static int tv_import_des = 2131300992;
        public static int tv_index = 2131300994;
        public static int tv_index_des = 2131300995;
        public static int tv_info = 2131300996;
        public static int tv_install = 2131300997;
        public static int tv_intake = 2131300998;
        public static int tv_integral = 2131300999;
        public static int tv_integral_store = 2131301000;
        public static int tv_integral_value = 2131301001;
        public static int tv_introduce_more = 2131301002;
        public static int tv_item1 = 2131301003;
        public static int tv_item2 = 2131301004;
        public static int tv_item3 = 2131301005;
        public static int tv_item_des = 2131301006;
        public static int tv_item_name = 2131301007;
        public static int tv_item_time = 2131301008;
        public static int tv_item_title = 2131301009;
        public static int tv_join = 2131301010;
        public static int tv_join2 = 2131301011;
        public static int tv_join_vip = 2131301012;
        public static int tv_kcal_title = 2131301013;
        public static int tv_kcal_unit = 2131301014;
        public static int tv_know = 2131301015;
        public static int tv_language_value = 2131301016;
        public static int tv_lap_distance = 2131301017;
        public static int tv_laps_des_and_unit = 2131301018;
        public static int tv_last_lap = 2131301019;
        public static int tv_last_lap2 = 2131301020;
        public static int tv_lat = 2131301021;
        public static int tv_length = 2131301025;
        public static int tv_level = 2131301026;
        public static int tv_level_title = 2131301027;
        public static int tv_level_unit = 2131301028;
        public static int tv_light_hour = 2131301029;
        public static int tv_light_min = 2131301030;
        public static int tv_light_percent = 2131301031;
        public static int tv_light_reference = 2131301032;
        public static int tv_light_reference_value = 2131301033;
        public static int tv_light_sleep = 2131301034;
        public static int tv_light_state = 2131301035;
        public static int tv_light_unit = 2131301036;
        public static int tv_like_num = 2131301037;
        public static int tv_list_empty = 2131301038;
        public static int tv_log = 2131301039;
        public static int tv_login_type = 2131301040;
        public static int tv_logo_des = 2131301041;
        public static int tv_lon = 2131301042;
        public static int tv_look_all_card = 2131301043;
        public static int tv_low_blood_sugar = 2131301044;
        public static int tv_low_blood_sugar_des = 2131301045;
        public static int tv_male = 2131301046;
        public static int tv_manager = 2131301047;
        public static int tv_manager_title = 2131301048;
        public static int tv_map_markers_hide = 2131301049;
        public static int tv_map_markers_show = 2131301050;
        public static int tv_max = 2131301051;
        public static int tv_max_index = 2131301052;
        public static int tv_max_step_scope = 2131301053;
        public static int tv_max_step_scope_value = 2131301054;
        public static int tv_max_unit = 2131301055;
        public static int tv_max_value = 2131301056;
        public static int tv_max_value1 = 2131301057;
        public static int tv_max_value2 = 2131301058;
        public static int tv_meditation_more = 2131301060;
        public static int tv_min = 2131301061;
        public static int tv_min2 = 2131301062;
        public static int tv_min_step_scope = 2131301063;
        public static int tv_min_step_scope_value = 2131301064;
        public static int tv_min_unit = 2131301065;
        public static int tv_min_value = 2131301066;
        public static int tv_money = 2131301067;
        public static int tv_month = 2131301068;
        public static int tv_more = 2131301069;
        public static int tv_motion_effect_unit = 2131301070;
        public static int tv_msg = 2131301071;
        public static int tv_music = 2131301080;
        public static int tv_my_dial = 2131301081;
        public static int tv_my_integral = 2131301082;
        public static int tv_my_integral_value = 2131301083;
        public static int tv_name = 2131301084;
        public static int tv_name1 = 2131301085;
        public static int tv_name2 = 2131301086;
        public static int tv_name3 = 2131301087;
        public static int tv_name4 = 2131301088;
        public static int tv_name5 = 2131301089;
        public static int tv_name6 = 2131301090;
        public static int tv_name7 = 2131301091;
        public static int tv_native_ad_desc = 2131301092;
        public static int tv_native_ad_title = 2131301093;
        public static int tv_nav = 2131301094;
        public static int tv_need_integral = 2131301095;
        public static int tv_new_value = 2131301096;
        public static int tv_nex_action = 2131301097;
        public static int tv_next = 2131301098;
        public static int tv_night_sleep = 2131301099;
        public static int tv_noise_more = 2131301100;
        public static int tv_not_use = 2131301101;
        public static int tv_num = 2131301102;
        public static int tv_num1 = 2131301103;
        public static int tv_num2 = 2131301104;
        public static int tv_num3 = 2131301105;
        public static int tv_open = 2131301106;
        public static int tv_operation = 2131301107;
        public static int tv_operation_manual = 2131301108;
        public static int tv_opt = 2131301109;
        public static int tv_opt2 = 2131301110;
        public static int tv_order_number = 2131301111;
        public static int tv_original_price = 2131301112;
        public static int tv_other = 2131301113;
        public static int tv_oxygen_date = 2131301114;
        public static int tv_pace = 2131301115;
        public static int tv_pace_des = 2131301116;
        public static int tv_pace_title = 2131301117;
        public static int tv_pace_unit = 2131301118;
        public static int tv_path = 2131301120;
        public static int tv_path2 = 2131301121;
        public static int tv_pay = 2131301122;
        public static int tv_pay_des = 2131301123;
        public static int tv_pay_des2 = 2131301124;
        public static int tv_pay_hint = 2131301125;
        public static int tv_pay_type = 2131301126;
        public static int tv_pay_vip_tip = 2131301127;
        public static int tv_pb_value1 = 2131301128;
        public static int tv_pb_value2 = 2131301129;
        public static int tv_pb_value3 = 2131301130;
        public static int tv_pb_value4 = 2131301131;
        public static int tv_pb_value5 = 2131301132;
        public static int tv_percent = 2131301133;
        public static int tv_percent2 = 2131301134;
        public static int tv_period = 2131301135;
        public static int tv_phone = 2131301138;
        public static int tv_phone_value = 2131301139;
        public static int tv_plan_date = 2131301140;
        public static int tv_plan_day = 2131301141;
        public static int tv_plan_des = 2131301142;
        public static int tv_plan_history = 2131301143;
        public static int tv_plan_more = 2131301144;
        public static int tv_plan_more2 = 2131301145;
        public static int tv_plan_set = 2131301146;
        public static int tv_plan_title = 2131301147;
        public static int tv_plan_title2 = 2131301148;
        public static int tv_plan_title3 = 2131301149;
        public static int tv_plan_title4 = 2131301150;
        public static int tv_plan_title5 = 2131301151;
        public static int tv_plan_week_des = 2131301152;
        public static int tv_point = 2131301153;
        public static int tv_pos = 2131301155;
        public static int tv_pos2 = 2131301156;
        public static int tv_pos3 = 2131301157;
        public static int tv_price = 2131301158;
        public static int tv_price_unit = 2131301159;
        public static int tv_privacy = 2131301160;
        public static int tv_problem = 2131301161;
        public static int tv_progress = 2131301162;
        public static int tv_q = 2131301164;
        public static int tv_q_flag = 2131301165;
        public static int tv_qr_des = 2131301166;
        public static int tv_qr_title = 2131301167;
        public static int tv_quality_title = 2131301168;
        public static int tv_quality_unit = 2131301169;
        public static int tv_rate_des = 2131301171;
        public static int tv_rate_des2 = 2131301172;
        public static int tv_rate_state = 2131301173;
        public static int tv_re_sent = 2131301174;
        public static int tv_recent_time = 2131301175;
        public static int tv_recommend = 2131301176;
        public static int tv_recoverytime_value = 2131301177;
        public static int tv_redeem_code_des1 = 2131301178;
        public static int tv_redeem_code_des2 = 2131301179;
        public static int tv_redeem_code_des3 = 2131301180;
        public static int tv_redeem_code_des4 = 2131301181;
        public static int tv_reduce_weight = 2131301182;
        public static int tv_reduce_weight2 = 2131301183;
        public static int tv_reduce_weight_unit = 2131301184;
        public static int tv_reduce_weight_value2 = 2131301185;
        public static int tv_ref1 = 2131301186;
        public static int tv_ref10 = 2131301187;
        public static int tv_ref2 = 2131301188;
        public static int tv_ref3 = 2131301189;
        public static int tv_ref4 = 2131301190;
        public static int tv_ref5 = 2131301191;
        public static int tv_ref6 = 2131301192;
        public static int tv_ref7 = 2131301193;
        public static int tv_ref8 = 2131301194;
        public static int tv_ref9 = 2131301195;
        public static int tv_reference = 2131301196;
        public static int tv_reference_title = 2131301197;
        public static int tv_reference_value = 2131301198;
        public static int tv_remainingTime = 2131301199;
        public static int tv_reminder = 2131301200;
        public static int tv_reminder_des = 2131301201;
        public static int tv_reminder_value = 2131301202;
        public static int tv_repeat_content = 2131301203;
        public static int tv_repeat_title = 2131301204;
        public static int tv_reset_pwd = 2131301205;
        public static int tv_rest_time = 2131301206;
        public static int tv_review = 2131301207;
        public static int tv_reward = 2131301208;
        public static int tv_right2 = 2131301213;
        public static int tv_right3 = 2131301214;
        public static int tv_route_type_title = 2131301215;
        public static int tv_save = 2131301216;
        public static int tv_sbp = 2131301217;
        public static int tv_sbp_value = 2131301218;
        public static int tv_scan_des = 2131301219;
        public static int tv_scan_result_des = 2131301220;
        public static int tv_scan_result_title = 2131301221;
        public static int tv_scan_title = 2131301222;
        public static int tv_second = 2131301223;
        public static int tv_set = 2131301224;
        public static int tv_share = 2131301227;
        public static int tv_share3 = 2131301228;
        public static int tv_share4 = 2131301229;
        public static int tv_share5 = 2131301230;
        public static int tv_share6 = 2131301231;
        public static int tv_share7 = 2131301232;
        public static int tv_share_gx = 2131301233;
        public static int tv_share_hint = 2131301234;
        public static int tv_share_log = 2131301235;
        public static int tv_share_preview = 2131301236;
        public static int tv_shrink_max_title = 2131301237;
        public static int tv_shrink_max_value = 2131301238;
        public static int tv_shrink_min_title = 2131301239;
        public static int tv_shrink_min_value = 2131301240;
        public static int tv_sign_in_time = 2131301241;
        public static int tv_singer = 2131301242;
        public static int tv_size = 2131301243;
        public static int tv_sleep = 2131301244;
        public static int tv_sleep_adjust = 2131301245;
        public static int tv_sleep_date = 2131301246;
        public static int tv_sleep_des_title = 2131301247;
        public static int tv_slow = 2131301248;
        public static int tv_smgame_des = 2131301249;
        public static int tv_smgame_name = 2131301250;
        public static int tv_smgame_title = 2131301251;
        public static int tv_sort = 2131301252;
        public static int tv_source_desc_layout = 2131301253;
        public static int tv_speed = 2131301254;
        public static int tv_speed2 = 2131301255;
        public static int tv_speed_avg_des = 2131301256;
        public static int tv_speed_avg_value = 2131301257;
        public static int tv_speed_max_des = 2131301258;
        public static int tv_speed_max_value = 2131301259;
        public static int tv_speed_title = 2131301260;
        public static int tv_speed_unit = 2131301261;
        public static int tv_split = 2131301263;
        public static int tv_sport = 2131301264;
        public static int tv_sport_day = 2131301265;
        public static int tv_sport_pace = 2131301266;
        public static int tv_sport_start_time = 2131301267;
        public static int tv_sport_together = 2131301268;
        public static int tv_sport_tracks_title = 2131301269;
        public static int tv_sport_type = 2131301270;
        public static int tv_start_date = 2131301271;
        public static int tv_start_sport = 2131301272;
        public static int tv_start_time = 2131301273;
        public static int tv_start_title = 2131301274;
        public static int tv_state = 2131301275;
        public static int tv_state1 = 2131301276;
        public static int tv_state2 = 2131301277;
        public static int tv_state3 = 2131301278;
        public static int tv_state4 = 2131301279;
        public static int tv_state5 = 2131301280;
        public static int tv_status = 2131301281;
        public static int tv_step = 2131301282;
        public static int tv_step_scope_title = 2131301283;
        public static int tv_step_scope_unit = 2131301284;
        public static int tv_step_unit = 2131301285;
        public static int tv_stride_avg_value = 2131301287;
        public static int tv_stride_max_value = 2131301288;
        public static int tv_stride_unit = 2131301289;
        public static int tv_style_name = 2131301290;
        public static int tv_sub = 2131301291;
        public static int tv_sub_title = 2131301292;
        public static int tv_success = 2131301293;
        public static int tv_success_tip = 2131301294;
        public static int tv_sure = 2131301295;
        public static int tv_sync = 2131301296;
        public static int tv_sync_contact = 2131301297;
        public static int tv_tab1 = 2131301298;
        public static int tv_tab2 = 2131301299;
        public static int tv_tab3 = 2131301300;
        public static int tv_tab4 = 2131301301;
        public static int tv_tab5 = 2131301302;
        public static int tv_tag_dial = 2131301304;
        public static int tv_tag_vip = 2131301305;
        public static int tv_task_count = 2131301306;
        public static int tv_temperature_date = 2131301307;
        public static int tv_temperature_desc = 2131301308;
        public static int tv_text = 2131301309;
        public static int tv_theme = 2131301310;
        public static int tv_theme_des = 2131301311;
        public static int tv_theme_des2 = 2131301312;
        public static int tv_theme_des3 = 2131301313;
        public static int tv_theme_des4 = 2131301314;
        public static int tv_theme_name = 2131301315;
        public static int tv_threshold = 2131301316;
        public static int tv_threshold_value = 2131301317;
        public static int tv_time = 2131301318;
        public static int tv_time2 = 2131301319;
        public static int tv_time_offer = 2131301320;
        public static int tv_time_offer2 = 2131301321;
        public static int tv_time_rang = 2131301322;
        public static int tv_time_right = 2131301323;
        public static int tv_time_unit = 2131301324;
        public static int tv_timer = 2131301325;
        public static int tv_times = 2131301326;
        public static int tv_times_title = 2131301327;
        public static int tv_times_unit = 2131301328;
        public static int tv_times_value = 2131301329;
        public static int tv_tip = 2131301330;
        public static int tv_tip1 = 2131301331;
        public static int tv_tip2 = 2131301332;
        public static int tv_tip5 = 2131301333;
        public static int tv_tip_1 = 2131301334;
        public static int tv_tip_2 = 2131301335;
        public static int tv_tip_3 = 2131301336;
        public static int tv_title = 2131301342;
        public static int tv_title1 = 2131301343;
        public static int tv_title2 = 2131301344;
        public static int tv_title3 = 2131301345;
        public static int tv_title4 = 2131301346;
        public static int tv_title5 = 2131301347;
        public static int tv_title6 = 2131301348;
        public static int tv_title_avg = 2131301349;
        public static int tv_title_avg_value = 2131301350;
        public static int tv_to_edit = 2131301351;
        public static int tv_toolbar = 2131301353;
        public static int tv_toolbar2 = 2131301354;
        public static int tv_total = 2131301355;
        public static int tv_total_calc = 2131301356;
        public static int tv_total_distance = 2131301357;
        public static int tv_total_hour = 2131301358;
        public static int tv_total_kcal = 2131301359;
        public static int tv_total_kcal_value = 2131301360;
        public static int tv_total_min = 2131301361;
        public static int tv_total_state = 2131301362;
        public static int tv_trash = 2131301363;
        public static int tv_type = 2131301364;
        public static int tv_type_title = 2131301365;
        public static int tv_unit = 2131301368;
        public static int tv_unit1 = 2131301369;
        public static int tv_unit2 = 2131301370;
        public static int tv_use = 2131301371;
        public static int tv_used_des = 2131301372;
        public static int tv_user_name = 2131301373;
        public static int tv_user_name3 = 2131301374;
        public static int tv_value = 2131301375;
        public static int tv_value1 = 2131301376;
        public static int tv_value2 = 2131301377;
        public static int tv_value3 = 2131301378;
        public static int tv_value4 = 2131301379;
        public static int tv_value5 = 2131301380;
        public static int tv_value6 = 2131301381;
        public static int tv_value7 = 2131301382;
        public static int tv_value8 = 2131301383;
        public static int tv_value_unit1 = 2131301384;
        public static int tv_value_unit2 = 2131301385;
        public static int tv_value_unit3 = 2131301386;
        public static int tv_value_unit4 = 2131301387;
        public static int tv_value_unit5 = 2131301388;
        public static int tv_value_unit6 = 2131301389;
        public static int tv_value_unit7 = 2131301390;
        public static int tv_value_unit8 = 2131301391;
        public static int tv_vip = 2131301392;
        public static int tv_vip_date = 2131301393;
        public static int tv_vip_date2 = 2131301394;
        public static int tv_vip_hint = 2131301395;
        public static int tv_vip_hint2 = 2131301396;
        public static int tv_vip_hint3 = 2131301397;
        public static int tv_vip_inner = 2131301398;
        public static int tv_vip_name = 2131301399;
        public static int tv_vip_name2 = 2131301400;
        public static int tv_vip_name3 = 2131301401;
        public static int tv_vip_tip_hint = 2131301402;
        public static int tv_vip_title = 2131301403;
        public static int tv_walk_des = 2131301406;
        public static int tv_walk_goal = 2131301407;
        public static int tv_walk_goal_value = 2131301408;
        public static int tv_walk_goal_value_unit = 2131301409;
        public static int tv_week = 2131301410;
        public static int tv_week2 = 2131301411;
        public static int tv_week3 = 2131301412;
        public static int tv_week4 = 2131301413;
        public static int tv_week5 = 2131301414;
        public static int tv_week6 = 2131301415;
        public static int tv_week7 = 2131301416;
        public static int tv_weight = 2131301417;
        public static int tv_weight_activity = 2131301418;
        public static int tv_weight_activity_value = 2131301419;
        public static int tv_weight_date = 2131301420;
        public static int tv_weight_eat = 2131301421;
        public static int tv_weight_eat_value = 2131301422;
        public static int tv_weight_hint = 2131301423;
        public static int tv_weight_type1 = 2131301424;
        public static int tv_weight_type2 = 2131301425;
        public static int tv_weight_type3 = 2131301426;
        public static int tv_weight_type4 = 2131301427;
        public static int tv_weight_type5 = 2131301428;
        public static int tv_weight_type6 = 2131301429;
        public static int tv_weight_unit = 2131301430;
        public static int tv_weight_value = 2131301431;
        public static int tv_whatapp = 2131301432;
        public static int tv_wifi_name = 2131301433;
        public static int txt_delete = 2131301434;
        public static int txt_des = 2131301435;
        public static int txt_msg = 2131301436;
        public static int txt_test = 2131301437;
        public static int txt_title = 2131301438;
        public static int unit_setting_celsius_iv = 2131301451;
        public static int unit_setting_celsius_layout = 2131301452;
        public static int unit_setting_fahrenheit_iv = 2131301453;
        public static int unit_setting_fahrenheit_layout = 2131301454;
        public static int unit_setting_imperial_iv = 2131301455;
        public static int unit_setting_imperial_layout = 2131301456;
        public static int unit_setting_metric_iv = 2131301457;
        public static int unit_setting_metric_layout = 2131301458;
        public static int user_birth_right = 2131301462;
        public static int user_gender_right = 2131301463;
        public static int user_height_right = 2131301464;
        public static int user_hint = 2131301465;
        public static int user_info_birth = 2131301466;
        public static int user_info_birth_layout = 2131301467;
        public static int user_info_height = 2131301468;
        public static int user_info_height_layout = 2131301469;
        public static int user_info_icon = 2131301470;
        public static int user_info_icon_layout = 2131301471;
        public static int user_info_name = 2131301472;
        public static int user_info_name_layout = 2131301473;
        public static int user_info_name_right = 2131301474;
        public static int user_info_save = 2131301475;
        public static int user_info_sex = 2131301476;
        public static int user_info_sex_layout = 2131301477;
        public static int user_info_uid = 2131301478;
        public static int user_info_uid_layout = 2131301479;
        public static int user_info_uid_right = 2131301480;
        public static int user_info_weight = 2131301481;
        public static int user_info_weight_layout = 2131301482;
        public static int user_weight_right = 2131301483;
        public static int v_50dp = 2131301488;
        public static int v_bg = 2131301489;
        public static int v_bg1 = 2131301490;
        public static int v_bg2 = 2131301491;
        public static int v_cancel = 2131301492;
        public static int v_empty = 2131301493;
        public static int v_heart = 2131301494;
        public static int v_height = 2131301495;
        public static int v_hreat_chart = 2131301496;
        public static int v_hreat_divider = 2131301497;
        public static int v_kcal_chart = 2131301498;
        public static int v_kcal_divider = 2131301499;
        public static int v_line = 2131301500;
        public static int v_line1 = 2131301501;
        public static int v_line2 = 2131301502;
        public static int v_overburden = 2131301503;
        public static int v_placeholder = 2131301504;
        public static int v_replace = 2131301505;
        public static int v_step_scope_chart = 2131301506;
        public static int v_time = 2131301507;
        public static int v_top = 2131301508;
        public static int v_weight = 2131301509;
        public static int vet1 = 2131301513;
        public static int videoView = 2131301514;
        public static int video_danmu = 2131301517;
        public static int video_shoot_tip = 2131301521;
        public static int video_thumb_listview = 2131301522;
        public static int video_transfer_layout = 2131301523;
        public static int video_transfer_layout2 = 2131301524;
        public static int video_transfer_state = 2131301525;
        public static int video_transfer_state2 = 2131301526;
        public static int video_transfer_title = 2131301527;
        public static int video_transfer_title2 = 2131301528;
        public static int videoview = 2131301529;
        public static int view = 2131301530;
        public static int view1 = 2131301531;
        public static int view2 = 2131301532;
        public static int view3 = 2131301533;
        public static int view_4 = 2131301534;
        public static int view_5 = 2131301535;
        public static int view_awake3 = 2131301536;
        public static int view_dbp = 2131301537;
        public static int view_deep = 2131301538;
        public static int view_deep2 = 2131301539;
        public static int view_deep3 = 2131301540;
        public static int view_driver = 2131301541;
        public static int view_effect_indicator = 2131301542;
        public static int view_eye = 2131301543;
        public static int view_eye2 = 2131301544;
        public static int view_eye3 = 2131301545;
        public static int view_light = 2131301546;
        public static int view_light2 = 2131301547;
        public static int view_light3 = 2131301548;
        public static int view_sbp = 2131301553;
        public static int view_status = 2131301554;
        public static int view_trim_indicator = 2131301563;
        public static int viewfinderView = 2131301564;
        public static int vp2_action = 2131301569;
        public static int vp2_contain = 2131301570;
        public static int vp_alexa = 2131301571;
        public static int vp_container = 2131301572;
        public static int vp_day = 2131301573;
        public static int vp_discover = 2131301574;
        public static int vp_ind = 2131301575;
        public static int vp_music = 2131301578;
        public static int vp_preview = 2131301579;
        public static int vp_vip = 2131301580;
        public static int vp_week = 2131301581;
        public static int vp_weight = 2131301582;
        public static int wake_bg_iv = 2131301590;
        public static int walk_goal_setting = 2131301591;
        public static int walk_goal_setting_layout = 2131301592;
        public static int walk_goal_setting_right = 2131301593;
        public static int walk_goal_setting_title = 2131301594;
        public static int wear_pro_icon = 2131301596;
        public static int webView = 2131301597;
        public static int web_view = 2131301599;
        public static int webview = 2131301600;
        public static int wlv_weight = 2131301608;
        public static int wr_weight = 2131301610;
        public static int wsv_bmi = 2131301618;
        public static int wsv_weight = 2131301619;
        public static int wv_rich = 2131301620;
        public static int wx_iv = 2131301621;
        public static int year = 2131301633;
    }
    /**
     * Maps each color resource name in this module to the int ID the Android resource system uses to
     * look it up. A field holds an ID, never a color. Resolve it through Resources or
     * ContextCompat.getColor before drawing. Add or rename colors in the resource XML, because the
     * build regenerates this class and edits made here do not persist.
     */
    public static final class color {
        public static int mg_color_primary = 0x7f060000;
        public static int viewfinder_corner = 0x7f0608f7;
        public static int viewfinder_frame = 0x7f0608f8;
        public static int viewfinder_laser = 0x7f0608f9;
        public static int viewfinder_mask = 0x7f0608fa;
        public static int viewfinder_text_color = 0x7f0608fc;
        /**
         * These fields are static but not final, so none of them is a compile-time constant. They
         * cannot serve as switch case labels or annotation values, where Java requires constant
         * expressions. Compare them with if/else or a map instead. Any code may also assign to them,
         * and every later lookup in the process would then see the new ID.
         */
        public static int altitude_end_color=0x7f060024;
        public static int altitude_start_color=0x7f060025;
        public static int bg_color=0x7f060044;
        /**
         * This ID differs from color_black (0x7f060047 against 0x7f0602a3), whatever either resolves
         * to. Comparing IDs therefore never tells whether two colors look the same. Compare the
         * resolved color ints instead.
         */
        public static int black=0x7f060047;
        /**
         * The field holds an ID like every other entry here. How the resource behaves when resolved
         * depends on its XML, not on this class.
         */
        public static int bottom_nav_icon_colors=0x7f060049;
        public static int bottom_nav_label_colors=0x7f06004c;
        /**
         * 脂肪燃烧
         */
        public static int burning_fat_end_color=0x7f060053;
        public static int burning_fat_line_color=0x7f060054;
        public static int burning_fat_start_color=0x7f060055;
        public static int cl_adjust_thumb=0x7f060060;
        public static int cl_adjust_wheel=0x7f060061;
        public static int cl_alexa_login_bg=0x7f060062;
        public static int cl_alexa_login_des=0x7f060063;
        public static int cl_alexa_login_hint=0x7f060064;
        public static int cl_alexa_login_title=0x7f060065;
        public static int cl_arrow=0x7f060066;
        public static int cl_audition=0x7f060067;
        public static int cl_audition2=0x7f060068;
        public static int cl_bo_bg=0x7f060069;

        /**
         * bp
         */
        public static int cl_bp_bg=0x7f06006a;
        public static int cl_bp_d_bg=0x7f06006b;
        public static int cl_bp_d_line=0x7f06006c;
        public static int cl_bp_dbp=0x7f06006d;
        public static int cl_bp_dbp2=0x7f06006e;
        public static int cl_bp_line=0x7f06006f;
        public static int cl_bp_s_bg=0x7f060070;
        public static int cl_bp_s_line=0x7f060071;
        public static int cl_bp_sbp=0x7f060072;
        public static int cl_bp_sbp2=0x7f060073;
        public static int cl_bp_status1=0x7f060074;
        public static int cl_bp_status2=0x7f060075;
        public static int cl_bp_status3=0x7f060076;
        public static int cl_bp_status4=0x7f060077;
        public static int cl_bp_status5=0x7f060078;
        public static int cl_bp_status6=0x7f060079;
        public static int cl_bp_text=0x7f06007a;
        public static int cl_bp_thumb=0x7f06007b;
        public static int cl_bp_thumb_bg=0x7f06007c;
        public static int cl_bp_thumb_unit=0x7f06007d;

        /**
         * breath
         */
        public static int cl_breath_bg=0x7f06007e;
        public static int cl_breath_bg2=0x7f06007f;
        public static int cl_breath_bg3=0x7f060080;
        public static int cl_breath_bg4=0x7f060081;
        public static int cl_breath_des=0x7f060082;
        public static int cl_btn_stroke=0x7f060083;
        public static int cl_calc_arc=0x7f060084;
        public static int cl_cip_plan=0x7f060085;
        public static int cl_cip_plan2=0x7f060086;
        public static int cl_cip_plan3=0x7f060087;
        public static int cl_cip_plan4=0x7f060088;
        public static int cl_cip_plan5=0x7f060089;
        public static int cl_connect_progress_bg=0x7f06008a;
        public static int cl_course_bg=0x7f06008b;
        public static int cl_course_bg2=0x7f06008c;
        public static int cl_course_bg_normal=0x7f06008d;
        public static int cl_course_bg_select=0x7f06008e;
        /**
         * This is declared before cl_course_hint but has the higher ID, 0x7f060090 against 0x7f06008f.
         * IDs follow resource-name order ("hint" sorts before "index"), not the order of declarations.
         * Rearranging these lines has no effect.
         */
        public static int cl_course_index=0x7f060090;
        public static int cl_course_hint=0x7f06008f;
        public static int cl_course_normal=0x7f060091;
        public static int cl_course_opt=0x7f060092;
        public static int cl_course_select=0x7f060093;
        public static int cl_course_title=0x7f060094;
        public static int cl_dailog_btn_text=0x7f060095;
        public static int cl_dial_vip=0x7f060096;
        public static int cl_discount_price=0x7f060097;
        public static int cl_discover_btn=0x7f060098;
        public static int cl_discover_normal=0x7f060099;
        public static int cl_distance_arc=0x7f06009a;
        public static int cl_driver=0x7f06009b;
        public static int cl_ecg_value=0x7f06009c;
        public static int cl_exercise_hint=0x7f06009d;
        public static int cl_exercise_qr_bg=0x7f06009e;
        public static int cl_female_current_month=0x7f06009f;
        public static int cl_female_other_month=0x7f0600a0;
        public static int cl_female_select=0x7f0600a1;
        public static int cl_forecast_menstruation=0x7f0600a2;
        public static int cl_glucose=0x7f0600a3;
        public static int cl_glucose_begin=0x7f0600a4;
        public static int cl_glucose_end=0x7f0600a5;
        public static int cl_health_normal=0x7f0600a6;
        public static int cl_health_select=0x7f0600a7;
        public static int cl_heart=0x7f0600a8;
        public static int cl_help_answer=0x7f0600a9;

        /**
         * home
         */
        public static int cl_home_hint=0x7f0600aa;
        public static int cl_home_status_bg=0x7f0600ab;
        public static int cl_hr_begin=0x7f0600ac;
        public static int cl_hr_driver=0x7f0600ad;
        public static int cl_hr_end=0x7f0600ae;
        public static int cl_hr_rest_state1=0x7f0600af;
        public static int cl_hr_rest_state2=0x7f0600b0;
        public static int cl_hr_rest_state3=0x7f0600b1;
        public static int cl_hr_rest_state4=0x7f0600b2;
        public static int cl_hr_rest_state5=0x7f0600b3;
        public static int cl_hr_state=0x7f0600b4;
        public static int cl_icon_btn_bg=0x7f0600b5;
        public static int cl_ind_select=0x7f0600b6;
        public static int cl_ind_un_select=0x7f0600b7;
        public static int cl_indoor_btn=0x7f0600b8;
        public static int cl_login_disable2=0x7f0600b9;
        public static int cl_login_enable=0x7f0600ba;
        public static int cl_login_enable2=0x7f0600bb;
        public static int cl_login_hint=0x7f0600bc;
        public static int cl_login_privacy=0x7f0600bd;
        public static int cl_login_status=0x7f0600be;
        public static int cl_login_text=0x7f0600bf;
        public static int cl_long_hint=0x7f0600c0;
        public static int cl_main_hint=0x7f0600c1;
        public static int cl_main_title=0x7f0600c2;
        public static int cl_main_title2=0x7f0600c3;
        public static int cl_main_value=0x7f0600c4;
        public static int cl_medal_bg=0x7f0600c5;
        public static int cl_medal_climb=0x7f0600c6;
        public static int cl_medal_cycling=0x7f0600c7;
        public static int cl_medal_des=0x7f0600c8;
        public static int cl_medal_dialog_des=0x7f0600c9;
        public static int cl_medal_duration=0x7f0600ca;
        public static int cl_medal_item_bg=0x7f0600cb;
        public static int cl_medal_run=0x7f0600cc;
        public static int cl_medal_step=0x7f0600cd;
        public static int cl_medal_times=0x7f0600ce;
        public static int cl_medal_title=0x7f0600cf;
        public static int cl_medal_value=0x7f0600d0;
        public static int cl_medal_walk=0x7f0600d1;
        public static int cl_menstruation=0x7f0600d2;
        public static int cl_min_medal=0x7f0600d3;

        /**
         * bottom
         */
        public static int cl_nav=0x7f0600d4;
        public static int cl_one_click_login_text=0x7f0600d5;
        public static int cl_ovulation=0x7f0600d6;
        public static int cl_oxygen=0x7f0600d7;
        public static int cl_pause_bg=0x7f0600d8;
        public static int cl_plan_exercise=0x7f0600d9;
        public static int cl_plan_food=0x7f0600da;
        public static int cl_plan_rest=0x7f0600db;
        public static int cl_plan_week_normal=0x7f0600dc;
        public static int cl_pos=0x7f0600dd;
        public static int cl_price=0x7f0600de;
        public static int cl_red=0x7f0600df;
        public static int cl_reg_store=0x7f0600e0;
        public static int cl_safe=0x7f0600e1;
        public static int cl_scan=0x7f0600e2;
        public static int cl_share_unit=0x7f0600e3;

        /**
         * sleep
         */
        public static int cl_sleep_adjust_bg=0x7f0600e4;
        public static int cl_sleep_awake=0x7f0600e5;
        public static int cl_sleep_btn=0x7f0600e6;
        public static int cl_sleep_deep=0x7f0600e7;
        public static int cl_sleep_deep2=0x7f0600e8;
        public static int cl_sleep_des=0x7f0600e9;
        public static int cl_sleep_empty=0x7f0600ea;
        public static int cl_sleep_eye=0x7f0600eb;
        public static int cl_sleep_high_state=0x7f0600ec;
        public static int cl_sleep_light=0x7f0600ed;
        public static int cl_sleep_light2=0x7f0600ee;
        public static int cl_sleep_low_state=0x7f0600ef;
        public static int cl_sleep_music_bg=0x7f0600f0;
        public static int cl_sleep_music_driver=0x7f0600f1;
        public static int cl_sleep_normal_state=0x7f0600f2;
        public static int cl_sleep_state1=0x7f0600f3;
        public static int cl_sleep_state2=0x7f0600f4;
        public static int cl_sleep_state3=0x7f0600f5;
        public static int cl_sleep_state4=0x7f0600f6;
        public static int cl_sleep_state5=0x7f0600f7;
        public static int cl_sleep_state6=0x7f0600f8;
        public static int cl_sleep_thumb=0x7f0600f9;
        public static int cl_sleep_thumb2=0x7f0600fa;
        public static int cl_sleep_thumb_bg=0x7f0600fb;
        public static int cl_sleep_title=0x7f0600fc;
        public static int cl_sleep_wake=0x7f0600fd;

        /**
         * spo2
         */
        public static int cl_spo2_begin=0x7f0600fe;
        public static int cl_spo2_end=0x7f0600ff;
        public static int cl_spo2_text=0x7f060100;
        public static int cl_spo2_value=0x7f060101;
        public static int cl_sport_btn_icon=0x7f060102;
        public static int cl_sport_calc_begin=0x7f060103;
        public static int cl_sport_calc_end=0x7f060104;
        public static int cl_sport_calc_line=0x7f060105;
        public static int cl_sport_calc_text=0x7f060106;
        public static int cl_sport_date=0x7f060107;
        public static int cl_sport_heart_begin=0x7f060108;
        public static int cl_sport_heart_dline=0x7f060109;
        public static int cl_sport_heart_end=0x7f06010a;
        public static int cl_sport_heart_line=0x7f06010b;
        public static int cl_sport_heart_text=0x7f06010c;
        public static int cl_sport_hr_type1=0x7f06010d;
        public static int cl_sport_hr_type2=0x7f06010e;
        public static int cl_sport_hr_type3=0x7f06010f;
        public static int cl_sport_hr_type4=0x7f060110;
        public static int cl_sport_hr_type5=0x7f060111;
        public static int cl_sport_pace=0x7f060112;
        public static int cl_sport_pace_state=0x7f060113;
        public static int cl_sport_run_select=0x7f060114;
        public static int cl_sport_step_begin=0x7f060115;
        public static int cl_sport_step_end=0x7f060116;
        public static int cl_sport_step_line=0x7f060117;
        public static int cl_sport_step_text=0x7f060118;
        public static int cl_sport_tab_bg=0x7f060119;
        public static int cl_sport_tab_normal=0x7f06011a;
        public static int cl_sport_tab_select=0x7f06011b;
        public static int cl_sport_text_normal=0x7f06011c;
        public static int cl_sport_text_select=0x7f06011d;
        public static int cl_sport_title=0x7f06011e;
        public static int cl_sport_type_tab_normal=0x7f06011f;
        public static int cl_sport_type_tab_select=0x7f060120;
        public static int cl_sport_value=0x7f060121;
        public static int cl_step_arc=0x7f060122;
        public static int cl_step_begin=0x7f060123;
        public static int cl_step_end=0x7f060124;
        public static int cl_step_normal=0x7f060125;
        public static int cl_step_text=0x7f060126;
        public static int cl_step_text2=0x7f060127;
        public static int cl_step_thumb_bg=0x7f060128;
        public static int cl_sync_data=0x7f060129;
        public static int cl_temp_bg=0x7f06012a;
        public static int cl_temp_line=0x7f06012b;
        public static int cl_to_edit=0x7f06012c;
        public static int cl_update_status=0x7f06012d;
        public static int cl_ver_bg=0x7f06012e;
        public static int cl_vip_add=0x7f06012f;
        public static int cl_vip_benefits_bg=0x7f060130;
        public static int cl_vip_free=0x7f060131;
        public static int cl_vip_hint=0x7f060132;
        public static int cl_vip_join=0x7f060133;
        public static int cl_vip_title=0x7f060134;
        public static int cl_vip_title2=0x7f060135;
        public static int cl_week_bg=0x7f060136;
        public static int cl_week_day=0x7f060137;
        public static int colorAccent=0x7f06013e;
        public static int colorPrimary=0x7f060146;
        public static int colorPrimaryDark=0x7f060147;
        public static int colorSurface=0x7f060148;
        /**
         * The digits in this name belong to the resource name only. The field holds the ID 0x7f06014c,
         * not the digits. Never pass it straight to a setter that expects an ARGB color int.
         */
        public static int color_00000000=0x7f06014c;
        public static int color_002378=0x7f06014d;
        public static int color_003B46F2=0x7f06014e;
        public static int color_004DFF=0x7f06014f;
        public static int color_0076FF=0x7f060150;
        public static int color_00B0AE=0x7f060151;
        public static int color_00B2F4=0x7f060152;
        public static int color_00C9C9=0x7f060153;
        public static int color_00E9F4=0x7f060154;
        public static int color_00FFFC=0x7f060155;
        public static int color_01C7C7=0x7f060156;
        public static int color_01EF6F=0x7f060157;
        public static int color_02FFB1=0x7f060158;
        public static int color_037BFF=0x7f060159;
        public static int color_05B4FA=0x7f06015a;
        public static int color_06134F=0x7f06015b;
        public static int color_07134E=0x7f06015c;
        public static int color_08154B=0x7f06015d;
        public static int color_09072E=0x7f06015e;
        public static int color_0A1648=0x7f06015f;
        public static int color_0B1648=0x7f060161;
        public static int color_0C1745=0x7f060162;
        public static int color_0D1831=0x7f060163;
        public static int color_0D1B2E=0x7f060164;
        public static int color_0D56AE=0x7f060165;
        public static int color_102B9C=0x7f060167;
        public static int color_1400FF=0x7f060169;
        public static int color_182A4D=0x7f06016a;
        public static int color_18CCC9=0x7f06016b;
        public static int color_195994=0x7f06016c;
        public static int color_1A4142FF=0x7f06016e;
        public static int color_1A4435FF=0x7f06016f;
        public static int color_1AFF6060=0x7f060170;
        public static int color_1BB500=0x7f060171;
        public static int color_1CBCDF=0x7f060172;
        public static int color_20DA99=0x7f060175;
        public static int color_222222=0x7f060176;
        public static int color_22B14A=0x7f060177;
        public static int color_2532F2=0x7f060178;
        public static int color_263445=0x7f060179;
        public static int color_2900FF=0x7f06017b;
        public static int color_2A2A2A=0x7f06017c;
        public static int color_2C7AFF=0x7f06017d;
        public static int color_2E29B9=0x7f06017e;
        /**
         * Names with eight hex-like digits are still plain resource names. The field value is an ID in
         * the same 0x7f06 range as the rest, so the same rule applies: resolve it first.
         */
        public static int color_30FFFFFF=0x7f06017f;
        public static int color_313948=0x7f060180;
        public static int color_323232=0x7f060181;
        public static int color_3318CCC9=0x7f060182;
        public static int color_333333=0x7f060183;
        public static int color_33908CAC=0x7f060184;
        public static int color_33A05DE7=0x7f060185;
        public static int color_33C4C4C4=0x7f060187;
        public static int color_33FF4848=0x7f060188;
        public static int color_33FFB048=0x7f060189;
        public static int color_353974=0x7f06018b;
        public static int color_35C7F3=0x7f06018c;
        public static int color_3A4CE9=0x7f06018e;
        public static int color_3A92FE=0x7f06018f;
        public static int color_3B46F2=0x7f060191;
        public static int color_3C4959=0x7f060192;
        public static int color_3E3FFC=0x7f060194;
        public static int color_3EE4E3=0x7f060195;
        public static int color_3FBD30=0x7f060196;
        public static int color_404A63=0x7f060197;
        public static int color_4142FF=0x7f060198;
        public static int color_41CE95=0x7f060199;
        public static int color_4435FF=0x7f06019a;
        public static int color_444444=0x7f06019b;
        public static int color_44566C=0x7f06019c;
        public static int color_48E4E2=0x7f06019f;
        public static int color_4C9FDC=0x7f0601a1;
        public static int color_4CD964=0x7f0601a2;
        public static int color_4F578E=0x7f0601a4;
        public static int color_4dA481FF=0x7f0601a6;
        public static int color_50588A=0x7f0601a7;
        public static int color_515986=0x7f0601aa;
        public static int color_525A83=0x7f0601ab;
        public static int color_5655D9=0x7f0601af;
        public static int color_5951E1=0x7f0601b2;
        public static int color_5A6DFF=0x7f0601b4;
        public static int color_5CB712=0x7f0601b5;
        public static int color_5DB7FF=0x7f0601b6;
        public static int color_6161ED=0x7f0601b7;
        public static int color_63758C=0x7f0601b9;
        public static int color_63FFF7=0x7f0601bb;
        public static int color_666666=0x7f0601bc;
        public static int color_6AAFFF=0x7f0601be;
        public static int color_6E97FF=0x7f0601bf;
        public static int color_7142FF=0x7f0601c0;
        public static int color_75B3FF=0x7f0601c7;
        public static int color_75DA97=0x7f0601c8;
        public static int color_769BE9=0x7f0601c9;
        public static int color_76BA3F=0x7f0601ca;
        public static int color_7E9AFF=0x7f0601ce;
        public static int color_7F8181=0x7f0601cf;
        public static int color_80000000=0x7f0601d1;
        public static int color_800D1B2E=0x7f0601d2;
        public static int color_80323232=0x7f0601d4;
        public static int color_808080=0x7f0601d5;
        public static int color_80D0FF=0x7f0601d7;
        public static int color_80FFFFFF=0x7f0601d8;
        public static int color_82D9D4=0x7f0601d9;
        public static int color_84FF82=0x7f0601dc;
        public static int color_858585=0x7f0601de;
        public static int color_85899B=0x7f0601df;
        public static int color_888888=0x7f0601e0;
        public static int color_8A8B91=0x7f0601e1;
        public static int color_8B8B8B=0x7f0601e2;
        public static int color_8C4B05=0x7f0601e3;
        public static int color_8D8D8D=0x7f0601e4;
        public static int color_8F411A=0x7f0601e5;
        public static int color_908CAC=0x7f0601e6;
        public static int color_9369ff=0x7f0601e7;
        public static int color_94CCFF=0x7f0601e8;
        public static int color_95D6D8=0x7f0601e9;
        public static int color_969696=0x7f0601ea;
        public static int color_979797=0x7f0601eb;
        public static int color_9932CF=0x7f0601ed;
        /**
         * IDs here rise with the name order but are not consecutive (0x7f0601ee follows 0x7f0601ed,
         * then 0x7f0601f0). Do not compute one ID from another by adding or subtracting.
         */
        public static int color_995951E1=0x7f0601ee;
        public static int color_999999=0x7f0601f0;
        public static int color_9CAFFF=0x7f0601f2;
        public static int color_9D9DFF=0x7f0601f3;
        public static int color_9E9E9E=0x7f0601f4;
        public static int color_A05DE7=0x7f0601f6;
        public static int color_A0D5B9=0x7f0601f7;
        public static int color_A1CAC6=0x7f0601f8;
        public static int color_A41938=0x7f0601f9;
        public static int color_A481FF=0x7f0601fa;
        public static int color_A6A5AE=0x7f0601fd;
        public static int color_AA6DFA=0x7f0601fe;
        public static int color_ABCAFF=0x7f0601ff;
        public static int color_ADADAD=0x7f060200;
        public static int color_B00C19=0x7f060201;
        public static int color_B898D9=0x7f060205;
        public static int color_B8B9C2=0x7f060206;
        public static int color_B8BFD6=0x7f060207;
        public static int color_B9BFD4=0x7f060208;
        public static int color_BB39FF=0x7f06020a;
        public static int color_BBE1FF=0x7f06020c;
        public static int color_C094FF=0x7f06020d;
        public static int color_C1C5F9=0x7f06020e;
        public static int color_C2C2C2=0x7f06020f;
        public static int color_C4C4C4=0x7f060210;
        public static int color_C4C8CD=0x7f060211;
        public static int color_C91724=0x7f060212;
        public static int color_CA1E44=0x7f060213;
        public static int color_CCCCCC=0x7f060215;
        public static int color_CCDBEE=0x7f060216;
        public static int color_CD0B0B=0x7f060218;
        public static int color_CDCDCD=0x7f060219;
        public static int color_D4DBE7=0x7f06021c;
        public static int color_D85700=0x7f06021d;
        public static int color_D8DBDF=0x7f06021f;
        public static int color_DB0000=0x7f060220;
        public static int color_DB0202=0x7f060221;
        public static int color_DBDBE5=0x7f060223;
        public static int color_DEDEDE=0x7f060224;
        public static int color_DEF6E9=0x7f060225;
        public static int color_E1E1E1=0x7f060226;
        public static int color_E1E5E5=0x7f060227;
        public static int color_E4E4E4=0x7f06022a;
        public static int color_E51C1C=0x7f06022b;
        public static int color_E5E5E5=0x7f06022c;
        public static int color_E5E9F0=0x7f06022d;
        public static int color_E6E6E6=0x7f06022f;
        public static int color_E961ED=0x7f060231;
        public static int color_EAAF87=0x7f060233;
        public static int color_EAEAEA=0x7f060235;
        public static int color_EB7A14=0x7f060236;
        public static int color_EBEBEB=0x7f060237;
        public static int color_ECF0F6=0x7f060239;
        public static int color_ECF1F6=0x7f06023a;
        public static int color_ED3131=0x7f06023b;
        public static int color_ED6565=0x7f06023c;
        public static int color_ED9B86=0x7f06023d;
        public static int color_EDA686=0x7f06023e;
        public static int color_EDEDED=0x7f06023f;
        public static int color_EEA82C=0x7f060242;
        public static int color_EEEEEE=0x7f060244;
        public static int color_EF929D=0x7f060246;
        public static int color_F0C090=0x7f060247;
        public static int color_F0F0F0=0x7f060248;
        public static int color_F1F1F1=0x7f06024b;
        public static int color_F1F3F8=0x7f06024c;
        public static int color_F1F4F9=0x7f06024d;
        public static int color_F2909D=0x7f060251;
        public static int color_F3F5F6=0x7f060253;
        public static int color_F4572C=0x7f060254;
        public static int color_F4F4F4=0x7f060255;
        public static int color_F4F5F7=0x7f060256;
        public static int color_F5B87F=0x7f060257;
        public static int color_F5F9FA=0x7f06025a;
        public static int color_F6BF47=0x7f06025d;
        public static int color_F6F6F6=0x7f06025e;
        public static int color_F6F7F8=0x7f06025f;
        public static int color_F6FFE0=0x7f060260;
        public static int color_F7E486=0x7f060262;
        public static int color_F7F8F9=0x7f060263;
        public static int color_F8D291=0x7f060265;
        public static int color_F8E275=0x7f060266;
        public static int color_F8E598=0x7f060267;
        public static int color_F8F8F8=0x7f060268;
        public static int color_F8FAFF=0x7f060269;
        public static int color_FAFAFA=0x7f06026b;
        public static int color_FC2E1E=0x7f06026f;
        public static int color_FD9F26=0x7f060271;
        public static int color_FF2424=0x7f060273;
        public static int color_FF2C78=0x7f060274;
        public static int color_FF4040=0x7f060275;
        public static int color_FF4848=0x7f060276;
        public static int color_FF534B=0x7f060278;
        public static int color_FF547C=0x7f060279;
        public static int color_FF65C0=0x7f06027c;
        public static int color_FF6666=0x7f06027d;
        public static int color_FF6D6D=0x7f06027e;
        public static int color_FF7109=0x7f06027f;
        public static int color_FF72B5=0x7f060280;
        public static int color_FF7878=0x7f060281;
        public static int color_FF7C7C=0x7f060282;
        public static int color_FF7D14=0x7f060283;
        public static int color_FF7D81=0x7f060284;
        public static int color_FF8611=0x7f060286;
        public static int color_FF880F=0x7f060287;
        public static int color_FF9696=0x7f060288;
        public static int color_FF9833=0x7f060289;
        public static int color_FF9E55=0x7f06028b;
        public static int color_FFA11D=0x7f06028c;
        public static int color_FFA3A3=0x7f06028d;
        public static int color_FFA7A3=0x7f06028e;
        public static int color_FFAE00=0x7f06028f;
        /**
         * color_FFB048 and color_ffb048 differ only in letter case, yet they are separate resources
         * with separate IDs (0x7f060290 and 0x7f0602e1). Changing one does not change the other.
         */
        public static int color_FFB048=0x7f060290;
        public static int color_FFB1B1=0x7f060291;
        public static int color_FFBF03=0x7f060292;
        public static int color_FFC041=0x7f060293;
        public static int color_FFC66B=0x7f060294;
        public static int color_FFC87E=0x7f060295;
        public static int color_FFC962=0x7f060296;
        public static int color_FFCC9C=0x7f060297;
        /**
         * The same holds for color_FFD568 (0x7f060298) and color_ffd568 (0x7f0602e2). Pick the one
         * whose resource is meant, not the one that sorts nearby.
         */
        public static int color_FFD568=0x7f060298;
        public static int color_FFD5D3=0x7f060299;
        public static int color_FFDD4E=0x7f06029b;
        public static int color_FFDEDE=0x7f06029c;
        public static int color_FFF0DE=0x7f06029e;
        public static int color_FFF9F9=0x7f0602a0;
        public static int color_bg=0x7f0602a1;
        public static int color_bg_white=0x7f0602a2;
        /**
         * Keep this distinct from black. The two names have different IDs, so a lookup keyed on one
         * never matches the other.
         */
        public static int color_black=0x7f0602a3;
        public static int color_bottom_bg=0x7f0602a4;
        public static int color_btn=0x7f0602a5;
        public static int color_btn_end=0x7f0602a6;
        public static int color_btn_normal=0x7f0602a7;
        public static int color_btn_start=0x7f0602a8;
        public static int color_btn_text_black=0x7f0602a9;

        /**
         * camera
         */
        public static int color_camera_images_btn_text=0x7f0602aa;
        public static int color_camera_images_hint=0x7f0602ab;
        public static int color_camera_take_pictures=0x7f0602ac;
        public static int color_connect_complete_hint=0x7f0602ae;
        public static int color_connect_complete_hint2=0x7f0602af;
        public static int color_connect_complete_text=0x7f0602b0;
        public static int color_connect_complete_tip=0x7f0602b1;
        public static int color_connect_state=0x7f0602b2;
        public static int color_contact_item_bg=0x7f0602b3;
        public static int color_custom_dial_bg=0x7f0602b4;
        public static int color_custom_dial_bg2=0x7f0602b5;
        public static int color_custom_dial_check=0x7f0602b6;
        public static int color_custom_dial_uncheck=0x7f0602b7;
        public static int color_d_m_btn=0x7f0602b8;
        public static int color_d_m_btn_press=0x7f0602b9;
        public static int color_dark_navigationbar=0x7f0602ba;
        public static int color_deep_sleep=0x7f0602bb;
        public static int color_device_message=0x7f0602bc;
        public static int color_device_message_arrow=0x7f0602bd;
        public static int color_device_more_dial=0x7f0602be;
        public static int color_dialog_cancel=0x7f0602bf;
        public static int color_dialog_cancel_text=0x7f0602c0;
        public static int color_dialog_et_hint=0x7f0602c1;
        public static int color_dialog_progress_tip=0x7f0602c2;
        public static int color_dialog_progress_title=0x7f0602c3;

        /**
         * discover
         */
        public static int color_discover_bg=0x7f0602c4;
        public static int color_discover_home2=0x7f0602c5;
        public static int color_divider_line=0x7f0602c6;
        public static int color_e3d9ff=0x7f0602c7;
        public static int color_ecg_tab_text_active=0x7f0602cb;
        public static int color_ecg_text_normal=0x7f0602cc;
        public static int color_edit_divide_active=0x7f0602cf;
        public static int color_edit_divide_normal=0x7f0602d0;
        public static int color_et_value=0x7f0602d1;
        public static int color_eye_movement=0x7f0602d2;
        /**
         * Lower-case hex names sort after every upper-case one. That is why this entry appears here,
         * far from color_FFB048, and takes a later ID.
         */
        public static int color_ffb048=0x7f0602e1;
        public static int color_ffd568=0x7f0602e2;
        public static int color_fff7ec=0x7f0602e5;
        public static int color_firmware_upgrade=0x7f0602e6;
        public static int color_fun_list_item_text=0x7f0602e7;
        public static int color_healthy_map_line=0x7f0602e8;
        public static int color_heart_start_btn_text=0x7f0602e9;
        public static int color_heart_tab_text_active=0x7f0602ea;
        public static int color_image_transfer_bg=0x7f0602eb;
        public static int color_indicator_color=0x7f0602ec;

        /**
         * wdjf
         */
        public static int color_integral_dialog_text=0x7f0602ed;
        public static int color_integral_num=0x7f0602ee;
        public static int color_integral_title=0x7f0602ef;
        public static int color_integral_title2=0x7f0602f0;
        public static int color_item_title=0x7f0602f1;
        public static int color_light_sleep=0x7f0602f2;
        /**
         * Fields stay in name order, so the "login" header below does not open a block. This field
         * starts with the same prefix but sits above it. Each header documents only the single field
         * it is attached to.
         */
        public static int color_login_hint=0x7f0602f3;

        /**
         * login
         */
        public static int color_login_title=0x7f0602f4;
        public static int color_map_overlay=0x7f0602f5;
        public static int color_map_search_item_check_sub=0x7f0602f6;
        public static int color_map_search_item_check_text=0x7f0602f7;
        public static int color_map_search_item_sub=0x7f0602f8;
        public static int color_map_search_item_text=0x7f0602f9;

        /**
         * mentstruation
         */
        public static int color_menstrual_value=0x7f0602fa;
        public static int color_menstruation=0x7f0602fb;
        public static int color_music_guide=0x7f0602fc;

        /**
         * music
         */
        public static int color_music_item_singer=0x7f0602fd;
        public static int color_music_item_title=0x7f0602fe;
        public static int color_nav_text_active=0x7f0602ff;
        public static int color_nav_text_normal=0x7f060300;
        public static int color_new_sport4_check=0x7f060301;
        public static int color_new_sport4_uncheck=0x7f060302;
        public static int color_next_step=0x7f060303;
        public static int color_non_payment_btn_text=0x7f060304;
        /**
         * This is likewise part of the offline-map names but sits before the "map" header, because the
         * order is by name alone.
         */
        public static int color_offline_map_head_bg=0x7f060305;

        /**
         * map
         */
        public static int color_offline_map_head_text=0x7f060306;
        public static int color_offline_map_head_tip=0x7f060307;
        public static int color_offline_map_item_btn_text=0x7f060308;
        public static int color_offline_map_item_sub=0x7f060309;
        public static int color_offline_map_item_subtitle=0x7f06030a;
        public static int color_offline_map_search_back=0x7f06030b;
        public static int color_offline_map_search_hint=0x7f06030c;
        public static int color_offline_map_search_text=0x7f06030d;
        public static int color_offline_map_search_title=0x7f06030e;
        public static int color_ovulation=0x7f06030f;
        public static int color_oxygen_graph_end=0x7f060310;
        public static int color_oxygen_graph_start=0x7f060311;
        public static int color_oxygen_start_btn_text=0x7f060312;
        public static int color_oxygen_tab_text_active=0x7f060313;

        /**
         * pressure
         */
        public static int color_pressure_dbp=0x7f060314;
        public static int color_pressure_sbp=0x7f060315;
        public static int color_pressure_start_btn_text=0x7f060316;
        public static int color_pressure_tab_text_active=0x7f060317;
        public static int color_primary=0x7f060318;
        public static int color_primary_press=0x7f060319;
        public static int color_privacy_cancel=0x7f06031a;
        public static int color_public_load_text=0x7f06031b;
        public static int color_public_result_tip=0x7f06031c;
        public static int color_qr_code_tip=0x7f06031d;
        public static int color_reminder_hint=0x7f06031e;
        public static int color_safety=0x7f06031f;
        public static int color_selete_map_type_text=0x7f060320;

        /**
         * 分享
         */
        public static int color_share_iamge_border_center=0x7f060321;
        public static int color_share_iamge_border_end=0x7f060322;
        public static int color_share_iamge_border_start=0x7f060323;
        public static int color_share_iamge_color=0x7f060324;
        public static int color_share_iamge_tip=0x7f060325;
        public static int color_sleep_awake=0x7f060326;
        public static int color_sleep_deep=0x7f060327;
        public static int color_sleep_light=0x7f060328;
        public static int color_sleep_tab_text_active=0x7f060329;
        public static int color_sober=0x7f06032a;
        public static int color_sport_cloud_traces_dialog_bg=0x7f06032b;

        /**
         * sport
         */
        public static int color_sport_cloud_traces_dialog_type3_des=0x7f06032c;
        public static int color_sport_cloud_traces_et_text=0x7f06032d;
        public static int color_sport_cloud_traces_icon=0x7f06032e;
        public static int color_sport_cloud_traces_icon3=0x7f06032f;
        public static int color_sport_cloud_traces_line=0x7f060330;
        public static int color_sport_cloud_traces_method_des=0x7f060331;
        public static int color_sport_cloud_traces_method_title=0x7f060332;
        public static int color_sport_cloud_traces_my_route_empty_text=0x7f060333;
        public static int color_sport_cloud_traces_my_route_tip=0x7f060334;
        public static int color_sport_cloud_traces_right_arrow=0x7f060335;
        public static int color_sport_cloud_traces_route_des=0x7f060336;
        public static int color_sport_cloud_traces_route_item=0x7f060337;
        public static int color_sport_cloud_traces_route_save_bg=0x7f060338;
        public static int color_sport_cloud_traces_type2_more_text=0x7f060339;
        public static int color_sport_cloud_traces_type_style2_icon_check=0x7f06033a;
        public static int color_sport_cloud_traces_type_style2_icon_uncheck=0x7f06033b;
        public static int color_sport_detail_bg=0x7f06033c;

        /**
         * sport_gps
         */
        public static int color_sport_gps_3=0x7f06033d;
        public static int color_sport_gps_6=0x7f06033e;
        public static int color_sport_gps_9=0x7f06033f;
        public static int color_sport_gps_card_bg=0x7f060340;
        public static int color_sport_gps_char_bg=0x7f060341;
        public static int color_sport_gps_collaps=0x7f060342;
        public static int color_sport_gps_custom_text=0x7f060343;
        public static int color_sport_gps_distance=0x7f060344;

        /**
         * gps
         */
        public static int color_sport_gps_icon=0x7f060345;
        public static int color_sport_gps_icon2=0x7f060346;
        public static int color_sport_gps_info=0x7f060347;
        public static int color_sport_gps_progressbar_bg=0x7f060348;
        public static int color_sport_gps_time=0x7f060349;
        public static int color_sport_gps_title_bg=0x7f06034a;
        public static int color_sport_lap_itme_bg=0x7f06034b;
        public static int color_sport_tab_text_active=0x7f06034c;
        public static int color_sports_details_menu=0x7f06034d;

        /**
         * step
         */
        public static int color_step_graph_bg=0x7f06034e;
        public static int color_step_graph_end=0x7f06034f;
        public static int color_step_graph_rect_1=0x7f060350;
        public static int color_step_graph_rect_2=0x7f060351;
        public static int color_step_graph_rect_3=0x7f060352;
        public static int color_step_graph_start=0x7f060353;
        public static int color_step_graph_start2=0x7f060354;
        public static int color_step_tab_text_active=0x7f060355;
        public static int color_tab_active=0x7f060356;
        public static int color_tab_bg=0x7f060357;
        public static int color_tab_divide=0x7f060358;
        public static int color_tab_normal=0x7f060359;
        public static int color_tab_text_normal=0x7f06035a;

        /**
         * text
         */
        public static int color_text_hint=0x7f06035b;
        public static int color_text_normal=0x7f06035c;
        public static int color_text_title=0x7f06035d;
        public static int color_text_value=0x7f06035e;
        public static int color_text_white=0x7f06035f;
        public static int color_third_content=0x7f060361;
        public static int color_third_dot=0x7f060362;
        public static int color_third_guide=0x7f060363;
        public static int color_third_title=0x7f060364;
        public static int color_ticket_top=0x7f060365;
        public static int color_toolbar_back=0x7f060366;

        /**
         * toolbar
         */
        public static int color_toolbar_bg=0x7f060367;
        public static int color_tracks_detail_bg=0x7f060368;

        /**
         * tracks
         */
        public static int color_tracks_duration_unit=0x7f060369;
        public static int color_tracks_empty_text=0x7f06036a;
        public static int color_tracks_item_location=0x7f06036b;
        public static int color_tracks_item_location2=0x7f06036c;
        public static int color_tracks_item_time=0x7f06036d;
        public static int color_tracks_item_time2=0x7f06036e;
        public static int color_tracks_item_time3=0x7f06036f;
        public static int color_tracks_item_title=0x7f060370;
        public static int color_tracks_item_type_text=0x7f060371;
        public static int color_tracks_item_unit=0x7f060372;
        public static int color_tracks_share=0x7f060373;
        public static int color_txt_gary=0x7f060374;
        public static int color_uncheck_bg=0x7f060375;
        public static int color_watch_face_border=0x7f060376;
        public static int color_watch_face_head_bg=0x7f060377;

        /**
         * wheelview
         */
        public static int color_wheel_bg=0x7f060378;
        public static int color_wheel_bg_weight=0x7f060379;
        public static int color_wheel_center=0x7f06037a;
        public static int color_write=0x7f06037b;
        public static int color_wx_sport_sync_head_bg=0x7f06037c;
        public static int color_wx_sport_sync_hint=0x7f06037d;
        public static int color_wx_sport_sync_item=0x7f06037e;
        public static int color_wx_verify_code=0x7f06037f;
        public static int color_wx_verify_code_btn_un=0x7f060380;
        public static int color_wx_verify_code_hint=0x7f060381;
        /**
         * Names that start with an upper- or lower-case letter other than "c" keep their place in the
         * name order. Here the IDs jump from 0x7f060381 to 0x7f0606ae, so there is no fixed step
         * between neighbouring fields.
         */
        public static int naviSubtitleTextColor=0x7f0606ae;
        public static int naviTitleTextColor=0x7f0606af;
        public static int nor_cl_band_bottom=0x7f0606b0;
        public static int nor_cl_band_text=0x7f0606b1;
        public static int nor_cl_band_top=0x7f0606b2;

        /**
         * weight
         */
        public static int nor_cl_weight_begin=0x7f0606b3;
        public static int nor_cl_weight_end=0x7f0606b4;
        public static int nor_cl_weight_line=0x7f0606b5;
        public static int nor_cl_weight_point=0x7f0606b6;
        public static int nor_cl_weight_point2=0x7f0606b7;
        public static int nor_cl_weight_scalecolor=0x7f0606b8;
        public static int nor_cl_weight_stat_target2=0x7f0606b9;
        public static int nor_cl_weight_valuecolor=0x7f0606ba;
        public static int nor_di_band_chat=0x7f0606bb;
        public static int pace_end_color=0x7f0606c1;
        public static int pace_start_color=0x7f0606c2;
        public static int pickerview_bgColor_default=0x7f0606c3;
        public static int pickerview_bgColor_overlay=0x7f0606c4;
        public static int pickerview_bg_topbar=0x7f0606c5;
        public static int pickerview_timebtn_nor=0x7f0606c6;
        public static int pickerview_timebtn_pre=0x7f0606c7;
        public static int pickerview_topbar_title=0x7f0606c8;
        public static int pickerview_wheelview_textcolor_center=0x7f0606c9;
        public static int pickerview_wheelview_textcolor_divider=0x7f0606ca;
        public static int pickerview_wheelview_textcolor_out=0x7f0606cb;
        /**
         * The selector_ entries are resolved the same way as the other IDs. What a lookup returns
         * depends on the resource XML behind the name. Nothing in this class marks them as different.
         */
        public static int selector_333333_to_351b86=0x7f060862;
        public static int selector_333333_to_666666=0x7f060863;
        public static int selector_333333_to_795422=0x7f060864;
        public static int selector_666666_to_333333=0x7f060865;
        public static int selector_858484_to_ffffff=0x7f060866;
        public static int selector_999999_to_333333=0x7f060867;
        public static int selector_btn=0x7f060868;
        public static int selector_btn_tip=0x7f060869;
        public static int selector_dial_custom_install=0x7f06086a;
        public static int selector_dial_custom_tab_text=0x7f06086b;
        public static int selector_dial_custom_type_btn=0x7f06086c;
        public static int selector_dial_sore_tab_text=0x7f06086d;
        public static int selector_dial_tab=0x7f06086e;
        public static int selector_discover=0x7f06086f;
        public static int selector_heart_age_rang=0x7f060870;
        public static int selector_integral_btn_text=0x7f060871;
        public static int selector_map_offline_tab_btn_bg=0x7f060872;
        public static int selector_map_type_text=0x7f060873;
        public static int selector_plan_detail=0x7f060874;
        public static int selector_primary_btn=0x7f060875;
        public static int selector_sport_cloud_traces_type2_icon_color=0x7f060876;
        public static int selector_wdjf_sign_in_date=0x7f060877;
        public static int selector_wdjf_sign_in_integral=0x7f060878;
        /**
         * Mixed-case names such as sportGoBgColor sort among the lower-case letters here. Their IDs
         * rise with that order like the rest.
         */
        public static int sportGoBgColor=0x7f06087a;
        public static int st_coach=0x7f06087b;
        public static int st_course_start=0x7f06087c;
        public static int st_main_tab_text=0x7f06087d;
        public static int st_plan_week_text=0x7f06087e;
        public static int st_plan_week_text2=0x7f06087f;
        public static int st_sleep_tab=0x7f060880;
        public static int st_ticket_use=0x7f060881;
        public static int tabBarTextColor=0x7f060888;
        public static int tabBarTextSelectedColor=0x7f060889;
        /**
         * An ID is never zero, so this field cannot be used as a "no color" value in an int color
         * parameter. Resolve it like any other entry.
         */
        public static int transparent=0x7f060895;
        public static int white=0x7f060900;

        /**
         * The class carries only static fields, so an instance has no state. Read the fields through
         * the class name.
         */
        public color() {
        }
    }
    /**
     * Each field holds an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. Every value in this class shares the prefix 0x7f08, so only the low 16 bits
     * tell entries apart.
     */
    public static final class drawable {
        public static int filter = 0x7f080003;
        public static int filter_barrelblur = 0x7f080004;
        public static int filter_blackandwhite = 0x7f080005;
        public static int filter_cgacolorspace = 0x7f080006;
        public static int filter_contrast = 0x7f080007;
        public static int filter_crossprocess = 0x7f080008;
        public static int filter_gamma = 0x7f080009;
        public static int filter_grayscale = 0x7f08000a;
        public static int filter_hue = 0x7f08000b;
        public static int filter_invert = 0x7f08000c;
        public static int filter_overlay = 0x7f08000d;
        public static int filter_sepia = 0x7f08000e;
        public static int filter_temperature = 0x7f08000f;
        public static int ic_switch_camera_white_48dp = 0x7f0801fd;
        public static int sp_mine_user = 0x7f080000;
        public static int toggle_style = 0x7f0807da;
        public static int video_seek_select = 0x7f080001;
        public static int video_seek_unselect = 0x7f080002;
      /**
       * Worked example: 0x7f080081 splits into package 0x7f, type 0x08, entry 0x0081 (129). As a
       * signed Java int it is 2131230849.
       */
      public static int ai_dx1 = 0x7f080081;

      /**
       * ai_dx10 comes right after ai_dx1 (0x...81, then 0x...82) because the names sort as text.
       * ai_dx2 is 0x7f08008c, not ai_dx1 + 1.
       */
      public static int ai_dx10 = 0x7f080082;

      public static int ai_dx11 = 0x7f080083;

      public static int ai_dx12 = 0x7f080084;

      public static int ai_dx13 = 0x7f080085;

      public static int ai_dx14 = 0x7f080086;

      public static int ai_dx15 = 0x7f080087;

      public static int ai_dx16 = 0x7f080088;

      public static int ai_dx17 = 0x7f080089;

      public static int ai_dx18 = 0x7f08008a;

      public static int ai_dx19 = 0x7f08008b;

      /**
       * Here the numeric order breaks: ai_dx2 sits after ai_dx19 and ai_dx10. Code that walks
       * ai_dx1..ai_dx80 by number must list each field by name.
       */
      public static int ai_dx2 = 0x7f08008c;

      public static int ai_dx20 = 0x7f08008d;

      public static int ai_dx21 = 0x7f08008e;

      public static int ai_dx22 = 0x7f08008f;

      public static int ai_dx23 = 0x7f080090;

      public static int ai_dx24 = 0x7f080091;

      public static int ai_dx25 = 0x7f080092;

      public static int ai_dx26 = 0x7f080093;

      public static int ai_dx27 = 0x7f080094;

      public static int ai_dx28 = 0x7f080095;

      public static int ai_dx29 = 0x7f080096;

      /**
       * ai_dx3 is 0x7f080097, eleven entries past ai_dx2, because ai_dx20 through ai_dx29 sort between
       * them.
       */
      public static int ai_dx3 = 0x7f080097;

      public static int ai_dx30 = 0x7f080098;

      public static int ai_dx31 = 0x7f080099;

      public static int ai_dx32 = 0x7f08009a;

      public static int ai_dx33 = 0x7f08009b;

      public static int ai_dx34 = 0x7f08009c;

      public static int ai_dx35 = 0x7f08009d;

      public static int ai_dx36 = 0x7f08009e;

      public static int ai_dx37 = 0x7f08009f;

      public static int ai_dx38 = 0x7f0800a0;

      public static int ai_dx39 = 0x7f0800a1;

      public static int ai_dx4 = 0x7f0800a2;

      public static int ai_dx40 = 0x7f0800a3;

      public static int ai_dx41 = 0x7f0800a4;

      public static int ai_dx42 = 0x7f0800a5;

      public static int ai_dx43 = 0x7f0800a6;

      public static int ai_dx44 = 0x7f0800a7;

      public static int ai_dx45 = 0x7f0800a8;

      public static int ai_dx46 = 0x7f0800a9;

      public static int ai_dx47 = 0x7f0800aa;

      public static int ai_dx48 = 0x7f0800ab;

      public static int ai_dx49 = 0x7f0800ac;

      public static int ai_dx5 = 0x7f0800ad;

      public static int ai_dx50 = 0x7f0800ae;

      public static int ai_dx51 = 0x7f0800af;

      public static int ai_dx52 = 0x7f0800b0;

      public static int ai_dx53 = 0x7f0800b1;

      public static int ai_dx54 = 0x7f0800b2;

      public static int ai_dx55 = 0x7f0800b3;

      public static int ai_dx56 = 0x7f0800b4;

      public static int ai_dx57 = 0x7f0800b5;

      public static int ai_dx58 = 0x7f0800b6;

      public static int ai_dx59 = 0x7f0800b7;

      public static int ai_dx6 = 0x7f0800b8;

      public static int ai_dx60 = 0x7f0800b9;

      public static int ai_dx61 = 0x7f0800ba;

      public static int ai_dx62 = 0x7f0800bb;

      public static int ai_dx63 = 0x7f0800bc;

      public static int ai_dx64 = 0x7f0800bd;

      public static int ai_dx65 = 0x7f0800be;

      public static int ai_dx66 = 0x7f0800bf;

      public static int ai_dx67 = 0x7f0800c0;

      public static int ai_dx68 = 0x7f0800c1;

      public static int ai_dx69 = 0x7f0800c2;

      public static int ai_dx7 = 0x7f0800c3;

      public static int ai_dx70 = 0x7f0800c4;

      public static int ai_dx71 = 0x7f0800c5;

      public static int ai_dx72 = 0x7f0800c6;

      public static int ai_dx73 = 0x7f0800c7;

      public static int ai_dx74 = 0x7f0800c8;

      public static int ai_dx75 = 0x7f0800c9;

      public static int ai_dx76 = 0x7f0800ca;

      public static int ai_dx77 = 0x7f0800cb;

      public static int ai_dx78 = 0x7f0800cc;

      public static int ai_dx79 = 0x7f0800cd;

      public static int ai_dx8 = 0x7f0800ce;

      public static int ai_dx80 = 0x7f0800cf;

      /**
       * ai_dx9 has the highest ID in the ai_dx block (0x7f0800d0) even though ai_dx80 is the largest
       * number. Iterating from ai_dx1's ID up to ai_dx80's ID would skip ai_dx9.
       */
      public static int ai_dx9 = 0x7f0800d0;

      /**
       * The alertdialog entries follow straight after the ai_dx block, so a range check over ai_dx IDs
       * must stop at 0x7f0800d0 exactly. One step past that lands on alertdialog_left_selector.
       */
      public static int alertdialog_left_selector = 0x7f0800d1;

      public static int alertdialog_right_selector = 0x7f0800d2;

      public static int alertdialog_single_selector = 0x7f0800d3;

      /**
       * The entry index jumps from 0x00d3 to 0x00e6 here. IDs in this class are not contiguous, so a
       * range check over the whole class can match IDs that no field holds.
       */
      public static int animated_pay_load = 0x7f0800e6;

      /**
       * animation_load (0x...102) and animation_voice (0x...103) are adjacent only because their names
       * sort next to each other, not because they form a pair.
       */
      public static int animation_load = 0x7f080102;

      public static int animation_voice = 0x7f080103;

      public static int bg_edittext = 0x7f080187;

      public static int bg_edittext_reg = 0x7f080188;

      public static int bg_f1f3f8_radio_15 = 0x7f080189;

      public static int bg_login_edittext = 0x7f08018a;

      public static int bg_oval_black = 0x7f08018b;

      public static int bg_oval_red = 0x7f08018c;

      public static int bg_register_edt = 0x7f08018d;

      public static int btn_completed = 0x7f080192;

      public static int btn_notify_dialog = 0x7f080193;

      public static int btn_privacy_policy_cancel = 0x7f080194;

      public static int btn_privacy_policy_sure = 0x7f080195;

      public static int checkbox_camera_images_selector = 0x7f08019a;

      public static int custom_cursor = 0x7f0801af;

      public static int custom_progress = 0x7f0801b0;

      public static int custom_thumb = 0x7f0801b1;

      public static int dash_style1 = 0x7f0801b3;

      public static int demo_dislike_icon = 0x7f0801b5;

      public static int dialog_bg = 0x7f0801bb;

      public static int gradient_line = 0x7f0801cf;

      public static int ic_arrow_camera = 0x7f0801d4;

      public static int ic_camera_rotation = 0x7f0801dd;

      public static int ic_chat_play = 0x7f0801de;

      public static int ic_dial_edit_24 = 0x7f0801e1;

      public static int ic_dial_photo_camera_24 = 0x7f0801e2;

      public static int ic_floatview_bg_01 = 0x7f0801e6;

      public static int ic_floatview_bg_02 = 0x7f0801e7;

      public static int ic_floatview_bg_03 = 0x7f0801e8;

      public static int ic_floatview_bg_04 = 0x7f0801e9;

      public static int ic_floatview_bg_05 = 0x7f0801ea;

      public static int ic_floatview_bg_06 = 0x7f0801eb;

      public static int ic_floatview_bg_07 = 0x7f0801ec;

      public static int ic_floatview_bg_08 = 0x7f0801ed;

      public static int ic_history = 0x7f0801ee;

      public static int ic_pay_progressbar = 0x7f0801f7;

      public static int ic_round_arrow_forward_ios_24 = 0x7f0801f9;

      public static int integral_bill_bg = 0x7f0801fe;

      public static int integral_task_bg = 0x7f0801ff;

      /**
       * The jz_1 block covers 0x7f080216 through 0x7f080248: 0x248 - 0x216 + 1 = 51 IDs for jz_1_1
       * through jz_1_51.
       */
      public static int jz_1_1 = 0x7f080216;

      /**
       * As with ai_dx, jz_1_10 follows jz_1_1 directly (0x216, 0x217). The suffix cannot be turned
       * into an ID offset.
       */
      public static int jz_1_10 = 0x7f080217;

      public static int jz_1_11 = 0x7f080218;

      public static int jz_1_12 = 0x7f080219;

      public static int jz_1_13 = 0x7f08021a;

      public static int jz_1_14 = 0x7f08021b;

      public static int jz_1_15 = 0x7f08021c;

      public static int jz_1_16 = 0x7f08021d;

      public static int jz_1_17 = 0x7f08021e;

      public static int jz_1_18 = 0x7f08021f;

      public static int jz_1_19 = 0x7f080220;

      /**
       * jz_1_2 is 0x7f080221, twelve past jz_1_1, because jz_1_10 through jz_1_19 sort between them.
       */
      public static int jz_1_2 = 0x7f080221;

      public static int jz_1_20 = 0x7f080222;

      public static int jz_1_21 = 0x7f080223;

      public static int jz_1_22 = 0x7f080224;

      public static int jz_1_23 = 0x7f080225;

      public static int jz_1_24 = 0x7f080226;

      public static int jz_1_25 = 0x7f080227;

      public static int jz_1_26 = 0x7f080228;

      public static int jz_1_27 = 0x7f080229;

      public static int jz_1_28 = 0x7f08022a;

      public static int jz_1_29 = 0x7f08022b;

      public static int jz_1_3 = 0x7f08022c;

      public static int jz_1_30 = 0x7f08022d;

      public static int jz_1_31 = 0x7f08022e;

      public static int jz_1_32 = 0x7f08022f;

      public static int jz_1_33 = 0x7f080230;

      public static int jz_1_34 = 0x7f080231;

      public static int jz_1_35 = 0x7f080232;

      public static int jz_1_36 = 0x7f080233;

      public static int jz_1_37 = 0x7f080234;

      public static int jz_1_38 = 0x7f080235;

      public static int jz_1_39 = 0x7f080236;

      public static int jz_1_4 = 0x7f080237;

      public static int jz_1_40 = 0x7f080238;

      public static int jz_1_41 = 0x7f080239;

      public static int jz_1_42 = 0x7f08023a;

      public static int jz_1_43 = 0x7f08023b;

      public static int jz_1_44 = 0x7f08023c;

      public static int jz_1_45 = 0x7f08023d;

      public static int jz_1_46 = 0x7f08023e;

      public static int jz_1_47 = 0x7f08023f;

      public static int jz_1_48 = 0x7f080240;

      public static int jz_1_49 = 0x7f080241;

      public static int jz_1_5 = 0x7f080242;

      public static int jz_1_50 = 0x7f080243;

      public static int jz_1_51 = 0x7f080244;

      public static int jz_1_6 = 0x7f080245;

      public static int jz_1_7 = 0x7f080246;

      public static int jz_1_8 = 0x7f080247;

      /**
       * jz_1_9 ends the jz_1 block at 0x7f080248, even though jz_1_51 carries the largest number.
       */
      public static int jz_1_9 = 0x7f080248;

      /**
       * The index jumps from 0x0248 to 0x0375 here, so this is not next to the jz_1 block in ID space.
       */
      public static int layout_splash_ui = 0x7f080375;

      /**
       * This name is a single identifier made of lowercase letters, digits and underscores.
       * Resources.getIdentifier with type "drawable" must be given this exact text, and renaming the
       * field's source renames the lookup key too.
       */
      public static int node_modules_reactnativeratings_dist_images_airbnbstar = 0x7f080458;

      public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 0x7f080459;

      public static int node_modules_reactnativeratings_dist_images_bell = 0x7f08045a;

      public static int node_modules_reactnativeratings_dist_images_heart = 0x7f08045b;

      public static int node_modules_reactnativeratings_dist_images_rocket = 0x7f08045c;

      public static int node_modules_reactnativeratings_dist_images_star = 0x7f08045d;

      /**
       * These entries are consecutive only because their names share a long prefix. Adding a resource
       * whose name sorts inside this run would shift the IDs after it.
       */
      public static int node_modules_wearsnova_calendars_src_calendar_img_next = 0x7f08045e;

      public static int node_modules_wearsnova_calendars_src_calendar_img_previous = 0x7f08045f;

      public static int node_modules_wearsnova_calendars_src_img_down = 0x7f080460;

      public static int node_modules_wearsnova_calendars_src_img_up = 0x7f080461;

      public static int node_modules_yz1311_reactnativewheelpicker_src_resource_trash = 0x7f080462;

      /**
       * The index jumps from 0x0462 to 0x0495, so payment_animation is not next to the node_modules
       * entries in ID space.
       */
      public static int payment_animation = 0x7f080495;

      public static int pb_dial_plate_install = 0x7f080496;

      public static int popup_item_view = 0x7f08049a;

      public static int progress_loading = 0x7f08049b;

      public static int progress_loading2 = 0x7f08049c;

      public static int progress_loading3 = 0x7f08049d;

      public static int progressbar_horizaontal = 0x7f08049e;

      public static int progressbar_horizaontal2 = 0x7f08049f;

      public static int rating_bg = 0x7f0804a8;

      public static int round_check_circle_outline_24 = 0x7f0804aa;

      public static int round_dialog = 0x7f0804ab;

      public static int round_dialog2 = 0x7f0804ac;

      public static int round_highlight_off_24 = 0x7f0804ad;

      /**
       * From sb_drawable (0x04ae) to sel_captcha_bg (0x0530) the index skips 0x81 positions. No field
       * here holds any ID in between.
       */
      public static int sb_drawable = 0x7f0804ae;

      public static int sel_captcha_bg = 0x7f080530;

      public static int sel_device = 0x7f080531;

      public static int sel_health = 0x7f080532;

      public static int sel_mine = 0x7f080533;

      public static int sel_sprot = 0x7f080534;

      public static int sel_touch_bg = 0x7f080535;

      public static int sel_touch_heart_bg = 0x7f080536;

      public static int sel_touch_sleep_bg = 0x7f080537;

      public static int select_medal = 0x7f080538;

      public static int selector_app_install_bg = 0x7f080539;

      public static int selector_app_uninstall_bg = 0x7f08053a;

      public static int selector_btn_layer = 0x7f08053b;

      public static int selector_checkbox = 0x7f08053c;

      public static int selector_checkbox_contact = 0x7f08053d;

      public static int selector_checked = 0x7f08053e;

      public static int selector_connect_state1 = 0x7f08053f;

      public static int selector_connect_state2 = 0x7f080540;

      public static int selector_dial_custom_item_check = 0x7f080541;

      public static int selector_dial_custom_tab_bg = 0x7f080542;

      public static int selector_dial_custom_tab_location = 0x7f080543;

      public static int selector_dial_custom_tab_style = 0x7f080544;

      public static int selector_dial_custom_type_btn = 0x7f080545;

      public static int selector_dial_download = 0x7f080546;

      public static int selector_dial_install = 0x7f080547;

      public static int selector_dial_install_theme_home = 0x7f080548;

      public static int selector_dial_market_tab = 0x7f080549;

      public static int selector_dial_more_btn = 0x7f08054a;

      public static int selector_discover_action = 0x7f08054b;

      public static int selector_integral_btn = 0x7f08054c;

      public static int selector_integral_coupon = 0x7f08054d;

      public static int selector_integral_dialog_btn = 0x7f08054e;

      public static int selector_item = 0x7f08054f;

      public static int selector_map_add = 0x7f080550;

      public static int selector_map_back = 0x7f080551;

      public static int selector_map_offline_tabs_btn = 0x7f080552;

      public static int selector_map_type = 0x7f080553;

      public static int selector_map_type_btn = 0x7f080554;

      public static int selector_pickerview_btn = 0x7f080555;

      public static int selector_select_img_bg = 0x7f080556;

      public static int selector_set_theme = 0x7f080557;

      public static int selector_stroke_818181 = 0x7f080558;

      public static int selector_stroke_e2e3e5_to_8765bb = 0x7f080559;

      public static int selector_stroke_e2e3e5_to_bba365 = 0x7f08055a;

      public static int selector_transparent_ffffff_100 = 0x7f08055b;

      public static int selector_wdjf_sign_in_item = 0x7f08055c;

      public static int shadow_top_to_bottom = 0x7f08055d;

      public static int shap_sidebar_background = 0x7f08055e;

      /**
       * The shape_ entries run without gaps from 0x055e up to 0x059f. The next gap comes after
       * shape_rect_20da99_radius_12.
       */
      public static int shape_ai_bg = 0x7f08055f;

      public static int shape_ai_qa_bg = 0x7f080560;

      public static int shape_alexa_login = 0x7f080561;

      public static int shape_alexa_logout = 0x7f080562;

      public static int shape_amz_card = 0x7f080563;

      public static int shape_amz_form_item = 0x7f080564;

      public static int shape_amz_random_view_bg = 0x7f080565;

      public static int shape_bg = 0x7f080566;

      public static int shape_bg_bottom = 0x7f080567;

      public static int shape_bg_left = 0x7f080568;

      public static int shape_bg_left_right = 0x7f080569;

      public static int shape_bg_nfc = 0x7f08056a;

      public static int shape_bg_nfc_tips = 0x7f08056b;

      public static int shape_bg_right = 0x7f08056c;

      public static int shape_bg_top = 0x7f08056d;

      public static int shape_bind_device_bg = 0x7f08056e;

      public static int shape_breath_training = 0x7f08056f;

      public static int shape_btn_layer_bg = 0x7f080570;

      public static int shape_btn_layer_bg_disabled = 0x7f080571;

      public static int shape_btn_layer_bg_press = 0x7f080572;

      public static int shape_default_btn_100 = 0x7f080573;

      public static int shape_detail_dbp_bg = 0x7f080574;

      public static int shape_detail_sbp_bg = 0x7f080575;

      public static int shape_device_logo_bg = 0x7f080576;

      public static int shape_device_more_dail_radius_100 = 0x7f080577;

      public static int shape_dial_item_number = 0x7f080578;

      public static int shape_dial_vip_dialog_bg = 0x7f080579;

      public static int shape_dialog_cancel = 0x7f08057a;

      public static int shape_ecg_btn = 0x7f08057b;

      public static int shape_firmeware_upgrade_btn_bg = 0x7f08057c;

      public static int shape_game_shadow = 0x7f08057d;

      public static int shape_game_vip_dialog_bg = 0x7f08057e;

      public static int shape_gradient_line = 0x7f08057f;

      public static int shape_health_order_bg = 0x7f080580;

      public static int shape_health_sleep_bg = 0x7f080581;

      public static int shape_health_sleep_circle_bg = 0x7f080582;

      public static int shape_health_step_value_bg = 0x7f080583;

      public static int shape_indoor_run_tip = 0x7f080584;

      public static int shape_integral_exchange_bg = 0x7f080585;

      public static int shape_integral_store_bg = 0x7f080586;

      public static int shape_integral_tip_bg = 0x7f080587;

      public static int shape_integtal_tip_btn = 0x7f080588;

      public static int shape_login_btn_bg = 0x7f080589;

      public static int shape_login_btn_bg2 = 0x7f08058a;

      public static int shape_main_shadow = 0x7f08058b;

      public static int shape_map_offline_tab_bg_radius_100 = 0x7f08058c;

      public static int shape_map_search_item_bg = 0x7f08058d;

      public static int shape_map_search_item_bg_check = 0x7f08058e;

      public static int shape_map_type_bg = 0x7f08058f;

      public static int shape_mine_title_bg = 0x7f080590;

      public static int shape_next_step = 0x7f080591;

      public static int shape_oval_6c8da6 = 0x7f080592;

      public static int shape_oval_ai_qa_bg = 0x7f080593;

      public static int shape_oval_contact_bg = 0x7f080594;

      public static int shape_oval_deep_sleep = 0x7f080595;

      public static int shape_oval_dot_ai = 0x7f080596;

      public static int shape_oval_dot_green = 0x7f080597;

      public static int shape_oval_dot_red = 0x7f080598;

      public static int shape_oval_light_sleep = 0x7f080599;

      public static int shape_oval_sport_type = 0x7f08059a;

      public static int shape_oval_wake_sleep = 0x7f08059b;

      public static int shape_qr_code_btn = 0x7f08059c;

      public static int shape_qr_tip = 0x7f08059d;

      /**
       * The hex-like and radius parts of these names are plain text in the identifier. The field value
       * is only the ID; nothing in this class encodes a color or size.
       */
      public static int shape_rect_20da99_radius_100 = 0x7f08059e;

      /**
       * This is 0x7f08059f and the next field is 0x7f0805a1. Index 0x05a0 belongs to no field in this
       * class, so stepping by one from here does not reach the next shape.
       */
      public static int shape_rect_20da99_radius_12 = 0x7f08059f;

      /**
       * This resumes the sequence at 0x7f0805a1, one index past the gap.
       */
      public static int shape_rect_444137_stroke_b1a88a_radius_15 = 0x7f0805a1;

      public static int shape_rect_444137_stroke_faecc1_radius_15 = 0x7f0805a2;

      public static int shape_rect_49e99f_radius_100 = 0x7f0805a3;

      public static int shape_rect_66000000_radius_8 = 0x7f0805a4;

      public static int shape_rect_686353_radius_100 = 0x7f0805a5;

      public static int shape_rect_80000000_radius_100 = 0x7f0805a6;

      public static int shape_rect_80000000_radius_8 = 0x7f0805a7;

      public static int shape_rect_99000000_radius_12 = 0x7f0805a8;

      public static int shape_rect_aeced9_radius_100 = 0x7f0805a9;

      public static int shape_rect_b8adee_radius_100 = 0x7f0805aa;

      public static int shape_rect_c6c3f8_radius_100 = 0x7f0805ab;

      public static int shape_rect_e95048_radius_100 = 0x7f0805ac;

      public static int shape_rect_ebebeb_radius_100 = 0x7f0805ad;

      public static int shape_rect_edccff_radius_100 = 0x7f0805ae;

      public static int shape_rect_edf0f6_radius_100 = 0x7f0805af;

      public static int shape_rect_ee877e_radius_100 = 0x7f0805b0;

      public static int shape_rect_eff2f5_radius_100 = 0x7f0805b1;

      public static int shape_rect_f2d498_radius_100 = 0x7f0805b2;

      public static int shape_rect_f6f6f6_radius_13 = 0x7f0805b3;

      public static int shape_rect_f9760c_radius_5 = 0x7f0805b4;

      public static int shape_rect_faecc1_radius_100 = 0x7f0805b5;

      public static int shape_rect_ff6767_radius_12 = 0x7f0805b6;

      public static int shape_rect_ffecc3_radius_100 = 0x7f0805b7;

      public static int shape_rect_fff_radius_10 = 0x7f0805b8;

      public static int shape_rect_fff_radius_12 = 0x7f0805b9;

      public static int shape_rect_fff_radius_15 = 0x7f0805ba;

      public static int shape_rect_fff_radius_18 = 0x7f0805bb;

      public static int shape_rect_fff_radius_25 = 0x7f0805bc;

      public static int shape_rect_fff_radius_40 = 0x7f0805bd;

      public static int shape_rect_fff_radius_8 = 0x7f0805be;

      public static int shape_rect_fff_stroke_49e99f_radius_15 = 0x7f0805bf;

      public static int shape_rect_fff_stroke_e6e6e6_radius_15 = 0x7f0805c0;

      public static int shape_rect_list_dark_grey_radius_0 = 0x7f0805c1;

      public static int shape_rect_list_french_grey_radius_0 = 0x7f0805c2;

      public static int shape_redeem_btn = 0x7f0805c3;

      public static int shape_redeem_et = 0x7f0805c4;

      public static int shape_redeem_num = 0x7f0805c5;

      public static int shape_rollingtext_bg_radius_12 = 0x7f0805c6;

      public static int shape_seek_bar = 0x7f0805c7;

      public static int shape_set_user_info_bg = 0x7f0805c8;

      public static int shape_set_user_info_save_bg = 0x7f0805c9;

      public static int shape_set_user_sex_female_bg = 0x7f0805ca;

      public static int shape_set_user_sex_male_bg = 0x7f0805cb;

      public static int shape_sleep_adjust = 0x7f0805cc;

      public static int shape_sleep_music_begin = 0x7f0805cd;

      public static int shape_sleep_music_vip = 0x7f0805ce;

      public static int shape_sleep_training = 0x7f0805cf;

      public static int shape_sleep_training_begin = 0x7f0805d0;

      public static int shape_sport_bg = 0x7f0805d1;

      public static int shape_sport_cloud_traces_et_bg = 0x7f0805d2;

      public static int shape_sport_cloud_traces_method_radius_9 = 0x7f0805d3;

      public static int shape_sport_cloud_traces_rect_radius_14 = 0x7f0805d4;

      public static int shape_sport_cloud_traces_sport_type3_radius_100 = 0x7f0805d5;

      public static int shape_sport_countdown_bg = 0x7f0805d6;

      public static int shape_sport_detail_date_bg = 0x7f0805d7;

      public static int shape_sport_gps_bg = 0x7f0805d8;

      public static int shape_sport_gps_char_tab_bg = 0x7f0805d9;

      public static int shape_sport_gps_char_tabs_bg = 0x7f0805da;

      public static int shape_sport_gps_gray = 0x7f0805db;

      public static int shape_sport_gps_green = 0x7f0805dc;

      public static int shape_sport_gps_lap_select = 0x7f0805dd;

      public static int shape_sport_gps_scrolling_bg = 0x7f0805de;

      public static int shape_sport_gps_signal_bg = 0x7f0805df;

      public static int shape_sport_item_bg = 0x7f0805e0;

      public static int shape_sport_lap_itme_bg = 0x7f0805e1;

      public static int shape_sport_list_bg = 0x7f0805e2;

      public static int shape_sport_set_goal_bg = 0x7f0805e3;

      public static int shape_sport_sum_bg = 0x7f0805e4;

      public static int shape_sport_sum_calorie_bg = 0x7f0805e5;

      public static int shape_sport_tracks_type_btn_100 = 0x7f0805e6;

      public static int shape_start_btn = 0x7f0805e7;

      public static int shape_theme_mine = 0x7f0805e8;

      public static int shape_third_dot = 0x7f0805e9;

      public static int shape_verify_edittext_default_bg = 0x7f0805ea;

      public static int shape_watchface_bg_shadow = 0x7f0805eb;

      public static int shape_wheel_view = 0x7f0805ec;

      public static int shape_wx_verify = 0x7f0805ed;

      /**
       * The index jumps from 0x05ed to 0x0609 here, between shape_wx_verify and sp_about_video.
       */
      public static int sp_about_video = 0x7f080609;

      public static int sp_action_coach = 0x7f08060a;

      public static int sp_action_select = 0x7f08060b;

      public static int sp_ad_bg = 0x7f08060c;

      public static int sp_add_feedback = 0x7f08060d;

      public static int sp_alexa_opt = 0x7f08060e;

      public static int sp_amazon = 0x7f08060f;

      public static int sp_audition2 = 0x7f080610;

      public static int sp_awake_sleep = 0x7f080611;

      public static int sp_benefits = 0x7f080612;

      public static int sp_bp_status1 = 0x7f080613;

      public static int sp_bp_status2 = 0x7f080614;

      public static int sp_bp_status3 = 0x7f080615;

      public static int sp_bp_status4 = 0x7f080616;

      public static int sp_bp_status5 = 0x7f080617;

      public static int sp_bp_status6 = 0x7f080618;

      public static int sp_breath_bg = 0x7f080619;

      public static int sp_cal_cur = 0x7f08061a;

      public static int sp_cal_day = 0x7f08061b;

      public static int sp_card = 0x7f08061c;

      public static int sp_course = 0x7f08061d;

      public static int sp_course1 = 0x7f08061e;

      public static int sp_course_habit = 0x7f08061f;

      public static int sp_course_habit2 = 0x7f080620;

      public static int sp_course_habit3 = 0x7f080621;

      public static int sp_course_number = 0x7f080622;

      public static int sp_course_share = 0x7f080623;

      public static int sp_dbp = 0x7f080624;

      public static int sp_deep_sleep = 0x7f080625;

      public static int sp_dial_tab = 0x7f080626;

      public static int sp_dial_tab_bg = 0x7f080627;

      public static int sp_dialog_right = 0x7f080628;

      public static int sp_dialog_tip4 = 0x7f080629;

      public static int sp_dis_tab_ind = 0x7f08062a;

      public static int sp_eye_sleep = 0x7f08062b;

      public static int sp_feed_back_replay = 0x7f08062c;

      public static int sp_female_0 = 0x7f08062d;

      public static int sp_female_1 = 0x7f08062e;

      public static int sp_female_2 = 0x7f08062f;

      public static int sp_female_3 = 0x7f080630;

      public static int sp_forecast_menstruation = 0x7f080631;

      public static int sp_game_type_bg = 0x7f080632;

      public static int sp_gif_bg = 0x7f080633;

      public static int sp_gif_bg2 = 0x7f080634;

      public static int sp_go_sport = 0x7f080635;

      public static int sp_health_tab = 0x7f080636;

      public static int sp_heart = 0x7f080637;

      public static int sp_help = 0x7f080638;

      public static int sp_home_opt = 0x7f080639;

      public static int sp_hr_type1 = 0x7f08063a;

      public static int sp_hr_type2 = 0x7f08063b;

      public static int sp_hr_type3 = 0x7f08063c;

      public static int sp_hr_type4 = 0x7f08063d;

      public static int sp_hr_type5 = 0x7f08063e;

      public static int sp_ind_select = 0x7f08063f;

      public static int sp_ind_un_select = 0x7f080640;

      public static int sp_indoor_btn = 0x7f080641;

      public static int sp_join_vip = 0x7f080642;

      public static int sp_light_sleep = 0x7f080643;

      public static int sp_male = 0x7f080644;

      public static int sp_medal = 0x7f080645;

      public static int sp_medal_num = 0x7f080646;

      public static int sp_medal_share = 0x7f080647;

      public static int sp_menstruation = 0x7f080648;

      /**
       * sp_mine_medal is 0x7f080649 and the next field, sp_music_audition, is 0x7f08064c. Two indexes
       * in between have no field here.
       */
      public static int sp_mine_medal = 0x7f080649;

      public static int sp_music_audition = 0x7f08064c;

      public static int sp_pace_bg = 0x7f08064d;

      public static int sp_pause_add = 0x7f08064e;

      public static int sp_pause_jump = 0x7f08064f;

      public static int sp_pb_bg = 0x7f080650;

      public static int sp_permission_nav = 0x7f080651;

      public static int sp_permission_pos = 0x7f080652;

      public static int sp_plan_change = 0x7f080653;

      public static int sp_plan_item = 0x7f080654;

      public static int sp_plan_type = 0x7f080655;

      public static int sp_plan_type2 = 0x7f080656;

      public static int sp_plan_week3 = 0x7f080657;

      public static int sp_play_pop = 0x7f080658;

      public static int sp_play_pop2 = 0x7f080659;

      public static int sp_qr_bg = 0x7f08065a;

      public static int sp_red_num = 0x7f08065b;

      public static int sp_run_normal = 0x7f08065c;

      public static int sp_run_select = 0x7f08065d;

      public static int sp_safe = 0x7f08065e;

      public static int sp_sbp = 0x7f08065f;

      public static int sp_set_theme = 0x7f080660;

      public static int sp_set_thumb = 0x7f080661;

      public static int sp_set_user = 0x7f080662;

      public static int sp_set_user2 = 0x7f080663;

      public static int sp_sleep_music_hint = 0x7f080664;

      public static int sp_sport_climb = 0x7f080665;

      public static int sp_sport_cloud_traces_layout1_head = 0x7f080666;

      public static int sp_sport_cloud_traces_type3_line = 0x7f080667;

      public static int sp_sport_cycle = 0x7f080668;

      public static int sp_sport_go = 0x7f080669;

      public static int sp_sport_home_tab = 0x7f08066a;

      public static int sp_sport_run = 0x7f08066b;

      public static int sp_sport_run2 = 0x7f08066c;

      public static int sp_sport_run3 = 0x7f08066d;

      public static int sp_sport_tab = 0x7f08066e;

      public static int sp_sport_total = 0x7f08066f;

      public static int sp_sport_walk = 0x7f080670;

      public static int sp_star_opt1 = 0x7f080671;

      public static int sp_star_opt2 = 0x7f080672;

      public static int sp_sync_data = 0x7f080673;

      public static int sp_theme_head = 0x7f080674;

      public static int sp_theme_mine = 0x7f080675;

      public static int sp_theme_mine2 = 0x7f080676;

      public static int sp_type_normal = 0x7f080677;

      public static int sp_type_select = 0x7f080678;

      public static int sp_weight = 0x7f080679;

      public static int sp_weight_plan = 0x7f08067a;

      public static int sp_weight_plan2 = 0x7f08067b;

      public static int sp_weight_pop = 0x7f08067c;

      /**
       * The src_business_wear_images entries form one unbroken run from 0x7f08067d to 0x7f080705. A
       * value in that range maps to exactly one of these names.
       */
      public static int src_business_wear_images_alarm_clock_delete = 0x7f08067d;

      public static int src_business_wear_images_alarm_clock_repeat_select_theme0 = 0x7f08067e;

      public static int src_business_wear_images_alarm_clock_repeat_select_theme1 = 0x7f08067f;

      public static int src_business_wear_images_alarm_clock_repeat_select_theme2 = 0x7f080680;

      public static int src_business_wear_images_alexa_backdrop_1 = 0x7f080681;

      public static int src_business_wear_images_alexa_backdrop_2 = 0x7f080682;

      public static int src_business_wear_images_alexa_backdrop_3 = 0x7f080683;

      public static int src_business_wear_images_alexa_backdrop_4 = 0x7f080684;

      public static int src_business_wear_images_android_bluetoothcall_cn_theme0 = 0x7f080685;

      public static int src_business_wear_images_android_bluetoothcall_cn_theme1 = 0x7f080686;

      public static int src_business_wear_images_android_bluetoothcall_en_theme0 = 0x7f080687;

      public static int src_business_wear_images_android_bluetoothcall_en_theme1 = 0x7f080688;

      public static int src_business_wear_images_application_notify_facebook = 0x7f080689;

      public static int src_business_wear_images_application_notify_instagram = 0x7f08068a;

      public static int src_business_wear_images_application_notify_kakaotalk = 0x7f08068b;

      public static int src_business_wear_images_application_notify_linkedin = 0x7f08068c;

      public static int src_business_wear_images_application_notify_messenger = 0x7f08068d;

      public static int src_business_wear_images_application_notify_others = 0x7f08068e;

      public static int src_business_wear_images_application_notify_outlook = 0x7f08068f;

      public static int src_business_wear_images_application_notify_qq = 0x7f080690;

      public static int src_business_wear_images_application_notify_skype = 0x7f080691;

      public static int src_business_wear_images_application_notify_telegram_messenger = 0x7f080692;

      public static int src_business_wear_images_application_notify_twitter = 0x7f080693;

      public static int src_business_wear_images_application_notify_viber = 0x7f080694;

      public static int src_business_wear_images_application_notify_vk = 0x7f080695;

      public static int src_business_wear_images_application_notify_wechat = 0x7f080696;

      public static int src_business_wear_images_application_notify_whatsapp = 0x7f080697;

      public static int src_business_wear_images_blood_pressure_chart = 0x7f080698;

      public static int src_business_wear_images_bluetoothcall_cn_theme0 = 0x7f080699;

      public static int src_business_wear_images_bluetoothcall_cn_theme1 = 0x7f08069a;

      public static int src_business_wear_images_bluetoothcall_en_theme0 = 0x7f08069b;

      public static int src_business_wear_images_bluetoothcall_en_theme1 = 0x7f08069c;

      public static int src_business_wear_images_contact_add_1 = 0x7f08069d;

      public static int src_business_wear_images_contact_backdrop = 0x7f08069e;

      public static int src_business_wear_images_contact_delete = 0x7f08069f;

      public static int src_business_wear_images_contact_seqencing = 0x7f0806a0;

      public static int src_business_wear_images_contacts_drag_icon = 0x7f0806a1;

      public static int src_business_wear_images_ecg_backdrop = 0x7f0806a2;

      public static int src_business_wear_images_ecg_heartbeat = 0x7f0806a3;

      public static int src_business_wear_images_ecg_height = 0x7f0806a4;

      public static int src_business_wear_images_ecg_kilometre = 0x7f0806a5;

      public static int src_business_wear_images_ecg_time = 0x7f0806a6;

      public static int src_business_wear_images_end_lesson_arrow = 0x7f0806a7;

      public static int src_business_wear_images_footstep_date_open = 0x7f0806a8;

      public static int src_business_wear_images_free_drill_backdrop = 0x7f0806a9;

      public static int src_business_wear_images_heartbeat_chart = 0x7f0806aa;

      public static int src_business_wear_images_history_plan_backdrop = 0x7f0806ab;

      public static int src_business_wear_images_history_plan_no_data = 0x7f0806ac;

      public static int src_business_wear_images_increase_button = 0x7f0806ad;

      public static int src_business_wear_images_language_not_selected = 0x7f0806ae;

      public static int src_business_wear_images_language_select = 0x7f0806af;

      public static int src_business_wear_images_lesson_alter = 0x7f0806b0;

      public static int src_business_wear_images_lesson_arrow = 0x7f0806b1;

      public static int src_business_wear_images_lesson_data = 0x7f0806b2;

      public static int src_business_wear_images_lesson_locking_1 = 0x7f0806b3;

      public static int src_business_wear_images_lesson_locking_2 = 0x7f0806b4;

      public static int src_business_wear_images_lesson_locking_3 = 0x7f0806b5;

      public static int src_business_wear_images_lesson_return = 0x7f0806b6;

      public static int src_business_wear_images_lesson_stop = 0x7f0806b7;

      public static int src_business_wear_images_lesson_winnow_no_data = 0x7f0806b8;

      public static int src_business_wear_images_motion_more = 0x7f0806b9;

      public static int src_business_wear_images_my_default_image = 0x7f0806ba;

      public static int src_business_wear_images_my_defray_scan_icon = 0x7f0806bb;

      public static int src_business_wear_images_my_else_scan_icon = 0x7f0806bc;

      public static int src_business_wear_images_my_opinion_add = 0x7f0806bd;

      public static int src_business_wear_images_my_opinion_icon = 0x7f0806be;

      public static int src_business_wear_images_my_qq_scan_icon = 0x7f0806bf;

      public static int src_business_wear_images_my_scan_backdrop = 0x7f0806c0;

      public static int src_business_wear_images_my_wechat_scan_icon = 0x7f0806c1;

      public static int src_business_wear_images_oximetry_chart = 0x7f0806c2;

      public static int src_business_wear_images_physiology_menstruation_cycle = 0x7f0806c3;

      public static int src_business_wear_images_physiology_menstruation_lately = 0x7f0806c4;

      public static int src_business_wear_images_physiology_menstruation_record = 0x7f0806c5;

      public static int src_business_wear_images_physiology_menstruation_time = 0x7f0806c6;

      public static int src_business_wear_images_physiology_setting = 0x7f0806c7;

      public static int src_business_wear_images_pic_backdrop_obstruct = 0x7f0806c8;

      public static int src_business_wear_images_plan_backdrop_1 = 0x7f0806c9;

      public static int src_business_wear_images_plan_intensify_backdrop_1 = 0x7f0806ca;

      public static int src_business_wear_images_plan_stop = 0x7f0806cb;

      public static int src_business_wear_images_reduce_button = 0x7f0806cc;

      public static int src_business_wear_images_rest_backdrop = 0x7f0806cd;

      public static int src_business_wear_images_return = 0x7f0806ce;

      public static int src_business_wear_images_right_arrow = 0x7f0806cf;

      public static int src_business_wear_images_select_open = 0x7f0806d0;

      public static int src_business_wear_images_sign_in_logo_cion = 0x7f0806d1;

      public static int src_business_wear_images_sign_in_not_selected = 0x7f0806d2;

      public static int src_business_wear_images_sign_in_selected_theme0 = 0x7f0806d3;

      public static int src_business_wear_images_sign_in_selected_theme1 = 0x7f0806d4;

      public static int src_business_wear_images_sign_in_selected_theme2 = 0x7f0806d5;

      public static int src_business_wear_images_sports_record_climb_high_1 = 0x7f0806d6;

      public static int src_business_wear_images_sports_record_climb_high_2 = 0x7f0806d7;

      public static int src_business_wear_images_sports_record_close = 0x7f0806d8;

      public static int src_business_wear_images_sports_record_crun_icon = 0x7f0806d9;

      public static int src_business_wear_images_sports_record_cycling_1 = 0x7f0806da;

      public static int src_business_wear_images_sports_record_cycling_2 = 0x7f0806db;

      public static int src_business_wear_images_sports_record_run_1 = 0x7f0806dc;

      public static int src_business_wear_images_sports_record_run_2 = 0x7f0806dd;

      public static int src_business_wear_images_sports_record_total_1 = 0x7f0806de;

      public static int src_business_wear_images_sports_record_total_2 = 0x7f0806df;

      public static int src_business_wear_images_sports_record_walk_1 = 0x7f0806e0;

      public static int src_business_wear_images_sports_record_walk_2 = 0x7f0806e1;

      public static int src_business_wear_images_sports_record_wrist_watch_icon = 0x7f0806e2;

      public static int src_business_wear_images_start_up_backdrop = 0x7f0806e3;

      public static int src_business_wear_images_step_calorie_icon = 0x7f0806e4;

      public static int src_business_wear_images_step_chart = 0x7f0806e5;

      public static int src_business_wear_images_step_kilometre_icon = 0x7f0806e6;

      public static int src_business_wear_images_together_drill_backdrop = 0x7f0806e7;

      public static int src_business_wear_images_user_archives = 0x7f0806e8;

      public static int src_business_wear_images_user_cancel = 0x7f0806e9;

      public static int src_business_wear_images_user_quit = 0x7f0806ea;

      /**
       * The video_image entries repeat the text-order pattern: _1 is 0x7f0806eb, _10 is 0x7f0806ec,
       * and _2 only comes at 0x7f0806f6.
       */
      public static int src_business_wear_images_video_image_1 = 0x7f0806eb;

      public static int src_business_wear_images_video_image_10 = 0x7f0806ec;

      public static int src_business_wear_images_video_image_11 = 0x7f0806ed;

      public static int src_business_wear_images_video_image_12 = 0x7f0806ee;

      public static int src_business_wear_images_video_image_13 = 0x7f0806ef;

      public static int src_business_wear_images_video_image_14 = 0x7f0806f0;

      public static int src_business_wear_images_video_image_15 = 0x7f0806f1;

      public static int src_business_wear_images_video_image_16 = 0x7f0806f2;

      public static int src_business_wear_images_video_image_17 = 0x7f0806f3;

      public static int src_business_wear_images_video_image_18 = 0x7f0806f4;

      public static int src_business_wear_images_video_image_19 = 0x7f0806f5;

      /**
       * video_image_2 is eleven entries past video_image_1 because _10 through _19 sort between them.
       * Do not derive it as video_image_1 + 1.
       */
      public static int src_business_wear_images_video_image_2 = 0x7f0806f6;

      public static int src_business_wear_images_video_image_20 = 0x7f0806f7;

      public static int src_business_wear_images_video_image_21 = 0x7f0806f8;

      public static int src_business_wear_images_video_image_22 = 0x7f0806f9;

      public static int src_business_wear_images_video_image_23 = 0x7f0806fa;

      public static int src_business_wear_images_video_image_24 = 0x7f0806fb;

      public static int src_business_wear_images_video_image_25 = 0x7f0806fc;

      public static int src_business_wear_images_video_image_3 = 0x7f0806fd;

      public static int src_business_wear_images_video_image_4 = 0x7f0806fe;

      public static int src_business_wear_images_video_image_5 = 0x7f0806ff;

      public static int src_business_wear_images_video_image_6 = 0x7f080700;

      public static int src_business_wear_images_video_image_7 = 0x7f080701;

      public static int src_business_wear_images_video_image_8 = 0x7f080702;

      /**
       * video_image_9 ends the video_image run at 0x7f080703, even though video_image_25 carries the
       * largest number.
       */
      public static int src_business_wear_images_video_image_9 = 0x7f080703;

      public static int src_business_wear_images_wait_backdrop = 0x7f080704;

      public static int src_business_wear_images_window_close = 0x7f080705;

      /**
       * The src_components entries come straight after the src_business_wear_images run (0x0706,
       * 0x0707), so range checks on either run must use exact bounds.
       */
      public static int src_components_loading_images_loading = 0x7f080706;

      public static int src_components_navbar_images_return = 0x7f080707;

      /**
       * The st_ entries run without gaps from 0x7f080708 to 0x7f0807b8. The next field,
       * video_overlay_black, is far above that.
       */
      public static int st_cb = 0x7f080708;

      public static int st_cb2 = 0x7f080709;

      public static int st_cb3 = 0x7f08070a;

      public static int st_course_coach = 0x7f08070b;

      public static int st_course_habit = 0x7f08070c;

      public static int st_course_level = 0x7f08070d;

      public static int st_health_tab = 0x7f08070e;

      public static int st_light = 0x7f08070f;

      public static int st_permission_color = 0x7f080710;

      public static int st_plan_week = 0x7f080711;

      public static int st_plan_week2 = 0x7f080712;

      public static int st_rate_age = 0x7f080713;

      public static int st_run = 0x7f080714;

      public static int st_sport_cloud_traces_type2_border = 0x7f080715;

      public static int st_sport_cloud_traces_type2_circle_bg = 0x7f080716;

      public static int st_sport_run = 0x7f080717;

      public static int st_sport_tab = 0x7f080718;

      /**
       * The st_sport_tab suffixes sort as text, not as numbers. _0 is followed by _10000, then _101,
       * so the IDs do not rise with the numeric suffix.
       */
      public static int st_sport_tab_0 = 0x7f080719;

      /**
       * st_sport_tab_10000 is 0x7f08071a, one past st_sport_tab_0 (0x7f080719) and one below
       * st_sport_tab_101 (0x7f08071b).
       */
      public static int st_sport_tab_10000 = 0x7f08071a;

      public static int st_sport_tab_101 = 0x7f08071b;

      public static int st_sport_tab_109 = 0x7f08071c;

      /**
       * A name may join several numbers with underscores; this one, _10_123, is one field with one ID.
       * A name built from a single number such as "st_sport_tab_10" finds no field.
       */
      public static int st_sport_tab_10_123 = 0x7f08071d;

      public static int st_sport_tab_110 = 0x7f08071e;

      public static int st_sport_tab_111 = 0x7f08071f;

      public static int st_sport_tab_112 = 0x7f080720;

      public static int st_sport_tab_113 = 0x7f080721;

      public static int st_sport_tab_114 = 0x7f080722;

      public static int st_sport_tab_115 = 0x7f080723;

      public static int st_sport_tab_116 = 0x7f080724;

      /**
       * This single field carries six numbers in its name. Each of those numbers shares this one ID,
       * and none of them has a field of its own here.
       */
      public static int st_sport_tab_11_31_50_202_217_221 = 0x7f080725;

      public static int st_sport_tab_120 = 0x7f080726;

      public static int st_sport_tab_122 = 0x7f080727;

      public static int st_sport_tab_124 = 0x7f080728;

      public static int st_sport_tab_125 = 0x7f080729;

      public static int st_sport_tab_127 = 0x7f08072a;

      /**
       * The combined name _12_170_171 sorts after _127 because the text "12_" comes after "127". Its
       * ID, 0x7f08072b, is one past st_sport_tab_127's.
       */
      public static int st_sport_tab_12_170_171 = 0x7f08072b;

      public static int st_sport_tab_13 = 0x7f08072c;

      public static int st_sport_tab_133 = 0x7f08072d;

      public static int st_sport_tab_134 = 0x7f08072e;

      public static int st_sport_tab_136 = 0x7f08072f;

      public static int st_sport_tab_137 = 0x7f080730;

      public static int st_sport_tab_138 = 0x7f080731;

      public static int st_sport_tab_139 = 0x7f080732;

      public static int st_sport_tab_141 = 0x7f080733;

      public static int st_sport_tab_142 = 0x7f080734;

      public static int st_sport_tab_143 = 0x7f080735;

      public static int st_sport_tab_144 = 0x7f080736;

      public static int st_sport_tab_146 = 0x7f080737;

      public static int st_sport_tab_148 = 0x7f080738;

      public static int st_sport_tab_149 = 0x7f080739;

      public static int st_sport_tab_14_86 = 0x7f08073a;

      public static int st_sport_tab_150 = 0x7f08073b;

      public static int st_sport_tab_152 = 0x7f08073c;

      public static int st_sport_tab_157 = 0x7f08073d;

      public static int st_sport_tab_15_132 = 0x7f08073e;

      public static int st_sport_tab_162 = 0x7f08073f;

      public static int st_sport_tab_164 = 0x7f080740;

      public static int st_sport_tab_165 = 0x7f080741;

      public static int st_sport_tab_166 = 0x7f080742;

      public static int st_sport_tab_167 = 0x7f080743;

      public static int st_sport_tab_16_130 = 0x7f080744;

      public static int st_sport_tab_172 = 0x7f080745;

      public static int st_sport_tab_177 = 0x7f080746;

      public static int st_sport_tab_178 = 0x7f080747;

      public static int st_sport_tab_17_121 = 0x7f080748;

      public static int st_sport_tab_185 = 0x7f080749;

      /**
       * This one name holds seven numbers and one ID (0x7f08074a). A lookup by any single one of those
       * numbers has to map to this name explicitly.
       */
      public static int st_sport_tab_18_32_54_55_57_215_222 = 0x7f08074a;

      public static int st_sport_tab_19 = 0x7f08074b;

      public static int st_sport_tab_193_216_218 = 0x7f08074c;

      public static int st_sport_tab_196 = 0x7f08074d;

      public static int st_sport_tab_198 = 0x7f08074e;

      /**
       * st_sport_tab_1_21_44 sorts after st_sport_tab_198 because "1_" comes after "19" in text order.
       * It is not near the start of the block.
       */
      public static int st_sport_tab_1_21_44 = 0x7f08074f;

      public static int st_sport_tab_203 = 0x7f080750;

      public static int st_sport_tab_204 = 0x7f080751;

      public static int st_sport_tab_205 = 0x7f080752;

      public static int st_sport_tab_207 = 0x7f080753;

      public static int st_sport_tab_20_51_73 = 0x7f080754;

      /**
       * st_sport_tab_21 has its own field here, and 21 also appears inside st_sport_tab_1_21_44. The
       * two names are different resources with different IDs.
       */
      public static int st_sport_tab_21 = 0x7f080755;

      public static int st_sport_tab_210 = 0x7f080756;

      public static int st_sport_tab_212 = 0x7f080757;

      public static int st_sport_tab_213 = 0x7f080758;

      public static int st_sport_tab_214 = 0x7f080759;

      public static int st_sport_tab_223 = 0x7f08075a;

      public static int st_sport_tab_224 = 0x7f08075b;

      public static int st_sport_tab_225 = 0x7f08075c;

      public static int st_sport_tab_226 = 0x7f08075d;

      public static int st_sport_tab_227 = 0x7f08075e;

      public static int st_sport_tab_228 = 0x7f08075f;

      public static int st_sport_tab_229 = 0x7f080760;

      public static int st_sport_tab_22_84 = 0x7f080761;

      public static int st_sport_tab_230 = 0x7f080762;

      public static int st_sport_tab_231 = 0x7f080763;

      public static int st_sport_tab_232 = 0x7f080764;

      public static int st_sport_tab_233 = 0x7f080765;

      public static int st_sport_tab_234 = 0x7f080766;

      public static int st_sport_tab_235 = 0x7f080767;

      public static int st_sport_tab_236 = 0x7f080768;

      public static int st_sport_tab_23_69 = 0x7f080769;

      public static int st_sport_tab_244 = 0x7f08076a;

      public static int st_sport_tab_245 = 0x7f08076b;

      public static int st_sport_tab_246 = 0x7f08076c;

      public static int st_sport_tab_247 = 0x7f08076d;

      public static int st_sport_tab_248 = 0x7f08076e;

      public static int st_sport_tab_249 = 0x7f08076f;

      public static int st_sport_tab_24_78_88 = 0x7f080770;

      public static int st_sport_tab_25 = 0x7f080771;

      public static int st_sport_tab_250 = 0x7f080772;

      public static int st_sport_tab_251 = 0x7f080773;

      public static int st_sport_tab_252 = 0x7f080774;

      public static int st_sport_tab_253 = 0x7f080775;

      public static int st_sport_tab_254 = 0x7f080776;

      public static int st_sport_tab_255 = 0x7f080777;

      public static int st_sport_tab_256 = 0x7f080778;

      public static int st_sport_tab_257 = 0x7f080779;

      public static int st_sport_tab_258 = 0x7f08077a;

      public static int st_sport_tab_259 = 0x7f08077b;

      public static int st_sport_tab_260 = 0x7f08077c;

      public static int st_sport_tab_261 = 0x7f08077d;

      public static int st_sport_tab_262 = 0x7f08077e;

      public static int st_sport_tab_263 = 0x7f08077f;

      public static int st_sport_tab_264 = 0x7f080780;

      public static int st_sport_tab_265 = 0x7f080781;

      public static int st_sport_tab_266 = 0x7f080782;

      public static int st_sport_tab_267 = 0x7f080783;

      public static int st_sport_tab_268 = 0x7f080784;

      public static int st_sport_tab_269 = 0x7f080785;

      public static int st_sport_tab_26_126 = 0x7f080786;

      public static int st_sport_tab_270 = 0x7f080787;

      public static int st_sport_tab_271 = 0x7f080788;

      public static int st_sport_tab_272 = 0x7f080789;

      public static int st_sport_tab_273 = 0x7f08078a;

      public static int st_sport_tab_274 = 0x7f08078b;

      public static int st_sport_tab_275 = 0x7f08078c;

      public static int st_sport_tab_27_128 = 0x7f08078d;

      public static int st_sport_tab_28_129 = 0x7f08078e;

      public static int st_sport_tab_29 = 0x7f08078f;

      /**
       * The numbers 2, 30, 43, 49, 219 and 220 share this single field. It sorts after _29 because
       * "2_" follows "29" as text.
       */
      public static int st_sport_tab_2_30_43_49_219_220 = 0x7f080790;

      /**
       * st_sport_tab_3 is 0x7f080791. No other single-digit tab sorts next to it, because _35_105 and
       * _4_58 fall in between.
       */
      public static int st_sport_tab_3 = 0x7f080791;

      public static int st_sport_tab_35_105 = 0x7f080792;

      public static int st_sport_tab_4_58 = 0x7f080793;

      public static int st_sport_tab_52 = 0x7f080794;

      public static int st_sport_tab_59 = 0x7f080795;

      public static int st_sport_tab_5_47_60 = 0x7f080796;

      public static int st_sport_tab_6 = 0x7f080797;

      public static int st_sport_tab_61 = 0x7f080798;

      public static int st_sport_tab_64 = 0x7f080799;

      public static int st_sport_tab_65 = 0x7f08079a;

      public static int st_sport_tab_66 = 0x7f08079b;

      public static int st_sport_tab_7 = 0x7f08079c;

      public static int st_sport_tab_70 = 0x7f08079d;

      public static int st_sport_tab_71 = 0x7f08079e;

      public static int st_sport_tab_72 = 0x7f08079f;

      public static int st_sport_tab_77 = 0x7f0807a0;

      public static int st_sport_tab_80 = 0x7f0807a1;

      public static int st_sport_tab_81 = 0x7f0807a2;

      public static int st_sport_tab_82 = 0x7f0807a3;

      public static int st_sport_tab_83 = 0x7f0807a4;

      public static int st_sport_tab_85 = 0x7f0807a5;

      public static int st_sport_tab_87 = 0x7f0807a6;

      public static int st_sport_tab_89 = 0x7f0807a7;

      /**
       * st_sport_tab_8_195 sorts after st_sport_tab_89 in text order, not between _7 and _9.
       */
      public static int st_sport_tab_8_195 = 0x7f0807a8;

      public static int st_sport_tab_90 = 0x7f0807a9;

      public static int st_sport_tab_91 = 0x7f0807aa;

      public static int st_sport_tab_92 = 0x7f0807ab;

      /**
       * st_sport_tab_9_131 is the last numeric tab (0x7f0807ac). Only st_sport_tab_else follows it in
       * this group.
       */
      public static int st_sport_tab_9_131 = 0x7f0807ac;

      /**
       * st_sport_tab_else is a separate field at 0x7f0807ad. Any number not matched to a name above
       * has no field of its own, and the shown code does not pick this one for it automatically.
       */
      public static int st_sport_tab_else = 0x7f0807ad;

      /**
       * st_sport_type_tab sorts after the whole st_sport_tab_ group because "type" follows "tab" in
       * text order. It is not part of that numbered set.
       */
      public static int st_sport_type_tab = 0x7f0807ae;

      /**
       * The six st_tab_ fields (device, discover, health, mine, sport, store) sit at 0x7f0807af
       * through 0x7f0807b4 in name order.
       */
      public static int st_tab_device = 0x7f0807af;

      public static int st_tab_discover = 0x7f0807b0;

      public static int st_tab_health = 0x7f0807b1;

      public static int st_tab_mine = 0x7f0807b2;

      public static int st_tab_sport = 0x7f0807b3;

      public static int st_tab_store = 0x7f0807b4;

      public static int st_ticket_use = 0x7f0807b5;

      public static int st_upgradle_color = 0x7f0807b6;

      public static int st_web_next = 0x7f0807b7;

      /**
       * st_web_pre (0x7f0807b8) is the last ID of the contiguous st_ run.
       */
      public static int st_web_pre = 0x7f0807b8;

      /**
       * The index jumps from 0x07b8 to 0x0892 here. Over 200 indexes between the two have no field in
       * this class.
       */
      public static int video_overlay_black = 0x7f080892;

      /**
       * video_overlay_trans is the highest ID in this class (0x7f080893). An upper bound taken from
       * any other field would exclude it.
       */
      public static int video_overlay_trans = 0x7f080893;
    }
    /**
     * Generated table that maps each string resource name to its integer ID, in the Android `R` class
     * convention. Code passes these values to calls such as `Context.getString(int)` or
     * `TextView.setText(int)`. It should never do arithmetic on them or persist them, because the
     * numbers are assigned at build time and can change between builds. The fields are `static` but
     * not `final`, so none of them is a compile-time constant. Java therefore rejects them as `case`
     * labels in a `switch`; compare them with `if`/`else` instead. A value that matches no resource
     * makes the `Resources` lookup throw `Resources.NotFoundException` rather than return null or an
     * empty string.
     */
    public static final class string {
        public static int filter_none = 0x7f120004;
        public static int filter_barrelblur = 0x7f120005;
        public static int filter_blackandwhite = 0x7f120006;
        public static int filter_cgacolorspace = 0x7f120007;
        public static int filter_contrast = 0x7f120015;
        public static int filter_crossprocess = 0x7f120016;
        public static int filter_gamma = 0x7f120017;
        public static int filter_grayscale = 0x7f120018;
        public static int filter_hue = 0x7f120019;
        public static int filter_invert = 0x7f12001a;
        public static int filter_overlay = 0x7f12001b;
        public static int filter_posterize = 0x7f12001c;
        public static int filter_sepia = 0x7f12001d;
        public static int filter_temperature = 0x7f12001e;
        public static int A002 = 0x7f120000;
        public static int A003 = 0x7f120001;
        public static int A004 = 0x7f120002;
        public static int desc_camera_source_activity = 0x7f12077e;
        public static int desc_camerax_live_preview_activity = 0x7f12077f;
        public static int desc_still_image_activity = 0x7f120780;
        public static int download_error = 0x7f1207a0;
        public static int java_entry_title = 0x7f120828;
        public static int kotlin_entry_title = 0x7f12082d;
        public static int low_storage_error = 0x7f120862;
        public static int menu_item_settings = 0x7f1208d3;
        public static int no_camera_permission = 0x7f120921;
        public static int ok = 0x7f120936;
        public static int permission_camera_rationale = 0x7f120945;
        public static int pref_category_automl = 0x7f12095e;
        public static int pref_category_face_detection = 0x7f12095f;
        public static int pref_category_key_camera = 0x7f120960;
        public static int pref_category_object_detection = 0x7f120961;
        public static int pref_category_pose_detection = 0x7f120962;
        public static int pref_category_segmentation = 0x7f120963;
        public static int pref_category_title_camera = 0x7f120964;
        public static int pref_dialog_message_face_detector_min_face_size = 0x7f120965;
        public static int pref_entries_face_detector_classification_mode_all_classifications = 0x7f120966;
        public static int pref_entries_face_detector_classification_mode_no_classifications = 0x7f120967;
        public static int pref_entries_face_detector_contour_mode_all_contours = 0x7f120968;
        public static int pref_entries_face_detector_contour_mode_no_contours = 0x7f120969;
        public static int pref_entries_face_detector_landmark_mode_all_landmarks = 0x7f12096a;
        public static int pref_entries_face_detector_landmark_mode_no_landmarks = 0x7f12096b;
        public static int pref_entries_face_detector_performance_mode_accurate = 0x7f12096c;
        public static int pref_entries_face_detector_performance_mode_fast = 0x7f12096d;
        public static int pref_entries_pose_detector_performance_mode_accurate = 0x7f12096e;
        public static int pref_entries_pose_detector_performance_mode_fast = 0x7f12096f;
        public static int pref_entry_values_face_detector_classification_mode_all_classifications = 0x7f120970;
        public static int pref_entry_values_face_detector_classification_mode_no_classifications = 0x7f120971;
        public static int pref_entry_values_face_detector_contour_mode_all_contours = 0x7f120972;
        public static int pref_entry_values_face_detector_contour_mode_no_contours = 0x7f120973;
        public static int pref_entry_values_face_detector_landmark_mode_all_landmarks = 0x7f120974;
        public static int pref_entry_values_face_detector_landmark_mode_no_landmarks = 0x7f120975;
        public static int pref_entry_values_face_detector_performance_mode_accurate = 0x7f120976;
        public static int pref_entry_values_face_detector_performance_mode_fast = 0x7f120977;
        public static int pref_entry_values_pose_detector_performance_mode_accurate = 0x7f120978;
        public static int pref_entry_values_pose_detector_performance_mode_fast = 0x7f120979;
        public static int pref_key_camera_live_viewport = 0x7f12097a;
        public static int pref_key_camerax_front_camera_target_resolution = 0x7f12097b;
        public static int pref_key_camerax_rear_camera_target_resolution = 0x7f12097c;
        public static int pref_key_front_camera_picture_size = 0x7f12097d;
        public static int pref_key_front_camera_preview_size = 0x7f12097e;
        public static int pref_key_live_preview_face_detection_classification_mode = 0x7f12097f;
        public static int pref_key_live_preview_face_detection_contour_mode = 0x7f120980;
        public static int pref_key_live_preview_face_detection_face_tracking = 0x7f120981;
        public static int pref_key_live_preview_face_detection_landmark_mode = 0x7f120982;
        public static int pref_key_live_preview_face_detection_min_face_size = 0x7f120983;
        public static int pref_key_live_preview_face_detection_performance_mode = 0x7f120984;
        public static int pref_key_live_preview_object_detector_enable_classification = 0x7f120985;
        public static int pref_key_live_preview_object_detector_enable_multiple_objects = 0x7f120986;
        public static int pref_key_live_preview_pose_detection_performance_mode = 0x7f120987;
        public static int pref_key_live_preview_pose_detector_show_in_frame_likelihood = 0x7f120988;
        public static int pref_key_pose_detector_rescale_z = 0x7f120989;
        public static int pref_key_pose_detector_run_classification = 0x7f12098a;
        public static int pref_key_pose_detector_visualize_z = 0x7f12098b;
        public static int pref_key_rear_camera_picture_size = 0x7f12098c;
        public static int pref_key_rear_camera_preview_size = 0x7f12098d;
        public static int pref_key_segmentation_raw_size_mask = 0x7f12098e;
        public static int pref_key_still_image_object_detector_enable_classification = 0x7f12098f;
        public static int pref_key_still_image_object_detector_enable_multiple_objects = 0x7f120990;
        public static int pref_key_still_image_pose_detection_performance_mode = 0x7f120991;
        public static int pref_key_still_image_pose_detector_show_in_frame_likelihood = 0x7f120992;
        public static int pref_screen_title_camerax_live_preview = 0x7f120993;
        public static int pref_screen_title_live_preview = 0x7f120994;
        public static int pref_screen_title_still_image = 0x7f120995;
        public static int pref_summary_camera_live_viewport = 0x7f120996;
        public static int pref_summary_pose_detector_run_classification = 0x7f120997;
        public static int pref_title_camera_live_viewport = 0x7f120998;
        public static int pref_title_camerax_front_camera_target_resolution = 0x7f120999;
        public static int pref_title_camerax_rear_camera_target_resolution = 0x7f12099a;
        public static int pref_title_face_detector_classification_mode = 0x7f12099b;
        public static int pref_title_face_detector_contour_mode = 0x7f12099c;
        public static int pref_title_face_detector_face_tracking = 0x7f12099d;
        public static int pref_title_face_detector_landmark_mode = 0x7f12099e;
        public static int pref_title_face_detector_min_face_size = 0x7f12099f;
        public static int pref_title_face_detector_performance_mode = 0x7f1209a0;
        public static int pref_title_front_camera_preview_size = 0x7f1209a1;
        public static int pref_title_object_detector_enable_classification = 0x7f1209a2;
        public static int pref_title_object_detector_enable_multiple_objects = 0x7f1209a3;
        public static int pref_title_pose_detector_performance_mode = 0x7f1209a4;
        public static int pref_title_pose_detector_rescale_z = 0x7f1209a5;
        public static int pref_title_pose_detector_run_classification = 0x7f1209a6;
        public static int pref_title_pose_detector_show_in_frame_likelihood = 0x7f1209a7;
        public static int pref_title_pose_detector_visualize_z = 0x7f1209a8;
        public static int pref_title_rear_camera_preview_size = 0x7f1209a9;
        public static int pref_title_segmentation_raw_size_mask = 0x7f1209aa;
        public static int pref_toast_invalid_min_face_size = 0x7f1209ab;
        public static int select_image = 0x7f120a7c;
        public static int start_over = 0x7f120abf;
        public static int toggle_turn_off = 0x7f120d71;
        public static int toggle_turn_on = 0x7f120d72;
        public static int trans_timeout_msg = 0x7f120003;
        /**
         * The upper-case `*_URL` entries come in sets of four per prefix: `EN`, `LOCK_EN`, `LOCK_ZH`,
         * `ZH`. Within one prefix the four IDs are consecutive. For example, the `HW_` set runs
         * 2131886089, 2131886090, 2131886091, 2131886092. Code that picks a language or lock variant
         * should still name the field directly instead of adding an offset to the `EN` entry. A set is
         * contiguous only because of the current sort order, and that order is not a contract.
         */
        public static int HW_EN_URL = 2131886089;
        public static int HW_LOCK_EN_URL = 2131886090;
        public static int HW_LOCK_ZH_URL = 2131886091;
        public static int HW_ZH_URL = 2131886092;
        public static int MI_EN_URL = 2131886093;
        public static int MI_LOCK_EN_URL = 2131886094;
        public static int MI_LOCK_ZH_URL = 2131886095;
        public static int MI_ZH_URL = 2131886096;
        public static int MZ_EN_URL = 2131886097;
        public static int MZ_LOCK_EN_URL = 2131886098;
        public static int MZ_LOCK_ZH_URL = 2131886099;
        public static int MZ_ZH_URL = 2131886100;
        /**
         * The IDs jump here from 2131886100 (`MZ_ZH_URL`) to 2131886390 (`OPPO_EN_URL`), a gap of 290.
         * The upper-case URL sets are therefore not one contiguous block. Looping from `HW_EN_URL` to
         * `VIVO_ZH_URL` by incrementing the ID would pass through values that belong to no field in
         * this class.
         */
        public static int OPPO_EN_URL = 2131886390;
        public static int OPPO_LOCK_EN_URL = 2131886391;
        public static int OPPO_LOCK_ZH_URL = 2131886392;
        public static int OPPO_ZH_URL = 2131886393;
        public static int SM_EN_URL = 2131886394;
        public static int SM_LOCK_EN_URL = 2131886395;
        public static int SM_LOCK_ZH_URL = 2131886396;
        public static int SM_ZH_URL = 2131886397;
        public static int VIVO_EN_URL = 2131886398;
        public static int VIVO_LOCK_EN_URL = 2131886399;
        public static int VIVO_LOCK_ZH_URL = 2131886400;
        public static int VIVO_ZH_URL = 2131886401;
        /**
         * `Female` (capital F) sits after the URL block, yet its ID 2131886088 is lower than
         * `HW_EN_URL`. Declaration order in this file does not follow ID order. `Female`, `app_female`
         * and `male` are separate entries with separate IDs. Changing the text behind one of them
         * leaves the others unchanged.
         */
        public static int Female = 2131886088;
        public static int about = 2131886429;
        public static int actual_duration = 2131886431;
        public static int add_alarm_clock = 2131886434;
        public static int add_new_feedback = 2131886435;
        public static int afternoon = 2131886439;
        public static int agree = 2131886459;
        public static int album = 2131886460;
        public static int an_hour_system = 2131886467;
        public static int ap_dial_vip_hint = 2131886501;
        public static int ap_dial_vip_hint2 = 2131886502;
        public static int app_21_day_des = 2131886503;
        public static int app_21_day_plan = 2131886504;
        public static int app_21_day_title = 2131886505;
        public static int app_502_hint = 2131886506;
        public static int app_502_hint_read = 2131886507;
        public static int app_about_blood_sugar = 2131886508;
        public static int app_about_blood_sugar_des = 2131886509;
        public static int app_about_bp = 2131886510;
        public static int app_about_bp_des = 2131886511;
        public static int app_about_bp_des1 = 2131886512;
        public static int app_about_bp_des2 = 2131886513;
        public static int app_about_bp_des3 = 2131886514;
        public static int app_about_des = 2131886515;
        public static int app_about_spo2 = 2131886516;
        public static int app_about_spo2_des = 2131886517;
        public static int app_about_spo2_des1 = 2131886518;
        public static int app_about_spo2_des2 = 2131886519;
        public static int app_about_spo2_des3 = 2131886520;
        public static int app_account = 2131886521;
        public static int app_account2 = 2131886522;
        public static int app_account_des = 2131886523;
        public static int app_account_title = 2131886524;
        public static int app_action = 2131886525;
        public static int app_action_des1 = 2131886526;
        public static int app_action_des2 = 2131886527;
        public static int app_action_des3 = 2131886528;
        public static int app_action_des4 = 2131886529;
        public static int app_action_des5 = 2131886530;
        public static int app_action_des6 = 2131886531;
        public static int app_action_part = 2131886532;
        public static int app_action_point = 2131886533;
        public static int app_activity = 2131886534;
        public static int app_activity_calc = 2131886535;
        public static int app_activity_log = 2131886536;
        public static int app_add_20 = 2131886537;
        public static int app_add_cloud_traces = 2131886538;
        public static int app_add_des = 2131886539;
        public static int app_add_device = 2131886540;
        public static int app_add_ebook = 2131886541;
        public static int app_add_fail = 2131886542;
        public static int app_add_local_music = 2131886543;
        public static int app_add_map = 2131886544;
        public static int app_add_music = 2131886545;
        public static int app_add_net_music = 2131886546;
        public static int app_add_plan = 2131886547;
        public static int app_add_plan2 = 2131886548;
        public static int app_add_route_tip = 2131886549;
        public static int app_add_route_tip2 = 2131886550;
        public static int app_add_success = 2131886551;
        public static int app_add_title = 2131886552;
        public static int app_add_vip_des = 2131886553;
        public static int app_add_weight_plan = 2131886554;
        public static int app_adjust_delete = 2131886555;
        public static int app_adjust_order = 2131886556;
        public static int app_aerobic_effect = 2131886557;
        public static int app_agree_des1 = 2131886558;
        public static int app_agree_des2 = 2131886559;
        public static int app_agree_des3 = 2131886560;
        public static int app_agree_des4 = 2131886561;
        public static int app_agree_des5 = 2131886562;
        public static int app_ai = 2131886563;
        public static int app_ai_dial = 2131886564;
        public static int app_ai_fail_tip = 2131886565;
        public static int app_ai_hint1 = 2131886566;
        public static int app_ai_hint2 = 2131886567;
        public static int app_alarm_clock_empty_hint = 2131886568;
        public static int app_alexa = 2131886569;
        public static int app_alexa_answear1 = 2131886570;
        public static int app_alexa_answear2 = 2131886571;
        public static int app_alexa_answear2_2 = 2131886572;
        public static int app_alexa_answear3 = 2131886573;
        public static int app_alexa_answear3_2 = 2131886574;
        public static int app_alexa_answear4 = 2131886575;
        public static int app_alexa_answear4_2 = 2131886576;
        public static int app_alexa_answear5 = 2131886577;
        public static int app_alexa_answear6 = 2131886578;
        /**
         * The `app_alexa_xx_yy` entries are named with a language and region pair. They are ordinary
         * strings whose ID order follows the name text: `ar_sa` 2131886579 comes before `de_de`
         * 2131886580. Choosing one at run time from a locale therefore needs an explicit mapping from
         * locale to field.
         */
        public static int app_alexa_ar_sa = 2131886579;
        public static int app_alexa_de_de = 2131886580;
        public static int app_alexa_des1 = 2131886581;
        public static int app_alexa_en_au = 2131886582;
        public static int app_alexa_en_ca = 2131886583;
        public static int app_alexa_en_gb = 2131886584;
        public static int app_alexa_en_in = 2131886585;
        public static int app_alexa_en_us = 2131886586;
        public static int app_alexa_es_es = 2131886587;
        public static int app_alexa_es_mx = 2131886588;
        public static int app_alexa_es_us = 2131886589;
        public static int app_alexa_fr_ca = 2131886590;
        public static int app_alexa_fr_fr = 2131886591;
        public static int app_alexa_hi_in = 2131886592;
        public static int app_alexa_it_it = 2131886593;
        public static int app_alexa_ja_jp = 2131886594;
        public static int app_alexa_no_response = 2131886595;
        public static int app_alexa_pt_br = 2131886596;
        public static int app_alexa_question1 = 2131886597;
        public static int app_alexa_question2 = 2131886598;
        public static int app_alexa_question3 = 2131886599;
        public static int app_alexa_question4 = 2131886600;
        public static int app_alexa_question5 = 2131886601;
        public static int app_alexa_question6 = 2131886602;
        public static int app_alexa_sing_out = 2131886603;
        public static int app_alexa_welcome = 2131886604;
        public static int app_all_course = 2131886605;
        public static int app_all_medal = 2131886606;
        public static int app_altitude = 2131886607;
        public static int app_altitude_height = 2131886608;
        public static int app_amap = 2131886609;
        public static int app_amz_fast_change_des = 2131886610;
        public static int app_amz_feedback_des = 2131886611;
        public static int app_amz_guide = 2131886612;
        public static int app_amz_guide_des = 2131886613;
        public static int app_amz_guide_des2 = 2131886614;
        public static int app_amz_guide_des3 = 2131886615;
        public static int app_amz_guide_title = 2131886616;
        public static int app_amz_guide_title2 = 2131886617;
        public static int app_amz_guide_title3 = 2131886618;
        public static int app_amz_home_des = 2131886619;
        public static int app_amz_home_title = 2131886620;
        public static int app_amz_language = 2131886621;
        public static int app_amz_login = 2131886622;
        public static int app_amz_login_des = 2131886623;
        public static int app_amz_review = 2131886624;
        public static int app_anaerobic_effect = 2131886625;
        public static int app_analysis_recommendation = 2131886626;
        public static int app_answer = 2131886627;
        public static int app_answer2 = 2131886628;
        public static int app_app_like = 2131886629;
        public static int app_app_star = 2131886630;
        public static int app_app_store_des = 2131886631;
        public static int app_ask = 2131886632;
        public static int app_ask1 = 2131886633;
        public static int app_attention = 2131886634;
        public static int app_audition = 2131886635;
        public static int app_auth_fail = 2131886636;
        public static int app_auth_success = 2131886637;
        public static int app_auto_hr_detection = 2131886638;
        public static int app_auto_plan = 2131886639;
        public static int app_auto_vip_des = 2131886640;
        public static int app_auto_vip_title = 2131886641;
        public static int app_avg_awake_times = 2131886642;
        public static int app_avg_bp = 2131886643;
        public static int app_avg_cadence = 2131886644;
        public static int app_avg_calc = 2131886645;
        public static int app_avg_calorie = 2131886646;
        public static int app_avg_dbp = 2131886647;
        public static int app_avg_deep_percent = 2131886648;
        public static int app_avg_deep_sleep = 2131886649;
        public static int app_avg_distance = 2131886650;
        public static int app_avg_eye_move = 2131886651;
        public static int app_avg_eye_percent = 2131886652;
        public static int app_avg_freq = 2131886653;
        public static int app_avg_glucose = 2131886654;
        public static int app_avg_light_percent = 2131886655;
        public static int app_avg_light_sleep = 2131886656;
        public static int app_avg_night_sleep = 2131886657;
        public static int app_avg_sbp = 2131886658;
        public static int app_avg_speed = 2131886659;
        public static int app_avg_spo2 = 2131886660;
        public static int app_avg_step = 2131886661;
        public static int app_avg_stride = 2131886662;
        public static int app_avg_swolf = 2131886663;
        public static int app_avg_total_sleep = 2131886664;
        public static int app_awake_sleep_value = 2131886665;
        public static int app_awake_times = 2131886666;
        public static int app_baidu_map = 2131886667;
        public static int app_band = 2131886668;
        public static int app_battery_des = 2131886669;
        public static int app_battery_optimization = 2131886670;
        public static int app_begin_time = 2131886671;
        public static int app_begin_weight = 2131886672;
        public static int app_beginning_weight = 2131886673;
        public static int app_best_pace = 2131886674;
        public static int app_blood_oxygen = 2131886675;
        public static int app_blood_sugar = 2131886676;
        public static int app_blood_sugar_scope = 2131886677;
        public static int app_bluetoothcall_hint = 2131886678;
        public static int app_bmi = 2131886679;
        public static int app_bmi_heavy = 2131886680;
        public static int app_bmi_normal = 2131886681;
        public static int app_bmi_over_weight = 2131886682;
        public static int app_bmi_thin = 2131886683;
        public static int app_bp_des = 2131886684;
        public static int app_bp_unit = 2131886685;
        public static int app_brand = 2131886686;
        public static int app_brand1 = 2131886687;
        public static int app_brand2 = 2131886688;
        public static int app_brand3 = 2131886689;
        public static int app_brand4 = 2131886690;
        public static int app_brand5 = 2131886691;
        public static int app_brand6 = 2131886692;
        public static int app_brand_other = 2131886693;
        public static int app_brazil = 2131886694;
        public static int app_breath_des = 2131886695;
        public static int app_breath_des2 = 2131886696;
        public static int app_breath_des4 = 2131886697;
        public static int app_breath_des5 = 2131886698;
        public static int app_breath_des6 = 2131886699;
        public static int app_breath_des7 = 2131886700;
        public static int app_breath_hold = 2131886701;
        public static int app_breath_in = 2131886702;
        public static int app_breath_manager = 2131886703;
        public static int app_breath_manager_des = 2131886704;
        public static int app_breath_out = 2131886705;
        public static int app_breath_tips = 2131886706;
        public static int app_bt_call_des = 2131886707;
        public static int app_btn_complete = 2131886708;
        public static int app_btn_exchange = 2131886709;
        public static int app_btn_use_point = 2131886710;
        public static int app_btn_use_voucher = 2131886711;
        public static int app_calc = 2131886712;
        public static int app_calc_title = 2131886713;
        public static int app_calc_unit = 2131886714;
        public static int app_call_bt = 2131886715;
        public static int app_call_des = 2131886716;
        public static int app_calorie_empty = 2131886717;
        public static int app_calorie_unit = 2131886718;
        public static int app_camera_des = 2131886719;
        public static int app_camera_images_edit = 2131886720;
        public static int app_camera_images_empty = 2131886721;
        public static int app_camera_images_hint = 2131886722;
        public static int app_camera_images_select = 2131886723;
        public static int app_cancel_choose_all = 2131886724;
        public static int app_cancel_connect = 2131886725;
        public static int app_change = 2131886726;
        public static int app_change_background = 2131886727;
        public static int app_check = 2131886728;
        public static int app_child_privacy = 2131886729;
        public static int app_child_privacy_url = 2131886730;
        public static int app_china = 2131886731;
        public static int app_choose = 2131886732;
        public static int app_choose_coach = 2131886733;
        public static int app_choose_date_des = 2131886734;
        public static int app_choose_date_des2 = 2131886735;
        public static int app_choose_part = 2131886736;
        public static int app_choose_pay_type = 2131886737;
        public static int app_choose_type = 2131886738;
        public static int app_chosen_action = 2131886739;
        public static int app_chosen_noise = 2131886740;
        public static int app_chosen_plan = 2131886741;
        public static int app_circle_comparison = 2131886742;
        public static int app_circle_mark = 2131886743;
        public static int app_clock_des = 2131886744;
        public static int app_close = 2131886745;
        public static int app_cloud_traces = 2131886746;
        public static int app_cloud_traces_des = 2131886747;
        public static int app_cloud_trajectory = 2131886748;
        public static int app_coach = 2131886749;
        public static int app_coach_female = 2131886750;
        public static int app_coach_male = 2131886751;
        public static int app_color = 2131886752;
        public static int app_community = 2131886753;
        public static int app_community_des = 2131886754;
        public static int app_complete = 2131886755;
        public static int app_complete_exercise = 2131886756;
        public static int app_completed = 2131886757;
        public static int app_comprehensive_sorting = 2131886758;
        public static int app_confirm_delete = 2131886759;
        public static int app_confirm_exchange = 2131886760;
        public static int app_connect = 2131886761;
        public static int app_connect_device = 2131886762;
        public static int app_connection_protection = 2131886763;
        public static int app_connection_protection_subtitle = 2131886764;
        public static int app_connection_protection_tip1 = 2131886765;
        public static int app_connection_protection_tip2 = 2131886766;
        public static int app_connection_protection_tip3 = 2131886767;
        public static int app_connection_protection_tip4 = 2131886768;
        public static int app_connection_protection_tip5 = 2131886769;
        public static int app_consume_points = 2131886770;
        public static int app_consumption = 2131886771;
        public static int app_contact_find = 2131886772;
        public static int app_contact_find_des = 2131886773;
        public static int app_contract_ceo = 2131886774;
        public static int app_contract_des = 2131886775;
        public static int app_contract_des2 = 2131886776;
        public static int app_count_unit = 2131886777;
        public static int app_course = 2131886778;
        public static int app_course_day = 2131886779;
        public static int app_course_duration = 2131886780;
        /**
         * `app_course_duration2` and `app_course_duration_2` are two different entries with different
         * IDs, 2131886781 and 2131886783. Likewise `app_course_level2` and `app_course_level_2`
         * (2131886796 and 2131886800). A one-character slip in the name compiles and silently shows
         * the other string.
         */
        public static int app_course_duration2 = 2131886781;
        public static int app_course_duration_1 = 2131886782;
        public static int app_course_duration_2 = 2131886783;
        public static int app_course_duration_3 = 2131886784;
        public static int app_course_duration_4 = 2131886785;
        public static int app_course_duration_5 = 2131886786;
        public static int app_course_duration_6 = 2131886787;
        public static int app_course_finish = 2131886788;
        public static int app_course_finish_tip1 = 2131886789;
        public static int app_course_finish_tip2 = 2131886790;
        public static int app_course_finish_tip3 = 2131886791;
        public static int app_course_go = 2131886792;
        public static int app_course_jump = 2131886793;
        public static int app_course_level = 2131886794;
        public static int app_course_level1 = 2131886795;
        public static int app_course_level2 = 2131886796;
        public static int app_course_level3 = 2131886797;
        public static int app_course_level4 = 2131886798;
        public static int app_course_level5 = 2131886799;
        public static int app_course_level_2 = 2131886800;
        public static int app_course_part = 2131886801;
        public static int app_course_plan = 2131886802;
        public static int app_course_plan2 = 2131886803;
        public static int app_course_type = 2131886804;
        public static int app_course_type_2 = 2131886805;
        public static int app_course_undone = 2131886806;
        public static int app_course_week = 2131886807;
        public static int app_cur_pairing = 2131886808;
        public static int app_cur_version = 2131886809;
        public static int app_cur_weight = 2131886810;
        public static int app_current_points = 2131886811;
        public static int app_custom_dial = 2131886812;
        public static int app_custom_dial_push = 2131886813;
        public static int app_custom_route = 2131886814;
        public static int app_cycle_duration = 2131886815;
        public static int app_daily_exercise = 2131886816;
        public static int app_dance_game = 2131886817;
        public static int app_data_high = 2131886818;
        public static int app_data_little = 2131886819;
        public static int app_data_low = 2131886820;
        public static int app_data_much = 2131886821;
        public static int app_data_normal = 2131886822;
        public static int app_data_share_auth = 2131886823;
        public static int app_date = 2131886824;
        public static int app_date_choose = 2131886825;
        public static int app_date_format = 2131886826;
        public static int app_date_format2 = 2131886827;
        public static int app_date_format3 = 2131886828;
        public static int app_date_format4 = 2131886829;
        public static int app_day_avg_bp = 2131886830;
        public static int app_day_avg_glucose = 2131886831;
        public static int app_day_avg_spo2 = 2131886832;
        public static int app_day_step = 2131886833;
        public static int app_day_step_des = 2131886834;
        public static int app_day_unit = 2131886835;
        public static int app_dbp_scope = 2131886836;
        public static int app_default = 2131886837;
        public static int app_delete_account = 2131886838;
        public static int app_delete_map = 2131886839;
        public static int app_delete_plan = 2131886840;
        public static int app_des = 2131886841;
        public static int app_det_record = 2131886842;
        public static int app_device_des = 2131886843;
        public static int app_device_empty_des = 2131886844;
        public static int app_device_empty_des2 = 2131886845;
        public static int app_device_empty_des3 = 2131886846;
        public static int app_device_empty_des4 = 2131886847;
        public static int app_device_other = 2131886848;
        public static int app_device_setting = 2131886849;
        public static int app_dhkxzshi = 2131886850;
        public static int app_dial_advanced_image_dial = 2131886851;
        public static int app_dial_advanced_image_dial_hint = 2131886852;
        public static int app_dial_advanced_video_dial = 2131886853;
        public static int app_dial_advanced_video_dial_hint = 2131886854;
        public static int app_dial_analog_dial = 2131886855;
        public static int app_dial_coupon = 2131886856;
        public static int app_dial_digital_dial = 2131886857;
        public static int app_dial_drag_elements = 2131886858;
        public static int app_dial_empty_des1 = 2131886859;
        public static int app_dial_empty_des2 = 2131886860;
        public static int app_dial_empty_des3 = 2131886861;
        public static int app_dial_empty_des4 = 2131886862;
        public static int app_dial_font = 2131886863;
        public static int app_dial_img_brightness = 2131886864;
        public static int app_dial_install = 2131886865;
        public static int app_dial_install_hint = 2131886866;
        public static int app_dial_install_success = 2131886867;
        public static int app_dial_install_success_des = 2131886868;
        public static int app_dial_market = 2131886869;
        public static int app_dial_pay_price = 2131886870;
        public static int app_dial_recommend = 2131886871;
        public static int app_dial_reward = 2131886872;
        public static int app_dial_select_video = 2131886873;
        public static int app_dial_text_features = 2131886874;
        public static int app_dial_ticker = 2131886875;
        public static int app_dial_vip = 2131886876;
        public static int app_dial_vip_hint2 = 2131886877;
        public static int app_dial_vip_hint3 = 2131886878;
        public static int app_dial_vip_honourable = 2131886879;
        public static int app_dial_vip_jurisdiction = 2131886880;
        public static int app_dial_vip_open_hint = 2131886881;
        public static int app_dial_vip_timeout = 2131886882;
        public static int app_disagree = 2131886883;
        public static int app_discover = 2131886884;
        public static int app_discover_des = 2131886885;
        public static int app_discover_vip = 2131886886;
        public static int app_display = 2131886887;
        public static int app_distance_empty = 2131886888;
        public static int app_disturb_des = 2131886889;
        public static int app_down_up_alexa = 2131886890;
        public static int app_download_fail = 2131886891;
        public static int app_download_maps = 2131886892;
        public static int app_download_maps_des = 2131886893;
        public static int app_drop_height = 2131886894;
        public static int app_dukpay = 2131886895;
        public static int app_duration_min = 2131886896;
        public static int app_duration_title = 2131886897;
        public static int app_dynamics_dial = 2131886898;
        public static int app_ear_phone = 2131886899;
        public static int app_ebook = 2131886900;
        public static int app_ebook_des = 2131886901;
        public static int app_ebook_trans_empty = 2131886902;
        public static int app_ebook_trans_hint = 2131886903;
        public static int app_ecg = 2131886904;
        public static int app_ecg_des = 2131886905;
        public static int app_ecg_des2 = 2131886906;
        public static int app_edit_name = 2131886907;
        public static int app_electric_quantity = 2131886908;
        public static int app_email_code_login = 2131886909;
        public static int app_email_pwd_login = 2131886910;
        public static int app_email_register = 2131886911;
        public static int app_end_measure = 2131886912;
        public static int app_end_plan = 2131886913;
        public static int app_end_plan_des = 2131886914;
        public static int app_end_plan_fail = 2131886915;
        public static int app_end_time = 2131886916;
        public static int app_enjoy_vip = 2131886917;
        public static int app_enter_game = 2131886918;
        public static int app_enter_location = 2131886919;
        public static int app_enter_name = 2131886920;
        public static int app_entertainment_game = 2131886921;
        public static int app_exchange_fail = 2131886922;
        public static int app_exchange_voucher = 2131886923;
        public static int app_exciting_news = 2131886924;
        public static int app_exercise = 2131886925;
        public static int app_exercise_advice = 2131886926;
        public static int app_exercise_des = 2131886927;
        public static int app_exercise_des2 = 2131886928;
        public static int app_exercise_hint1 = 2131886929;
        public static int app_exercise_hint2 = 2131886930;
        public static int app_exercise_result = 2131886931;
        public static int app_extreme_range = 2131886932;
        public static int app_eye_move = 2131886933;
        public static int app_facebook = 2131886934;
        public static int app_fall_sleep_value = 2131886935;
        public static int app_fast = 2131886936;
        public static int app_fat_burning_range = 2131886937;
        public static int app_feed_back = 2131886938;
        public static int app_feed_back_content = 2131886939;
        public static int app_feed_back_contract = 2131886940;
        public static int app_feed_back_contract_hint = 2131886941;
        public static int app_feed_back_hint = 2131886942;
        public static int app_feed_back_img = 2131886943;
        public static int app_feed_back_title = 2131886944;
        public static int app_feedback_des = 2131886945;
        public static int app_female = 2131886946;
        public static int app_female_assistant = 2131886947;
        public static int app_female_begin_hint = 2131886948;
        public static int app_female_choose_date = 2131886949;
        public static int app_female_des = 2131886950;
        public static int app_female_last_date = 2131886951;
        public static int app_female_length_des = 2131886952;
        public static int app_female_period = 2131886953;
        public static int app_female_period_des = 2131886954;
        public static int app_female_select_hint = 2131886955;
        public static int app_file_cannot_be_parsed = 2131886956;
        public static int app_file_format_error = 2131886957;
        public static int app_file_select = 2131886958;
        public static int app_file_share = 2131886959;
        public static int app_finally = 2131886960;
        public static int app_find_device_des = 2131886961;
        public static int app_find_pwd = 2131886962;
        public static int app_first_tran_duration = 2131886963;
        public static int app_food_advice = 2131886964;
        public static int app_foot = 2131886965;
        public static int app_forecast_menstruation = 2131886966;
        public static int app_forum = 2131886967;
        public static int app_free_dial = 2131886968;
        public static int app_free_dial_hint = 2131886969;
        public static int app_free_training = 2131886970;
        public static int app_frequency = 2131886971;
        public static int app_from_app = 2131886972;
        public static int app_ft_per_hour_unit = 2131886973;
        public static int app_game = 2131886974;
        public static int app_game2 = 2131886975;
        public static int app_game3 = 2131886976;
        public static int app_game_firmware_hint = 2131886977;
        public static int app_game_name = 2131886978;
        public static int app_game_name1 = 2131886979;
        public static int app_game_prepare_please_wait = 2131886980;
        public static int app_game_rule = 2131886981;
        public static int app_game_vip = 2131886982;
        public static int app_game_vip_jurisdiction = 2131886983;
        public static int app_generate_order = 2131886984;
        public static int app_generate_report = 2131886985;
        public static int app_gesture = 2131886986;
        public static int app_gesture_alarm = 2131886987;
        public static int app_gesture_alarm_des = 2131886988;
        public static int app_gesture_call = 2131886989;
        public static int app_gesture_call_des = 2131886990;
        public static int app_gesture_des = 2131886991;
        public static int app_gesture_reminder = 2131886992;
        public static int app_gesture_reminder_des = 2131886993;
        public static int app_get_ad_fail = 2131886994;
        public static int app_get_introduce_fail = 2131886995;
        public static int app_get_reward = 2131886996;
        public static int app_get_ticket = 2131886997;
        public static int app_get_ticket2 = 2131886998;
        public static int app_get_ver_code = 2131886999;
        public static int app_get_vip = 2131887000;
        public static int app_get_vip2 = 2131887001;
        public static int app_get_vip_fail = 2131887002;
        public static int app_glucose_unit = 2131887003;
        public static int app_go_back = 2131887004;
        public static int app_go_install = 2131887005;
        public static int app_go_sport = 2131887006;
        public static int app_goal_set_des = 2131887007;
        public static int app_goal_weight = 2131887008;
        public static int app_google = 2131887009;
        public static int app_google_fit = 2131887010;
        public static int app_google_fit_des = 2131887011;
        public static int app_google_fit_des1 = 2131887012;
        /**
         * `app_google_fit_des10` and `des11` sort between `des1` and `des2` for the same text-ordering
         * reason as the `typeN` entries. Their IDs (2131887013, 2131887014) are therefore lower than
         * `des2` (2131887015). Show these strings in a numbered sequence by listing the fields
         * explicitly, not by sorting on ID.
         */
        public static int app_google_fit_des10 = 2131887013;
        public static int app_google_fit_des11 = 2131887014;
        public static int app_google_fit_des2 = 2131887015;
        public static int app_google_fit_des3 = 2131887016;
        public static int app_google_fit_des4 = 2131887017;
        public static int app_google_fit_des5 = 2131887018;
        public static int app_google_fit_des6 = 2131887019;
        public static int app_google_fit_des7 = 2131887020;
        public static int app_google_fit_des8 = 2131887021;
        public static int app_google_fit_des9 = 2131887022;
        public static int app_google_fit_placeholder1 = 2131887023;
        public static int app_google_fit_placeholder2 = 2131887024;
        public static int app_google_fit_placeholder3 = 2131887025;
        public static int app_google_fit_share_tip1 = 2131887026;
        public static int app_google_fit_share_tip2 = 2131887027;
        public static int app_google_fit_share_tip3 = 2131887028;
        public static int app_google_fit_share_tip4 = 2131887029;
        public static int app_google_fit_share_tip5 = 2131887030;
        public static int app_google_fit_share_title = 2131887031;
        public static int app_google_fit_subtitle = 2131887032;
        public static int app_google_map = 2131887033;
        public static int app_google_map_hint = 2131887034;
        public static int app_great_video = 2131887035;
        public static int app_habit = 2131887036;
        public static int app_has_download = 2131887037;
        public static int app_has_first = 2131887038;
        public static int app_has_get = 2131887039;
        public static int app_has_last = 2131887040;
        public static int app_has_login = 2131887041;
        public static int app_has_reply = 2131887042;
        public static int app_has_reply2 = 2131887043;
        public static int app_has_set = 2131887044;
        public static int app_has_sync = 2131887045;
        public static int app_has_use = 2131887046;
        public static int app_health_des = 2131887047;
        public static int app_health_intro = 2131887048;
        public static int app_health_introduce = 2131887049;
        public static int app_health_order = 2131887050;
        public static int app_health_report = 2131887051;
        public static int app_heart_des = 2131887052;
        public static int app_help_battery = 2131887053;
        public static int app_help_connect = 2131887054;
        public static int app_help_device = 2131887055;
        public static int app_help_dial = 2131887056;
        public static int app_help_download = 2131887057;
        public static int app_help_login = 2131887058;
        public static int app_help_notify = 2131887059;
        public static int app_help_ota = 2131887060;
        public static int app_help_other = 2131887061;
        public static int app_help_problems = 2131887062;
        public static int app_help_science = 2131887063;
        public static int app_help_sync = 2131887064;
        public static int app_help_title = 2131887065;
        public static int app_hf_per_circle = 2131887066;
        public static int app_hf_unit = 2131887067;
        public static int app_hide = 2131887068;
        public static int app_high_blood_sugar = 2131887069;
        public static int app_high_blood_sugar_des = 2131887070;
        public static int app_historical_records = 2131887071;
        public static int app_history_plan = 2131887072;
        public static int app_history_report = 2131887073;
        public static int app_hm_per_circle = 2131887074;
        public static int app_hm_unit = 2131887075;
        public static int app_hot_dial = 2131887076;
        public static int app_huawei_bmd = 2131887077;
        public static int app_huawei_bmd_setting = 2131887078;
        public static int app_huawei_set = 2131887079;
        public static int app_i_disagree = 2131887080;
        public static int app_i_get = 2131887081;
        public static int app_icp = 2131887082;
        public static int app_icp_num = 2131887083;
        public static int app_ignore = 2131887084;
        public static int app_image = 2131887085;
        public static int app_image_change = 2131887086;
        public static int app_image_change_fail = 2131887087;
        public static int app_image_on_watch = 2131887088;
        public static int app_image_share = 2131887089;
        public static int app_image_sync = 2131887090;
        public static int app_image_transfer = 2131887091;
        public static int app_image_transfer_finish = 2131887092;
        public static int app_import = 2131887093;
        public static int app_import_des = 2131887094;
        public static int app_import_route = 2131887095;
        public static int app_in_call = 2131887096;
        public static int app_in_use = 2131887097;
        public static int app_inch_unit = 2131887098;
        public static int app_india = 2131887099;
        public static int app_indoor_des = 2131887100;
        public static int app_information = 2131887101;
        public static int app_input_email = 2131887102;
        public static int app_input_phone_number = 2131887103;
        public static int app_input_qr_name = 2131887104;
        public static int app_input_redeem_code = 2131887105;
        public static int app_input_sport_track_hint = 2131887106;
        public static int app_input_ver_code = 2131887107;
        public static int app_install_ing = 2131887108;
        public static int app_introduce = 2131887109;
        public static int app_introduce_manager = 2131887110;
        public static int app_introduce_manager_des = 2131887111;
        public static int app_is_delete_camera_images = 2131887112;
        public static int app_join_plan_full = 2131887113;
        public static int app_join_vip = 2131887114;
        public static int app_join_vip2 = 2131887115;
        public static int app_jump = 2131887116;
        public static int app_jx_transfer_files_tip11 = 2131887117;
        public static int app_jx_transfer_files_tip15 = 2131887118;
        public static int app_jx_transfer_files_tip6 = 2131887119;
        public static int app_keepAlive = 2131887120;
        public static int app_kilometers_per_circle = 2131887121;
        public static int app_later = 2131887122;
        public static int app_latest_points = 2131887123;
        public static int app_letv_bmd = 2131887124;
        public static int app_letv_bmd_setting = 2131887125;
        public static int app_level = 2131887126;
        public static int app_lifelong_game_vip_hint = 2131887127;
        public static int app_lifelong_vip_hint = 2131887128;
        public static int app_like_count = 2131887129;
        public static int app_live_reminder = 2131887130;
        public static int app_load = 2131887131;
        public static int app_load_fail = 2131887132;
        public static int app_load_success = 2131887133;
        public static int app_lock_setting = 2131887134;
        public static int app_locking = 2131887135;
        public static int app_locking_des = 2131887136;
        public static int app_log = 2131887137;
        public static int app_log_delete = 2131887138;
        public static int app_log_details = 2131887139;
        public static int app_log_share = 2131887140;
        public static int app_log_upload = 2131887141;
        public static int app_log_uplooad_reminder = 2131887142;
        public static int app_login_alexa = 2131887143;
        public static int app_login_first = 2131887144;
        public static int app_login_type = 2131887145;
        public static int app_low_blood_sugar = 2131887146;
        public static int app_low_blood_sugar_des = 2131887147;
        public static int app_male = 2131887148;
        public static int app_manual = 2131887149;
        public static int app_map_app_download = 2131887150;
        public static int app_map_computer_download = 2131887151;
        public static int app_map_install_tip = 2131887152;
        public static int app_map_markers = 2131887153;
        public static int app_map_setting = 2131887154;
        public static int app_map_trans = 2131887155;
        public static int app_map_trans_des = 2131887156;
        public static int app_map_type = 2131887157;
        public static int app_marathon = 2131887158;
        public static int app_massive_novels = 2131887159;
        public static int app_max_cadence = 2131887160;
        public static int app_max_rate = 2131887161;
        public static int app_max_speed = 2131887162;
        public static int app_max_stride = 2131887163;
        public static int app_medal = 2131887164;
        public static int app_medal_distance = 2131887165;
        public static int app_medal_distance_des = 2131887166;
        public static int app_medal_duration = 2131887167;
        public static int app_medal_duration_des = 2131887168;
        public static int app_medal_get_des = 2131887169;
        public static int app_medal_num = 2131887170;
        public static int app_medal_times = 2131887171;
        public static int app_medal_times_des = 2131887172;
        public static int app_medial_bt = 2131887173;
        public static int app_meditation = 2131887174;
        public static int app_meizu_setting = 2131887175;
        public static int app_membership_expired = 2131887176;
        public static int app_memory_full_hint = 2131887177;
        public static int app_menstrual_day1 = 2131887178;
        public static int app_menstrual_day1_2 = 2131887179;
        public static int app_menstrual_day2 = 2131887180;
        public static int app_menstrual_day2_2 = 2131887181;
        public static int app_menstrual_day3 = 2131887182;
        public static int app_menstrual_day3_2 = 2131887183;
        public static int app_menstrual_day4 = 2131887184;
        public static int app_menstrual_day4_2 = 2131887185;
        public static int app_menstrual_day5 = 2131887186;
        public static int app_menstrual_day5_2 = 2131887187;
        public static int app_message_reply = 2131887188;
        public static int app_message_reply_des = 2131887189;
        public static int app_message_reply_dialog_hint = 2131887190;
        public static int app_message_reply_install_hint = 2131887191;
        public static int app_mezu_set = 2131887192;
        public static int app_mile_per_hour_unit = 2131887193;
        public static int app_miles_per_lap = 2131887194;
        public static int app_min_cadence = 2131887195;
        public static int app_min_rate = 2131887196;
        public static int app_mine_data = 2131887197;
        public static int app_mine_des = 2131887198;
        public static int app_mine_watch_face = 2131887199;
        public static int app_minute_hf_unit = 2131887200;
        public static int app_minute_hm_unit = 2131887201;
        public static int app_minute_kilometer_unit = 2131887202;
        public static int app_minute_mile_unit = 2131887203;
        public static int app_modify_fail = 2131887204;
        public static int app_modify_plan = 2131887205;
        public static int app_modify_success = 2131887206;
        public static int app_month_day = 2131887207;
        public static int app_more_dail = 2131887208;
        public static int app_more_exercise = 2131887209;
        public static int app_motion_effects = 2131887210;
        public static int app_msg_state1 = 2131887211;
        public static int app_msg_state2 = 2131887212;
        public static int app_msg_state3 = 2131887213;
        public static int app_msg_state4 = 2131887214;
        public static int app_msg_state5 = 2131887215;
        public static int app_munal_measure = 2131887216;
        public static int app_music_all = 2131887217;
        public static int app_music_delete_cancel = 2131887218;
        public static int app_music_delete_des = 2131887219;
        public static int app_music_delete_des2 = 2131887220;
        public static int app_music_delete_success = 2131887221;
        public static int app_music_delete_sure = 2131887222;
        public static int app_music_des = 2131887223;
        public static int app_music_empty_des = 2131887224;
        public static int app_music_guide = 2131887225;
        public static int app_music_other = 2131887226;
        public static int app_music_sleep = 2131887227;
        public static int app_music_sport = 2131887228;
        public static int app_music_sync_cancel = 2131887229;
        public static int app_music_sync_des = 2131887230;
        public static int app_music_sync_des2 = 2131887231;
        public static int app_music_sync_error = 2131887232;
        public static int app_music_sync_error2 = 2131887233;
        public static int app_music_sync_out = 2131887234;
        public static int app_music_sync_sure = 2131887235;
        public static int app_music_sync_title = 2131887236;
        public static int app_music_trans = 2131887237;
        public static int app_music_trans_des = 2131887238;
        public static int app_music_trans_empty = 2131887239;
        public static int app_music_trans_hint = 2131887240;
        public static int app_my_card = 2131887241;
        public static int app_my_medal = 2131887242;
        public static int app_my_order = 2131887243;
        public static int app_my_point = 2131887244;
        public static int app_my_route = 2131887245;
        public static int app_my_route_des = 2131887246;
        public static int app_my_skins = 2131887247;
        public static int app_name = 2131887248;
        public static int app_name2 = 2131887249;
        public static int app_navigation_mode = 2131887250;
        public static int app_need = 2131887251;
        public static int app_need_collect = 2131887252;
        public static int app_new_dial = 2131887253;
        public static int app_new_dial2 = 2131887254;
        public static int app_new_features_launched = 2131887255;
        public static int app_new_version = 2131887256;
        public static int app_new_version_title = 2131887257;
        public static int app_news = 2131887258;
        public static int app_nex_action = 2131887259;
        public static int app_nfc_des = 2131887260;
        public static int app_night_sleep = 2131887261;
        public static int app_no_bind_device = 2131887262;
        public static int app_no_course = 2131887263;
        public static int app_no_goods = 2131887264;
        public static int app_no_more = 2131887265;
        public static int app_no_orders_yet = 2131887266;
        public static int app_no_plan = 2131887267;
        public static int app_no_point = 2131887268;
        public static int app_no_reply = 2131887269;
        public static int app_no_reply2 = 2131887270;
        public static int app_no_reply_hint = 2131887271;
        public static int app_no_solved = 2131887272;
        public static int app_no_store = 2131887273;
        public static int app_no_ticket = 2131887274;
        public static int app_no_voucher = 2131887275;
        public static int app_not_acquired = 2131887276;
        public static int app_not_get = 2131887277;
        public static int app_not_have = 2131887278;
        public static int app_not_login = 2131887279;
        public static int app_not_open_dial_vip_hint = 2131887280;
        public static int app_not_open_game_vip_hint = 2131887281;
        public static int app_not_pair = 2131887282;
        public static int app_not_pair_des = 2131887283;
        public static int app_not_use = 2131887284;
        public static int app_not_use2 = 2131887285;
        public static int app_not_vip = 2131887286;
        public static int app_noted = 2131887287;
        public static int app_notifications_permissions = 2131887288;
        public static int app_notify = 2131887289;
        public static int app_notify_content = 2131887290;
        public static int app_notify_des = 2131887291;
        public static int app_nubiya_bmd = 2131887292;
        public static int app_nubiya_bmd_setting = 2131887293;
        public static int app_number_of_turns = 2131887294;
        public static int app_obtain_coupon = 2131887295;
        public static int app_offline_map = 2131887296;
        public static int app_offline_map_delete_tip1 = 2131887297;
        public static int app_offline_map_delete_tip2 = 2131887298;
        public static int app_offline_map_des = 2131887299;
        public static int app_offline_map_device = 2131887300;
        public static int app_offline_map_device_capacity_tip = 2131887301;
        public static int app_offline_map_dialog_title = 2131887302;
        public static int app_offline_map_input_hint = 2131887303;
        public static int app_offline_map_input_name_hint = 2131887304;
        public static int app_offline_map_load = 2131887305;
        public static int app_offline_map_loading = 2131887306;
        public static int app_offline_map_local = 2131887307;
        public static int app_offline_map_new = 2131887308;
        public static int app_offline_map_push_records = 2131887309;
        public static int app_offline_map_size = 2131887310;
        public static int app_offline_map_tip = 2131887311;
        public static int app_one_step_login = 2131887312;
        public static int app_one_step_login_fail = 2131887313;
        public static int app_one_two = 2131887314;
        public static int app_open_dial_vip = 2131887315;
        public static int app_open_game_vip = 2131887316;
        public static int app_open_keepalive = 2131887317;
        public static int app_open_vip = 2131887318;
        public static int app_open_vip_tip = 2131887319;
        public static int app_oppo_bmd = 2131887320;
        public static int app_oppo_bmd_setting = 2131887321;
        public static int app_oppo_set = 2131887322;
        public static int app_other_sports = 2131887323;
        public static int app_out_time = 2131887324;
        public static int app_outdoor_running_category = 2131887325;
        public static int app_outdoor_sports = 2131887326;
        public static int app_outdoor_walk = 2131887327;
        public static int app_ovulation = 2131887328;
        public static int app_pace_des = 2131887329;
        public static int app_pace_max = 2131887330;
        public static int app_pace_not_full = 2131887331;
        public static int app_pace_unit = 2131887332;
        public static int app_pair = 2131887333;
        public static int app_pair_des = 2131887334;
        public static int app_pair_fail = 2131887335;
        public static int app_pair_fail_des = 2131887336;
        public static int app_pair_success = 2131887337;
        public static int app_pair_success_des = 2131887338;
        public static int app_pairing = 2131887339;
        public static int app_part1 = 2131887340;
        public static int app_part2 = 2131887341;
        public static int app_part3 = 2131887342;
        public static int app_part4 = 2131887343;
        public static int app_part5 = 2131887344;
        public static int app_part6 = 2131887345;
        public static int app_pay_cancel = 2131887346;
        public static int app_pay_completed = 2131887347;
        public static int app_pay_completed_tip = 2131887348;
        public static int app_pay_dial = 2131887349;
        public static int app_pay_dial2 = 2131887350;
        public static int app_pay_dial_hint = 2131887351;
        public static int app_pay_vip = 2131887352;
        public static int app_pay_vip_fail = 2131887353;
        public static int app_pay_vip_tip1 = 2131887354;
        public static int app_pay_vip_tip2 = 2131887355;
        public static int app_paypal = 2131887356;
        public static int app_permission = 2131887357;
        public static int app_permission1 = 2131887358;
        public static int app_permission2 = 2131887359;
        public static int app_permission_auto_start1 = 2131887360;
        public static int app_permission_auto_start2 = 2131887361;
        public static int app_permission_auto_start3 = 2131887362;
        public static int app_permission_auto_start_hint = 2131887363;
        public static int app_permission_auto_start_tip1 = 2131887364;
        public static int app_permission_auto_start_tip2 = 2131887365;
        public static int app_permission_auto_start_tip3 = 2131887366;
        public static int app_permission_auto_start_tip4 = 2131887367;
        public static int app_permission_auto_start_tip5 = 2131887368;
        public static int app_permission_auto_start_tip6 = 2131887369;
        public static int app_permission_auto_start_tip7 = 2131887370;
        public static int app_permission_auto_start_tip8 = 2131887371;
        public static int app_permission_content1 = 2131887372;
        public static int app_permission_content2 = 2131887373;
        public static int app_permission_content3 = 2131887374;
        public static int app_permission_content4 = 2131887375;
        public static int app_permission_content5 = 2131887376;
        public static int app_permission_content6 = 2131887377;
        public static int app_permission_content7 = 2131887378;
        public static int app_permission_content8 = 2131887379;
        public static int app_permission_des = 2131887380;
        public static int app_permission_des2 = 2131887381;
        public static int app_permission_read_app = 2131887382;
        public static int app_permission_read_app_title = 2131887383;
        public static int app_permission_setting = 2131887384;
        public static int app_permission_title = 2131887385;
        public static int app_perpetual = 2131887386;
        public static int app_phone_code_login = 2131887387;
        public static int app_phone_empty_hint = 2131887388;
        public static int app_phone_has_register = 2131887389;
        public static int app_phone_hint = 2131887390;
        public static int app_phone_not_register = 2131887391;
        public static int app_phone_number = 2131887392;
        public static int app_phone_pwd_login = 2131887393;
        public static int app_phone_register = 2131887394;
        public static int app_phone_ver_code = 2131887395;
        public static int app_phone_ver_hint = 2131887396;
        public static int app_plan = 2131887397;
        public static int app_plan_clock_des = 2131887398;
        public static int app_plan_clock_title = 2131887399;
        public static int app_plan_count = 2131887400;
        public static int app_plan_day = 2131887401;
        public static int app_plan_des = 2131887402;
        public static int app_plan_des2 = 2131887403;
        public static int app_plan_has_end = 2131887404;
        public static int app_plan_info = 2131887405;
        public static int app_plan_no_data = 2131887406;
        public static int app_plan_progress = 2131887407;
        public static int app_plan_rest = 2131887408;
        public static int app_plan_set = 2131887409;
        public static int app_plan_timing = 2131887410;
        public static int app_plan_week_day = 2131887411;
        public static int app_plan_week_des = 2131887412;
        public static int app_plan_week_des2 = 2131887413;
        public static int app_plan_week_title = 2131887414;
        public static int app_play_course_fail = 2131887415;
        public static int app_play_game_hint = 2131887416;
        public static int app_playing = 2131887417;
        public static int app_please_input = 2131887418;
        public static int app_please_install_amap = 2131887419;
        public static int app_please_install_baidu_map = 2131887420;
        public static int app_please_install_google_map = 2131887421;
        public static int app_please_install_tencent_map = 2131887422;
        public static int app_point_bill = 2131887423;
        public static int app_point_exchange = 2131887424;
        public static int app_point_mall = 2131887425;
        public static int app_point_pay = 2131887426;
        public static int app_points = 2131887427;
        public static int app_points2 = 2131887428;
        public static int app_price = 2131887429;
        public static int app_progress = 2131887430;
        public static int app_pwd_manager = 2131887431;
        public static int app_pwd_not_same = 2131887432;
        public static int app_qq = 2131887433;
        public static int app_qr_contact_facebook = 2131887434;
        public static int app_qr_contact_instagram = 2131887435;
        public static int app_qr_contact_qq = 2131887436;
        public static int app_qr_contact_twitter = 2131887437;
        public static int app_qr_contact_whatsapp = 2131887438;
        public static int app_qr_contact_wx = 2131887439;
        public static int app_qr_des = 2131887440;
        public static int app_qr_des1 = 2131887441;
        public static int app_qr_des2 = 2131887442;
        public static int app_qr_hint = 2131887443;
        public static int app_qr_name = 2131887444;
        public static int app_qr_wallet_alipay = 2131887445;
        public static int app_qr_wallet_qq = 2131887446;
        public static int app_qr_wallet_unionpay = 2131887447;
        public static int app_qr_wallet_wx = 2131887448;
        public static int app_quick_help = 2131887449;
        public static int app_raise_des = 2131887450;
        public static int app_rate = 2131887451;
        public static int app_rate_des = 2131887452;
        public static int app_rate_scope = 2131887453;
        public static int app_rate_state1 = 2131887454;
        public static int app_rate_state2 = 2131887455;
        public static int app_rate_state3 = 2131887456;
        public static int app_rate_state4 = 2131887457;
        public static int app_rate_state5 = 2131887458;
        public static int app_rate_state6 = 2131887459;
        public static int app_rate_type1 = 2131887460;
        public static int app_rate_type2 = 2131887461;
        public static int app_rate_type3 = 2131887462;
        public static int app_rate_type4 = 2131887463;
        public static int app_rate_type5 = 2131887464;
        public static int app_re_get = 2131887465;
        public static int app_re_make = 2131887466;
        public static int app_re_pwd = 2131887467;
        public static int app_re_pwd_error = 2131887468;
        public static int app_re_pwd_hint = 2131887469;
        public static int app_re_scan = 2131887470;
        public static int app_re_try = 2131887471;
        public static int app_recent_bs = 2131887472;
        public static int app_recent_spo2 = 2131887473;
        public static int app_recode_log = 2131887474;
        public static int app_recommend = 2131887475;
        public static int app_record_date = 2131887476;
        public static int app_recovery_time = 2131887477;
        public static int app_recreation = 2131887478;
        public static int app_redeem = 2131887479;
        public static int app_redeem_anonymity_user_tip = 2131887480;
        public static int app_redeem_code = 2131887481;
        public static int app_redeem_code_des1 = 2131887482;
        public static int app_redeem_code_des2 = 2131887483;
        public static int app_redeem_code_des3 = 2131887484;
        public static int app_redeem_code_des4 = 2131887485;
        /**
         * The `app_redeem_error_code600N` names carry a number, but the resource IDs are unrelated to
         * it. `app_redeem_error_code6001` is 2131887486, not anything derived from 6001. Map each
         * error code to its field explicitly.
         */
        public static int app_redeem_error_code6001 = 2131887486;
        public static int app_redeem_error_code6002 = 2131887487;
        public static int app_redeem_error_code6003 = 2131887488;
        public static int app_redeem_error_code6004 = 2131887489;
        public static int app_redeem_illustrate = 2131887490;
        public static int app_redeem_type0 = 2131887491;
        public static int app_redeem_type1 = 2131887492;
        public static int app_redeem_type2 = 2131887493;
        public static int app_redeem_type3 = 2131887494;
        public static int app_redeem_type4 = 2131887495;
        public static int app_redeem_type5 = 2131887496;
        public static int app_redemption_successful_tip = 2131887497;
        public static int app_reduce_weight = 2131887498;
        public static int app_reduce_weight_calc = 2131887499;
        public static int app_reduce_weight_complete = 2131887500;
        public static int app_reduce_weight_duration = 2131887501;
        public static int app_reduce_weight_eat = 2131887502;
        public static int app_reduce_weight_goal = 2131887503;
        public static int app_reduce_weight_hint = 2131887504;
        public static int app_reduce_weight_plan = 2131887505;
        public static int app_reduce_weight_recommend = 2131887506;
        public static int app_reference = 2131887507;
        public static int app_reference_type1 = 2131887508;
        public static int app_reference_type2 = 2131887509;
        public static int app_reference_type3 = 2131887510;
        public static int app_reference_type4 = 2131887511;
        public static int app_reference_type5 = 2131887512;
        public static int app_relax = 2131887513;
        public static int app_remind = 2131887514;
        public static int app_reminder_des = 2131887515;
        public static int app_reminder_me = 2131887516;
        public static int app_reminder_time = 2131887517;
        public static int app_repeat = 2131887518;
        public static int app_res_device = 2131887519;
        public static int app_res_local = 2131887520;
        public static int app_reset_pwd = 2131887521;
        public static int app_resource = 2131887522;
        public static int app_rest = 2131887523;
        public static int app_rest_rate = 2131887524;
        public static int app_rest_rate_des = 2131887525;
        public static int app_rest_rate_des2 = 2131887526;
        public static int app_rest_rate_reference = 2131887527;
        public static int app_rest_rate_scope = 2131887528;
        public static int app_return = 2131887529;
        public static int app_right_start = 2131887530;
        public static int app_rise_height = 2131887531;
        public static int app_route_fail = 2131887532;
        public static int app_route_fail2 = 2131887533;
        public static int app_route_tip = 2131887534;
        public static int app_route_tip2 = 2131887535;
        public static int app_route_type = 2131887536;
        public static int app_route_type1 = 2131887537;
        public static int app_route_type2 = 2131887538;
        public static int app_route_type3 = 2131887539;
        public static int app_route_type_des = 2131887540;
        public static int app_run_duration = 2131887541;
        public static int app_rusia = 2131887542;
        public static int app_samsung_set = 2131887543;
        public static int app_satellite_mode = 2131887544;
        public static int app_save_route = 2131887545;
        public static int app_save_to_gallery = 2131887546;
        public static int app_sbp_scope = 2131887547;
        public static int app_scan = 2131887548;
        public static int app_scan_des = 2131887549;
        public static int app_scan_des2 = 2131887550;
        public static int app_scan_empty = 2131887551;
        public static int app_scan_tips = 2131887552;
        public static int app_scan_title = 2131887553;
        public static int app_scan_title2 = 2131887554;
        public static int app_scanning = 2131887555;
        public static int app_scanning_des = 2131887556;
        public static int app_second_tran_duration = 2131887557;
        public static int app_second_unit = 2131887558;
        public static int app_seconds_hf_unit = 2131887559;
        public static int app_seconds_hm_unit = 2131887560;
        public static int app_select_add_method = 2131887561;
        public static int app_select_map = 2131887562;
        public static int app_select_sport_type = 2131887563;
        public static int app_sentry_des = 2131887564;
        public static int app_server1 = 2131887565;
        public static int app_server2 = 2131887566;
        public static int app_set_plan_fail = 2131887567;
        public static int app_set_plan_success = 2131887568;
        public static int app_set_reminder = 2131887569;
        public static int app_set_reminder_count = 2131887570;
        public static int app_set_skin = 2131887571;
        public static int app_set_time = 2131887572;
        public static int app_setting = 2131887573;
        public static int app_setting_baimingdan = 2131887574;
        public static int app_setting_baimingdan_caozuo = 2131887575;
        public static int app_setting_ziqidong = 2131887576;
        public static int app_setting_ziqidongkg = 2131887577;
        public static int app_share = 2131887578;
        public static int app_share_crash_log = 2131887579;
        public static int app_share_fail = 2131887580;
        public static int app_share_preview = 2131887581;
        public static int app_share_qr_des = 2131887582;
        public static int app_share_qr_title = 2131887583;
        public static int app_share_to = 2131887584;
        public static int app_short_tv = 2131887585;
        public static int app_sign_in = 2131887586;
        public static int app_skiing = 2131887587;
        public static int app_skin = 2131887588;
        public static int app_skin_theme = 2131887589;
        public static int app_sleep_adjust = 2131887590;
        public static int app_sleep_adjust_des = 2131887591;
        public static int app_sleep_analyze = 2131887592;
        public static int app_sleep_analyze_des0 = 2131887593;
        public static int app_sleep_analyze_des1 = 2131887594;
        public static int app_sleep_analyze_des2 = 2131887595;
        public static int app_sleep_analyze_des3 = 2131887596;
        public static int app_sleep_analyze_des4 = 2131887597;
        public static int app_sleep_analyze_title1 = 2131887598;
        public static int app_sleep_analyze_title2 = 2131887599;
        public static int app_sleep_analyze_title3 = 2131887600;
        public static int app_sleep_analyze_title4 = 2131887601;
        public static int app_sleep_analyze_title5 = 2131887602;
        public static int app_sleep_des = 2131887603;
        public static int app_sleep_hours = 2131887604;
        public static int app_sleep_manager = 2131887605;
        public static int app_sleep_manager_des = 2131887606;
        public static int app_sleep_music = 2131887607;
        public static int app_sleep_music_audition = 2131887608;
        public static int app_sleep_music_hint = 2131887609;
        public static int app_sleep_opt = 2131887610;
        public static int app_sleep_quality = 2131887611;
        public static int app_sleep_quality_des1 = 2131887612;
        public static int app_sleep_quality_des2 = 2131887613;
        public static int app_sleep_quality_des3 = 2131887614;
        public static int app_sleep_quality_des4 = 2131887615;
        public static int app_sleep_quality_des5 = 2131887616;
        public static int app_sleep_quality_des6 = 2131887617;
        public static int app_sleep_quality_unit = 2131887618;
        public static int app_sleep_vip_des = 2131887619;
        public static int app_sleep_vip_title = 2131887620;
        public static int app_slow = 2131887621;
        public static int app_sms = 2131887622;
        public static int app_sms_des = 2131887623;
        public static int app_sn_verify = 2131887624;
        public static int app_solved = 2131887625;
        public static int app_spo2_des = 2131887626;
        public static int app_spo2_scope = 2131887627;
        public static int app_sport_cloud_traces_add_tip1 = 2131887628;
        public static int app_sport_cloud_traces_add_tip2 = 2131887629;
        public static int app_sport_cloud_traces_name = 2131887630;
        public static int app_sport_course = 2131887631;
        public static int app_sport_des = 2131887632;
        public static int app_sport_empty = 2131887633;
        public static int app_sport_indoor = 2131887634;
        public static int app_sport_outdoor = 2131887635;
        public static int app_sport_recoder = 2131887636;
        public static int app_sport_recoder_des = 2131887637;
        public static int app_sport_tracks_manage = 2131887638;
        public static int app_sport_tracks_manage_des = 2131887639;
        public static int app_sport_type0 = 2131887640;
        public static int app_sport_type1 = 2131887641;
        public static int app_sport_type2 = 2131887642;
        public static int app_sport_type3 = 2131887643;
        public static int app_sport_type4 = 2131887644;
        public static int app_sport_type5 = 2131887645;
        public static int app_standard_mode = 2131887646;
        public static int app_star = 2131887647;
        public static int app_start = 2131887648;
        public static int app_start_female = 2131887649;
        public static int app_start_game = 2131887650;
        public static int app_start_measure = 2131887651;
        public static int app_start_sport = 2131887652;
        public static int app_start_train = 2131887653;
        public static int app_start_train_enable = 2131887654;
        public static int app_start_training = 2131887655;
        public static int app_status = 2131887656;
        public static int app_step_cadence_unit = 2131887657;
        public static int app_step_empty = 2131887658;
        public static int app_step_goal = 2131887659;
        public static int app_store = 2131887660;
        public static int app_strava_data_share_subtitle = 2131887661;
        public static int app_strava_data_share_tip1 = 2131887662;
        public static int app_strava_data_share_tip2 = 2131887663;
        public static int app_strava_data_share_tip3 = 2131887664;
        public static int app_strava_data_share_title = 2131887665;
        public static int app_stretch = 2131887666;
        public static int app_super_vip = 2131887667;
        public static int app_sure = 2131887668;
        public static int app_swap_starting_and_ending = 2131887669;
        public static int app_swim_duration = 2131887670;
        public static int app_swim_laps = 2131887671;
        public static int app_swim_strokes = 2131887672;
        public static int app_sync_success = 2131887673;
        public static int app_tarot = 2131887674;
        public static int app_temp_des = 2131887675;
        public static int app_tencent_map = 2131887676;
        public static int app_test_server = 2131887677;
        public static int app_thank_you_support = 2131887678;
        public static int app_theme = 2131887679;
        public static int app_third_party = 2131887680;
        public static int app_third_party_des = 2131887681;
        public static int app_threshold = 2131887682;
        public static int app_ticket_charge = 2131887683;
        public static int app_ticket_date = 2131887684;
        public static int app_ticket_des = 2131887685;
        public static int app_time = 2131887686;
        public static int app_time_down_fun = 2131887687;
        public static int app_time_error = 2131887688;
        public static int app_time_format = 2131887689;
        public static int app_time_format2 = 2131887690;
        public static int app_time_format3 = 2131887691;
        public static int app_time_set = 2131887692;
        public static int app_time_set_hint = 2131887693;
        public static int app_time_up_fun = 2131887694;
        public static int app_timely_photo = 2131887695;
        public static int app_timely_photo_des = 2131887696;
        public static int app_times = 2131887697;
        public static int app_times_title = 2131887698;
        public static int app_title = 2131887699;
        public static int app_to_get = 2131887700;
        public static int app_to_main = 2131887701;
        public static int app_to_set = 2131887702;
        public static int app_to_set2 = 2131887703;
        public static int app_to_update = 2131887704;
        public static int app_today = 2131887705;
        public static int app_today_rest = 2131887706;
        public static int app_together = 2131887707;
        public static int app_together_des = 2131887708;
        public static int app_total = 2131887709;
        public static int app_total2 = 2131887710;
        public static int app_total_climb = 2131887711;
        public static int app_total_distance = 2131887712;
        public static int app_total_movement_distance = 2131887713;
        public static int app_total_ridding = 2131887714;
        public static int app_total_run = 2131887715;
        public static int app_total_sleep = 2131887716;
        public static int app_total_step = 2131887717;
        public static int app_total_walk = 2131887718;
        public static int app_track_type = 2131887719;
        public static int app_tracks_open_tip = 2131887720;
        public static int app_trajectory_details = 2131887721;
        public static int app_trajectory_name = 2131887722;
        public static int app_trans_hint = 2131887723;
        public static int app_transferring = 2131887724;
        public static int app_transmission_fail = 2131887725;
        public static int app_transmission_successful = 2131887726;
        public static int app_turn_off_light = 2131887727;
        public static int app_turn_on_light = 2131887728;
        public static int app_twitter = 2131887729;
        public static int app_type_count = 2131887730;
        public static int app_type_of_exercise = 2131887731;
        public static int app_type_timing = 2131887732;
        public static int app_uk = 2131887733;
        public static int app_un_like = 2131887734;
        public static int app_unable_obtain_file_path = 2131887735;
        public static int app_unable_open_file_selector = 2131887736;
        public static int app_upgrade = 2131887737;
        public static int app_upgrade_des = 2131887738;
        public static int app_upload = 2131887739;
        public static int app_upload_error1 = 2131887740;
        public static int app_upload_error2 = 2131887741;
        public static int app_upload_error3 = 2131887742;
        public static int app_upload_error4 = 2131887743;
        public static int app_upload_error5 = 2131887744;
        public static int app_upload_log_tip = 2131887745;
        public static int app_upload_sport_track_tip = 2131887746;
        public static int app_upload_success = 2131887747;
        public static int app_usa = 2131887748;
        public static int app_use = 2131887749;
        public static int app_user_data = 2131887750;
        public static int app_user_info = 2131887751;
        public static int app_user_info_des = 2131887752;
        public static int app_ver_code = 2131887753;
        public static int app_ver_code_des = 2131887754;
        public static int app_ver_code_des2 = 2131887755;
        public static int app_version = 2131887756;
        public static int app_version_update = 2131887757;
        public static int app_vertical_speed = 2131887758;
        public static int app_video_conversion = 2131887759;
        public static int app_video_conversion_des = 2131887760;
        public static int app_video_test = 2131887761;
        public static int app_view = 2131887762;
        public static int app_view_all = 2131887763;
        public static int app_view_details = 2131887764;
        public static int app_vip = 2131887765;
        public static int app_vip_ad = 2131887766;
        public static int app_vip_auto_des = 2131887767;
        public static int app_vip_auto_title = 2131887768;
        public static int app_vip_benefits = 2131887769;
        public static int app_vip_breath_des = 2131887770;
        public static int app_vip_center = 2131887771;
        public static int app_vip_date = 2131887772;
        public static int app_vip_des = 2131887773;
        public static int app_vip_exclusive = 2131887774;
        public static int app_vip_free = 2131887775;
        public static int app_vip_medal_des = 2131887776;
        public static int app_vip_medal_title = 2131887777;
        public static int app_vip_more = 2131887778;
        public static int app_vip_plan = 2131887779;
        public static int app_vip_plan2 = 2131887780;
        public static int app_vip_plan3 = 2131887781;
        public static int app_vip_plan4 = 2131887782;
        public static int app_vip_plan5 = 2131887783;
        public static int app_vip_plan_des = 2131887784;
        public static int app_vip_plan_des2 = 2131887785;
        public static int app_vip_plan_des3 = 2131887786;
        public static int app_vip_plan_des4 = 2131887787;
        public static int app_vip_plan_des5 = 2131887788;
        public static int app_vip_privacy = 2131887789;
        public static int app_vip_privacy2 = 2131887790;
        public static int app_vip_privacy3 = 2131887791;
        public static int app_vip_privacy4 = 2131887792;
        public static int app_vip_privacy5 = 2131887793;
        public static int app_vip_sure = 2131887794;
        public static int app_vip_time_offer = 2131887795;
        public static int app_vip_tip = 2131887796;
        public static int app_vip_tip_des = 2131887797;
        public static int app_vip_title = 2131887798;
        public static int app_vip_title2 = 2131887799;
        public static int app_vip_title3 = 2131887800;
        public static int app_vip_type = 2131887801;
        public static int app_vip_type1 = 2131887802;
        public static int app_vip_type2 = 2131887803;
        public static int app_vip_type3 = 2131887804;
        public static int app_vip_type4 = 2131887805;
        public static int app_vip_type5 = 2131887806;
        public static int app_vip_use_des = 2131887807;
        public static int app_visitor = 2131887808;
        public static int app_vistor_login = 2131887809;
        public static int app_vivo_bmd = 2131887810;
        public static int app_vivo_bmd_setting = 2131887811;
        public static int app_vivo_htbh = 2131887812;
        public static int app_vivo_htbh_setting = 2131887813;
        public static int app_vivo_set = 2131887814;
        public static int app_voucher = 2131887815;
        public static int app_voucher_obtain = 2131887816;
        public static int app_walk_des = 2131887817;
        public static int app_walk_goal = 2131887818;
        public static int app_walk_goal_des = 2131887819;
        public static int app_walk_goal_unit = 2131887820;
        public static int app_wallet = 2131887821;
        public static int app_wallet_des = 2131887822;
        public static int app_warm_up = 2131887823;
        public static int app_warm_up_interval = 2131887824;
        public static int app_watch_face_des = 2131887825;
        public static int app_watch_transmission = 2131887826;
        public static int app_water_des = 2131887827;
        public static int app_wechat = 2131887828;
        public static int app_week3 = 2131887829;
        public static int app_week3_des = 2131887830;
        public static int app_week4 = 2131887831;
        public static int app_week4_des = 2131887832;
        public static int app_week5 = 2131887833;
        public static int app_week5_des = 2131887834;
        public static int app_weight_activity = 2131887835;
        public static int app_weight_add = 2131887836;
        public static int app_weight_change = 2131887837;
        public static int app_weight_des = 2131887838;
        public static int app_weight_des2 = 2131887839;
        public static int app_weight_duration = 2131887840;
        public static int app_weight_duration_des = 2131887841;
        public static int app_weight_goal = 2131887842;
        public static int app_weight_heavy = 2131887843;
        public static int app_weight_history = 2131887844;
        public static int app_weight_history2 = 2131887845;
        public static int app_weight_index = 2131887846;
        public static int app_weight_intake = 2131887847;
        public static int app_weight_loss_plan = 2131887848;
        public static int app_weight_manager = 2131887849;
        public static int app_weight_manager_des = 2131887850;
        public static int app_weight_no_data = 2131887851;
        public static int app_weight_normal = 2131887852;
        public static int app_weight_over_weight = 2131887853;
        public static int app_weight_plan_stop = 2131887854;
        public static int app_weight_share = 2131887855;
        public static int app_weight_sport1 = 2131887856;
        public static int app_weight_sport2 = 2131887857;
        public static int app_weight_sport3 = 2131887858;
        public static int app_weight_sport4 = 2131887859;
        public static int app_weight_sport5 = 2131887860;
        public static int app_weight_sport6 = 2131887861;
        public static int app_weight_sport7 = 2131887862;
        public static int app_weight_sure_hint = 2131887863;
        public static int app_weight_sure_info = 2131887864;
        public static int app_weight_thin = 2131887865;
        public static int app_weight_title = 2131887866;
        public static int app_weight_title2 = 2131887867;
        public static int app_weight_title_des = 2131887868;
        public static int app_weight_unit = 2131887869;
        public static int app_weight_unit2 = 2131887870;
        public static int app_whatsapp = 2131887871;
        public static int app_wifi_des = 2131887872;
        public static int app_wifi_des2 = 2131887873;
        public static int app_wifi_hint = 2131887874;
        public static int app_wifi_title = 2131887875;
        public static int app_wx_sport = 2131887876;
        public static int app_wx_sport_des = 2131887877;
        public static int app_wx_sport_hint = 2131887878;
        public static int app_wx_sport_hint2 = 2131887879;
        public static int app_wx_sync_data = 2131887880;
        public static int app_wx_tip1 = 2131887881;
        public static int app_wx_tip2 = 2131887882;
        public static int app_wx_verify = 2131887883;
        public static int app_wx_verify_code = 2131887884;
        public static int app_wx_verify_code_help1 = 2131887885;
        public static int app_wx_verify_code_help2 = 2131887886;
        public static int app_wx_verify_code_help3 = 2131887887;
        public static int app_wx_verify_code_help4 = 2131887888;
        public static int app_wx_verify_code_title = 2131887889;
        public static int app_wx_verify_des = 2131887890;
        public static int app_wx_verify_fail = 2131887891;
        public static int app_wx_verify_operation_manual = 2131887892;
        public static int app_wx_verify_slide = 2131887893;
        public static int app_wx_verify_success = 2131887894;
        public static int app_xiaomi_set = 2131887895;
        public static int app_year_month_day = 2131887896;
        public static int app_year_scope1 = 2131887897;
        public static int app_year_scope2 = 2131887898;
        public static int app_year_scope3 = 2131887899;
        public static int app_year_scope4 = 2131887900;
        public static int app_year_scope5 = 2131887901;
        public static int app_year_scope6 = 2131887902;
        public static int app_youtube = 2131887903;
        public static int app_zh_network = 2131887904;
        public static int app_zh_network_des = 2131887905;
        /**
         * The IDs skip from 2131887905 (`app_zh_network_des`) to 2131887908 (`avg_heart`). Gaps like
         * this one, and the one before `bind_device` (2131887913 to 2131887920), mean the ID range is
         * sparse. Do not treat "an ID between two known fields" as a valid string.
         */
        public static int avg_heart = 2131887908;
        public static int avg_heart_once = 2131887909;
        public static int avg_oxygen = 2131887910;
        public static int awake_duration = 2131887911;
        public static int background_progress = 2131887912;
        public static int background_tip = 2131887913;
        public static int bind_device = 2131887920;
        public static int bluetooth_is_not_connect = 2131887922;
        public static int bmi_calculate = 2131887923;
        public static int bnt_others = 2131887924;
        public static int body_choppy = 2131887925;
        public static int body_extremely_obese = 2131887926;
        public static int body_lean = 2131887927;
        public static int body_obesity = 2131887928;
        public static int body_severe_obese = 2131887929;
        public static int breath_training = 2131887936;
        public static int breath_training_des = 2131887937;
        public static int breath_training_title = 2131887938;
        public static int camera = 2131887946;
        public static int cancel = 2131887950;
        public static int cancel_the_bell_ring = 2131887952;
        public static int connect_fail = 2131887977;
        public static int connect_success = 2131887978;
        public static int consumption = 2131887980;
        public static int customize_dial_album = 2131887987;
        public static int customize_dial_photo = 2131887988;
        public static int customize_dial_select = 2131887989;
        public static int daily_alarm_clock = 2131887991;
        public static int deep_sleep = 2131887992;
        public static int deep_sleep_duration = 2131887993;
        public static int deep_sleep_ratio = 2131887994;
        public static int delete_weight_data_remind = 2131887996;
        public static int dial_custom_push = 2131888029;
        public static int dial_push = 2131888030;
        public static int disturb_mode = 2131888031;
        public static int duration_minute = 2131888033;
        public static int ecg_detection = 2131888051;
        public static int ecg_detection_end = 2131888052;
        public static int ecg_detection_start = 2131888053;
        public static int ecg_detection_tip = 2131888054;
        public static int ecg_retest = 2131888055;
        public static int ecg_used_tip = 2131888056;
        public static int ecg_view_report = 2131888057;
        public static int edit_alarm_clock = 2131888058;
        public static int end = 2131888060;
        public static int endSaveRunData = 2131888061;
        public static int equivalent_activity = 2131888062;
        public static int feedback_contact = 2131888071;
        public static int feedback_details = 2131888072;
        public static int feedback_record = 2131888073;
        public static int final_weight = 2131888100;
        public static int find_device = 2131888101;
        public static int firmware_version = 2131888104;
        public static int friday = 2131888108;
        public static int friday_short = 2131888109;
        public static int generate_times = 2131888112;
        public static int go_to = 2131888129;
        public static int half_of_an_hour_system = 2131888130;
        public static int health_detection = 2131888132;
        public static int health_detection_tip = 2131888133;
        public static int heart_detection = 2131888134;
        public static int heart_once = 2131888135;
        public static int heart_rate_detection_tips = 2131888136;
        public static int i_know = 2131888147;
        public static int imput_restrict = 2131888150;
        public static int interval_of_minute = 2131888156;
        public static int is_syn_data = 2131888159;
        public static int is_syn_data_wait = 2131888160;
        public static int is_syn_ing_data = 2131888161;
        public static int key = 2131888170;
        public static int kilometers = 2131888171;
        public static int know_your_health = 2131888172;
        public static int light_sleep = 2131888214;
        public static int light_sleep_duration = 2131888215;
        public static int low_battery = 2131888225;
        public static int male = 2131888250;
        public static int max_heart_once = 2131888273;
        public static int max_oxygen = 2131888274;
        public static int max_step = 2131888276;
        public static int measuring_remind = 2131888319;
        public static int medal_climbing = 2131888320;
        public static int medal_climbing_total = 2131888321;
        public static int medal_cycling = 2131888322;
        public static int medal_cycling_total = 2131888323;
        public static int medal_running = 2131888324;
        public static int medal_running_total = 2131888325;
        public static int medal_walking = 2131888326;
        public static int medal_walking_total = 2131888327;
        public static int medium_gps_signal = 2131888338;
        public static int message_push = 2131888340;
        public static int min_heart_once = 2131888341;
        public static int min_oxygen = 2131888342;
        public static int monday = 2131888344;
        public static int monday_short = 2131888345;
        public static int morning = 2131888347;
        public static int munal_measure_reminder = 2131888410;
        public static int music_sync_to_watch = 2131888411;
        public static int my_device = 2131888412;
        public static int name = 2131888413;
        public static int no_external_storage = 2131888419;
        public static int no_feedback_record = 2131888420;
        public static int no_health_reports = 2131888421;
        public static int notificationListener_prompt_content = 2131888428;
        public static int notificationListener_prompt_hint = 2131888429;
        public static int notificationListener_prompt_title = 2131888430;
        public static int notification_action_open = 2131888431;
        public static int notification_use = 2131888432;
        public static int only_once = 2131888439;
        public static int open_camera_fail = 2131888440;
        public static int permission_all = 2131888452;
        public static int permission_others = 2131888454;
        public static int permission_unauthorized = 2131888455;
        public static int photo_control = 2131888459;
        public static int plan_details = 2131888470;
        public static int please_connect_device_first = 2131888472;
        public static int please_open_Gps = 2131888473;
        public static int please_open_bluetooth = 2131888474;
        public static int please_open_location_permission = 2131888475;
        public static int please_wait = 2131888476;
        public static int please_wait2 = 2131888477;
        public static int privacy_policy = 2131888556;
        public static int privacy_policy_agree_desc = 2131888557;
        public static int privacy_policy_click_desc = 2131888558;
        public static int privacy_policy_content = 2131888559;
        public static int privacy_policy_content2 = 2131888560;
        public static int privacy_policy_service_agreement = 2131888561;
        public static int query_plan_fail = 2131888563;
        public static int quiet_mode_tips = 2131888564;
        public static int quit_app = 2131888565;
        public static int raise_hand = 2131888566;
        public static int rem_ratio = 2131888567;
        public static int remind_delete_plan = 2131888568;
        public static int reminder_mode = 2131888569;
        public static int repeat_setting = 2131888570;
        public static int result_sharing = 2131888583;
        public static int revise_name = 2131888584;
        public static int saturday = 2131888587;
        public static int saturday_short = 2131888588;
        public static int saveRunData = 2131888589;
        public static int save_fail = 2131888590;
        public static int save_last_at_most = 2131888591;
        public static int save_last_to_five = 2131888592;
        public static int save_success = 2131888593;
        public static int scan_device = 2131888594;
        public static int scan_device_ing = 2131888595;
        public static int scan_device_no_device = 2131888596;
        public static int scan_device_no_device_to_bind = 2131888597;
        public static int scan_qr_code_join = 2131888598;
        public static int sedentary_interval = 2131888757;
        public static int sedentary_reminder = 2131888758;
        public static int sedentary_reminder_tips = 2131888759;
        public static int sedentary_reminder_tips1 = 2131888760;
        public static int sedentary_reminder_tips2 = 2131888761;
        public static int sedentary_time = 2131888762;
        public static int select_all = 2131888763;
        public static int service_agreement = 2131888766;
        public static int shake_camera = 2131888789;
        public static int shallow_sleep_ratio = 2131888790;
        public static int sleep_absolute_value = 2131888807;
        public static int sleep_duration = 2131888808;
        public static int sport_calorie_unit = 2131888810;
        public static int sport_pace_unit = 2131888811;
        public static int sport_speed_unit = 2131888812;
        public static int start = 2131888830;
        public static int step_unit = 2131888833;
        public static int string_add = 2131888840;
        public static int string_age = 2131888841;
        public static int string_all_clear = 2131888842;
        public static int string_all_sport = 2131888843;
        public static int string_allow_storage_permissions = 2131888844;
        public static int string_altitude_chart = 2131888845;
        public static int string_amap = 2131888846;
        public static int string_amz_area_hint = 2131888847;
        public static int string_amz_area_title = 2131888848;
        public static int string_amz_bind = 2131888849;
        public static int string_amz_city_hint = 2131888850;
        public static int string_amz_city_title = 2131888851;
        public static int string_amz_contact_info_title = 2131888852;
        public static int string_amz_contact_us = 2131888853;
        public static int string_amz_country_hint = 2131888854;
        public static int string_amz_country_title = 2131888855;
        public static int string_amz_desc_hint = 2131888856;
        public static int string_amz_desc_tips = 2131888857;
        public static int string_amz_desc_title = 2131888858;
        public static int string_amz_email_hint = 2131888859;
        public static int string_amz_email_title = 2131888860;
        public static int string_amz_fast_exchange = 2131888861;
        public static int string_amz_feedback = 2131888862;
        public static int string_amz_floor_hint = 2131888863;
        public static int string_amz_floor_title = 2131888864;
        public static int string_amz_mailbox_bind_message = 2131888865;
        public static int string_amz_mailbox_bind_tip = 2131888866;
        public static int string_amz_model_hint = 2131888867;
        public static int string_amz_model_title = 2131888868;
        public static int string_amz_name_hint = 2131888869;
        public static int string_amz_name_title = 2131888870;
        public static int string_amz_next = 2131888871;
        public static int string_amz_open_file_fail = 2131888872;
        public static int string_amz_order_id_eg = 2131888873;
        public static int string_amz_order_id_hint = 2131888874;
        public static int string_amz_order_id_not_exist = 2131888875;
        public static int string_amz_order_id_tips = 2131888876;
        public static int string_amz_order_id_title = 2131888877;
        public static int string_amz_postcode_hint = 2131888878;
        public static int string_amz_postcode_title = 2131888879;
        public static int string_amz_privacy_policy_content = 2131888880;
        public static int string_amz_problem_type = 2131888881;
        public static int string_amz_problem_type2 = 2131888882;
        public static int string_amz_problem_type_hint = 2131888883;
        public static int string_amz_random_tip = 2131888884;
        public static int string_amz_shipping_address_title = 2131888885;
        public static int string_amz_street_hint = 2131888886;
        public static int string_amz_street_title = 2131888887;
        public static int string_amz_submit = 2131888888;
        public static int string_amz_submit_fail = 2131888889;
        public static int string_amz_submit_success = 2131888890;
        public static int string_amz_submit_success_tips = 2131888891;
        public static int string_amz_title_hint = 2131888892;
        public static int string_amz_title_title = 2131888893;
        public static int string_amz_trash_mail = 2131888894;
        public static int string_amz_upload_photos = 2131888895;
        public static int string_amz_upload_photos_limit = 2131888896;
        public static int string_anonymity_user_tip = 2131888897;
        public static int string_anonymity_user_tip2 = 2131888898;
        public static int string_app_2048 = 2131888899;
        public static int string_app_2048_des = 2131888900;
        public static int string_app_agile_training = 2131888901;
        public static int string_app_agile_training_des = 2131888902;
        public static int string_app_air_pressure = 2131888903;
        public static int string_app_air_pressure_des = 2131888904;
        public static int string_app_alarm_clock = 2131888905;
        public static int string_app_alarm_clock_des = 2131888906;
        public static int string_app_breathing_training = 2131888907;
        public static int string_app_breathing_training_des = 2131888908;
        public static int string_app_calculator = 2131888909;
        public static int string_app_calculator_des = 2131888910;
        public static int string_app_clock_dial = 2131888911;
        public static int string_app_compass = 2131888912;
        public static int string_app_compass_des = 2131888913;
        public static int string_app_countdown = 2131888914;
        public static int string_app_countdown_des = 2131888915;
        public static int string_app_dial_cut_video_load = 2131888916;
        public static int string_app_dial_pushing = 2131888917;
        public static int string_app_digital_flip = 2131888918;
        public static int string_app_digital_flip_des = 2131888919;
        public static int string_app_dinosaur = 2131888920;
        public static int string_app_dinosaur_des = 2131888921;
        public static int string_app_drop_100 = 2131888922;
        public static int string_app_drop_100_des = 2131888923;
        public static int string_app_female_assistant = 2131888924;
        public static int string_app_female_assistant_des = 2131888925;
        public static int string_app_have_already_installed = 2131888926;
        public static int string_app_install = 2131888927;
        public static int string_app_install_fail = 2131888928;
        public static int string_app_market_hint = 2131888929;
        public static int string_app_massor = 2131888930;
        public static int string_app_massor_des = 2131888931;
        public static int string_app_oral_calculation = 2131888932;
        public static int string_app_oral_calculation_des = 2131888933;
        public static int string_app_pray = 2131888934;
        public static int string_app_pray_des = 2131888935;
        public static int string_app_puzzle = 2131888936;
        public static int string_app_puzzle_des = 2131888937;
        public static int string_app_quick_calculation = 2131888938;
        public static int string_app_quick_calculation_des = 2131888939;
        public static int string_app_recording = 2131888940;
        public static int string_app_recording_des = 2131888941;
        public static int string_app_religious_time = 2131888942;
        public static int string_app_religious_time_des = 2131888943;
        public static int string_app_snake = 2131888944;
        public static int string_app_snake_des = 2131888945;
        public static int string_app_sokoban = 2131888946;
        public static int string_app_sokoban_des = 2131888947;
        public static int string_app_store = 2131888948;
        public static int string_app_store_hint = 2131888949;
        public static int string_app_talk_big = 2131888950;
        public static int string_app_talk_big_des = 2131888951;
        public static int string_app_tetris = 2131888952;
        public static int string_app_tetris_des = 2131888953;
        public static int string_app_uninstall = 2131888954;
        public static int string_app_uninstall_fail = 2131888955;
        public static int string_app_version = 2131888956;
        public static int string_app_version_available = 2131888957;
        public static int string_app_version_available_update = 2131888958;
        public static int string_app_version_cancel = 2131888959;
        public static int string_app_version_checking = 2131888960;
        public static int string_app_version_confirm = 2131888961;
        public static int string_app_version_not_available = 2131888962;
        public static int string_app_version_progress_message = 2131888963;
        public static int string_app_version_update_error = 2131888964;
        public static int string_app_version_updating = 2131888965;
        public static int string_app_video_remote = 2131888966;
        public static int string_app_video_remote_des = 2131888967;
        public static int string_app_whack_a_mole = 2131888968;
        public static int string_app_whack_a_mole_des = 2131888969;
        public static int string_app_worship = 2131888970;
        public static int string_app_worship_des = 2131888971;
        public static int string_atk_bind_fail_tips = 2131888972;
        public static int string_audio_ble_connection_hint = 2131888973;
        public static int string_avatar = 2131888974;
        public static int string_avg = 2131888975;
        public static int string_avg_altitude = 2131888976;
        public static int string_avg_dbp_unit = 2131888977;
        public static int string_avg_hr = 2131888978;
        public static int string_avg_pace = 2131888979;
        public static int string_avg_sbp_unit = 2131888980;
        public static int string_background = 2131888981;
        public static int string_basic_information = 2131888982;
        public static int string_bd = 2131888983;
        public static int string_beta_version_tips = 2131888984;
        public static int string_bind_fail = 2131888985;
        public static int string_birth_year = 2131888986;
        public static int string_ble_connect_fail = 2131888987;
        public static int string_blood = 2131888988;
        public static int string_bluetooth_call = 2131888989;
        public static int string_bmi_exp = 2131888990;
        public static int string_bo_avg = 2131888991;
        public static int string_bo_exp = 2131888992;
        public static int string_body_data = 2131888993;
        public static int string_bp_exp = 2131888994;
        public static int string_bp_factors = 2131888995;
        public static int string_bp_low = 2131888996;
        public static int string_bp_normal = 2131888997;
        public static int string_bp_normal_high = 2131888998;
        public static int string_bp_normal_low = 2131888999;
        public static int string_bp_reasons = 2131889000;
        public static int string_buy_now = 2131889001;
        public static int string_buy_record = 2131889002;
        public static int string_call_notify = 2131889003;
        public static int string_calorie_chart = 2131889004;
        public static int string_calorie_unit = 2131889005;
        public static int string_cancel_account = 2131889006;
        public static int string_cancel_account_fail = 2131889007;
        public static int string_celsius = 2131889008;
        public static int string_clear_list = 2131889009;
        public static int string_click_install = 2131889010;
        public static int string_climb = 2131889011;
        public static int string_climb_goal_unit = 2131889012;
        public static int string_climb_total = 2131889013;
        public static int string_climb_total_mile = 2131889014;
        public static int string_collect_fail = 2131889015;
        public static int string_collect_success = 2131889016;
        public static int string_connect_net = 2131889017;
        public static int string_connected = 2131889018;
        public static int string_connecting = 2131889019;
        public static int string_contact_add = 2131889020;
        public static int string_contact_frequent = 2131889021;
        public static int string_contact_permission_tip = 2131889022;
        public static int string_contact_range_tip = 2131889023;
        public static int string_contact_sync = 2131889024;
        public static int string_contact_tip = 2131889025;
        public static int string_contact_us = 2131889026;
        public static int string_continue = 2131889027;
        public static int string_copy_success = 2131889028;
        public static int string_custom = 2131889029;
        public static int string_custom_des = 2131889030;
        public static int string_custom_wf = 2131889031;
        public static int string_cut_1 = 2131889032;
        public static int string_cycling = 2131889033;
        public static int string_cycling_goal_unit = 2131889034;
        public static int string_cycling_total = 2131889035;
        public static int string_cycling_total_mile = 2131889036;
        public static int string_dance_game_des = 2131889037;
        public static int string_dance_game_name = 2131889038;
        public static int string_data_ratio = 2131889039;
        public static int string_date_birth = 2131889040;
        public static int string_day = 2131889041;
        public static int string_dbp = 2131889042;
        public static int string_dbp_exp = 2131889043;
        public static int string_dbp_max = 2131889044;
        public static int string_dbp_min = 2131889045;
        public static int string_default_retry = 2131889046;
        public static int string_delete = 2131889047;
        public static int string_delete_music_file = 2131889048;
        public static int string_delete_music_name = 2131889049;
        public static int string_device = 2131889050;
        public static int string_device_already_connected = 2131889051;
        public static int string_device_busy = 2131889052;
        public static int string_device_not_found = 2131889053;
        public static int string_device_qr_not_supported = 2131889054;
        public static int string_device_scan_qr = 2131889055;
        public static int string_dial_album = 2131889056;
        public static int string_dial_album_hint = 2131889057;
        public static int string_dial_details = 2131889058;
        public static int string_dial_details_tip1 = 2131889059;
        public static int string_dial_details_tip2 = 2131889060;
        public static int string_dial_details_tip3 = 2131889061;
        public static int string_dial_download_file_fail = 2131889062;
        public static int string_dial_manage_market = 2131889063;
        public static int string_dial_manage_market_hot = 2131889064;
        public static int string_dial_manage_market_new = 2131889065;
        public static int string_dial_manage_my_dial = 2131889066;
        public static int string_dial_manage_type_dynamic = 2131889067;
        public static int string_dial_manage_type_main = 2131889068;
        public static int string_dial_manage_type_normal = 2131889069;
        public static int string_dial_picture = 2131889070;
        public static int string_dial_picture_hint = 2131889071;
        public static int string_dial_push_fail = 2131889072;
        public static int string_dial_push_fail_tip = 2131889073;
        public static int string_dial_push_low_battery_tip = 2131889074;
        public static int string_dial_push_prevent_tip = 2131889075;
        public static int string_dial_push_success = 2131889076;
        public static int string_dial_push_tip = 2131889077;
        public static int string_dial_tip_choose_background = 2131889078;
        public static int string_dial_tip_choose_style = 2131889079;
        public static int string_dial_tip_existed = 2131889080;
        public static int string_dial_tip_installing = 2131889081;
        public static int string_dial_upgrade_message = 2131889082;
        public static int string_dial_upgrade_progress_message = 2131889083;
        public static int string_dial_upgrade_tip = 2131889084;
        public static int string_dial_upload_fail = 2131889085;
        public static int string_dial_upload_success = 2131889086;
        public static int string_dial_video = 2131889087;
        public static int string_dial_video_hint = 2131889088;
        public static int string_disconnected = 2131889089;
        public static int string_distance = 2131889090;
        public static int string_distance_unit = 2131889091;
        public static int string_distance_unit_metric = 2131889092;
        public static int string_download = 2131889093;
        public static int string_download_firmware_file = 2131889094;
        public static int string_download_firmware_file_fail = 2131889095;
        public static int string_download_music_file_repeat = 2131889096;
        public static int string_download_record = 2131889097;
        public static int string_downloaded = 2131889098;
        public static int string_downloading = 2131889099;
        public static int string_dsp_default = 2131889100;
        public static int string_duration = 2131889101;
        public static int string_edit = 2131889102;
        public static int string_edit_password = 2131889103;
        public static int string_edit_username = 2131889104;
        public static int string_email_already_exists = 2131889105;
        public static int string_email_captcha = 2131889106;
        public static int string_email_does_not_exists = 2131889107;
        public static int string_email_is_not_empty = 2131889108;
        public static int string_email_not_received = 2131889109;
        public static int string_end_measurement = 2131889110;
        public static int string_exit = 2131889111;
        public static int string_facebook_uri = 2131889112;
        public static int string_fahrenheit = 2131889113;
        public static int string_feedback = 2131889114;
        public static int string_file_not_exsit = 2131889115;
        public static int string_find_device_not_fast = 2131889116;
        public static int string_firmware_device_connecting = 2131889117;
        public static int string_firmware_device_no_upgrade_again = 2131889118;
        public static int string_firmware_is_last_version = 2131889119;
        public static int string_firmware_upgrade_message = 2131889120;
        public static int string_firmware_version_error = 2131889121;
        /**
         * `string_forget_password` and `string_forgot_password` are distinct entries, 2131889122 and
         * 2131889123. The same holds for `string_nick_name` and `string_nickname` (2131889258 and
         * 2131889259). Check which one a screen is meant to use before swapping them.
         */
        public static int string_forget_password = 2131889122;
        public static int string_forgot_password = 2131889123;
        public static int string_forum_uri = 2131889124;
        public static int string_free = 2131889125;
        public static int string_game_des = 2131889126;
        public static int string_game_des1 = 2131889127;
        public static int string_game_details = 2131889128;
        public static int string_get_verification_code_fail = 2131889129;
        public static int string_go_to_background_location_tip = 2131889130;
        public static int string_go_to_login = 2131889131;
        public static int string_go_to_set = 2131889132;
        public static int string_goal_setting = 2131889133;
        public static int string_good = 2131889134;
        public static int string_google_map = 2131889135;
        public static int string_guest = 2131889136;
        public static int string_health = 2131889137;
        public static int string_health_item_order_tips = 2131889138;
        public static int string_heart = 2131889139;
        public static int string_heat = 2131889140;
        public static int string_height = 2131889141;
        public static int string_height_data = 2131889142;
        public static int string_height_new = 2131889143;
        public static int string_highest = 2131889144;
        public static int string_hint_account_buy = 2131889145;
        public static int string_hint_buy = 2131889146;
        public static int string_history = 2131889147;
        public static int string_hour = 2131889148;
        public static int string_hpt = 2131889149;
        public static int string_html_agreement_uri = 2131889150;
        public static int string_html_contact_us_uri = 2131889151;
        public static int string_html_feedback_uri = 2131889152;
        public static int string_html_health_science_uri = 2131889153;
        public static int string_html_help_center_uri = 2131889154;
        public static int string_html_help_center_uri2 = 2131889155;
        public static int string_html_privacy_uri = 2131889156;
        public static int string_html_vip_uri = 2131889157;
        public static int string_image_tsf_wrong_hint = 2131889158;
        public static int string_imperial = 2131889159;
        public static int string_imput_music_name = 2131889160;
        public static int string_incorrect_email_format = 2131889161;
        public static int string_indoor_run = 2131889162;
        public static int string_indoor_run_tip = 2131889163;
        public static int string_input_new_password = 2131889164;
        public static int string_input_password = 2131889165;
        public static int string_input_use_email = 2131889166;
        public static int string_input_use_email_captcha = 2131889167;
        public static int string_installing = 2131889168;
        public static int string_is_not_scan_firmware_device = 2131889169;
        public static int string_is_sure_cancel_account = 2131889170;
        public static int string_is_sure_logout = 2131889171;
        public static int string_is_sure_unbind_device = 2131889172;
        public static int string_is_sure_unbind_device_atk = 2131889173;
        public static int string_is_upgrading_firmware = 2131889174;
        public static int string_later = 2131889175;
        public static int string_latest_news = 2131889176;
        public static int string_latest_sleep = 2131889177;
        public static int string_latest_sleep_data = 2131889178;
        public static int string_level1_hpt = 2131889179;
        public static int string_level2_hpt = 2131889180;
        public static int string_level3_hpt = 2131889181;
        public static int string_location = 2131889182;
        public static int string_login = 2131889183;
        public static int string_login_anonymously = 2131889184;
        public static int string_login_cancel = 2131889185;
        public static int string_login_denied = 2131889186;
        public static int string_login_fail = 2131889187;
        public static int string_login_fail_with_code = 2131889188;
        public static int string_login_other = 2131889189;
        public static int string_login_out = 2131889190;
        public static int string_login_success = 2131889191;
        public static int string_login_wx_app_not_installed = 2131889192;
        public static int string_long_click_end = 2131889193;
        public static int string_long_click_unlock = 2131889194;
        public static int string_long_press_shoot = 2131889195;
        public static int string_low_battery_to_upgrade_firmware = 2131889196;
        public static int string_lowest = 2131889197;
        public static int string_manual_measurement = 2131889198;
        public static int string_map_set = 2131889199;
        public static int string_max_altitude = 2131889200;
        public static int string_max_pace = 2131889201;
        public static int string_memory_oversized = 2131889202;
        public static int string_menbership_hint = 2131889203;
        public static int string_menstrual = 2131889204;
        public static int string_menstrual_assistant = 2131889205;
        public static int string_menstrual_interval_days_desc = 2131889206;
        public static int string_menstrual_interval_days_title = 2131889207;
        public static int string_menstrual_ovulation = 2131889208;
        public static int string_menstrual_period_days_desc = 2131889209;
        public static int string_menstrual_period_days_title = 2131889210;
        public static int string_menstrual_predicted = 2131889211;
        public static int string_menstrual_recent_day_desc = 2131889212;
        public static int string_menstrual_recent_day_title = 2131889213;
        public static int string_menstrual_safety_period = 2131889214;
        public static int string_metric = 2131889215;
        public static int string_mile = 2131889216;
        public static int string_min_altitude = 2131889217;
        public static int string_min_pace = 2131889218;
        public static int string_mine = 2131889219;
        public static int string_mine_info = 2131889220;
        public static int string_minute_km = 2131889221;
        public static int string_minute_unit = 2131889222;
        public static int string_month = 2131889223;
        public static int string_more = 2131889224;
        public static int string_music = 2131889225;
        public static int string_music_downloading = 2131889226;
        public static int string_music_file_excess = 2131889227;
        public static int string_music_file_missing = 2131889228;
        public static int string_music_file_oversized = 2131889229;
        public static int string_my_download = 2131889230;
        public static int string_my_order = 2131889231;
        public static int string_nearby_devices = 2131889232;
        public static int string_network_anomaly = 2131889233;
        public static int string_network_sharing = 2131889234;
        public static int string_network_sharing_des = 2131889235;
        public static int string_new_discovery = 2131889236;
        public static int string_new_firmware_tips = 2131889237;
        public static int string_new_user_register = 2131889238;
        public static int string_next = 2131889239;
        public static int string_nfc = 2131889240;
        public static int string_nfc_business_card = 2131889241;
        public static int string_nfc_dialog_tips = 2131889242;
        public static int string_nfc_dialog_title = 2131889243;
        public static int string_nfc_email = 2131889244;
        public static int string_nfc_email_address = 2131889245;
        public static int string_nfc_email_address_hint = 2131889246;
        public static int string_nfc_email_dialog = 2131889247;
        public static int string_nfc_email_message = 2131889248;
        public static int string_nfc_email_message_hint = 2131889249;
        public static int string_nfc_email_subject = 2131889250;
        public static int string_nfc_email_subject_hint = 2131889251;
        public static int string_nfc_not_supported = 2131889252;
        public static int string_nfc_open_in_settings = 2131889253;
        public static int string_nfc_tips_detail = 2131889254;
        public static int string_nfc_tips_title = 2131889255;
        public static int string_nfc_type_first = 2131889256;
        public static int string_nfc_write = 2131889257;
        public static int string_nick_name = 2131889258;
        public static int string_nickname = 2131889259;
        public static int string_no_BP_data = 2131889260;
        public static int string_no_SPO2_data = 2131889261;
        public static int string_no_data = 2131889262;
        public static int string_no_datas = 2131889263;
        public static int string_no_gain_weight = 2131889264;
        public static int string_no_points = 2131889265;
        public static int string_no_weight_data = 2131889266;
        public static int string_not_bind = 2131889267;
        public static int string_not_connect = 2131889268;
        public static int string_not_device = 2131889269;
        public static int string_notes = 2131889270;
        public static int string_notification_tip = 2131889271;
        public static int string_obtain = 2131889272;
        public static int string_obtain_fail = 2131889273;
        public static int string_obtain_skin = 2131889274;
        public static int string_open_oval_permission = 2131889275;
        public static int string_open_permission_dialog_tip = 2131889276;
        public static int string_open_permission_tip = 2131889277;
        public static int string_order_details = 2131889278;
        public static int string_order_no = 2131889279;
        public static int string_order_status = 2131889280;
        public static int string_others = 2131889281;
        public static int string_outdoor_run = 2131889282;
        public static int string_oxygen = 2131889283;
        public static int string_pace_chart = 2131889284;
        public static int string_password = 2131889285;
        public static int string_password_error = 2131889286;
        public static int string_password_is_not_empty = 2131889287;
        public static int string_pause = 2131889288;
        public static int string_pay_ali = 2131889289;
        public static int string_pay_cancel = 2131889290;
        public static int string_pay_fail = 2131889291;
        public static int string_pay_succeed = 2131889292;
        public static int string_pay_time = 2131889293;
        public static int string_pay_type = 2131889294;
        public static int string_pay_unpaid = 2131889295;
        public static int string_pay_wechat = 2131889296;
        public static int string_paying = 2131889297;
        public static int string_permission_apply = 2131889298;
        public static int string_permission_audio = 2131889299;
        public static int string_permission_audio_des = 2131889300;
        public static int string_permission_background_location_denied_tips = 2131889301;
        public static int string_permission_background_location_tips = 2131889302;
        public static int string_permission_background_location_tips2 = 2131889303;
        public static int string_permission_ble_des = 2131889304;
        public static int string_permission_body = 2131889305;
        public static int string_permission_body_des = 2131889306;
        public static int string_permission_calendar = 2131889307;
        public static int string_permission_calendar_des = 2131889308;
        public static int string_permission_call = 2131889309;
        public static int string_permission_call_des = 2131889310;
        public static int string_permission_camera = 2131889311;
        public static int string_permission_camera_des = 2131889312;
        public static int string_permission_contacts = 2131889313;
        public static int string_permission_contacts_des = 2131889314;
        public static int string_permission_go_to_set = 2131889315;
        public static int string_permission_hint1 = 2131889316;
        public static int string_permission_hint2 = 2131889317;
        public static int string_permission_hint3 = 2131889318;
        public static int string_permission_location = 2131889319;
        public static int string_permission_location_des = 2131889320;
        public static int string_permission_phone_state = 2131889321;
        public static int string_permission_phone_state_des = 2131889322;
        public static int string_permission_sms = 2131889323;
        public static int string_permission_sms_des = 2131889324;
        public static int string_permission_write_store = 2131889325;
        public static int string_permission_write_store_des = 2131889326;
        public static int string_phone_is_in_use = 2131889327;
        public static int string_play_all = 2131889328;
        public static int string_please_open_the_permission = 2131889329;
        public static int string_please_scan_qr_first = 2131889330;
        public static int string_please_try_again_later = 2131889331;
        public static int string_point_benefits = 2131889332;
        public static int string_point_voucher = 2131889333;
        public static int string_posture = 2131889334;
        public static int string_private_policy_reminder = 2131889335;
        public static int string_qr_code = 2131889336;
        public static int string_qr_code_add_name = 2131889337;
        public static int string_qr_code_add_step1 = 2131889338;
        public static int string_qr_code_add_step2 = 2131889339;
        public static int string_qr_code_add_step3 = 2131889340;
        public static int string_qr_code_add_tips = 2131889341;
        public static int string_qr_code_alipay = 2131889342;
        public static int string_qr_code_change = 2131889343;
        public static int string_qr_code_clear = 2131889344;
        public static int string_qr_code_clear_fail = 2131889345;
        public static int string_qr_code_clear_success = 2131889346;
        public static int string_qr_code_name_first = 2131889347;
        public static int string_qr_code_not_supported = 2131889348;
        public static int string_qr_code_nucleic_acid_code = 2131889349;
        public static int string_qr_code_other = 2131889350;
        public static int string_qr_code_parse_error = 2131889351;
        public static int string_qr_code_qq = 2131889352;
        public static int string_qr_code_save = 2131889353;
        public static int string_qr_code_save_fail_hint = 2131889354;
        public static int string_qr_code_select_first = 2131889355;
        public static int string_qr_code_wechat = 2131889356;
        public static int string_quick_help = 2131889357;
        public static int string_real_heart = 2131889358;
        public static int string_record_time = 2131889359;
        public static int string_refresh_fail = 2131889360;
        public static int string_refresh_succeed = 2131889361;
        public static int string_refreshing = 2131889362;
        public static int string_register = 2131889363;
        public static int string_register_fail = 2131889364;
        public static int string_register_success = 2131889365;
        public static int string_report_bp = 2131889366;
        public static int string_report_hr = 2131889367;
        public static int string_report_hr_exp = 2131889368;
        public static int string_report_no_data = 2131889369;
        public static int string_report_produce_reminder = 2131889370;
        public static int string_rssi = 2131889371;
        public static int string_run = 2131889372;
        public static int string_run_goal_unit = 2131889373;
        public static int string_run_total = 2131889374;
        public static int string_run_total_mile = 2131889375;
        public static int string_save = 2131889376;
        public static int string_sbp = 2131889377;
        public static int string_sbp_max = 2131889378;
        public static int string_sbp_min = 2131889379;
        public static int string_scan = 2131889380;
        public static int string_service_des = 2131889381;
        public static int string_set_birth_year = 2131889382;
        public static int string_set_goal = 2131889383;
        public static int string_set_height = 2131889384;
        public static int string_set_sex = 2131889385;
        public static int string_set_skin = 2131889386;
        public static int string_set_user_icon = 2131889387;
        public static int string_set_weight = 2131889388;
        public static int string_sex = 2131889389;
        public static int string_short_video = 2131889390;
        public static int string_sign_in = 2131889391;
        public static int string_sign_in_days = 2131889392;
        public static int string_sing_music = 2131889393;
        public static int string_sleep = 2131889394;
        public static int string_sleep_goal = 2131889395;
        public static int string_sleep_goal2_value = 2131889396;
        public static int string_sleep_goal_unit = 2131889397;
        public static int string_sleep_goal_value = 2131889398;
        public static int string_sleep_health = 2131889399;
        public static int string_sleep_status = 2131889400;
        public static int string_sms_notify = 2131889401;
        public static int string_sort = 2131889402;
        public static int string_sport = 2131889403;
        public static int string_sport_cadence = 2131889404;
        public static int string_sport_cadence_unit = 2131889405;
        public static int string_sport_calorie = 2131889406;
        public static int string_sport_duration = 2131889407;
        public static int string_sport_list = 2131889408;
        public static int string_sport_no_data = 2131889409;
        public static int string_sport_pace = 2131889410;
        public static int string_sport_speed = 2131889411;
        public static int string_sport_speed_unit = 2131889412;
        public static int string_sport_speed_unit_metric = 2131889413;
        public static int string_sport_step = 2131889414;
        public static int string_sport_stride = 2131889415;
        public static int string_sport_stride_unit = 2131889416;
        public static int string_start_measuring = 2131889417;
        public static int string_start_measuring_fail = 2131889418;
        public static int string_start_measuring_not_supported = 2131889419;
        public static int string_start_sport = 2131889420;
        public static int string_start_upgrade_firmware = 2131889421;
        public static int string_step = 2131889422;
        public static int string_step_goal = 2131889423;
        public static int string_step_goal_unit = 2131889424;
        public static int string_step_goal_value = 2131889425;
        public static int string_stop_measuring = 2131889426;
        public static int string_style = 2131889427;
        public static int string_successful_install = 2131889428;
        public static int string_switch_sever = 2131889429;
        public static int string_sync_fail_reminder = 2131889430;
        public static int string_sync_music_file_repeat = 2131889431;
        public static int string_syncing = 2131889432;
        public static int string_syncing_reminder = 2131889433;
        public static int string_target_too_high = 2131889434;
        public static int string_target_too_low = 2131889435;
        public static int string_task_voucher = 2131889436;
        public static int string_temperature = 2131889437;
        public static int string_temperature2 = 2131889438;
        public static int string_temperature_report = 2131889439;
        public static int string_test_end = 2131889440;
        public static int string_time = 2131889441;
        public static int string_timeout = 2131889442;
        public static int string_tip = 2131889443;
        public static int string_transfer_image_hint = 2131889444;
        public static int string_unbind_device = 2131889445;
        public static int string_unbind_fail = 2131889446;
        public static int string_unbind_network = 2131889447;
        public static int string_unbind_success = 2131889448;
        public static int string_unfinished_order = 2131889449;
        public static int string_uninstalled_ali = 2131889450;
        public static int string_uninstalled_wx = 2131889451;
        public static int string_uninstalled_wx1 = 2131889452;
        public static int string_unit_setting = 2131889453;
        public static int string_update_password_fail = 2131889454;
        public static int string_update_password_success = 2131889455;
        public static int string_update_user_fail = 2131889456;
        public static int string_update_user_success = 2131889457;
        public static int string_upgrade_firmware_fail = 2131889458;
        public static int string_upgrade_firmware_fail2 = 2131889459;
        public static int string_upgrade_firmware_fail_from_bt_not_enable = 2131889460;
        public static int string_upgrade_firmware_fail_from_bt_not_enable_tip = 2131889461;
        public static int string_upgrade_firmware_fail_tip = 2131889462;
        public static int string_upgrade_firmware_fail_to_max_three_time = 2131889463;
        public static int string_upgrade_firmware_fail_upgrade = 2131889464;
        public static int string_upgrade_firmware_ing = 2131889465;
        public static int string_upgrade_firmware_ing_progress = 2131889466;
        public static int string_upgrade_firmware_ready = 2131889467;
        public static int string_upgrade_firmware_send_file = 2131889468;
        public static int string_upgrade_firmware_success = 2131889469;
        public static int string_upgrade_firmware_tip = 2131889470;
        public static int string_upgrade_firmware_to_reconnect_bind_device = 2131889471;
        public static int string_uploading = 2131889472;
        public static int string_user_already_exists = 2131889473;
        public static int string_user_does_not_exists = 2131889474;
        public static int string_user_guide = 2131889475;
        public static int string_user_name = 2131889476;
        public static int string_vascular = 2131889477;
        public static int string_verification_code_count_down = 2131889478;
        public static int string_verification_code_error = 2131889479;
        public static int string_verification_code_is_not_empty = 2131889480;
        public static int string_verification_code_is_send_to_email = 2131889481;
        public static int string_verification_code_time_out = 2131889482;
        public static int string_video_ads_hint = 2131889483;
        public static int string_video_uri = 2131889484;
        public static int string_vip_privileges = 2131889485;
        public static int string_walk = 2131889486;
        public static int string_walk_goal_unit = 2131889487;
        public static int string_walk_total = 2131889488;
        public static int string_walk_total_mile = 2131889489;
        public static int string_week = 2131889490;
        public static int string_weight = 2131889491;
        public static int string_weight_data = 2131889492;
        public static int string_withhold = 2131889493;
        public static int string_write_fail = 2131889494;
        public static int string_write_nick_name = 2131889495;
        public static int string_xmly_music_name = 2131889496;
        public static int string_xmly_nick_name = 2131889497;
        public static int string_year = 2131889498;
        public static int string_youtube_uri = 2131889499;
        public static int strong_gps_signal = 2131889501;
        public static int sucss_lost_weight = 2131889502;
        public static int sucss_weight_loss = 2131889503;
        public static int sunday = 2131889505;
        public static int sunday_short = 2131889506;
        public static int sure = 2131889507;
        public static int sweet_warn = 2131889508;
        public static int syn_data = 2131889509;
        public static int syn_data_fail = 2131889510;
        public static int syn_data_success = 2131889511;
        public static int sync_weight_data = 2131889512;
        public static int take_photo_success = 2131889513;
        public static int thursday = 2131889515;
        public static int thursday_short = 2131889516;
        public static int time_system = 2131889517;
        public static int tomorrow_no = 2131889523;
        public static int total_calorie_unit = 2131889525;
        public static int total_consumption = 2131889526;
        public static int total_distance = 2131889527;
        public static int total_duration = 2131889528;
        public static int total_duration_unit = 2131889529;
        public static int total_number = 2131889530;
        public static int total_number_unit = 2131889531;
        public static int tuesday = 2131889697;
        public static int tuesday_short = 2131889698;
        public static int tv_vip_free = 2131889699;
        /**
         * The `typeN` entries are ordered by name as text, not by the number N, and their IDs follow
         * that text order. So `type0` + 2 = 2131889702 is `type10`, not `type2`, and `type2` is
         * 2131889812. Building an ID from a numeric type code by offsetting from `type0` picks the
         * wrong string. Map a code to a field explicitly, for example with a lookup table keyed by N.
         */
        public static int type0 = 2131889700;
        public static int type1 = 2131889701;
        public static int type10 = 2131889702;
        public static int type100 = 2131889703;
        public static int type101 = 2131889704;
        public static int type102 = 2131889705;
        public static int type103 = 2131889706;
        public static int type104 = 2131889707;
        public static int type105 = 2131889708;
        public static int type106 = 2131889709;
        public static int type107 = 2131889710;
        public static int type108 = 2131889711;
        public static int type109 = 2131889712;
        public static int type11 = 2131889713;
        public static int type110 = 2131889714;
        public static int type111 = 2131889715;
        public static int type112 = 2131889716;
        public static int type113 = 2131889717;
        public static int type114 = 2131889718;
        public static int type115 = 2131889719;
        public static int type116 = 2131889720;
        public static int type117 = 2131889721;
        public static int type118 = 2131889722;
        public static int type119 = 2131889723;
        public static int type12 = 2131889724;
        public static int type120 = 2131889725;
        public static int type121 = 2131889726;
        public static int type122 = 2131889727;
        public static int type123 = 2131889728;
        public static int type124 = 2131889729;
        public static int type125 = 2131889730;
        public static int type126 = 2131889731;
        public static int type127 = 2131889732;
        public static int type128 = 2131889733;
        public static int type129 = 2131889734;
        public static int type13 = 2131889735;
        public static int type130 = 2131889736;
        public static int type131 = 2131889737;
        public static int type132 = 2131889738;
        public static int type133 = 2131889739;
        public static int type134 = 2131889740;
        public static int type135 = 2131889741;
        public static int type136 = 2131889742;
        public static int type137 = 2131889743;
        public static int type138 = 2131889744;
        public static int type139 = 2131889745;
        public static int type14 = 2131889746;
        public static int type140 = 2131889747;
        public static int type141 = 2131889748;
        public static int type142 = 2131889749;
        public static int type143 = 2131889750;
        public static int type144 = 2131889751;
        public static int type145 = 2131889752;
        public static int type146 = 2131889753;
        public static int type147 = 2131889754;
        public static int type148 = 2131889755;
        public static int type149 = 2131889756;
        public static int type15 = 2131889757;
        public static int type150 = 2131889758;
        public static int type151 = 2131889759;
        public static int type152 = 2131889760;
        public static int type153 = 2131889761;
        public static int type154 = 2131889762;
        public static int type155 = 2131889763;
        public static int type156 = 2131889764;
        public static int type157 = 2131889765;
        public static int type158 = 2131889766;
        public static int type159 = 2131889767;
        public static int type16 = 2131889768;
        public static int type160 = 2131889769;
        public static int type161 = 2131889770;
        public static int type162 = 2131889771;
        public static int type163 = 2131889772;
        public static int type164 = 2131889773;
        public static int type165 = 2131889774;
        public static int type166 = 2131889775;
        public static int type167 = 2131889776;
        public static int type168 = 2131889777;
        public static int type169 = 2131889778;
        public static int type17 = 2131889779;
        public static int type170 = 2131889780;
        public static int type171 = 2131889781;
        public static int type172 = 2131889782;
        public static int type173 = 2131889783;
        public static int type174 = 2131889784;
        public static int type175 = 2131889785;
        public static int type176 = 2131889786;
        public static int type177 = 2131889787;
        public static int type178 = 2131889788;
        public static int type179 = 2131889789;
        public static int type18 = 2131889790;
        public static int type180 = 2131889791;
        public static int type181 = 2131889792;
        public static int type182 = 2131889793;
        public static int type183 = 2131889794;
        public static int type184 = 2131889795;
        public static int type185 = 2131889796;
        public static int type186 = 2131889797;
        public static int type187 = 2131889798;
        public static int type188 = 2131889799;
        public static int type189 = 2131889800;
        public static int type19 = 2131889801;
        public static int type190 = 2131889802;
        public static int type191 = 2131889803;
        public static int type192 = 2131889804;
        public static int type193 = 2131889805;
        public static int type194 = 2131889806;
        public static int type195 = 2131889807;
        public static int type196 = 2131889808;
        public static int type197 = 2131889809;
        public static int type198 = 2131889810;
        public static int type199 = 2131889811;
        public static int type2 = 2131889812;
        public static int type20 = 2131889813;
        public static int type200 = 2131889814;
        public static int type201 = 2131889815;
        public static int type202 = 2131889816;
        public static int type203 = 2131889817;
        public static int type204 = 2131889818;
        public static int type205 = 2131889819;
        public static int type206 = 2131889820;
        public static int type207 = 2131889821;
        public static int type208 = 2131889822;
        public static int type21 = 2131889823;
        /**
         * There is no `type209`. The IDs run `type208` = 2131889822 and then `type210` = 2131889824,
         * with 2131889823 taken by `type21`. Any table keyed by N has to tolerate a missing key here.
         * If no field exists for 209, no string exists for it either.
         */
        public static int type210 = 2131889824;
        public static int type211 = 2131889825;
        public static int type212 = 2131889826;
        public static int type213 = 2131889827;
        public static int type214 = 2131889828;
        public static int type215 = 2131889829;
        public static int type216 = 2131889830;
        public static int type217 = 2131889831;
        public static int type218 = 2131889832;
        public static int type219 = 2131889833;
        public static int type22 = 2131889834;
        public static int type220 = 2131889835;
        public static int type221 = 2131889836;
        public static int type222 = 2131889837;
        public static int type223 = 2131889838;
        public static int type224 = 2131889839;
        public static int type225 = 2131889840;
        public static int type226 = 2131889841;
        public static int type227 = 2131889842;
        public static int type228 = 2131889843;
        public static int type229 = 2131889844;
        public static int type23 = 2131889845;
        public static int type230 = 2131889846;
        public static int type231 = 2131889847;
        public static int type232 = 2131889848;
        public static int type233 = 2131889849;
        public static int type234 = 2131889850;
        public static int type235 = 2131889851;
        public static int type236 = 2131889852;
        public static int type237 = 2131889853;
        public static int type238 = 2131889854;
        public static int type239 = 2131889855;
        public static int type24 = 2131889856;
        public static int type240 = 2131889857;
        public static int type241 = 2131889858;
        public static int type242 = 2131889859;
        public static int type243 = 2131889860;
        public static int type244 = 2131889861;
        public static int type245 = 2131889862;
        public static int type246 = 2131889863;
        public static int type247 = 2131889864;
        public static int type248 = 2131889865;
        public static int type249 = 2131889866;
        public static int type25 = 2131889867;
        public static int type250 = 2131889868;
        public static int type251 = 2131889869;
        public static int type252 = 2131889870;
        public static int type253 = 2131889871;
        public static int type254 = 2131889872;
        public static int type255 = 2131889873;
        public static int type256 = 2131889874;
        public static int type257 = 2131889875;
        public static int type258 = 2131889876;
        public static int type259 = 2131889877;
        public static int type26 = 2131889878;
        public static int type260 = 2131889879;
        public static int type261 = 2131889880;
        public static int type262 = 2131889881;
        public static int type263 = 2131889882;
        public static int type264 = 2131889883;
        public static int type265 = 2131889884;
        public static int type266 = 2131889885;
        public static int type267 = 2131889886;
        public static int type268 = 2131889887;
        public static int type269 = 2131889888;
        public static int type27 = 2131889889;
        public static int type270 = 2131889890;
        public static int type271 = 2131889891;
        public static int type272 = 2131889892;
        public static int type273 = 2131889893;
        public static int type274 = 2131889894;
        public static int type275 = 2131889895;
        /**
         * After `type275` the sequence resumes with `type28`, `type29`, `type3`, which is the same
         * text order again. The highest N present is 275, so a lookup for a larger code has no entry
         * to fall back on unless the caller supplies one.
         */
        public static int type28 = 2131889896;
        public static int type29 = 2131889897;
        public static int type3 = 2131889898;
        public static int type30 = 2131889899;
        public static int type31 = 2131889900;
        public static int type32 = 2131889901;
        public static int type33 = 2131889902;
        public static int type34 = 2131889903;
        public static int type35 = 2131889904;
        public static int type36 = 2131889905;
        public static int type37 = 2131889906;
        public static int type38 = 2131889907;
        public static int type39 = 2131889908;
        public static int type4 = 2131889909;
        public static int type40 = 2131889910;
        public static int type41 = 2131889911;
        public static int type42 = 2131889912;
        public static int type43 = 2131889913;
        public static int type44 = 2131889914;
        public static int type45 = 2131889915;
        public static int type46 = 2131889916;
        public static int type47 = 2131889917;
        public static int type48 = 2131889918;
        public static int type49 = 2131889919;
        public static int type5 = 2131889920;
        public static int type50 = 2131889921;
        public static int type51 = 2131889922;
        public static int type52 = 2131889923;
        public static int type53 = 2131889924;
        public static int type54 = 2131889925;
        public static int type55 = 2131889926;
        public static int type56 = 2131889927;
        public static int type57 = 2131889928;
        public static int type58 = 2131889929;
        public static int type59 = 2131889930;
        public static int type6 = 2131889931;
        public static int type60 = 2131889932;
        public static int type61 = 2131889933;
        public static int type62 = 2131889934;
        public static int type63 = 2131889935;
        public static int type64 = 2131889936;
        public static int type65 = 2131889937;
        public static int type66 = 2131889938;
        public static int type67 = 2131889939;
        public static int type68 = 2131889940;
        public static int type69 = 2131889941;
        public static int type7 = 2131889942;
        public static int type70 = 2131889943;
        public static int type71 = 2131889944;
        public static int type72 = 2131889945;
        public static int type73 = 2131889946;
        public static int type74 = 2131889947;
        public static int type75 = 2131889948;
        public static int type76 = 2131889949;
        public static int type77 = 2131889950;
        public static int type78 = 2131889951;
        public static int type79 = 2131889952;
        public static int type8 = 2131889953;
        public static int type80 = 2131889954;
        public static int type81 = 2131889955;
        public static int type82 = 2131889956;
        public static int type83 = 2131889957;
        public static int type84 = 2131889958;
        public static int type85 = 2131889959;
        public static int type86 = 2131889960;
        public static int type87 = 2131889961;
        public static int type88 = 2131889962;
        public static int type89 = 2131889963;
        public static int type9 = 2131889964;
        public static int type90 = 2131889965;
        public static int type91 = 2131889966;
        public static int type92 = 2131889967;
        public static int type93 = 2131889968;
        public static int type94 = 2131889969;
        public static int type95 = 2131889970;
        public static int type96 = 2131889971;
        public static int type97 = 2131889972;
        public static int type98 = 2131889973;
        public static int type99 = 2131889974;
        public static int unit_bpm = 2131889985;
        public static int unit_cal_day = 2131889986;
        public static int username_is_not_null = 2131889991;
        public static int wake_sleep = 2131889994;
        public static int watch_features = 2131889995;
        public static int watch_settings = 2131889996;
        public static int water_reminder = 2131889997;
        public static int weak_gps_signal = 2131889998;
        public static int wednesday = 2131890003;
        public static int wednesday_short = 2131890004;
        public static int weight_loss = 2131890005;
        public static int weight_loss_plan = 2131890006;
        public static int weight_loss_target = 2131890007;
        public static int weight_no_data = 2131890008;
        public static int weight_plan_jogging = 2131890009;
        public static int weight_plan_walk = 2131890010;
        public static int welcome_use = 2131890011;
        public static int window_popup = 2131890013;
        public static int window_popup_des = 2131890014;
    }
    /**
     * Style resource IDs looked up at run time. The fields are non-final, so callers read whatever
     * value is stored when they access them. Some values are given at declaration and the rest in the
     * static block below.
     */
    public static final class style {
        public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f130000;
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
    /**
     * Index table for the custom view attributes. Each int[] below lists the attribute ids a view
     * reads from its layout attributes, and each int field names a position in one of those arrays. A
     * TypedArray obtained with one of these arrays is read through the matching index field, such as
     * CircleProgressBar_value with CircleProgressBar. The attribute id itself is not the index.
     */
    public static final class styleable {
       /**
        * Index fields are grouped by array name and numbered from 0 with no gaps, so each group's
        * largest index is one less than its array's length. AmazonRandomView runs 0 to 4 against a
        * five-element array. Within a group the order is alphabetical by attribute name. Adding an
        * attribute such as "borderColor" would therefore push borderMargin and everything after it up
        * by one. Callers must use these names rather than literal numbers. The fields are not final,
        * so Java does not accept them as switch case labels; use if/else chains instead.
        */
       public static int AmazonRandomView_borderMargin = 0;
       public static int AmazonRandomView_borderNum = 1;
       public static int AmazonRandomView_borderSize = 2;
       public static int AmazonRandomView_textColor = 3;
       public static int AmazonRandomView_textSize = 4;
       public static int BlurView_blurOverlayColor = 0;
       public static int BottomNavigationBar_action_layout = 0;
       public static int BottomNavigationBar_action_view_attach_mode = 1;
       public static int BottomNavigationBar_action_view_hump_padding = 2;
       public static int BottomNavigationBar_bottom_navigation_bar_style = 3;
       public static int BottomNavigationBar_elevation = 4;
       public static int BottomNavigationBar_item_background = 5;
       public static int BottomNavigationBar_item_content_spacing = 6;
       public static int BottomNavigationBar_item_icon_size = 7;
       public static int BottomNavigationBar_item_icon_tint = 8;
       public static int BottomNavigationBar_item_label_text_appearance_active = 9;
       public static int BottomNavigationBar_item_label_text_appearance_inactive = 10;
       public static int BottomNavigationBar_item_label_text_color = 11;
       public static int BottomNavigationBar_item_label_visibility_mode = 12;
       public static int BottomNavigationBar_item_ripple_color = 13;
       public static int BottomNavigationBar_item_ripple_enabled = 14;
       public static int BottomNavigationBar_item_unbounded_ripple = 15;
       public static int BottomNavigationBar_navigation_menu = 16;
       public static int BpTouchView_color_d_bg = 0;
       public static int BpTouchView_color_d_line = 1;
       public static int BpTouchView_color_dbp = 2;
       public static int BpTouchView_color_dbp2 = 3;
       public static int BpTouchView_color_line = 4;
       public static int BpTouchView_color_s_bg = 5;
       public static int BpTouchView_color_s_line = 6;
       public static int BpTouchView_color_sbp = 7;
       public static int BpTouchView_color_sbp2 = 8;
       public static int BpTouchView_color_text = 9;
       public static int BpTouchView_color_thumb = 10;
       public static int BpTouchView_color_thumb_bg = 11;
       public static int BpTouchView_color_thumb_unit = 12;
       /**
        * Index 0 here is the platform attribute adjustViewBounds, which sits in the array next to the
        * app's own attributes. Read it with this index like any other entry. Its position comes from
        * the ascending order of the CameraView array, not from alphabetical order.
        */
       public static int CameraView_android_adjustViewBounds = 0;
       public static int CameraView_aspectRatio = 1;
       public static int CameraView_autoFocus = 2;
       public static int CameraView_facing = 3;
       public static int CameraView_flash = 4;
       /**
        * CircleImageView and MyRoundImageView use the same two attribute ids for border_color and
        * border_width, but at different positions. border_color is 0 here and 1 in MyRoundImageView.
        * border_width is 1 here and 5 there. An index is only valid for the array it was generated
        * with. Reading a MyRoundImageView TypedArray with CircleImageView_border_width (1) would
        * return border_color.
        */
       public static int CircleImageView_border_color = 0;
       public static int CircleImageView_border_width = 1;
       public static int CircleProgressBar_animTime = 0;
       public static int CircleProgressBar_antiAlias = 1;
       public static int CircleProgressBar_arcColor1 = 2;
       public static int CircleProgressBar_arcColor2 = 3;
       public static int CircleProgressBar_arcColor3 = 4;
       public static int CircleProgressBar_arcColors = 5;
       public static int CircleProgressBar_arcWidth = 6;
       public static int CircleProgressBar_bgArcColor = 7;
       public static int CircleProgressBar_bgArcWidth = 8;
       public static int CircleProgressBar_circle_type = 9;
       public static int CircleProgressBar_hint = 10;
       public static int CircleProgressBar_hintColor = 11;
       public static int CircleProgressBar_hintSize = 12;
       public static int CircleProgressBar_maxValue = 13;
       public static int CircleProgressBar_precision = 14;
       public static int CircleProgressBar_startAngle = 15;
       public static int CircleProgressBar_sweepAngle = 16;
       public static int CircleProgressBar_textOffsetPercentInRadius = 17;
       public static int CircleProgressBar_unit = 18;
       public static int CircleProgressBar_unitColor = 19;
       public static int CircleProgressBar_unitSize = 20;
       public static int CircleProgressBar_value = 21;
       public static int CircleProgressBar_valueColor = 22;
       public static int CircleProgressBar_valueSize = 23;
       public static int CircleProgressView_first_progress_bg_color = 0;
       public static int CircleProgressView_first_progress_bg_width = 1;
       public static int CircleProgressView_first_progress_end_color = 2;
       public static int CircleProgressView_first_progress_start_color = 3;
       public static int CircleProgressView_first_progress_width = 4;
       public static int CircleProgressView_second_progress_bg_color = 5;
       public static int CircleProgressView_second_progress_bg_width = 6;
       public static int CircleProgressView_second_progress_end_color = 7;
       public static int CircleProgressView_second_progress_start_color = 8;
       public static int CircleProgressView_second_progress_width = 9;
       public static int CircleProgressView_text_content_color = 10;
       public static int CircleProgressView_text_content_size = 11;
       public static int CircleProgressView_text_content_unit_color = 12;
       public static int CircleProgressView_text_content_unit_size = 13;
       public static int CircleProgressView_third_progress_bg_color = 14;
       public static int CircleProgressView_third_progress_bg_width = 15;
       public static int CircleProgressView_third_progress_end_color = 16;
       public static int CircleProgressView_third_progress_start_color = 17;
       public static int CircleProgressView_third_progress_width = 18;
       public static int ColumnChartView_background_color = 0;
       public static int ColumnChartView_circle_radius = 1;
       public static int ColumnChartView_data_stroke_width = 2;
       public static int ColumnChartView_first_data_line_color = 3;
       public static int ColumnChartView_first_data_line_color_2 = 4;
       public static int ColumnChartView_first_data_line_color_3 = 5;
       public static int ColumnChartView_histogram_below_point_height = 6;
       public static int ColumnChartView_histogram_below_point_width = 7;
       public static int ColumnChartView_histogram_radius = 8;
       public static int ColumnChartView_histogram_width = 9;
       public static int ColumnChartView_is_polyline = 10;
       public static int ColumnChartView_line_color = 11;
       public static int ColumnChartView_line_stroke_width = 12;
       public static int ColumnChartView_margin_bottom = 13;
       public static int ColumnChartView_margin_left = 14;
       public static int ColumnChartView_margin_right = 15;
       public static int ColumnChartView_margin_top = 16;
       public static int ColumnChartView_max_y_value_width = 17;
       public static int ColumnChartView_mode = 18;
       public static int ColumnChartView_rect_background_color = 19;
       public static int ColumnChartView_rect_background_color_2 = 20;
       public static int ColumnChartView_rect_background_color_3 = 21;
       public static int ColumnChartView_rect_background_color_bg = 22;
       public static int ColumnChartView_second_data_line_color = 23;
       public static int ColumnChartView_showFirstLine = 24;
       public static int ColumnChartView_showHistogram = 25;
       public static int ColumnChartView_showHistogramBelowPoint = 26;
       public static int ColumnChartView_showHistogramBg = 27;
       public static int ColumnChartView_showLine = 28;
       public static int ColumnChartView_showLineCircle = 29;
       public static int ColumnChartView_showSecondLine = 30;
       public static int ColumnChartView_showXData = 31;
       public static int ColumnChartView_showXLine = 32;
       public static int ColumnChartView_showYLeftData = 33;
       public static int ColumnChartView_showYLine = 34;
       public static int ColumnChartView_showYRightData = 35;
       public static int ColumnChartView_show_x_dotted_line = 36;
       public static int ColumnChartView_xLabel_text_size = 37;
       public static int ColumnChartView_x_data_color = 38;
       public static int ColumnChartView_x_first_point_offset = 39;
       public static int ColumnChartView_x_line_color = 40;
       public static int ColumnChartView_x_line_width = 41;
       public static int ColumnChartView_yLabel_text_size = 42;
       public static int ColumnChartView_y_data_color = 43;
       public static int ColumnChartView_y_label_number = 44;
       public static int ColumnProgressView_is_show_progress_gradient = 0;
       public static int ColumnProgressView_is_show_x_label = 1;
       public static int ColumnProgressView_point_color = 2;
       public static int ColumnProgressView_point_height = 3;
       public static int ColumnProgressView_point_radius = 4;
       public static int ColumnProgressView_point_width = 5;
       public static int ColumnProgressView_progress_color_1 = 6;
       public static int ColumnProgressView_progress_color_2 = 7;
       public static int ColumnProgressView_progress_color_3 = 8;
       public static int ColumnProgressView_progress_color_4 = 9;
       public static int ColumnProgressView_progress_height = 10;
       public static int ColumnProgressView_progress_radius = 11;
       public static int ColumnRingView_column_ring_bg_color = 0;
       public static int ColumnRingView_column_ring_color = 1;
       public static int ColumnRingView_column_ring_margin_bottom = 2;
       public static int ColumnRingView_column_ring_margin_left = 3;
       public static int ColumnRingView_column_ring_margin_right = 4;
       public static int ColumnRingView_column_ring_margin_top = 5;
       public static int ColumnRingView_column_ring_width = 6;
       public static int ColumnRingView_column_text_color = 7;
       public static int ColumnRingView_column_text_size = 8;
       public static int CustomFlowLayout_horizontal_spacing = 0;
       public static int CustomFlowLayout_vertical_spacing = 1;
       public static int CustomFlowLayout_view_count_in_row = 2;
       public static int CustomScrollbarView_bgColor = 0;
       public static int CustomScrollbarView_thumbColor = 1;
       public static int EcgPreview_previewEcgColor = 0;
       public static int GridRadioGroup_columnNum = 0;
       public static int HeartRateView_color_hr_text = 0;
       public static int HeartRateView_color_hr_thumb = 1;
       public static int HeartRateView_color_hr_thumb_bg = 2;
       public static int HeartRateView_color_hr_value = 3;
       public static int HorizontalBar_color_bg = 0;
       public static int HorizontalBar_curValue = 1;
       public static int HorizontalBar_max = 2;
       public static int LChartView_gapBottomText2Text = 0;
       public static int LChartView_gapText2Point = 1;
       public static int LChartView_textBottomSize = 2;
       public static int LChartView_topText_color = 3;
       public static int LChartView_topText_size = 4;
       public static int LChartView_view_gradient_end_color = 5;
       public static int LChartView_view_gradient_start_color = 6;
       public static int LChartView_view_line_color = 7;
       public static int MapRoundRelativeLayout_round_radius = 0;
       public static int MyBlurView_blurRadius = 0;
       public static int MyBlurView_circleRadius = 1;
       public static int MyBlurView_circleRadiusBottomLeft = 2;
       public static int MyBlurView_circleRadiusBottomRight = 3;
       public static int MyBlurView_circleRadiusTopLeft = 4;
       public static int MyBlurView_circleRadiusTopRight = 5;
       public static int MyBlurView_downScale = 6;
       public static int MyBlurView_maskColor = 7;
       /**
        * Here border_color is index 1 and border_width is index 5, while CircleImageView puts them at
        * 0 and 1. The ids are the same, and the offsets are shifted by the gradient attributes that
        * sort around them. The attribute spelled border_stratColor must be referenced exactly as
        * written in both code and layouts.
        */
       public static int MyRoundImageView_border_centerColor = 0;
       public static int MyRoundImageView_border_color = 1;
       public static int MyRoundImageView_border_endColor = 2;
       public static int MyRoundImageView_border_gradient_angle = 3;
       public static int MyRoundImageView_border_stratColor = 4;
       public static int MyRoundImageView_border_width = 5;
       public static int MyRoundImageView_corner_radius = 6;
       public static int MyRoundImageView_leftBottom_corner_radius = 7;
       public static int MyRoundImageView_leftTop_corner_radius = 8;
       public static int MyRoundImageView_rightBottom_corner_radius = 9;
       public static int MyRoundImageView_rightTop_corner_radius = 10;
       public static int MyRoundImageView_type = 11;
       public static int PolylineView_poly_line_center_color = 0;
       public static int PolylineView_poly_line_end_color = 1;
       public static int PolylineView_poly_line_start_color = 2;
       public static int PolylineView_poly_line_width = 3;
       public static int PolylineView_poly_point_color = 4;
       public static int PolylineView_poly_point_line_width = 5;
       public static int PolylineView_poly_point_radius = 6;
       public static int PolylineView_poly_point_width = 7;
       public static int PolylineView_poly_text_color = 8;
       public static int PolylineView_poly_text_size = 9;
       public static int PolylineView_poly_x_line_color = 10;
       public static int PolylineView_poly_x_line_width = 11;
       public static int PolylineView_poly_x_text_color = 12;
       public static int PolylineView_poly_x_text_size = 13;
       public static int RoundAnimationView_circleColor = 0;
       public static int RoundAnimationView_click_duration = 1;
       public static int RoundAnimationView_normal = 2;
       public static int RoundAnimationView_radius = 3;
       public static int RoundAnimationView_ringColor = 4;
       public static int RoundAnimationView_select = 5;
       public static int RoundAnimationView_show_progress = 6;
       public static int RoundAnimationView_strokeWidth = 7;
       public static int RulerView_isInteger = 0;
       public static int RulerView_isScaleGradient = 1;
       public static int RulerView_isShowScaleValue = 2;
       public static int RulerView_mBottomLineColor = 3;
       public static int RulerView_mBottomLineWidth = 4;
       public static int RulerView_mCurrentValue = 5;
       public static int RulerView_mMaxScaleColor = 6;
       public static int RulerView_mMaxScaleHeightRatio = 7;
       public static int RulerView_mMaxScaleWidth = 8;
       public static int RulerView_mMaxValue = 9;
       public static int RulerView_mMidScaleColor = 10;
       public static int RulerView_mMidScaleHeightRatio = 11;
       public static int RulerView_mMidScaleWidth = 12;
       public static int RulerView_mMiddleImg = 13;
       public static int RulerView_mMinScaleColor = 14;
       public static int RulerView_mMinScaleHeightRatio = 15;
       public static int RulerView_mMinScaleWidth = 16;
       public static int RulerView_mMinValue = 17;
       public static int RulerView_mScaleBase = 18;
       public static int RulerView_mScaleSpace = 19;
       public static int RulerView_mScaleValueColor = 20;
       public static int RulerView_mScaleValueSize = 21;
       /**
        * bottom, left, right and top are plain attribute names inside this group, not layout margins
        * or padding. They take indexes 0, 2, 4 and 11 because the group is sorted alphabetically among
        * the sleep_* and color attributes.
        */
       public static int SleepChartView_bottom = 0;
       public static int SleepChartView_deep_sleep_color = 1;
       public static int SleepChartView_left = 2;
       public static int SleepChartView_light_sleep_color = 3;
       public static int SleepChartView_right = 4;
       public static int SleepChartView_sleep_background_color = 5;
       public static int SleepChartView_sleep_histogram_width = 6;
       public static int SleepChartView_sleep_type = 7;
       public static int SleepChartView_sleep_x_data_color = 8;
       public static int SleepChartView_sleep_x_data_size = 9;
       public static int SleepChartView_sleep_x_line_color = 10;
       public static int SleepChartView_top = 11;
       public static int SleepChartView_wake_sleep_color = 12;
       public static int SleepMonthView_sleep_month_awake = 0;
       public static int SleepMonthView_sleep_month_deep = 1;
       public static int SleepMonthView_sleep_month_empty = 2;
       public static int SleepMonthView_sleep_month_eye_move = 3;
       public static int SleepMonthView_sleep_month_light = 4;
       public static int SleepMonthView_sleep_month_line = 5;
       public static int SleepMonthView_sleep_month_text = 6;
       public static int SleepMonthView_sleep_month_thumb = 7;
       public static int SleepMonthView_sleep_month_thumb_bg = 8;
       /**
        * SleepProgressView has a single attribute, so flag is index 0 of a one-element array. Any
        * other index on that TypedArray is out of range.
        */
       public static int SleepProgressView_flag = 0;
       public static int SleepTouchView_sleep_touch_awake = 0;
       public static int SleepTouchView_sleep_touch_deep = 1;
       public static int SleepTouchView_sleep_touch_empty = 2;
       public static int SleepTouchView_sleep_touch_eye_move = 3;
       public static int SleepTouchView_sleep_touch_light = 4;
       public static int SleepTouchView_sleep_touch_thumb = 5;
       public static int SleepTouchView_sleep_touch_thumb2 = 6;
       public static int SleepTouchView_sleep_touch_thumb_bg = 7;
       public static int SleepWeekView_sleep_week_awake = 0;
       public static int SleepWeekView_sleep_week_deep = 1;
       public static int SleepWeekView_sleep_week_empty = 2;
       public static int SleepWeekView_sleep_week_eye_move = 3;
       public static int SleepWeekView_sleep_week_light = 4;
       public static int SleepWeekView_sleep_week_line = 5;
       public static int SleepWeekView_sleep_week_text = 6;
       public static int SleepWeekView_sleep_week_thumb = 7;
       public static int SleepWeekView_sleep_week_thumb2 = 8;
       public static int SleepWeekView_sleep_week_thumb_bg = 9;
       public static int StepTouchView_touch_color_begin = 0;
       public static int StepTouchView_touch_color_empty = 1;
       public static int StepTouchView_touch_color_end = 2;
       public static int StepTouchView_touch_color_line = 3;
       public static int StepTouchView_touch_color_normal = 4;
       public static int StepTouchView_touch_color_text = 5;
       public static int StepTouchView_touch_color_thumb = 6;
       public static int StepTouchView_touch_color_thumb_bg = 7;
       public static int StepTouchView_touch_color_thumb_text = 8;
       public static int StepTouchView_touch_thumb_img = 9;
       public static int SwitchButton_sb_background = 0;
       public static int SwitchButton_sb_border_width = 1;
       public static int SwitchButton_sb_button_color = 2;
       public static int SwitchButton_sb_check_bg = 3;
       public static int SwitchButton_sb_checked = 4;
       public static int SwitchButton_sb_checked_color = 5;
       public static int SwitchButton_sb_checkline_color = 6;
       public static int SwitchButton_sb_checkline_width = 7;
       public static int SwitchButton_sb_effect_duration = 8;
       public static int SwitchButton_sb_enable_effect = 9;
       public static int SwitchButton_sb_shadow_color = 10;
       public static int SwitchButton_sb_shadow_effect = 11;
       public static int SwitchButton_sb_shadow_offset = 12;
       public static int SwitchButton_sb_shadow_radius = 13;
       public static int SwitchButton_sb_show_indicator = 14;
       public static int SwitchButton_sb_uncheck_bg = 15;
       public static int SwitchButton_sb_uncheck_color = 16;
       public static int SwitchButton_sb_uncheckcircle_color = 17;
       public static int SwitchButton_sb_uncheckcircle_radius = 18;
       public static int SwitchButton_sb_uncheckcircle_width = 19;
       public static int TextViewSwitcher_autoStart = 0;
       public static int TextViewSwitcher_flipDuration = 1;
       public static int TextViewSwitcher_flipInterval = 2;
       public static int TextViewSwitcher_inAnimation = 3;
       public static int TextViewSwitcher_outAnimation = 4;
       public static int VipTextView_centerColor = 0;
       public static int VipTextView_endColor = 1;
       public static int VipTextView_stratColor = 2;
       public static int WeightListView_weight_begin_color = 0;
       public static int WeightListView_weight_bg_color = 1;
       public static int WeightListView_weight_dash_color = 2;
       public static int WeightListView_weight_end_color = 3;
       public static int WeightListView_weight_line_color = 4;
       public static int WeightListView_weight_point_color = 5;
       public static int WeightListView_weight_point_color2 = 6;
       public static int WeightListView_weight_target_color = 7;
       public static int WeightReduceView_bandStepBottomColor = 0;
       public static int WeightReduceView_bandStepDLineColor = 1;
       public static int WeightReduceView_bandStepLineColor = 2;
       public static int WeightReduceView_bandStepTextColor = 3;
       public static int WeightReduceView_bandStepTopColor = 4;
       public static int WeightStatusView_weight_text_color = 0;
       /**
        * The text before the first underscore is the array name, pickerview. The rest,
        * wheelview_dividerColor and so on, is the attribute name. There is no separate wheelview
        * array, so these indexes are used only with pickerview.
        */
       public static int pickerview_wheelview_dividerColor = 0;
       public static int pickerview_wheelview_dividerWidth = 1;
       public static int pickerview_wheelview_gravity = 2;
       public static int pickerview_wheelview_lineSpacingMultiplier = 3;
       public static int pickerview_wheelview_textColorCenter = 4;
       public static int pickerview_wheelview_textColorOut = 5;
       public static int pickerview_wheelview_textColorUnit = 6;
       public static int pickerview_wheelview_textSize = 7;
       public static int pickerview_wheelview_textSize_Unit = 8;
       /**
        * The array name itself contains an underscore: verify_EditText. The attribute names also start
        * with verify_. Splitting these names at the first underscore gives the wrong array, so pair
        * them only with verify_EditText.
        */
       public static int verify_EditText_verify_background_normal = 0;
       public static int verify_EditText_verify_background_selected = 1;
       public static int verify_EditText_verify_count = 2;
       public static int verify_EditText_verify_height = 3;
       public static int verify_EditText_verify_inputType = 4;
       public static int verify_EditText_verify_margin = 5;
       public static int verify_EditText_verify_password = 6;
       public static int verify_EditText_verify_password_visible_time = 7;
       public static int verify_EditText_verify_textColor = 8;
       public static int verify_EditText_verify_textSize = 9;
       public static int verify_EditText_verify_width = 10;
       /**
        * Each array lists attribute ids in strictly ascending numeric order, and the index fields
        * above point into these positions. Android's styled-attribute lookup relies on the array being
        * sorted. Reordering an array, or inserting an id out of order, breaks the lookup and also
        * moves every index after the change. Keep each array's length equal to the number of index
        * fields in its group. AmazonRandomView has five ids for indexes 0 through 4.
        */
       public static int[] AmazonRandomView = new int[]{2130968750, 2130968751, 2130968754, 2130970480, 2130970499};
       public static int[] BlurView = new int[]{2130968748};
       public static int[] BottomNavigationBar = new int[]{2130968614, 2130968615, 2130968616, 2130968770, 2130969167, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969965};
       public static int[] BpTouchView = new int[]{2130968999, 2130969000, 2130969001, 2130969002, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015};
       /**
        * The platform attribute id comes first because it is numerically lower than every app-defined
        * id. This puts android_adjustViewBounds at index 0 and shifts aspectRatio, autoFocus, facing
        * and flash to 1 through 4.
        */
       public static int[] CameraView = new int[]{16843038, 2130968656, 2130968662, 2130969223, 2130969239};
       /**
        * Both ids also appear in MyRoundImageView, where they sit at positions 1 and 5. The same
        * attribute in a layout feeds both views, each through its own index.
        */
       public static int[] CircleImageView = new int[]{2130968757, 2130968761};
       public static int[] CircleProgressBar = new int[]{2130968639, 2130968645, 2130968648, 2130968649, 2130968650, 2130968651, 2130968653, 2130968744, 2130968745, 2130968902, 2130969326, 2130969328, 2130969330, 2130969866, 2130970059, 2130970360, 2130970398, 2130970494, 2130970665, 2130970666, 2130970667, 2130970673, 2130970674, 2130970675};
       public static int[] CircleProgressView = new int[]{2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970501, 2130970502, 2130970503, 2130970504, 2130970511, 2130970512, 2130970513, 2130970514, 2130970515};
       /**
        * This is the largest group, with 45 ids for ColumnChartView_background_color (0) through
        * ColumnChartView_y_label_number (44). An index of 45 or more on this TypedArray is out of
        * range.
        */
       public static int[] ColumnChartView = new int[]{2130968683, 2130968901, 2130969097, 2130969230, 2130969231, 2130969232, 2130969333, 2130969334, 2130969335, 2130969336, 2130969415, 2130969739, 2130969740, 2130969805, 2130969806, 2130969807, 2130969808, 2130969871, 2130969901, 2130970091, 2130970092, 2130970093, 2130970094, 2130970150, 2130970185, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190, 2130970194, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201, 2130970203, 2130970755, 2130970756, 2130970757, 2130970758, 2130970759, 2130970760, 2130970761, 2130970762};
       public static int[] ColumnProgressView = new int[]{2130969416, 2130969417, 2130970036, 2130970037, 2130970038, 2130970039, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073};
       public static int[] ColumnRingView = new int[]{2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025};
       public static int[] CustomFlowLayout = new int[]{2130969374, 2130970690, 2130970696};
       public static int[] CustomScrollbarView = new int[]{2130968746, 2130970516};
       /**
        * Single-entry arrays such as this one, BlurView, GridRadioGroup, MapRoundRelativeLayout,
        * SleepProgressView and WeightStatusView are only ever read at index 0.
        */
       public static int[] EcgPreview = new int[]{2130970065};
       public static int[] GridRadioGroup = new int[]{2130969016};
       public static int[] HeartRateView = new int[]{2130969003, 2130969004, 2130969005, 2130969006};
       public static int[] HorizontalBar = new int[]{2130968998, 2130969078, 2130969857};
       public static int[] LChartView = new int[]{2130969303, 2130969304, 2130970479, 2130970603, 2130970604, 2130970697, 2130970698, 2130970699};
       public static int[] MapRoundRelativeLayout = new int[]{2130970111};
       public static int[] MyBlurView = new int[]{2130968749, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130969125, 2130969809};
       /**
        * Twelve ids for indexes 0 through 11. The second and sixth entries are the same ids
        * CircleImageView holds at its positions 0 and 1.
        */
       public static int[] MyRoundImageView = new int[]{2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130969070, 2130969730, 2130969731, 2130970104, 2130970105, 2130970640};
       public static int[] PolylineView = new int[]{2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054};
       public static int[] RoundAnimationView = new int[]{2130968894, 2130968911, 2130969969, 2130970082, 2130970106, 2130970157, 2130970202, 2130970382};
       public static int[] RulerView = new int[]{2130969408, 2130969413, 2130969414, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799};
       public static int[] SleepChartView = new int[]{2130968763, 2130969103, 2130969729, 2130969735, 2130970103, 2130970222, 2130970223, 2130970241, 2130970252, 2130970253, 2130970254, 2130970601, 2130970709};
       public static int[] SleepMonthView = new int[]{2130970224, 2130970225, 2130970226, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232};
       public static int[] SleepProgressView = new int[]{2130969238};
       public static int[] SleepTouchView = new int[]{2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970240};
       public static int[] SleepWeekView = new int[]{2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251};
       public static int[] StepTouchView = new int[]{2130970608, 2130970609, 2130970610, 2130970611, 2130970612, 2130970613, 2130970614, 2130970615, 2130970616, 2130970617};
       public static int[] SwitchButton = new int[]{2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132};
       public static int[] TextViewSwitcher = new int[]{2130968669, 2130969240, 2130969241, 2130969398, 2130970002};
       public static int[] VipTextView = new int[]{2130968847, 2130969173, 2130970380};
       public static int[] WeightListView = new int[]{2130970727, 2130970728, 2130970729, 2130970730, 2130970731, 2130970732, 2130970733, 2130970734};
       public static int[] WeightReduceView = new int[]{2130968701, 2130968702, 2130968703, 2130968704, 2130968705};
       public static int[] WeightStatusView = new int[]{2130970735};
       /**
        * Nine ids, matched to the pickerview_wheelview_* indexes 0 through 8. textSize (7) and
        * textSize_Unit (8) are different attributes and are read separately.
        */
       public static int[] pickerview = new int[]{2130970736, 2130970737, 2130970738, 2130970739, 2130970740, 2130970741, 2130970742, 2130970743, 2130970744};
       /**
        * Eleven ids, matched to the verify_EditText_verify_* indexes 0 through 10. The array name, not
        * the attribute prefix, identifies the group.
        */
       public static int[] verify_EditText = new int[]{2130970677, 2130970678, 2130970679, 2130970680, 2130970681, 2130970682, 2130970683, 2130970684, 2130970685, 2130970686, 2130970687};
    }
    /**
     * XML resource IDs. Three of them get their values in the static block below rather than at
     * declaration.
     */
    public static final class xml {
      public static int beizi_file_path;
  
      public static int file_paths = 2132082694;
  
      public static int file_paths2 = 2132082695;
  
      public static int network_config;
  
      public static int wearable_config;
  
      static {
        beizi_file_path = 2132082692;
        network_config = 2132082701;
        wearable_config = 2132082710;
      }
    }
    /**
     * Layout resource IDs, as aapt assigns them from src/main/res (pinned in values/public.xml).
     */
    public static final class layout {
        public static int activity_dial_market = 0x7f0c003d;
        public static int mg_layout_play_detail = 0x7f0c01d6;
        public static int mg_layout_tab3 = 0x7f0c01d7;
        public static int mg_video_like_item = 0x7f0c01d8;
        public static int settings_style = 0x7f0c046c;
        public static int sign_dialog = 0x7f0c01db;
        public static int unad_feed_view = 0x7f0c01dc;
        public static int unad_feed_view_taku = 0x7f0c01dd;
        public static int video_history_item = 0x7f0c01de;
        public static int activity_about = 0x7f0c0000;
        public static int activity_about2 = 0x7f0c0001;
        public static int activity_account = 0x7f0c0002;
        public static int activity_account_info = 0x7f0c0003;
        public static int activity_action = 0x7f0c0004;
        public static int activity_action_choose = 0x7f0c0005;
        public static int activity_action_info = 0x7f0c0006;
        public static int activity_add_alarm_clock = 0x7f0c0007;
        public static int activity_add_feed_back = 0x7f0c0008;
        public static int activity_ai_q_and_a_activity = 0x7f0c0009;
        public static int activity_ai_q_and_a_info = 0x7f0c000a;
        public static int activity_alarm_clock_reminder = 0x7f0c000b;
        public static int activity_alexa_des = 0x7f0c000c;
        public static int activity_alexa_guide = 0x7f0c000d;
        public static int activity_alexa_home = 0x7f0c000e;
        public static int activity_alexa_home2 = 0x7f0c000f;
        public static int activity_alexa_language = 0x7f0c0010;
        public static int activity_alexa_login = 0x7f0c0011;
        public static int activity_alexa_login2 = 0x7f0c0012;
        public static int activity_all_course = 0x7f0c0013;
        public static int activity_amz_check_order = 0x7f0c0014;
        public static int activity_amz_fast_exchange = 0x7f0c0015;
        public static int activity_amz_feedback = 0x7f0c0016;
        public static int activity_amz_mail_bind = 0x7f0c0017;
        public static int activity_amz_mail_bind_random = 0x7f0c0018;
        public static int activity_app_store = 0x7f0c0019;
        public static int activity_base = 0x7f0c001a;
        public static int activity_blood_sugar_detail = 0x7f0c001b;
        public static int activity_bluetooth_call = 0x7f0c001c;
        public static int activity_bp_detail = 0x7f0c001d;
        public static int activity_breath = 0x7f0c001e;
        public static int activity_breath_play = 0x7f0c001f;
        public static int activity_breath_set = 0x7f0c0020;
        public static int activity_browser = 0x7f0c0021;
        public static int activity_camera = 0x7f0c0022;
        public static int activity_camera2 = 0x7f0c0023;
        public static int activity_camera_images = 0x7f0c0024;
        public static int activity_clock_dial = 0x7f0c0025;
        public static int activity_connect_complete_tip = 0x7f0c0026;
        public static int activity_connect_progress = 0x7f0c0027;
        public static int activity_count_down = 0x7f0c0028;
        public static int activity_course_download = 0x7f0c0029;
        public static int activity_course_finish = 0x7f0c002a;
        public static int activity_course_info = 0x7f0c002b;
        public static int activity_course_live = 0x7f0c002c;
        public static int activity_course_live_info = 0x7f0c002d;
        public static int activity_course_pause = 0x7f0c002e;
        public static int activity_course_pause2 = 0x7f0c002f;
        public static int activity_course_pause3 = 0x7f0c0030;
        public static int activity_course_plan_info = 0x7f0c0031;
        public static int activity_course_plan_set = 0x7f0c0032;
        public static int activity_course_play = 0x7f0c0033;
        public static int activity_course_share = 0x7f0c0034;
        public static int activity_delete_account = 0x7f0c0035;
        public static int activity_device_logo = 0x7f0c0036;
        public static int activity_device_more = 0x7f0c0037;
        public static int activity_dial_custom_home = 0x7f0c0038;
        public static int activity_dial_details = 0x7f0c0039;
        public static int activity_dial_details2 = 0x7f0c003a;
        public static int activity_dial_history = 0x7f0c003b;
        public static int activity_dial_manage = 0x7f0c003c;
        public static int activity_dial_market_custom = 0x7f0c003e;
        public static int activity_dial_market_new = 0x7f0c003f;
        public static int activity_dial_order_details = 0x7f0c0040;
        public static int activity_dial_order_list = 0x7f0c0041;
        public static int activity_dial_store_list = 0x7f0c0042;
        public static int activity_dial_store_list2 = 0x7f0c0043;
        public static int activity_dial_store_main = 0x7f0c0044;
        public static int activity_dial_theme_list = 0x7f0c0045;
        public static int activity_dial_upgrade = 0x7f0c0046;
        public static int activity_dial_watchface_custom = 0x7f0c0047;
        public static int activity_dial_watchface_custom_free = 0x7f0c0048;
        public static int activity_dial_xky_custom = 0x7f0c0049;
        public static int activity_dial_xky_upgrade = 0x7f0c004a;
        public static int activity_discover_home = 0x7f0c004b;
        public static int activity_ebook_trans = 0x7f0c004c;
        public static int activity_ecg_report_detail = 0x7f0c004d;
        public static int activity_feed_back_info = 0x7f0c004e;
        public static int activity_feed_back_list = 0x7f0c004f;
        public static int activity_female_guide = 0x7f0c0050;
        public static int activity_female_info = 0x7f0c0051;
        public static int activity_firmware_upgrade = 0x7f0c0052;
        public static int activity_free_train = 0x7f0c0053;
        public static int activity_free_train_set = 0x7f0c0054;
        public static int activity_game_details = 0x7f0c0055;
        public static int activity_game_home = 0x7f0c0056;
        public static int activity_game_list = 0x7f0c0057;
        public static int activity_game_order = 0x7f0c0058;
        public static int activity_game_vip = 0x7f0c0059;
        public static int activity_gesture = 0x7f0c005a;
        public static int activity_glb3d_activity = 0x7f0c005b;
        public static int activity_goal_setting = 0x7f0c005c;
        public static int activity_google_fit = 0x7f0c005d;
        public static int activity_gps_help = 0x7f0c005e;
        public static int activity_gps_main = 0x7f0c005f;
        public static int activity_gps_path = 0x7f0c0060;
        public static int activity_health_detail = 0x7f0c0061;
        public static int activity_health_introduce = 0x7f0c0062;
        public static int activity_health_order = 0x7f0c0063;
        public static int activity_health_report = 0x7f0c0064;
        public static int activity_health_report_details = 0x7f0c0065;
        public static int activity_health_report_manual = 0x7f0c0066;
        public static int activity_heart_detail = 0x7f0c0067;
        public static int activity_help_list = 0x7f0c0068;
        public static int activity_help_qa = 0x7f0c0069;
        public static int activity_help_qa2 = 0x7f0c006a;
        public static int activity_image_transfer = 0x7f0c006b;
        public static int activity_input_account = 0x7f0c006c;
        public static int activity_integral = 0x7f0c006d;
        public static int activity_integral_log = 0x7f0c006e;
        public static int activity_integral_mine_card_list = 0x7f0c006f;
        public static int activity_integral_store = 0x7f0c0070;
        public static int activity_little_video = 0x7f0c0071;
        public static int activity_local_music_list = 0x7f0c0072;
        public static int activity_login = 0x7f0c0073;
        public static int activity_main = 0x7f0c0074;
        public static int activity_map_offline = 0x7f0c0075;
        public static int activity_map_offline_search = 0x7f0c0076;
        public static int activity_map_setting = 0x7f0c0077;
        public static int activity_map_trans_list = 0x7f0c0078;
        public static int activity_medal_list = 0x7f0c0079;
        public static int activity_medal_share = 0x7f0c007a;
        public static int activity_menstrual_assistant = 0x7f0c007b;
        public static int activity_mkt_ecg_report_history = 0x7f0c007c;
        public static int activity_mtk_ecg = 0x7f0c007d;
        public static int activity_music = 0x7f0c007e;
        public static int activity_music_finish = 0x7f0c007f;
        public static int activity_music_list = 0x7f0c0080;
        public static int activity_music_trans = 0x7f0c0081;
        public static int activity_my_capture = 0x7f0c0082;
        public static int activity_my_qr_capture = 0x7f0c0083;
        public static int activity_nfc = 0x7f0c0084;
        public static int activity_nfc_select = 0x7f0c0085;
        public static int activity_notification_list = 0x7f0c0086;
        public static int activity_permission_manage = 0x7f0c0087;
        public static int activity_permission_setting = 0x7f0c0088;
        public static int activity_photo_preview = 0x7f0c0089;
        public static int activity_pick_contacts = 0x7f0c008a;
        public static int activity_plan_clock = 0x7f0c008b;
        public static int activity_plan_detail = 0x7f0c008c;
        public static int activity_plan_history_info = 0x7f0c008d;
        public static int activity_plan_info = 0x7f0c008e;
        public static int activity_plan_list = 0x7f0c008f;
        public static int activity_plan_result = 0x7f0c0090;
        public static int activity_plan_week = 0x7f0c0091;
        public static int activity_privacy_policy = 0x7f0c0092;
        public static int activity_qr_code_detail = 0x7f0c0093;
        public static int activity_redeem_code_main = 0x7f0c0094;
        public static int activity_register = 0x7f0c0095;
        public static int activity_reminder_more_set = 0x7f0c0096;
        public static int activity_reminder_setting = 0x7f0c0097;
        public static int activity_reminder_setting2 = 0x7f0c0098;
        public static int activity_repeat = 0x7f0c0099;
        public static int activity_reset_pwd = 0x7f0c009a;
        public static int activity_scan_device = 0x7f0c009b;
        public static int activity_select_qr_code = 0x7f0c009c;
        public static int activity_set_sport_goal = 0x7f0c009d;
        public static int activity_set_user_info = 0x7f0c009e;
        public static int activity_share_image_and_file = 0x7f0c009f;
        public static int activity_share_log = 0x7f0c00a0;
        public static int activity_sleep_adjust = 0x7f0c00a1;
        public static int activity_sleep_adjust_set = 0x7f0c00a2;
        public static int activity_sleep_breath = 0x7f0c00a3;
        public static int activity_sleep_detail = 0x7f0c00a4;
        public static int activity_sleep_music = 0x7f0c00a5;
        public static int activity_sleep_music_play = 0x7f0c00a6;
        public static int activity_splash = 0x7f0c00a7;
        public static int activity_spo2_detail = 0x7f0c00a8;
        public static int activity_sport = 0x7f0c00a9;
        public static int activity_sport_cloud_traces = 0x7f0c00aa;
        public static int activity_sport_cloud_traces_edit = 0x7f0c00ab;
        public static int activity_sport_detail = 0x7f0c00ac;
        public static int activity_sport_gps_chart = 0x7f0c00ad;
        public static int activity_sport_history = 0x7f0c00ae;
        public static int activity_sport_history2 = 0x7f0c00af;
        public static int activity_sport_select = 0x7f0c00b0;
        public static int activity_sport_tracks_detail = 0x7f0c00b1;
        public static int activity_sport_tracks_manage = 0x7f0c00b2;
        public static int activity_sport_tracks_upload = 0x7f0c00b3;
        public static int activity_step_detail = 0x7f0c00b4;
        public static int activity_sync_contact = 0x7f0c00b5;
        public static int activity_temperature = 0x7f0c00b6;
        public static int activity_test_http_api = 0x7f0c00b7;
        public static int activity_test_http_request = 0x7f0c00b8;
        public static int activity_test_sport_list = 0x7f0c00b9;
        public static int activity_theme = 0x7f0c00ba;
        public static int activity_theme_info = 0x7f0c00bb;
        public static int activity_theme_mine = 0x7f0c00bc;
        public static int activity_third_party_google_fit = 0x7f0c00bd;
        public static int activity_third_party_list = 0x7f0c00be;
        public static int activity_third_party_strava = 0x7f0c00bf;
        public static int activity_ticket = 0x7f0c00c0;
        public static int activity_trim_video2 = 0x7f0c00c1;
        public static int activity_unit_setting = 0x7f0c00c2;
        public static int activity_unit_setting2 = 0x7f0c00c3;
        public static int activity_user_info = 0x7f0c00c4;
        public static int activity_ver_code = 0x7f0c00c5;
        public static int activity_video_album = 0x7f0c00c6;
        public static int activity_video_preview = 0x7f0c00c7;
        public static int activity_vip = 0x7f0c00c8;
        public static int activity_web_view = 0x7f0c00c9;
        public static int activity_weight = 0x7f0c00ca;
        public static int activity_weight_history = 0x7f0c00cb;
        public static int activity_weight_input = 0x7f0c00cc;
        public static int activity_weight_plan = 0x7f0c00cd;
        public static int activity_weight_plan_history = 0x7f0c00ce;
        public static int activity_weight_plan_info = 0x7f0c00cf;
        public static int activity_weight_plan_result = 0x7f0c00d0;
        public static int activity_weight_plan_share = 0x7f0c00d1;
        public static int activity_wx_sport_sync = 0x7f0c00d2;
        public static int activity_wx_test = 0x7f0c00d3;
        public static int activity_wx_ver_code = 0x7f0c00d4;
        public static int activity_wx_verify_list = 0x7f0c00d5;
        public static int adapter_action_item = 0x7f0c00d6;
        public static int adapter_advice_item = 0x7f0c00d7;
        public static int adapter_ai_image_item = 0x7f0c00d8;
        public static int adapter_ai_q_a_item = 0x7f0c00d9;
        public static int adapter_alarm_clock_reminder_item = 0x7f0c00da;
        public static int adapter_amz_photo_item = 0x7f0c00db;
        public static int adapter_contact_detail = 0x7f0c00dc;
        public static int adapter_course = 0x7f0c00dd;
        public static int adapter_course3 = 0x7f0c00de;
        public static int adapter_course_list_item = 0x7f0c00df;
        public static int adapter_dial_banner = 0x7f0c00e0;
        public static int adapter_dial_pointer = 0x7f0c00e1;
        public static int adapter_dial_vip_type = 0x7f0c00e2;
        public static int adapter_discover_banner = 0x7f0c00e3;
        public static int adapter_discover_course = 0x7f0c00e4;
        public static int adapter_discover_info = 0x7f0c00e5;
        public static int adapter_ebook_trans_item = 0x7f0c00e6;
        public static int adapter_ecg_detail_item_detail = 0x7f0c00e7;
        public static int adapter_ecg_item_detail = 0x7f0c00e8;
        public static int adapter_feed_back_item = 0x7f0c00e9;
        public static int adapter_feed_back_list = 0x7f0c00ea;
        public static int adapter_female = 0x7f0c00eb;
        public static int adapter_health = 0x7f0c00ec;
        public static int adapter_health_info = 0x7f0c00ed;
        public static int adapter_health_order_item = 0x7f0c00ee;
        public static int adapter_health_type = 0x7f0c00ef;
        public static int adapter_history_plan_item = 0x7f0c00f0;
        public static int adapter_integral_bill_item = 0x7f0c00f1;
        public static int adapter_integral_card = 0x7f0c00f2;
        public static int adapter_integral_card_list = 0x7f0c00f3;
        public static int adapter_integral_store = 0x7f0c00f4;
        public static int adapter_integral_task = 0x7f0c00f5;
        public static int adapter_integral_task_item = 0x7f0c00f6;
        public static int adapter_item_action = 0x7f0c00f7;
        public static int adapter_item_action2 = 0x7f0c00f8;
        public static int adapter_item_amz_banner = 0x7f0c00f9;
        public static int adapter_item_app_store = 0x7f0c00fa;
        public static int adapter_item_camera_images = 0x7f0c00fb;
        public static int adapter_item_clock_dial_detail = 0x7f0c00fc;
        public static int adapter_item_contact = 0x7f0c00fd;
        public static int adapter_item_course_plan = 0x7f0c00fe;
        public static int adapter_item_course_plan_item = 0x7f0c00ff;
        public static int adapter_item_device_logo = 0x7f0c0100;
        public static int adapter_item_dial_custom = 0x7f0c0101;
        public static int adapter_item_dial_custom_home = 0x7f0c0102;
        public static int adapter_item_dial_custom_style = 0x7f0c0103;
        public static int adapter_item_dial_detail = 0x7f0c0104;
        public static int adapter_item_dial_manage = 0x7f0c0105;
        public static int adapter_item_dial_market_item = 0x7f0c0106;
        public static int adapter_item_dial_market_item2 = 0x7f0c0107;
        public static int adapter_item_dial_opt = 0x7f0c0108;
        public static int adapter_item_dial_store_list = 0x7f0c0109;
        public static int adapter_item_dial_store_list2 = 0x7f0c010a;
        public static int adapter_item_dial_theme_home = 0x7f0c010b;
        public static int adapter_item_dial_theme_home2 = 0x7f0c010c;
        public static int adapter_item_dial_watchface_custom = 0x7f0c010d;
        public static int adapter_item_dial_xky_detail = 0x7f0c010e;
        public static int adapter_item_dialog_options = 0x7f0c010f;
        public static int adapter_item_discover_action = 0x7f0c0110;
        public static int adapter_item_discover_action_list = 0x7f0c0111;
        public static int adapter_item_discover_breathe = 0x7f0c0112;
        public static int adapter_item_discover_choiceness = 0x7f0c0113;
        public static int adapter_item_discover_choiceness_plan = 0x7f0c0114;
        public static int adapter_item_discover_exercise_session = 0x7f0c0115;
        public static int adapter_item_discover_game = 0x7f0c0116;
        public static int adapter_item_discover_health_headlines = 0x7f0c0117;
        public static int adapter_item_discover_introduce = 0x7f0c0118;
        public static int adapter_item_discover_meditation = 0x7f0c0119;
        public static int adapter_item_discover_news = 0x7f0c011a;
        public static int adapter_item_discover_novel = 0x7f0c011b;
        public static int adapter_item_discover_plan = 0x7f0c011c;
        public static int adapter_item_discover_slide_flaky = 0x7f0c011d;
        public static int adapter_item_discover_tab = 0x7f0c011e;
        public static int adapter_item_discover_training_plan = 0x7f0c011f;
        public static int adapter_item_exercise_plan = 0x7f0c0120;
        public static int adapter_item_feed_back_img = 0x7f0c0121;
        public static int adapter_item_feed_back_img2 = 0x7f0c0122;
        public static int adapter_item_game_home = 0x7f0c0123;
        public static int adapter_item_game_list = 0x7f0c0124;
        public static int adapter_item_game_order = 0x7f0c0125;
        public static int adapter_item_grid_video = 0x7f0c0126;
        public static int adapter_item_health_report = 0x7f0c0127;
        public static int adapter_item_health_report_blood_pressure = 0x7f0c0128;
        public static int adapter_item_health_report_details = 0x7f0c0129;
        public static int adapter_item_health_report_manual = 0x7f0c012a;
        public static int adapter_item_health_report_sleep = 0x7f0c012b;
        public static int adapter_item_meditation = 0x7f0c012c;
        public static int adapter_item_new_sport = 0x7f0c012d;
        public static int adapter_item_noise = 0x7f0c012e;
        public static int adapter_item_order = 0x7f0c012f;
        public static int adapter_item_permission_manage = 0x7f0c0130;
        public static int adapter_item_permission_second = 0x7f0c0131;
        public static int adapter_item_playing = 0x7f0c0132;
        public static int adapter_item_playing_banner = 0x7f0c0133;
        public static int adapter_item_playing_header = 0x7f0c0134;
        public static int adapter_item_recreation = 0x7f0c0135;
        public static int adapter_item_reminder_method = 0x7f0c0136;
        public static int adapter_item_scan_device = 0x7f0c0137;
        public static int adapter_item_select_nfc = 0x7f0c0138;
        public static int adapter_item_select_qrcode = 0x7f0c0139;
        public static int adapter_item_sport_cloud_traces_other_type = 0x7f0c013a;
        public static int adapter_item_sport_tracks = 0x7f0c013b;
        public static int adapter_item_video_thumb_layout = 0x7f0c013c;
        public static int adapter_item_week_check = 0x7f0c013d;
        public static int adapter_item_wifi_list = 0x7f0c013e;
        public static int adapter_language_item = 0x7f0c013f;
        public static int adapter_local_list_item = 0x7f0c0140;
        public static int adapter_main_action = 0x7f0c0141;
        public static int adapter_map_offline_not_synced_item = 0x7f0c0142;
        public static int adapter_map_offline_search_item = 0x7f0c0143;
        public static int adapter_map_offline_subtitle_item = 0x7f0c0144;
        public static int adapter_map_offline_synchronized_item = 0x7f0c0145;
        public static int adapter_medal = 0x7f0c0146;
        public static int adapter_medal_item = 0x7f0c0147;
        public static int adapter_medal_item2 = 0x7f0c0148;
        public static int adapter_medal_item3 = 0x7f0c0149;
        public static int adapter_medal_list_item = 0x7f0c014a;
        public static int adapter_music_download_item = 0x7f0c014b;
        public static int adapter_music_list_item = 0x7f0c014c;
        public static int adapter_music_sync_item = 0x7f0c014d;
        public static int adapter_music_trans_item = 0x7f0c014e;
        public static int adapter_no_data = 0x7f0c014f;
        public static int adapter_notification_list_item = 0x7f0c0150;
        public static int adapter_pace_item = 0x7f0c0151;
        public static int adapter_plan = 0x7f0c0152;
        public static int adapter_plan_day = 0x7f0c0153;
        public static int adapter_plan_day2 = 0x7f0c0154;
        public static int adapter_plan_details = 0x7f0c0155;
        public static int adapter_plan_item = 0x7f0c0156;
        public static int adapter_plan_list = 0x7f0c0157;
        public static int adapter_public_list_item = 0x7f0c0158;
        public static int adapter_repeat_item = 0x7f0c0159;
        public static int adapter_sign_in = 0x7f0c015a;
        public static int adapter_sleep_analyze = 0x7f0c015b;
        public static int adapter_sleep_music = 0x7f0c015c;
        public static int adapter_sport_cloud_traces_my_route_item = 0x7f0c015d;
        public static int adapter_sport_gps_laps_item = 0x7f0c015e;
        public static int adapter_sport_history_item = 0x7f0c015f;
        public static int adapter_sport_history_item2 = 0x7f0c0160;
        public static int adapter_sport_history_item3 = 0x7f0c0161;
        public static int adapter_sport_history_title = 0x7f0c0162;
        public static int adapter_temperature_item_detail = 0x7f0c0163;
        public static int adapter_test_http_api_item = 0x7f0c0164;
        public static int adapter_test_http_request_item = 0x7f0c0165;
        public static int adapter_test_sport_item = 0x7f0c0166;
        public static int adapter_theme_banner = 0x7f0c0167;
        public static int adapter_theme_category = 0x7f0c0168;
        public static int adapter_theme_list = 0x7f0c0169;
        public static int adapter_third_party_item = 0x7f0c016a;
        public static int adapter_ticket = 0x7f0c016b;
        public static int adapter_vip_type = 0x7f0c016c;
        public static int adapter_weight_day_item = 0x7f0c016d;
        public static int adapter_weight_item = 0x7f0c016e;
        public static int adapter_weight_plan_item = 0x7f0c016f;
        public static int adapter_weight_sport_item = 0x7f0c0170;
        public static int adapter_wx_verify_item = 0x7f0c0171;
        public static int bottom_xpopup_item = 0x7f0c0172;
        public static int bottom_xpopup_list = 0x7f0c0173;
        public static int dialog_app_upgrade = 0x7f0c0174;
        public static int dialog_custom2 = 0x7f0c0175;
        public static int dialog_dail_plate_add = 0x7f0c0176;
        public static int dialog_dail_plate_install = 0x7f0c0177;
        public static int dialog_dail_plate_pay = 0x7f0c0178;
        public static int dialog_dail_plate_tip = 0x7f0c0179;
        public static int dialog_dail_vip_tip = 0x7f0c017a;
        public static int dialog_dial_install = 0x7f0c017b;
        public static int dialog_loading = 0x7f0c017c;
        public static int dialog_loading2 = 0x7f0c017d;
        public static int dialog_message_reply_tip = 0x7f0c017e;
        public static int dialog_new_theme = 0x7f0c017f;
        public static int dialog_public = 0x7f0c0180;
        public static int dialog_public_load = 0x7f0c0181;
        public static int dialog_public_result = 0x7f0c0182;
        public static int dialog_select = 0x7f0c0183;
        public static int dialog_select_bottom_center_little_video = 0x7f0c0184;
        public static int dialog_select_image = 0x7f0c0185;
        public static int dialog_tip2 = 0x7f0c0186;
        public static int dialog_tip3 = 0x7f0c0187;
        public static int dialog_tip4 = 0x7f0c0188;
        public static int dialog_wifi_set = 0x7f0c0189;
        public static int floating_view = 0x7f0c018a;
        public static int fragment_action = 0x7f0c018b;
        public static int fragment_blood_sugar_day = 0x7f0c018c;
        public static int fragment_bp_day = 0x7f0c018d;
        public static int fragment_breath = 0x7f0c018e;
        public static int fragment_course = 0x7f0c018f;
        public static int fragment_device = 0x7f0c0190;
        public static int fragment_dial_history = 0x7f0c0191;
        public static int fragment_dial_history_free = 0x7f0c0192;
        public static int fragment_dial_manage = 0x7f0c0193;
        public static int fragment_dial_market = 0x7f0c0194;
        public static int fragment_dial_market2 = 0x7f0c0195;
        public static int fragment_dial_market_new = 0x7f0c0196;
        public static int fragment_dial_mine = 0x7f0c0197;
        public static int fragment_dial_vip = 0x7f0c0198;
        public static int fragment_discover = 0x7f0c0199;
        public static int fragment_discover_home = 0x7f0c019a;
        public static int fragment_discover_home2 = 0x7f0c019b;
        public static int fragment_discover_home3 = 0x7f0c019c;
        public static int fragment_exercise_plan = 0x7f0c019d;
        public static int fragment_health = 0x7f0c019e;
        public static int fragment_health_detail = 0x7f0c019f;
        public static int fragment_heart_day = 0x7f0c01a0;
        public static int fragment_meditation = 0x7f0c01a1;
        public static int fragment_mine = 0x7f0c01a2;
        public static int fragment_music_download = 0x7f0c01a3;
        public static int fragment_music_sync = 0x7f0c01a4;
        public static int fragment_new_fragment = 0x7f0c01a5;
        public static int fragment_new_fragment2 = 0x7f0c01a6;
        public static int fragment_new_fragment3 = 0x7f0c01a7;
        public static int fragment_new_fragment4 = 0x7f0c01a8;
        public static int fragment_noise = 0x7f0c01a9;
        public static int fragment_plan = 0x7f0c01aa;
        public static int fragment_playing = 0x7f0c01ab;
        public static int fragment_recreation = 0x7f0c01ac;
        public static int fragment_set_sport_goal = 0x7f0c01ad;
        public static int fragment_sleep_day = 0x7f0c01ae;
        public static int fragment_sleep_month = 0x7f0c01af;
        public static int fragment_sleep_week = 0x7f0c01b0;
        public static int fragment_sleep_year = 0x7f0c01b1;
        public static int fragment_spo2_day = 0x7f0c01b2;
        public static int fragment_sport = 0x7f0c01b3;
        public static int fragment_sport_all_data = 0x7f0c01b4;
        public static int fragment_sport_data = 0x7f0c01b5;
        public static int fragment_sport_select = 0x7f0c01b6;
        public static int fragment_step_day = 0x7f0c01b7;
        public static int fragment_store = 0x7f0c01b8;
        public static int item_video_effect = 0x7f0c01b9;
        public static int layout_ad = 0x7f0c01ba;
        public static int layout_blood_detail_item = 0x7f0c01bb;
        public static int layout_health_blood = 0x7f0c01bc;
        public static int layout_health_ecg = 0x7f0c01bd;
        public static int layout_health_exercise = 0x7f0c01be;
        public static int layout_health_female = 0x7f0c01bf;
        public static int layout_health_glucose = 0x7f0c01c0;
        public static int layout_health_heart = 0x7f0c01c1;
        public static int layout_health_oxygen = 0x7f0c01c2;
        public static int layout_health_report = 0x7f0c01c3;
        public static int layout_health_report_blood_oxygen = 0x7f0c01c4;
        public static int layout_health_report_blood_pressure = 0x7f0c01c5;
        public static int layout_health_report_heart = 0x7f0c01c6;
        public static int layout_health_report_sleep = 0x7f0c01c7;
        public static int layout_health_report_weight = 0x7f0c01c8;
        public static int layout_health_sleep = 0x7f0c01c9;
        public static int layout_health_step = 0x7f0c01ca;
        public static int layout_health_temperature = 0x7f0c01cb;
        public static int layout_health_weight = 0x7f0c01cc;
        public static int layout_heart_detail_item = 0x7f0c01cd;
        public static int layout_main_tab = 0x7f0c01ce;
        public static int layout_nfc_tips = 0x7f0c01cf;
        public static int layout_oxygen_detail_item = 0x7f0c01d0;
        public static int layout_sleep_detail_item = 0x7f0c01d1;
        public static int layout_sport_gps = 0x7f0c01d2;
        public static int layout_sport_tab = 0x7f0c01d3;
        public static int layout_sport_type_tab = 0x7f0c01d4;
        public static int layout_step_detail_item = 0x7f0c01d5;
        public static int popup_list = 0x7f0c01d9;
        public static int popup_list_item_view = 0x7f0c01da;
        public static int view_alertdialog = 0x7f0c01df;
        public static int view_alexa_guide_item = 0x7f0c01e0;
        public static int view_bp_day_item = 0x7f0c01e1;
        public static int view_bp_month_item = 0x7f0c01e2;
        public static int view_bp_week_item = 0x7f0c01e3;
        public static int view_bp_year_item = 0x7f0c01e4;
        public static int view_brand_dialog = 0x7f0c01e5;
        public static int view_calendar_dialog = 0x7f0c01e6;
        public static int view_calendar_dialog2 = 0x7f0c01e7;
        public static int view_course_dialog = 0x7f0c01e8;
        public static int view_course_list = 0x7f0c01e9;
        public static int view_course_pop = 0x7f0c01ea;
        public static int view_custom_date_dialog = 0x7f0c01eb;
        public static int view_custom_options_dialog = 0x7f0c01ec;
        public static int view_custom_options_dialog2 = 0x7f0c01ed;
        public static int view_custom_options_dialog3 = 0x7f0c01ee;
        public static int view_custom_toast = 0x7f0c01ef;
        public static int view_dail_vip_dialog = 0x7f0c01f0;
        public static int view_device_pop = 0x7f0c01f1;
        public static int view_device_pop2 = 0x7f0c01f2;
        public static int view_device_status_item = 0x7f0c01f3;
        public static int view_dial_progress_dialog = 0x7f0c01f4;
        public static int view_discover_indicator = 0x7f0c01f5;
        public static int view_glucose_day_item = 0x7f0c01f6;
        public static int view_glucose_month_item = 0x7f0c01f7;
        public static int view_glucose_week_item = 0x7f0c01f8;
        public static int view_glucose_year_item = 0x7f0c01f9;
        public static int view_heart_day_item = 0x7f0c01fa;
        public static int view_heart_month_item = 0x7f0c01fb;
        public static int view_heart_week_item = 0x7f0c01fc;
        public static int view_heart_year_item = 0x7f0c01fd;
        public static int view_help_item = 0x7f0c01fe;
        public static int view_help_list_item = 0x7f0c01ff;
        public static int view_help_qa_item = 0x7f0c0200;
        public static int view_help_qa_item2 = 0x7f0c0201;
        public static int view_help_qa_item3 = 0x7f0c0202;
        public static int view_home_opt_item = 0x7f0c0203;
        public static int view_indoor_dialog = 0x7f0c0204;
        public static int view_integral_exchange_dialog = 0x7f0c0205;
        public static int view_integral_sign_in_dialog = 0x7f0c0206;
        public static int view_integral_tip_dialog = 0x7f0c0207;
        public static int view_join_vip_dialog = 0x7f0c0208;
        public static int view_map_location_search = 0x7f0c0209;
        public static int view_medal_dialog2 = 0x7f0c020a;
        public static int view_medal_list_dialog = 0x7f0c020b;
        public static int view_music_dialog = 0x7f0c020c;
        public static int view_music_pop = 0x7f0c020d;
        public static int view_options_dialog = 0x7f0c020e;
        public static int view_options_duration_dialog = 0x7f0c020f;
        public static int view_options_edit_center_dialog = 0x7f0c0210;
        public static int view_options_edit_dialog = 0x7f0c0211;
        public static int view_options_gender_dialog = 0x7f0c0212;
        public static int view_options_level_dialog = 0x7f0c0213;
        public static int view_options_part_dialog = 0x7f0c0214;
        public static int view_options_sex_dialog = 0x7f0c0215;
        public static int view_options_type_dialog = 0x7f0c0216;
        public static int view_options_week_check_dialog = 0x7f0c0217;
        public static int view_password_dialog = 0x7f0c0218;
        public static int view_permission_dialog = 0x7f0c0219;
        public static int view_permission_second_dialog = 0x7f0c021a;
        public static int view_plan_item = 0x7f0c021b;
        public static int view_plan_pop = 0x7f0c021c;
        public static int view_rolling_text = 0x7f0c021d;
        public static int view_select_gps_data_method_dialog = 0x7f0c021e;
        public static int view_select_map_dialog = 0x7f0c021f;
        public static int view_select_map_type_dialog = 0x7f0c0220;
        public static int view_select_route_type_dialog = 0x7f0c0221;
        public static int view_select_sport_type2_dialog = 0x7f0c0222;
        public static int view_select_sport_type3_dialog = 0x7f0c0223;
        public static int view_server_maintenance_dialog = 0x7f0c0224;
        public static int view_sleep_day_item = 0x7f0c0225;
        public static int view_sleep_month_item = 0x7f0c0226;
        public static int view_sleep_week_item = 0x7f0c0227;
        public static int view_sleep_year_item = 0x7f0c0228;
        public static int view_spo2_day_item = 0x7f0c0229;
        public static int view_spo2_month_item = 0x7f0c022a;
        public static int view_spo2_week_item = 0x7f0c022b;
        public static int view_spo2_year_item = 0x7f0c022c;
        public static int view_sport_cloud_traces_other_type_dialog = 0x7f0c022d;
        public static int view_sport_cloud_traces_type_style1_item = 0x7f0c022e;
        public static int view_sport_cloud_traces_type_style2_item = 0x7f0c022f;
        public static int view_star_dialog = 0x7f0c0230;
        public static int view_step_day_item = 0x7f0c0231;
        public static int view_step_goal_dialog = 0x7f0c0232;
        public static int view_step_month_item = 0x7f0c0233;
        public static int view_step_week_item = 0x7f0c0234;
        public static int view_step_year_item = 0x7f0c0235;
        public static int view_theme_preview = 0x7f0c0236;
        public static int view_theme_tip_dialog = 0x7f0c0237;
        public static int view_tip_dialog = 0x7f0c0238;
        public static int view_user_help_dialog = 0x7f0c0239;
        public static int view_vip_benefits = 0x7f0c023a;
        public static int view_vip_dialog = 0x7f0c023b;
        public static int view_vip_medal_dialog = 0x7f0c023c;
        public static int view_vip_privacy_dialog = 0x7f0c023d;
        public static int view_walk_goal_dialog = 0x7f0c023e;
        public static int view_weight_item1 = 0x7f0c023f;
        public static int view_weight_item2 = 0x7f0c0240;
        public static int view_weight_item3 = 0x7f0c0241;
        public static int view_weight_plan_pop = 0x7f0c0242;
        public static int view_weight_pop = 0x7f0c0243;
    }
    /**
     * Mipmap resource IDs, as aapt assigns them from src/main/res (pinned in values/public.xml).
     */
    public static final class mipmap {
        public static int ic_health_blood_no_data_bg = 0x7f0f00b5;
        public static int ic_health_oxygen_no_data_bg = 0x7f0f00b8;
        public static int ic_health_sleep_bg = 0x7f0f00b9;
        public static int ic_qr_code_default = 0x7f0f00f9;
        public static int ic_settings_white_24dp = 0x7f0f026b;
        public static int ic_sport_icon_bike = 0x7f0f00fd;
        public static int ic_sport_icon_climb = 0x7f0f00fe;
        public static int ic_sport_icon_run = 0x7f0f0100;
        public static int ic_sport_icon_walk = 0x7f0f0101;
        public static int ic_switch_camera_white_48dp_inset = 0x7f0f028e;
        public static int ic_weather_overcast = 0x7f0f010d;
        public static int ic_weather_rain = 0x7f0f010e;
        public static int ic_weather_snow = 0x7f0f010f;
        public static int ic_weather_sunny = 0x7f0f0110;
        public static int ico_wechat = 0x7f0f02a2;
        public static int icon_health_normal = 0x7f0f0118;
        public static int icon_health_selected = 0x7f0f0119;
        public static int icon_loading = 0x7f0f011c;
        public static int icon_my_female = 0x7f0f011e;
        public static int icon_my_male = 0x7f0f011f;
        public static int icon_my_normal = 0x7f0f0120;
        public static int icon_my_selected = 0x7f0f0121;
        public static int icon_qr_alipay = 0x7f0f0128;
        public static int icon_qr_other = 0x7f0f012a;
        public static int icon_qr_qq = 0x7f0f012b;
        public static int icon_qr_wechat = 0x7f0f012c;
        public static int icon_shebei_normal = 0x7f0f012d;
        public static int icon_shebei_selected = 0x7f0f012e;
        public static int icon_sport_normal = 0x7f0f0131;
        public static int icon_sport_selected = 0x7f0f0132;
        public static int icon_watch_connect = 0x7f0f0135;
        public static int icon_watch_not_connect = 0x7f0f0136;
        public static int my_image_backdrop2 = 0x7f0f015a;
        public static int wd_bpvip_bj = 0x7f0f01e5;
        public static int wd_date_bpvip = 0x7f0f01e6;
        public static int wd_date_svip = 0x7f0f01e7;
        public static int wd_date_tgvip = 0x7f0f01e8;
        public static int wd_name_bpvip = 0x7f0f01e9;
        public static int wd_name_svip = 0x7f0f01ea;
        public static int wd_name_tgvip = 0x7f0f01eb;
        public static int wd_svip_bj = 0x7f0f01ec;
        public static int wd_tgvip_bj = 0x7f0f01ed;
        public static int wd_txk_bpvip = 0x7f0f01ee;
        public static int wd_txk_svip = 0x7f0f01ef;
        public static int wd_txk_tgvip = 0x7f0f01f0;
        public static int ic_sport_lock_interface = 0x7f0f0103;
        public static int ic_sport_lock_interface_unable = 0x7f0f0104;
        public static int ic_sport_map = 0x7f0f0105;
        public static int ic_sport_map_unable = 0x7f0f0106;
        public static int add_equipment_chart = 0x7f0f0000;
        public static int add_equipment_connect_fail = 0x7f0f0001;
        public static int alexa_backdrop_1 = 0x7f0f0002;
        public static int alexa_backdrop_2 = 0x7f0f0003;
        public static int alexa_backdrop_3 = 0x7f0f0004;
        public static int android_bluetoothcall_cn_theme0 = 0x7f0f0005;
        public static int android_bluetoothcall_en_theme0 = 0x7f0f0006;
        public static int android_bluetoothcall_tr_theme0 = 0x7f0f0007;
        public static int application_notice_1 = 0x7f0f0008;
        public static int application_notice_2 = 0x7f0f0009;
        public static int audio_pause_button = 0x7f0f000a;
        public static int audio_play_button = 0x7f0f000b;
        public static int ball_image = 0x7f0f000c;
        public static int bike_medal = 0x7f0f000d;
        public static int bike_medal2 = 0x7f0f000e;
        public static int bind_device_f_bj = 0x7f0f000f;
        public static int bind_device_y_bj = 0x7f0f0010;
        public static int body_building_game_backdrop = 0x7f0f0011;
        public static int bpk_01 = 0x7f0f0012;
        public static int bpk_02 = 0x7f0f0013;
        public static int btn_dial_reward = 0x7f0f0014;
        public static int btn_dial_reward2 = 0x7f0f0015;
        public static int captcha_icon = 0x7f0f0016;
        public static int celebrate_icon_1 = 0x7f0f0017;
        public static int celebrate_icon_2 = 0x7f0f0018;
        public static int celebrate_icon_3 = 0x7f0f0019;
        public static int celebrate_icon_4 = 0x7f0f001a;
        public static int celebrate_icon_5 = 0x7f0f001b;
        public static int celebrate_icon_6 = 0x7f0f001c;
        public static int celebrate_icon_7 = 0x7f0f001d;
        public static int climb = 0x7f0f001e;
        public static int climb_mountains_medal = 0x7f0f001f;
        public static int climb_mountains_medal2 = 0x7f0f0020;
        public static int close_up_arrow = 0x7f0f0021;
        public static int complete = 0x7f0f0022;
        public static int contact_delete = 0x7f0f0023;
        public static int customize_index_dial = 0x7f0f0024;
        public static int cycling = 0x7f0f0025;
        public static int dance_image = 0x7f0f0026;
        public static int deep_sleep_transient = 0x7f0f0027;
        public static int diet_suggest = 0x7f0f0028;
        public static int diet_suggest_backdrop = 0x7f0f0029;
        public static int discover_relax_icon = 0x7f0f002a;
        public static int discover_sleep_icon = 0x7f0f002b;
        public static int discover_slide_flaky_1 = 0x7f0f002c;
        public static int discover_slide_flaky_2 = 0x7f0f002d;
        public static int discover_slide_flaky_3 = 0x7f0f002e;
        public static int discover_slide_flaky_4 = 0x7f0f002f;
        public static int discover_top_default_banner = 0x7f0f0030;
        public static int discover_weigh_icon = 0x7f0f0031;
        public static int discover_wikipedia_icon = 0x7f0f0032;
        public static int display = 0x7f0f0033;
        public static int download_complete_icon = 0x7f0f0034;
        public static int download_icon = 0x7f0f0035;
        public static int download_map_icon = 0x7f0f0036;
        public static int dynamics_zone = 0x7f0f0037;
        public static int dynamics_zone_default = 0x7f0f0038;
        public static int easily_wake = 0x7f0f0039;
        public static int ebook_icon = 0x7f0f003a;
        public static int email_icon_2 = 0x7f0f003b;
        public static int equipment_add_icon = 0x7f0f003c;
        public static int equipment_alternate_clock_dial = 0x7f0f003d;
        public static int equipment_battery_100 = 0x7f0f003e;
        public static int equipment_battery_20 = 0x7f0f003f;
        public static int equipment_battery_30 = 0x7f0f0040;
        public static int equipment_battery_40 = 0x7f0f0041;
        public static int equipment_battery_50 = 0x7f0f0042;
        public static int equipment_battery_60 = 0x7f0f0043;
        public static int equipment_battery_70 = 0x7f0f0044;
        public static int equipment_battery_80 = 0x7f0f0045;
        public static int equipment_battery_90 = 0x7f0f0046;
        public static int equipment_battery_low = 0x7f0f0047;
        public static int equipment_disturb_icon = 0x7f0f0048;
        public static int equipment_heart_rate_icon = 0x7f0f0049;
        public static int equipment_photo_icon2 = 0x7f0f004a;
        public static int equipment_scan_icon = 0x7f0f004b;
        public static int equipment_video_icon2 = 0x7f0f004c;
        public static int facebook2_icon = 0x7f0f004d;
        public static int facebook_icon = 0x7f0f004e;
        public static int fail = 0x7f0f004f;
        public static int fitness_image = 0x7f0f0050;
        public static int gif_generate_report = 0x7f0f0051;
        public static int gjxq_mountaineering_icon1 = 0x7f0f0052;
        public static int gjxq_other_sports_icon1 = 0x7f0f0053;
        public static int gjxq_ride_icon1 = 0x7f0f0054;
        public static int gjxq_run_icon1 = 0x7f0f0055;
        public static int gjxq_skating_icon1 = 0x7f0f0056;
        public static int gjxq_trekking_icon1 = 0x7f0f0057;
        public static int gjxq_triathlon_icon1 = 0x7f0f0058;
        public static int google_fit_en = 0x7f0f0059;
        public static int google_fit_zh = 0x7f0f005a;
        public static int google_icon = 0x7f0f005b;
        public static int gps_phonelocator_x_icon = 0x7f0f005c;
        public static int gps_startingpoint = 0x7f0f005d;
        public static int head_not_vip_icon = 0x7f0f005e;
        public static int head_vip_icon = 0x7f0f005f;
        public static int health_report_blood_pressure = 0x7f0f0060;
        public static int health_report_ecg = 0x7f0f0061;
        public static int health_report_spo = 0x7f0f0062;
        public static int health_report_weight = 0x7f0f0063;
        public static int healthy_blood_pressure_icon = 0x7f0f0064;
        public static int healthy_blood_sugar_icon = 0x7f0f0065;
        public static int healthy_card_add = 0x7f0f0066;
        public static int healthy_card_subtracting = 0x7f0f0067;
        public static int healthy_clock_dial_market = 0x7f0f0068;
        public static int healthy_ecg_icon = 0x7f0f0069;
        public static int healthy_end_icon = 0x7f0f006a;
        public static int healthy_fitness = 0x7f0f006b;
        public static int healthy_heart_rate_icon = 0x7f0f006c;
        public static int healthy_instructions = 0x7f0f006d;
        public static int healthy_lesson = 0x7f0f006e;
        public static int healthy_origin_icon = 0x7f0f006f;
        public static int healthy_oximetry_icon = 0x7f0f0070;
        public static int healthy_physiology_forecast = 0x7f0f0071;
        public static int healthy_physiology_forecast_02 = 0x7f0f0072;
        public static int healthy_physiology_icon = 0x7f0f0073;
        public static int healthy_physiology_menses = 0x7f0f0074;
        public static int healthy_physiology_menses_01 = 0x7f0f0075;
        public static int healthy_physiology_pregnant = 0x7f0f0076;
        public static int healthy_physiology_pregnant_01 = 0x7f0f0077;
        public static int healthy_physiology_safe = 0x7f0f0078;
        public static int healthy_physiology_safe_01 = 0x7f0f0079;
        public static int healthy_run_icon = 0x7f0f007a;
        public static int healthy_sleep_icon = 0x7f0f007b;
        public static int healthy_temperature_icon = 0x7f0f007c;
        public static int healthy_weight_icon = 0x7f0f007d;
        public static int hide = 0x7f0f007e;
        public static int history_plan_backdrop = 0x7f0f007f;
        public static int hot_recommend_piece_1 = 0x7f0f0080;
        public static int hot_recommend_piece_2 = 0x7f0f0081;
        public static int hot_recommend_piece_3 = 0x7f0f0082;
        public static int hot_recommend_piece_4 = 0x7f0f0083;
        public static int hot_recommend_piece_5 = 0x7f0f0084;
        public static int hot_recommend_piece_6 = 0x7f0f0085;
        public static int hot_recommend_piece_7 = 0x7f0f0086;
        public static int hot_recommendation = 0x7f0f0087;
        public static int ic_add = 0x7f0f0088;
        public static int ic_app_1 = 0x7f0f0089;
        public static int ic_app_10 = 0x7f0f008a;
        public static int ic_app_11 = 0x7f0f008b;
        public static int ic_app_12 = 0x7f0f008c;
        public static int ic_app_13 = 0x7f0f008d;
        public static int ic_app_14 = 0x7f0f008e;
        public static int ic_app_15 = 0x7f0f008f;
        public static int ic_app_16 = 0x7f0f0090;
        public static int ic_app_2 = 0x7f0f0091;
        public static int ic_app_3 = 0x7f0f0092;
        public static int ic_app_4 = 0x7f0f0093;
        public static int ic_app_5 = 0x7f0f0094;
        public static int ic_app_6 = 0x7f0f0095;
        public static int ic_app_7 = 0x7f0f0096;
        public static int ic_app_8 = 0x7f0f0097;
        public static int ic_app_9 = 0x7f0f0098;
        public static int ic_app_market_10 = 0x7f0f0099;
        public static int ic_app_market_11 = 0x7f0f009a;
        public static int ic_app_market_12 = 0x7f0f009b;
        public static int ic_app_market_13 = 0x7f0f009c;
        public static int ic_app_market_14 = 0x7f0f009d;
        public static int ic_app_market_15 = 0x7f0f009e;
        public static int ic_app_market_16 = 0x7f0f009f;
        public static int ic_app_market_17 = 0x7f0f00a0;
        public static int ic_app_market_5 = 0x7f0f00a1;
        public static int ic_app_market_8 = 0x7f0f00a2;
        public static int ic_app_market_9 = 0x7f0f00a3;
        public static int ic_blood_oxygen_measuring = 0x7f0f00a4;
        public static int ic_blood_oxygen_start_bg = 0x7f0f00a5;
        public static int ic_blood_pressure_measuring = 0x7f0f00a6;
        public static int ic_blood_pressure_start_bg = 0x7f0f00a7;
        public static int ic_device_no_bind_bg = 0x7f0f00a8;
        public static int ic_dial_custom_add_picture = 0x7f0f00a9;
        public static int ic_dial_custom_album = 0x7f0f00aa;
        public static int ic_dial_custom_default = 0x7f0f00ab;
        public static int ic_dial_custom_video = 0x7f0f00ac;
        public static int ic_dial_hot_no1 = 0x7f0f00ad;
        public static int ic_dial_hot_no2 = 0x7f0f00ae;
        public static int ic_dial_hot_no3 = 0x7f0f00af;
        public static int ic_dial_manage_add = 0x7f0f00b0;
        public static int ic_dial_manage_unknown = 0x7f0f00b1;
        public static int ic_ecg_history = 0x7f0f00b2;
        public static int ic_game_vip = 0x7f0f00b3;
        public static int ic_health_blood = 0x7f0f00b4;
        public static int ic_health_heart = 0x7f0f00b6;
        public static int ic_health_oxygen = 0x7f0f00b7;
        public static int ic_healthy_view_bg = 0x7f0f00ba;
        public static int ic_heart_rate_measuring = 0x7f0f00bb;
        public static int ic_heart_start_bg = 0x7f0f00bc;
        public static int ic_jx_am_style0 = 0x7f0f00bd;
        public static int ic_jx_am_style1 = 0x7f0f00be;
        public static int ic_jx_am_style2 = 0x7f0f00bf;
        public static int ic_jx_am_style3 = 0x7f0f00c0;
        public static int ic_jx_am_style4 = 0x7f0f00c1;
        public static int ic_jx_am_style5 = 0x7f0f00c2;
        public static int ic_jx_font0_style1 = 0x7f0f00c3;
        public static int ic_jx_font0_style2 = 0x7f0f00c4;
        public static int ic_jx_font0_style3 = 0x7f0f00c5;
        public static int ic_jx_font0_style4 = 0x7f0f00c6;
        public static int ic_jx_font0_style5 = 0x7f0f00c7;
        public static int ic_jx_font1_style1 = 0x7f0f00c8;
        public static int ic_jx_font1_style2 = 0x7f0f00c9;
        public static int ic_jx_font1_style3 = 0x7f0f00ca;
        public static int ic_jx_font1_style4 = 0x7f0f00cb;
        public static int ic_jx_font1_style5 = 0x7f0f00cc;
        public static int ic_jx_font2_style1 = 0x7f0f00cd;
        public static int ic_jx_font2_style2 = 0x7f0f00ce;
        public static int ic_jx_font2_style3 = 0x7f0f00cf;
        public static int ic_jx_font2_style4 = 0x7f0f00d0;
        public static int ic_jx_font2_style5 = 0x7f0f00d1;
        public static int ic_jx_font3_style1 = 0x7f0f00d2;
        public static int ic_jx_font3_style2 = 0x7f0f00d3;
        public static int ic_jx_font3_style3 = 0x7f0f00d4;
        public static int ic_jx_font3_style4 = 0x7f0f00d5;
        public static int ic_jx_font3_style5 = 0x7f0f00d6;
        public static int ic_jx_font4_style1 = 0x7f0f00d7;
        public static int ic_jx_font4_style2 = 0x7f0f00d8;
        public static int ic_jx_font4_style3 = 0x7f0f00d9;
        public static int ic_jx_font4_style4 = 0x7f0f00da;
        public static int ic_jx_font4_style5 = 0x7f0f00db;
        public static int ic_jx_font5_style1 = 0x7f0f00dc;
        public static int ic_jx_font5_style2 = 0x7f0f00dd;
        public static int ic_jx_font5_style3 = 0x7f0f00de;
        public static int ic_jx_font5_style4 = 0x7f0f00df;
        public static int ic_jx_font5_style5 = 0x7f0f00e0;
        public static int ic_jx_font5_style6 = 0x7f0f00e1;
        public static int ic_jx_font5_style7 = 0x7f0f00e2;
        public static int ic_jx_font5_style8 = 0x7f0f00e3;
        public static int ic_jx_font_style0 = 0x7f0f00e4;
        public static int ic_jx_font_style1 = 0x7f0f00e5;
        public static int ic_jx_font_style2 = 0x7f0f00e6;
        public static int ic_jx_font_style3 = 0x7f0f00e7;
        public static int ic_jx_font_style4 = 0x7f0f00e8;
        public static int ic_jx_font_style5 = 0x7f0f00e9;
        public static int ic_launcher = 0x7f0f00ea;
        public static int ic_monitor_compelet = 0x7f0f00eb;
        public static int ic_monitor_loading = 0x7f0f00ec;
        public static int ic_offline_map = 0x7f0f00ed;
        public static int ic_permission__mike = 0x7f0f00ee;
        public static int ic_permission_ble = 0x7f0f00ef;
        public static int ic_permission_body = 0x7f0f00f0;
        public static int ic_permission_calendar = 0x7f0f00f1;
        public static int ic_permission_camera = 0x7f0f00f2;
        public static int ic_permission_file = 0x7f0f00f3;
        public static int ic_permission_liaison = 0x7f0f00f4;
        public static int ic_permission_location = 0x7f0f00f5;
        public static int ic_permission_phone = 0x7f0f00f6;
        public static int ic_permission_phone_state = 0x7f0f00f7;
        public static int ic_permission_sms = 0x7f0f00f8;
        public static int ic_route_type3 = 0x7f0f00fa;
        public static int ic_scan_no_device = 0x7f0f00fb;
        public static int ic_sport_end = 0x7f0f00fc;
        public static int ic_sport_icon_default = 0x7f0f00ff;
        public static int ic_sport_location = 0x7f0f0102;
        public static int ic_sport_pause = 0x7f0f0107;
        public static int ic_sport_start = 0x7f0f0108;
        public static int ic_switch_off = 0x7f0f0109;
        public static int ic_switch_on = 0x7f0f010a;
        public static int ic_user_icon_default = 0x7f0f010b;
        public static int ic_watch_gps = 0x7f0f010c;
        public static int icon_cannotsee = 0x7f0f0111;
        public static int icon_cansee = 0x7f0f0112;
        public static int icon_device_syn_data = 0x7f0f0113;
        public static int icon_down = 0x7f0f0114;
        public static int icon_ecg_backward = 0x7f0f0115;
        public static int icon_ecg_forward = 0x7f0f0116;
        public static int icon_google_fit = 0x7f0f0117;
        public static int icon_heart_backward = 0x7f0f011a;
        public static int icon_heart_forward = 0x7f0f011b;
        public static int icon_more = 0x7f0f011d;
        public static int icon_nfc_card = 0x7f0f0122;
        public static int icon_nfc_email = 0x7f0f0123;
        public static int icon_oxygen_backward = 0x7f0f0124;
        public static int icon_oxygen_forward = 0x7f0f0125;
        public static int icon_pressure_backward = 0x7f0f0126;
        public static int icon_pressure_forward = 0x7f0f0127;
        public static int icon_qr_nucleic_acid_code = 0x7f0f0129;
        public static int icon_sleep_backward = 0x7f0f012f;
        public static int icon_sleep_forward = 0x7f0f0130;
        public static int icon_strava = 0x7f0f0133;
        public static int icon_up = 0x7f0f0134;
        public static int incoming_call_1 = 0x7f0f0137;
        public static int incoming_call_2 = 0x7f0f0138;
        public static int index_dial_backdrop_1 = 0x7f0f0139;
        public static int index_dial_backdrop_2 = 0x7f0f013a;
        public static int instagram_icon = 0x7f0f013b;
        public static int jogging_image = 0x7f0f013c;
        public static int jump_rope_image = 0x7f0f013d;
        public static int jxq_swim_icon1 = 0x7f0f013e;
        public static int language_not_selected = 0x7f0f013f;
        public static int language_select = 0x7f0f0140;
        public static int lesson_arrow = 0x7f0f0141;
        public static int lesson_locking_2 = 0x7f0f0142;
        public static int lesson_share_base = 0x7f0f0143;
        public static int lesson_share_burn_fat = 0x7f0f0144;
        public static int lesson_share_progress = 0x7f0f0145;
        public static int lesson_share_shaping = 0x7f0f0146;
        public static int lesson_share_stretch = 0x7f0f0147;
        public static int lesson_share_warm_up = 0x7f0f0148;
        public static int load = 0x7f0f0149;
        public static int map_thumbs_up_icon1 = 0x7f0f014a;
        public static int map_thumbs_up_icon2 = 0x7f0f014b;
        public static int medal = 0x7f0f014c;
        public static int mobile_phone_icon_2 = 0x7f0f014d;
        public static int motion_amount_medal = 0x7f0f014e;
        public static int motion_amount_medal2 = 0x7f0f014f;
        public static int motion_climb_high_button = 0x7f0f0150;
        public static int motion_cycling_button = 0x7f0f0151;
        public static int motion_run_button = 0x7f0f0152;
        public static int motion_time_medal = 0x7f0f0153;
        public static int motion_time_medal2 = 0x7f0f0154;
        public static int motion_walk_button = 0x7f0f0155;
        public static int motion_wikipedia_backdrop = 0x7f0f0156;
        public static int motion_wikipedia_icon = 0x7f0f0157;
        public static int mountaineering_image = 0x7f0f0158;
        public static int my_card_icon = 0x7f0f0159;
        public static int my_opinion_add = 0x7f0f015b;
        public static int new_merchandise_default = 0x7f0f015c;
        public static int new_product = 0x7f0f015d;
        public static int notifications_permissions_icon = 0x7f0f015e;
        public static int on_the_water_image = 0x7f0f015f;
        public static int open_arrow = 0x7f0f0160;
        public static int open_down_arrow = 0x7f0f0161;
        public static int opt_type1 = 0x7f0f0162;
        public static int opt_type2 = 0x7f0f0163;
        public static int opt_type3 = 0x7f0f0164;
        public static int opt_type4 = 0x7f0f0165;
        public static int opt_type6 = 0x7f0f0166;
        public static int other_sports_image = 0x7f0f0167;
        public static int pay_index_dial_default = 0x7f0f0168;
        public static int pay_zone = 0x7f0f0169;
        public static int permission_auto_start_mi_c1 = 0x7f0f016a;
        public static int permission_auto_start_mi_z1 = 0x7f0f016b;
        public static int permission_auto_start_oppo_c1 = 0x7f0f016c;
        public static int permission_auto_start_oppo_c2 = 0x7f0f016d;
        public static int permission_auto_start_oppo_c3 = 0x7f0f016e;
        public static int permission_auto_start_oppo_c4 = 0x7f0f016f;
        public static int permission_auto_start_oppo_z1 = 0x7f0f0170;
        public static int permission_auto_start_oppo_z2 = 0x7f0f0171;
        public static int permission_auto_start_oppo_z3 = 0x7f0f0172;
        public static int permission_auto_start_oppo_z4 = 0x7f0f0173;
        public static int permission_auto_start_vivo_c1 = 0x7f0f0174;
        public static int permission_auto_start_vivo_c2 = 0x7f0f0175;
        public static int permission_auto_start_vivo_c3 = 0x7f0f0176;
        public static int permission_auto_start_vivo_c4 = 0x7f0f0177;
        public static int permission_auto_start_vivo_z1 = 0x7f0f0178;
        public static int permission_auto_start_vivo_z2 = 0x7f0f0179;
        public static int permission_auto_start_vivo_z3 = 0x7f0f017a;
        public static int permission_auto_start_vivo_z4 = 0x7f0f017b;
        public static int phone_call_audio_1 = 0x7f0f017c;
        public static int phone_call_audio_2 = 0x7f0f017d;
        public static int plan_module_today_01 = 0x7f0f017e;
        public static int plan_module_today_01_2 = 0x7f0f017f;
        public static int plan_module_today_02 = 0x7f0f0180;
        public static int plan_module_today_03 = 0x7f0f0181;
        public static int plan_module_today_03_2 = 0x7f0f0182;
        public static int plan_module_today_04 = 0x7f0f0183;
        public static int plan_module_today_08 = 0x7f0f0184;
        public static int plan_module_today_09 = 0x7f0f0185;
        public static int plan_module_today_09_2 = 0x7f0f0186;
        public static int play_backdrop_lock_en = 0x7f0f0187;
        public static int play_backdrop_lock_zh = 0x7f0f0188;
        public static int play_backdrop_set_en = 0x7f0f0189;
        public static int play_backdrop_set_zh = 0x7f0f018a;
        public static int popular_default = 0x7f0f018b;
        public static int positioning_icon = 0x7f0f018c;
        public static int prerogative_icon2 = 0x7f0f018d;
        public static int purview_battery_icon = 0x7f0f018e;
        public static int purview_lock_icon = 0x7f0f018f;
        public static int qq_icon = 0x7f0f0190;
        public static int qq_skm_icon = 0x7f0f0191;
        public static int qr_code_4 = 0x7f0f0192;
        public static int qr_code_4_1 = 0x7f0f0193;
        public static int qr_code_alipay = 0x7f0f0194;
        public static int qr_code_alipay_1 = 0x7f0f0195;
        public static int qr_code_qq = 0x7f0f0196;
        public static int qr_code_qq_1 = 0x7f0f0197;
        public static int qr_code_wechat = 0x7f0f0198;
        public static int qr_code_wechat_1 = 0x7f0f0199;
        public static int rest_backdrop = 0x7f0f019a;
        public static int retract_arrow = 0x7f0f019b;
        public static int ride_image = 0x7f0f019c;
        public static int run = 0x7f0f019d;
        public static int run_gps_icon_signal_0 = 0x7f0f019e;
        public static int run_gps_icon_signal_1 = 0x7f0f019f;
        public static int run_gps_icon_signal_2 = 0x7f0f01a0;
        public static int run_gps_icon_signal_3 = 0x7f0f01a1;
        public static int run_medal = 0x7f0f01a2;
        public static int run_medal2 = 0x7f0f01a3;
        public static int set_meal_block_1 = 0x7f0f01a4;
        public static int set_meal_block_2 = 0x7f0f01a5;
        public static int sign_in_handset_cion = 0x7f0f01a6;
        public static int sign_in_mailbox_cion = 0x7f0f01a7;
        public static int skating_image = 0x7f0f01a8;
        public static int skiing_image = 0x7f0f01a9;
        public static int sleep_lack = 0x7f0f01aa;
        public static int sleep_late = 0x7f0f01ab;
        public static int sleep_quality_open = 0x7f0f01ac;
        public static int sleep_quality_retract = 0x7f0f01ad;
        public static int sm_en = 0x7f0f01ae;
        public static int sm_zh = 0x7f0f01af;
        public static int sp = 0x7f0f01b0;
        public static int sport_history_icon_device = 0x7f0f01b1;
        public static int sport_history_icon_phone = 0x7f0f01b2;
        public static int sports_record_ball_game = 0x7f0f01b3;
        public static int sports_record_clock_icon = 0x7f0f01b4;
        public static int sports_record_close = 0x7f0f01b5;
        public static int sports_record_gym_3 = 0x7f0f01b6;
        public static int sports_record_handset_icon = 0x7f0f01b7;
        public static int sports_record_housework = 0x7f0f01b8;
        public static int sports_record_open = 0x7f0f01b9;
        public static int sports_record_riding_3 = 0x7f0f01ba;
        public static int sports_record_run_3 = 0x7f0f01bb;
        public static int sports_record_swim_3 = 0x7f0f01bc;
        public static int sports_record_walk_3 = 0x7f0f01bd;
        public static int starting_point_icon = 0x7f0f01be;
        public static int step_medal = 0x7f0f01bf;
        public static int step_medal2 = 0x7f0f01c0;
        public static int swim_image = 0x7f0f01c1;
        public static int synchronism_complete_icon = 0x7f0f01c2;
        public static int synchronism_icon = 0x7f0f01c3;
        public static int tacitly_approve_medal_1 = 0x7f0f01c4;
        public static int tacitly_approve_medal_2 = 0x7f0f01c5;
        public static int tacitly_approve_medal_3 = 0x7f0f01c6;
        public static int terminal_icon = 0x7f0f01c7;
        public static int terminal_icon3 = 0x7f0f01c8;
        public static int text_message_1 = 0x7f0f01c9;
        public static int text_message_2 = 0x7f0f01ca;
        public static int tgyx_chahao = 0x7f0f01cb;
        public static int tgyx_game_bg = 0x7f0f01cc;
        public static int theme_preview1 = 0x7f0f01cd;
        public static int theme_preview2 = 0x7f0f01ce;
        public static int theme_wdzt_bbslt = 0x7f0f01cf;
        public static int theme_ztsc_slt = 0x7f0f01d0;
        public static int third_party_icon = 0x7f0f01d1;
        public static int top_share = 0x7f0f01d2;
        public static int tp = 0x7f0f01d3;
        public static int trajectory_management_banner = 0x7f0f01d4;
        public static int trajectory_management_banner2 = 0x7f0f01d5;
        public static int trajectory_management_banner3 = 0x7f0f01d6;
        public static int trajectory_management_banner4 = 0x7f0f01d7;
        public static int trans_bg = 0x7f0f01d8;
        public static int transfer_music_icon2 = 0x7f0f01d9;
        public static int triathlon_image = 0x7f0f01da;
        public static int twitter2_icon = 0x7f0f01db;
        public static int twitter_icon = 0x7f0f01dc;
        public static int upgrade_tips_backdrop_2 = 0x7f0f01dd;
        public static int verification_code_icon = 0x7f0f01de;
        public static int very_good_icon = 0x7f0f01df;
        public static int wait_backdrop = 0x7f0f01e0;
        public static int walk = 0x7f0f01e1;
        public static int walking_image = 0x7f0f01e2;
        public static int walking_medal = 0x7f0f01e3;
        public static int walking_medal2 = 0x7f0f01e4;
        public static int wechat_icon_2 = 0x7f0f01f1;
        public static int weixin_icon = 0x7f0f01f2;
        public static int weixin_skm_icon = 0x7f0f01f3;
        public static int whats_app_icon = 0x7f0f01f4;
        public static int wrist_watch_earphone_1 = 0x7f0f01f5;
        public static int wrist_watch_earphone_2 = 0x7f0f01f6;
        public static int xz_icon1 = 0x7f0f01f7;
        public static int xz_icon2 = 0x7f0f01f8;
        public static int ydxq_bf_icon = 0x7f0f01f9;
        public static int ydxq_bp_icon = 0x7f0f01fa;
        public static int ydxq_hb_icon = 0x7f0f01fb;
        public static int ydxq_hr_icon = 0x7f0f01fc;
        public static int ydxq_pace_icon = 0x7f0f01fd;
        public static int ydxq_time_icon = 0x7f0f01fe;
        public static int yinlian_skm_icon = 0x7f0f01ff;
        public static int youhui2 = 0x7f0f0200;
        public static int zdy_map_contour_line_icon = 0x7f0f0201;
        public static int zdy_map_straight_line_icon = 0x7f0f0202;
        public static int zhifubao_skm_icon = 0x7f0f0203;
        public static int zz_1 = 0x7f0f0204;
        public static int zz_2 = 0x7f0f0205;
        public static int zz_3 = 0x7f0f0206;
        public static int zz_4 = 0x7f0f0207;
    }
}
