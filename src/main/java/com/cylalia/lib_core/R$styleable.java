package com.cylalia.lib_core;

/**
 * Index table for the custom view attributes. Each int[] below lists the attribute ids a view
 * reads from its layout attributes, and each int field names a position in one of those arrays. A
 * TypedArray obtained with one of these arrays is read through the matching index field, such as
 * CircleProgressBar_value with CircleProgressBar. The attribute id itself is not the index.
 */
public final class R$styleable {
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
