package com.cylalia.lib_core;

/**
 * Maps each color resource name in this module to the int ID the Android resource system uses to
 * look it up. A field holds an ID, never a color. Resolve it through Resources or
 * ContextCompat.getColor before drawing. Add or rename colors in the resource XML, because the
 * build regenerates this class and edits made here do not persist.
 */
public final class R$color {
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
    public R$color() {
    }
}
