package com.cylalia.lib_core;

/**
 * Each field holds an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value in this class shares the prefix 0x7f08, so only the low 16 bits
 * tell entries apart.
 */
public final class R$drawable {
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
