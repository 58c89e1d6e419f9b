package com.belrenor.sdk;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int sdm_color_40000000 = 2131101768;

    public static int sdm_color_73000000 = 2131101769;

    public static int sdm_color_99000000 = 2131101770;

    public static int sdm_color_999999 = 2131101771;

    public static int sdm_color_cccccc = 2131101772;

    public static int sdm_color_confirm_dialog_continue = 2131101773;

    public static int sdm_color_confirm_dialog_line = 2131101774;

    public static int sdm_color_cta_text = 2131101775;

    public static int sdm_color_d9ffffff = 2131101776;

    public static int sdm_color_ff000000 = 2131101777;

    public static int sdm_color_red_packet_glod = 2131101778;

    public static int sdm_color_red_packet_glod2 = 2131101779;

    public static int sdm_color_reload_button = 2131101780;

    public static int sdm_color_spread = 2131101781;

    public static int sdm_confirm_dialog_0244e5 = 2131101782;

    public static int sdm_confirm_dialog_cccccc = 2131101783;

    public static int sdm_confirm_dialog_d8d8d8 = 2131101784;

    public static int sdm_confirm_dialog_d9000000 = 2131101785;

    public static int sdm_dailog_background_color = 2131101786;

    public static int sdm_splash_background_color = 2131101787;

    public static int sdm_splash_cta_color_single = 2131101788;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int sdm_confirm_dialog_btn_height = 2131166438;

    public static int sdm_confirm_dialog_margin = 2131166439;

    public static int sdm_confirm_dialog_text_size_large = 2131166440;

    public static int sdm_confirm_dialog_text_size_normal = 2131166441;

    public static int sdm_myoffer_ad_choice_margin_bottom = 2131166442;

    public static int sdm_myoffer_ad_choice_margin_right = 2131166443;

    public static int sdm_myoffer_ad_choice_margin_right_media_view = 2131166444;

    public static int sdm_myoffer_banner_ad_logo_height = 2131166445;

    public static int sdm_myoffer_banner_ad_logo_height_l = 2131166446;

    public static int sdm_myoffer_banner_ad_logo_height_s = 2131166447;

    public static int sdm_myoffer_banner_ad_logo_height_xs = 2131166448;

    public static int sdm_myoffer_banner_ad_logo_width = 2131166449;

    public static int sdm_myoffer_banner_ad_logo_width_l = 2131166450;

    public static int sdm_myoffer_banner_ad_logo_width_s = 2131166451;

    public static int sdm_myoffer_banner_ad_logo_width_xs = 2131166452;

    public static int sdm_myoffer_half_screen_button_size = 2131166453;

    public static int sdm_myoffer_half_screen_desc_size_landscape = 2131166454;

    public static int sdm_myoffer_half_screen_desc_size_portrait = 2131166455;

    public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131166456;

    public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131166457;

    public static int sdm_myoffer_half_screen_icon_size = 2131166458;

    public static int sdm_myoffer_half_screen_title_size_landscape = 2131166459;

    public static int sdm_myoffer_half_screen_title_size_portrait = 2131166460;

    public static int sdm_myoffer_landscape_banner_cta_max_width = 2131166461;

    public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131166462;

    public static int sdm_myoffer_normal_ad_logo_height = 2131166463;

    public static int sdm_myoffer_normal_ad_logo_width = 2131166464;

    public static int sdm_myoffer_panel_text_size_large = 2131166465;

    public static int sdm_myoffer_panel_text_size_middle = 2131166466;

    public static int sdm_myoffer_panel_text_size_small = 2131166467;

    public static int sdm_myoffer_splash_cta_height = 2131166468;

    public static int sdm_myoffer_splash_cta_padding_horizontal = 2131166469;

    public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131166470;

    public static int sdm_myoffer_splash_cta_text_size = 2131166471;

    public static int sdm_myoffer_spread_max_distance_large = 2131166472;

    public static int sdm_myoffer_spread_max_distance_normal = 2131166473;

    public static int sdm_myoffer_template_margin_bottom = 2131166474;

    public static int sdm_myoffer_template_margin_white = 2131166475;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int sdm_browser_close_icon = 2131231919;

    public static int sdm_browser_left_icon = 2131231920;

    public static int sdm_browser_refresh_icon = 2131231921;

    public static int sdm_browser_right_icon = 2131231922;

    public static int sdm_browser_unleft_icon = 2131231923;

    public static int sdm_browser_unright_icon = 2131231924;

    public static int sdm_confirm_dialog_btn_cta = 2131231925;

    public static int sdm_core_blue_corner_button_bg = 2131231926;

    public static int sdm_core_icon_close = 2131231927;

    public static int sdm_core_loading = 2131231928;

    public static int sdm_core_warn_icon = 2131231929;

    public static int sdm_myoffer_ad_logo = 2131231930;

    public static int sdm_myoffer_ad_logo_default = 2131231931;

    public static int sdm_myoffer_arrow_down_v2 = 2131231932;

    public static int sdm_myoffer_arrow_up = 2131231933;

    public static int sdm_myoffer_banner_close = 2131231934;

    public static int sdm_myoffer_base_close_icon = 2131231935;

    public static int sdm_myoffer_base_skip_icon = 2131231936;

    public static int sdm_myoffer_bg_ambience_border = 2131231937;

    public static int sdm_myoffer_bg_banner = 2131231938;

    public static int sdm_myoffer_bg_banner_ad_choice = 2131231939;

    public static int sdm_myoffer_bg_banner_native = 2131231940;

    public static int sdm_myoffer_bg_bottom_banner = 2131231941;

    public static int sdm_myoffer_bg_btn_cta_banner = 2131231942;

    public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131231943;

    public static int sdm_myoffer_bg_btn_player_action_36 = 2131231944;

    public static int sdm_myoffer_bg_button_radius_12 = 2131231945;

    public static int sdm_myoffer_bg_button_round_border_white = 2131231946;

    public static int sdm_myoffer_bg_circle_white = 2131231947;

    public static int sdm_myoffer_bg_feedback_button = 2131231948;

    public static int sdm_myoffer_bg_feedback_dialog = 2131231949;

    public static int sdm_myoffer_bg_feedback_submit = 2131231950;

    public static int sdm_myoffer_bg_feedback_submit_normal = 2131231951;

    public static int sdm_myoffer_bg_feedback_submit_pressed = 2131231952;

    public static int sdm_myoffer_bg_feedback_textview = 2131231953;

    public static int sdm_myoffer_bg_feedback_textview_color = 2131231954;

    public static int sdm_myoffer_bg_feedback_textview_cta_color = 2131231955;

    public static int sdm_myoffer_bg_feedback_textview_normal = 2131231956;

    public static int sdm_myoffer_bg_feedback_textview_pressed = 2131231957;

    public static int sdm_myoffer_bg_red_radius_4 = 2131231958;

    public static int sdm_myoffer_bg_shake_border_thumb = 2131231959;

    public static int sdm_myoffer_bg_shake_native_border_thumb = 2131231960;

    public static int sdm_myoffer_bg_shake_thumb_hint = 2131231961;

    public static int sdm_myoffer_bg_single_pic_splash_shake = 2131231962;

    public static int sdm_myoffer_bg_splash_bottom = 2131231963;

    public static int sdm_myoffer_bg_splash_card_bottom = 2131231964;

    public static int sdm_myoffer_bg_splash_card_cta = 2131231965;

    public static int sdm_myoffer_bg_splash_card_top = 2131231966;

    public static int sdm_myoffer_bg_white_radius_14 = 2131231967;

    public static int sdm_myoffer_close_icon = 2131231968;

    public static int sdm_myoffer_dash_white_line = 2131231969;

    public static int sdm_myoffer_feedback_dialog_close = 2131231970;

    public static int sdm_myoffer_feedback_icon = 2131231971;

    public static int sdm_myoffer_finger_white_v1 = 2131231972;

    public static int sdm_myoffer_g2c_fullori_bg = 2131231973;

    public static int sdm_myoffer_g2c_fullori_corner_bg = 2131231974;

    public static int sdm_myoffer_g2c_fullori_finger = 2131231975;

    public static int sdm_myoffer_g2c_gesture_arrow = 2131231976;

    public static int sdm_myoffer_g2c_gesture_bg = 2131231977;

    public static int sdm_myoffer_g2c_gift_chop = 2131231978;

    public static int sdm_myoffer_g2c_jump_confirm_bg = 2131231979;

    public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131231980;

    public static int sdm_myoffer_g2c_lucky_bag_arrow = 2131231981;

    public static int sdm_myoffer_g2c_lucky_bag_mask = 2131231982;

    public static int sdm_myoffer_g2c_question_dialog_bg = 2131231983;

    public static int sdm_myoffer_g2c_question_dialog_cta_bg = 2131231984;

    public static int sdm_myoffer_g2c_seek_bar_bg = 2131231985;

    public static int sdm_myoffer_g2c_slide_finger = 2131231986;

    public static int sdm_myoffer_g2c_white_line = 2131231987;

    public static int sdm_myoffer_g2c_white_line_2 = 2131231988;

    public static int sdm_myoffer_g2c_white_point = 2131231989;

    public static int sdm_myoffer_half_screen_bg_feedback_normal = 2131231990;

    public static int sdm_myoffer_half_screen_bg_feedback_pressed = 2131231991;

    public static int sdm_myoffer_icon_close_with_border = 2131231992;

    public static int sdm_myoffer_icon_red_packet = 2131231993;

    public static int sdm_myoffer_invalid_button_shape = 2131231994;

    public static int sdm_myoffer_invalid_button_shape_radius_24 = 2131231995;

    public static int sdm_myoffer_left_white_arrow = 2131231996;

    public static int sdm_myoffer_letter_bottom = 2131231997;

    public static int sdm_myoffer_loading = 2131231998;

    public static int sdm_myoffer_mask_half_shadow_bg = 2131231999;

    public static int sdm_myoffer_native_bg_desc = 2131232000;

    public static int sdm_myoffer_open_icon_gold = 2131232001;

    public static int sdm_myoffer_panel_textview_2 = 2131232002;

    public static int sdm_myoffer_panel_textview_banner = 2131232003;

    public static int sdm_myoffer_player_fail = 2131232004;

    public static int sdm_myoffer_player_replay = 2131232005;

    public static int sdm_myoffer_player_resume = 2131232006;

    public static int sdm_myoffer_red_packet_bottom_half = 2131232007;

    public static int sdm_myoffer_red_packet_cta_button = 2131232008;

    public static int sdm_myoffer_red_packet_ec_bottom = 2131232009;

    public static int sdm_myoffer_red_packet_ec_icon = 2131232010;

    public static int sdm_myoffer_red_packet_frame1 = 2131232011;

    public static int sdm_myoffer_red_packet_frame2 = 2131232012;

    public static int sdm_myoffer_red_packet_frame3 = 2131232013;

    public static int sdm_myoffer_red_packet_frame4 = 2131232014;

    public static int sdm_myoffer_red_packet_frame5 = 2131232015;

    public static int sdm_myoffer_red_packet_frame6 = 2131232016;

    public static int sdm_myoffer_red_packet_receive_page_top = 2131232017;

    public static int sdm_myoffer_reward_icon = 2131232018;

    public static int sdm_myoffer_right_arrow = 2131232019;

    public static int sdm_myoffer_rp_second_endcard_bg = 2131232020;

    public static int sdm_myoffer_second_endcard_bg = 2131232021;

    public static int sdm_myoffer_seek_bar_icon = 2131232022;

    public static int sdm_myoffer_shake_icon = 2131232023;

    public static int sdm_myoffer_skip_icon = 2131232024;

    public static int sdm_myoffer_slide_up_arrow_1 = 2131232025;

    public static int sdm_myoffer_slide_up_arrow_2 = 2131232026;

    public static int sdm_myoffer_slide_up_arrow_3 = 2131232027;

    public static int sdm_myoffer_splash_ad_label_bg = 2131232028;

    public static int sdm_myoffer_splash_bg_info = 2131232029;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131232030;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131232031;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131232032;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131232033;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131232034;

    public static int sdm_myoffer_splash_bg_shake_hint_text = 2131232035;

    public static int sdm_myoffer_splash_bg_skip = 2131232036;

    public static int sdm_myoffer_splash_star = 2131232037;

    public static int sdm_myoffer_splash_star_gray = 2131232038;

    public static int sdm_myoffer_video_mute_icon = 2131232039;

    public static int sdm_myoffer_video_mute_icon_s = 2131232040;

    public static int sdm_myoffer_video_mute_v2 = 2131232041;

    public static int sdm_myoffer_video_no_mute_v2 = 2131232042;

    public static int sdm_myoffer_webview_bg_reload_button = 2131232043;

    public static int sdm_myoffer_webview_reload_icon = 2131232044;

    public static int sdm_player_view_placeholder_icon = 2131232045;

    public static int sdm_reward_tips_icon = 2131232046;

    public static int sdm_reward_tips_icon_check = 2131232047;
  }

  public static final class id {
    private id() {
    }

    public static int sdm_base_media_ad_close = 2131299894;

    public static int sdm_base_media_view_content = 2131299895;

    public static int sdm_confirm_dialog_center_line = 2131299896;

    public static int sdm_confirm_dialog_center_line2 = 2131299897;

    public static int sdm_confirm_dialog_container = 2131299898;

    public static int sdm_confirm_dialog_desc = 2131299899;

    public static int sdm_confirm_dialog_download_now = 2131299900;

    public static int sdm_confirm_dialog_give_up = 2131299901;

    public static int sdm_confirm_dialog_icon = 2131299902;

    public static int sdm_confirm_dialog_permission_manage = 2131299903;

    public static int sdm_confirm_dialog_privacy_agreement = 2131299904;

    public static int sdm_confirm_dialog_publisher_name = 2131299905;

    public static int sdm_confirm_dialog_title = 2131299906;

    public static int sdm_confirm_dialog_version_name = 2131299907;

    public static int sdm_iv_left = 2131299908;

    public static int sdm_iv_left_01 = 2131299909;

    public static int sdm_iv_left_02 = 2131299910;

    public static int sdm_iv_left_03 = 2131299911;

    public static int sdm_iv_left_04 = 2131299912;

    public static int sdm_iv_left_bottom = 2131299913;

    public static int sdm_iv_left_top = 2131299914;

    public static int sdm_iv_right_01 = 2131299915;

    public static int sdm_iv_right_02 = 2131299916;

    public static int sdm_iv_right_03 = 2131299917;

    public static int sdm_iv_right_bottom = 2131299918;

    public static int sdm_iv_right_top = 2131299919;

    public static int sdm_ll_title_desc = 2131299920;

    public static int sdm_myoffer_ad_lable = 2131299921;

    public static int sdm_myoffer_ad_local_logo = 2131299922;

    public static int sdm_myoffer_ad_logo = 2131299923;

    public static int sdm_myoffer_ad_logo_container = 2131299924;

    public static int sdm_myoffer_banner_ad_desc = 2131299925;

    public static int sdm_myoffer_banner_ad_from = 2131299926;

    public static int sdm_myoffer_banner_ad_install_btn = 2131299927;

    public static int sdm_myoffer_banner_ad_install_btn_container = 2131299928;

    public static int sdm_myoffer_banner_ad_logo_container = 2131299929;

    public static int sdm_myoffer_banner_ad_title = 2131299930;

    public static int sdm_myoffer_banner_center_line = 2131299931;

    public static int sdm_myoffer_banner_center_line2 = 2131299932;

    public static int sdm_myoffer_banner_close = 2131299933;

    public static int sdm_myoffer_banner_desc = 2131299934;

    public static int sdm_myoffer_banner_icon = 2131299935;

    public static int sdm_myoffer_banner_icon_container = 2131299936;

    public static int sdm_myoffer_banner_root = 2131299937;

    public static int sdm_myoffer_banner_self_ad_logo = 2131299938;

    public static int sdm_myoffer_banner_self_ad_logo_label = 2131299939;

    public static int sdm_myoffer_banner_template_view = 2131299940;

    public static int sdm_myoffer_banner_view_for_anim_player_id = 2131299941;

    public static int sdm_myoffer_banner_view_id = 2131299942;

    public static int sdm_myoffer_banner_web = 2131299943;

    public static int sdm_myoffer_btn_close_ch_id = 2131299944;

    public static int sdm_myoffer_btn_close_header_view_id = 2131299945;

    public static int sdm_myoffer_btn_close_id = 2131299946;

    public static int sdm_myoffer_btn_countdown_close_id = 2131299947;

    public static int sdm_myoffer_btn_mute_id = 2131299948;

    public static int sdm_myoffer_button_group = 2131299949;

    public static int sdm_myoffer_center_line = 2131299950;

    public static int sdm_myoffer_center_line1 = 2131299951;

    public static int sdm_myoffer_center_line2 = 2131299952;

    public static int sdm_myoffer_center_line3 = 2131299953;

    public static int sdm_myoffer_confirm_continue = 2131299954;

    public static int sdm_myoffer_confirm_give_up = 2131299955;

    public static int sdm_myoffer_confirm_line_1 = 2131299956;

    public static int sdm_myoffer_confirm_line_2 = 2131299957;

    public static int sdm_myoffer_confirm_msg = 2131299958;

    public static int sdm_myoffer_count_down_view_id = 2131299959;

    public static int sdm_myoffer_cta_button_major = 2131299960;

    public static int sdm_myoffer_cta_button_minor = 2131299961;

    public static int sdm_myoffer_disclaimer = 2131299962;

    public static int sdm_myoffer_end_card_id = 2131299963;

    public static int sdm_myoffer_feedback_container = 2131299964;

    public static int sdm_myoffer_feedback_et = 2131299965;

    public static int sdm_myoffer_feedback_iv_close = 2131299966;

    public static int sdm_myoffer_feedback_ll_abnormal = 2131299967;

    public static int sdm_myoffer_feedback_ll_id = 2131299968;

    public static int sdm_myoffer_feedback_ll_nobg_id = 2131299969;

    public static int sdm_myoffer_feedback_ll_report_ad_1 = 2131299970;

    public static int sdm_myoffer_feedback_ll_report_ad_2 = 2131299971;

    public static int sdm_myoffer_feedback_privacy_web_container = 2131299972;

    public static int sdm_myoffer_feedback_tv_1 = 2131299973;

    public static int sdm_myoffer_feedback_tv_2 = 2131299974;

    public static int sdm_myoffer_feedback_tv_3 = 2131299975;

    public static int sdm_myoffer_feedback_tv_4 = 2131299976;

    public static int sdm_myoffer_feedback_tv_5 = 2131299977;

    public static int sdm_myoffer_feedback_tv_6 = 2131299978;

    public static int sdm_myoffer_feedback_tv_7 = 2131299979;

    public static int sdm_myoffer_feedback_tv_8 = 2131299980;

    public static int sdm_myoffer_feedback_tv_9 = 2131299981;

    public static int sdm_myoffer_feedback_tv_abnormal = 2131299982;

    public static int sdm_myoffer_feedback_tv_commit = 2131299983;

    public static int sdm_myoffer_feedback_tv_other_suggestion = 2131299984;

    public static int sdm_myoffer_feedback_tv_report_ad = 2131299985;

    public static int sdm_myoffer_feedback_tv_title = 2131299986;

    public static int sdm_myoffer_fl_invalid_btn = 2131299987;

    public static int sdm_myoffer_four_element_container = 2131299988;

    public static int sdm_myoffer_four_element_container_bg = 2131299989;

    public static int sdm_myoffer_four_element_container_subinfo = 2131299990;

    public static int sdm_myoffer_full_screen_top_banner_cta = 2131299991;

    public static int sdm_myoffer_full_screen_top_banner_desc = 2131299992;

    public static int sdm_myoffer_full_screen_top_banner_icon = 2131299993;

    public static int sdm_myoffer_full_screen_top_banner_title = 2131299994;

    public static int sdm_myoffer_full_screen_view_id = 2131299995;

    public static int sdm_myoffer_function_manage = 2131299996;

    public static int sdm_myoffer_g2c_click_text = 2131299997;

    public static int sdm_myoffer_g2c_ct_cta = 2131299998;

    public static int sdm_myoffer_g2c_ct_min = 2131299999;

    public static int sdm_myoffer_g2c_ct_sec = 2131300000;

    public static int sdm_myoffer_g2c_fullori_bg = 2131300001;

    public static int sdm_myoffer_g2c_fullori_container = 2131300002;

    public static int sdm_myoffer_g2c_fullori_finger = 2131300003;

    public static int sdm_myoffer_g2c_fullori_text = 2131300004;

    public static int sdm_myoffer_g2c_gift_chop = 2131300005;

    public static int sdm_myoffer_g2c_gift_group = 2131300006;

    public static int sdm_myoffer_g2c_hint_text = 2131300007;

    public static int sdm_myoffer_g2c_item_close_iv = 2131300008;

    public static int sdm_myoffer_g2c_item_container = 2131300009;

    public static int sdm_myoffer_g2c_item_finger = 2131300010;

    public static int sdm_myoffer_g2c_item_g2c_finger = 2131300011;

    public static int sdm_myoffer_g2c_item_g2c_fingerview = 2131300012;

    public static int sdm_myoffer_g2c_item_gift_icon = 2131300013;

    public static int sdm_myoffer_g2c_item_line = 2131300014;

    public static int sdm_myoffer_g2c_item_lucky_bag_icon = 2131300015;

    public static int sdm_myoffer_g2c_item_lucky_bag_iv = 2131300016;

    public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131300017;

    public static int sdm_myoffer_g2c_item_point = 2131300018;

    public static int sdm_myoffer_g2c_item_ribbon = 2131300019;

    public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131300020;

    public static int sdm_myoffer_g2c_picvertify = 2131300021;

    public static int sdm_myoffer_g2c_picvertify_seekbar = 2131300022;

    public static int sdm_myoffer_g2c_question_answer1 = 2131300023;

    public static int sdm_myoffer_g2c_question_answer2 = 2131300024;

    public static int sdm_myoffer_g2c_question_title = 2131300025;

    public static int sdm_myoffer_g2c_slide_finger = 2131300026;

    public static int sdm_myoffer_g2c_slide_hint = 2131300027;

    public static int sdm_myoffer_g2c_white_line = 2131300028;

    public static int sdm_myoffer_guide2click_container = 2131300029;

    public static int sdm_myoffer_guide2click_mask = 2131300030;

    public static int sdm_myoffer_guide_to_click_finger = 2131300031;

    public static int sdm_myoffer_guide_to_click_hint = 2131300032;

    public static int sdm_myoffer_half_screen_view_id = 2131300033;

    public static int sdm_myoffer_header_panel_view_id = 2131300034;

    public static int sdm_myoffer_img_red_packet_header = 2131300035;

    public static int sdm_myoffer_include_4_element = 2131300036;

    public static int sdm_myoffer_include_invalid_button_full_screen = 2131300037;

    public static int sdm_myoffer_inctask_answer_hint = 2131300038;

    public static int sdm_myoffer_inctask_answer_right = 2131300039;

    public static int sdm_myoffer_inctask_answer_wrong = 2131300040;

    public static int sdm_myoffer_inctask_close_view = 2131300041;

    public static int sdm_myoffer_inctask_container = 2131300042;

    public static int sdm_myoffer_inctask_cta = 2131300043;

    public static int sdm_myoffer_inctask_desc = 2131300044;

    public static int sdm_myoffer_inctask_icon = 2131300045;

    public static int sdm_myoffer_inctask_right_hint = 2131300046;

    public static int sdm_myoffer_inctask_subtitle = 2131300047;

    public static int sdm_myoffer_inctask_title = 2131300048;

    public static int sdm_myoffer_invalid_btn = 2131300049;

    public static int sdm_myoffer_iv_banner_icon = 2131300050;

    public static int sdm_myoffer_letter_icon = 2131300051;

    public static int sdm_myoffer_letter_top = 2131300052;

    public static int sdm_myoffer_ll_ad_mute = 2131300053;

    public static int sdm_myoffer_ll_jump_confirm_container = 2131300054;

    public static int sdm_myoffer_ll_red_packet_price = 2131300055;

    public static int sdm_myoffer_ll_title_desc_container = 2131300056;

    public static int sdm_myoffer_ll_top_content = 2131300057;

    public static int sdm_myoffer_loading_id = 2131300058;

    public static int sdm_myoffer_main_resouce_container = 2131300059;

    public static int sdm_myoffer_media_ad_bg_blur = 2131300060;

    public static int sdm_myoffer_media_ad_container = 2131300061;

    public static int sdm_myoffer_media_ad_cta = 2131300062;

    public static int sdm_myoffer_media_ad_cta_container = 2131300063;

    public static int sdm_myoffer_media_ad_icon = 2131300064;

    public static int sdm_myoffer_media_ad_main_image = 2131300065;

    public static int sdm_myoffer_media_ad_main_image_container = 2131300066;

    public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131300067;

    public static int sdm_myoffer_media_ad_video_player = 2131300068;

    public static int sdm_myoffer_panel_cta_layout = 2131300069;

    public static int sdm_myoffer_panel_view_blank = 2131300070;

    public static int sdm_myoffer_permission_manage = 2131300071;

    public static int sdm_myoffer_player_view_container_id = 2131300072;

    public static int sdm_myoffer_player_view_cover_icon_id = 2131300073;

    public static int sdm_myoffer_player_view_cover_img_id = 2131300074;

    public static int sdm_myoffer_player_view_fail_id = 2131300075;

    public static int sdm_myoffer_player_view_id = 2131300076;

    public static int sdm_myoffer_player_view_progress_bar_id = 2131300077;

    public static int sdm_myoffer_player_view_replay_img_id = 2131300078;

    public static int sdm_myoffer_player_view_resume_img_id = 2131300079;

    public static int sdm_myoffer_privacy_agreement = 2131300080;

    public static int sdm_myoffer_publisher_name = 2131300081;

    public static int sdm_myoffer_red_packet_ad_bless = 2131300082;

    public static int sdm_myoffer_red_packet_ad_bless_2 = 2131300083;

    public static int sdm_myoffer_red_packet_ad_hint_link = 2131300084;

    public static int sdm_myoffer_red_packet_ad_icon = 2131300085;

    public static int sdm_myoffer_red_packet_ad_icon_2 = 2131300086;

    public static int sdm_myoffer_red_packet_ad_title = 2131300087;

    public static int sdm_myoffer_red_packet_ad_title_2 = 2131300088;

    public static int sdm_myoffer_red_packet_anim_open_icon = 2131300089;

    public static int sdm_myoffer_red_packet_cover = 2131300090;

    public static int sdm_myoffer_red_packet_cta = 2131300091;

    public static int sdm_myoffer_red_packet_half_bottombg = 2131300092;

    public static int sdm_myoffer_red_packet_half_topbg = 2131300093;

    public static int sdm_myoffer_red_packet_open_icon = 2131300094;

    public static int sdm_myoffer_red_packet_receive_page = 2131300095;

    public static int sdm_myoffer_rl = 2131300096;

    public static int sdm_myoffer_rl_root = 2131300097;

    public static int sdm_myoffer_rl_title = 2131300098;

    public static int sdm_myoffer_second_ec_ad_desc = 2131300099;

    public static int sdm_myoffer_second_ec_ad_icon = 2131300100;

    public static int sdm_myoffer_second_ec_ad_poster = 2131300101;

    public static int sdm_myoffer_second_ec_ad_title = 2131300102;

    public static int sdm_myoffer_second_ec_container = 2131300103;

    public static int sdm_myoffer_second_ec_cta = 2131300104;

    public static int sdm_myoffer_shake_border_view = 2131300105;

    public static int sdm_myoffer_shake_hint_text = 2131300106;

    public static int sdm_myoffer_shake_text_hint_img = 2131300107;

    public static int sdm_myoffer_shake_text_hint_title = 2131300108;

    public static int sdm_myoffer_simple_background = 2131300109;

    public static int sdm_myoffer_simple_main_image = 2131300110;

    public static int sdm_myoffer_special_cancel_text = 2131300111;

    public static int sdm_myoffer_special_countdown_text = 2131300112;

    public static int sdm_myoffer_splash_ad_bottom_bg = 2131300113;

    public static int sdm_myoffer_splash_ad_bottom_container = 2131300114;

    public static int sdm_myoffer_splash_ad_bottom_slide_hint = 2131300115;

    public static int sdm_myoffer_splash_ad_bottom_slide_icon = 2131300116;

    public static int sdm_myoffer_splash_ad_bottom_slide_title = 2131300117;

    public static int sdm_myoffer_splash_ad_content_image_area = 2131300118;

    public static int sdm_myoffer_splash_ad_cta_layout = 2131300119;

    public static int sdm_myoffer_splash_ad_lable = 2131300120;

    public static int sdm_myoffer_splash_ad_lable_area = 2131300121;

    public static int sdm_myoffer_splash_ad_title = 2131300122;

    public static int sdm_myoffer_splash_ambience_bg = 2131300123;

    public static int sdm_myoffer_splash_bg = 2131300124;

    public static int sdm_myoffer_splash_cta_shake = 2131300125;

    public static int sdm_myoffer_splash_cta_text = 2131300126;

    public static int sdm_myoffer_splash_desc = 2131300127;

    public static int sdm_myoffer_splash_endcard_count_down_text = 2131300128;

    public static int sdm_myoffer_splash_endcard_cta = 2131300129;

    public static int sdm_myoffer_splash_endcard_desc = 2131300130;

    public static int sdm_myoffer_splash_endcard_header_container = 2131300131;

    public static int sdm_myoffer_splash_endcard_icon = 2131300132;

    public static int sdm_myoffer_splash_endcard_shake_hint_text = 2131300133;

    public static int sdm_myoffer_splash_endcard_title = 2131300134;

    public static int sdm_myoffer_splash_endcard_top_bg = 2131300135;

    public static int sdm_myoffer_splash_icon = 2131300136;

    public static int sdm_myoffer_splash_root = 2131300137;

    public static int sdm_myoffer_splash_shake_border_img = 2131300138;

    public static int sdm_myoffer_splash_shake_hint_text = 2131300139;

    public static int sdm_myoffer_splash_skip = 2131300140;

    public static int sdm_myoffer_splash_skip_area = 2131300141;

    public static int sdm_myoffer_splash_web = 2131300142;

    public static int sdm_myoffer_template_bg_desc = 2131300143;

    public static int sdm_myoffer_title_desc = 2131300144;

    public static int sdm_myoffer_tv_banner_desc = 2131300145;

    public static int sdm_myoffer_tv_banner_desc2 = 2131300146;

    public static int sdm_myoffer_tv_banner_title = 2131300147;

    public static int sdm_myoffer_tv_countdown_text = 2131300148;

    public static int sdm_myoffer_tv_red_packet_number = 2131300149;

    public static int sdm_myoffer_tv_reward_tips_icon_id = 2131300150;

    public static int sdm_myoffer_tv_reward_tips_id = 2131300151;

    public static int sdm_myoffer_tv_reward_tips_ll_id = 2131300152;

    public static int sdm_myoffer_version_name = 2131300153;

    public static int sdm_myoffer_wave_anim_image = 2131300154;

    public static int sdm_myoffer_wave_anim_image2 = 2131300155;

    public static int sdm_tv_splash_shake_hint_icon = 2131300156;

    public static int sdm_tv_splash_shake_hint_text = 2131300157;

    public static int sdm_tv_splash_shake_view_hint_text = 2131300158;

    public static int sdm_tv_splash_shake_view_icon = 2131300159;

    public static int sdm_web_load_fail_refresh = 2131300160;

    public static int view_main = 2131301550;
  }

  public static final class layout {
    private layout() {
    }

    public static int sdm_base_myoffer_media_ad_view = 2131493876;

    public static int sdm_confirm = 2131493877;

    public static int sdm_myoffer_banner_ad_layout_300x250 = 2131493878;

    public static int sdm_myoffer_banner_ad_layout_320x50 = 2131493879;

    public static int sdm_myoffer_banner_ad_layout_320x90 = 2131493880;

    public static int sdm_myoffer_banner_ad_layout_728x90 = 2131493881;

    public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131493882;

    public static int sdm_myoffer_banner_ad_layout_pure_picture = 2131493883;

    public static int sdm_myoffer_banner_ad_layout_template = 2131493884;

    public static int sdm_myoffer_banner_native_ad_layout_300x250 = 2131493885;

    public static int sdm_myoffer_banner_native_ad_layout_320x50 = 2131493886;

    public static int sdm_myoffer_banner_native_ad_layout_320x90 = 2131493887;

    public static int sdm_myoffer_banner_native_ad_layout_728x90 = 2131493888;

    public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131493889;

    public static int sdm_myoffer_close_cta_button_layout = 2131493890;

    public static int sdm_myoffer_close_header_view = 2131493891;

    public static int sdm_myoffer_confirm_dialog = 2131493892;

    public static int sdm_myoffer_cta_button_layout = 2131493893;

    public static int sdm_myoffer_endcard_improve_red_packet = 2131493894;

    public static int sdm_myoffer_endcard_improve_rp_second_endcard = 2131493895;

    public static int sdm_myoffer_endcard_improve_second_endcard = 2131493896;

    public static int sdm_myoffer_feedback = 2131493897;

    public static int sdm_myoffer_feedback_button = 2131493898;

    public static int sdm_myoffer_feedback_land = 2131493899;

    public static int sdm_myoffer_full_screen = 2131493900;

    public static int sdm_myoffer_full_screen_top_panel = 2131493901;

    public static int sdm_myoffer_g2c_inner_count_down_view = 2131493902;

    public static int sdm_myoffer_g2c_v2_chop_once = 2131493903;

    public static int sdm_myoffer_g2c_v2_finger_slide_up = 2131493904;

    public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131493905;

    public static int sdm_myoffer_g2c_v2_full_orientation = 2131493906;

    public static int sdm_myoffer_g2c_v2_gesture = 2131493907;

    public static int sdm_myoffer_g2c_v2_gesture_v2 = 2131493908;

    public static int sdm_myoffer_g2c_v2_hint_text = 2131493909;

    public static int sdm_myoffer_g2c_v2_jump_confirm = 2131493910;

    public static int sdm_myoffer_g2c_v2_lucky_bag = 2131493911;

    public static int sdm_myoffer_g2c_v2_pic_vertify = 2131493912;

    public static int sdm_myoffer_g2c_v2_puzzle_v2 = 2131493913;

    public static int sdm_myoffer_g2c_v2_question_dialog = 2131493914;

    public static int sdm_myoffer_guide_to_click = 2131493915;

    public static int sdm_myoffer_guide_to_click_v2 = 2131493916;

    public static int sdm_myoffer_h5_template_half_screen = 2131493917;

    public static int sdm_myoffer_h5_template_splash = 2131493918;

    public static int sdm_myoffer_half_screen_empty_info = 2131493919;

    public static int sdm_myoffer_half_screen_horizontal = 2131493920;

    public static int sdm_myoffer_half_screen_letter_vertical = 2131493921;

    public static int sdm_myoffer_half_screen_vertical = 2131493922;

    public static int sdm_myoffer_include_4_element = 2131493923;

    public static int sdm_myoffer_include_4_element_banner = 2131493924;

    public static int sdm_myoffer_include_4_element_with_disclaimer = 2131493925;

    public static int sdm_myoffer_include_4_element_with_feedback = 2131493926;

    public static int sdm_myoffer_include_4_element_withbg = 2131493927;

    public static int sdm_myoffer_include_banner_video_play_fail = 2131493928;

    public static int sdm_myoffer_include_guide2click_container = 2131493929;

    public static int sdm_myoffer_include_guide2click_mask = 2131493930;

    public static int sdm_myoffer_include_invalid_button = 2131493931;

    public static int sdm_myoffer_include_splash_ad_layout_ad_label = 2131493932;

    public static int sdm_myoffer_include_splash_ad_layout_skip_area = 2131493933;

    public static int sdm_myoffer_include_video_play_fail = 2131493934;

    public static int sdm_myoffer_inctask_count_down_skip = 2131493935;

    public static int sdm_myoffer_inctask_qa = 2131493936;

    public static int sdm_myoffer_large_cta_button_layout = 2131493937;

    public static int sdm_myoffer_letter_full_screen = 2131493938;

    public static int sdm_myoffer_letter_top_layout = 2131493939;

    public static int sdm_myoffer_media_ad_view = 2131493940;

    public static int sdm_myoffer_native_player_view = 2131493941;

    public static int sdm_myoffer_panel_view_bottom_banner = 2131493942;

    public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131493943;

    public static int sdm_myoffer_panel_view_empty_info = 2131493944;

    public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131493945;

    public static int sdm_myoffer_panel_view_endcard_landscape = 2131493946;

    public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131493947;

    public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131493948;

    public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131493949;

    public static int sdm_myoffer_panel_view_full_screen_empty_info = 2131493950;

    public static int sdm_myoffer_panel_view_horizontal = 2131493951;

    public static int sdm_myoffer_panel_view_horizontal_without_icon = 2131493952;

    public static int sdm_myoffer_panel_view_letter = 2131493953;

    public static int sdm_myoffer_panel_view_vertical = 2131493954;

    public static int sdm_myoffer_panel_view_vertical_without_icon = 2131493955;

    public static int sdm_myoffer_scale_first = 2131493956;

    public static int sdm_myoffer_scale_second = 2131493957;

    public static int sdm_myoffer_scale_third = 2131493958;

    public static int sdm_myoffer_shake_border_thumb = 2131493959;

    public static int sdm_myoffer_shake_native_border_thumb = 2131493960;

    public static int sdm_myoffer_shake_text_hint = 2131493961;

    public static int sdm_myoffer_shake_text_hint_splash = 2131493962;

    public static int sdm_myoffer_shake_text_hint_splash_bottom = 2131493963;

    public static int sdm_myoffer_shake_text_hint_white = 2131493964;

    public static int sdm_myoffer_simple_guide_to_click = 2131493965;

    public static int sdm_myoffer_simple_guide_to_click_cta = 2131493966;

    public static int sdm_myoffer_simple_guide_to_click_s = 2131493967;

    public static int sdm_myoffer_simple_media_ad_view = 2131493968;

    public static int sdm_myoffer_simple_player_banner_media_ad_view = 2131493969;

    public static int sdm_myoffer_simple_player_media_ad_view = 2131493970;

    public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131493971;

    public static int sdm_myoffer_special_note = 2131493972;

    public static int sdm_myoffer_special_note_simple = 2131493973;

    public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131493974;

    public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131493975;

    public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131493976;

    public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131493977;

    public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131493978;

    public static int sdm_myoffer_splash_ad_layout_single_land = 2131493979;

    public static int sdm_myoffer_splash_ad_layout_single_port = 2131493980;

    public static int sdm_myoffer_splash_endcard = 2131493981;

    public static int sdm_myoffer_splash_shake_button = 2131493982;

    public static int sdm_myoffer_splash_shake_hint_text = 2131493983;

    public static int sdm_myoffer_template_left_image = 2131493984;

    public static int sdm_myoffer_template_left_text = 2131493985;

    public static int sdm_myoffer_template_text_float = 2131493986;

    public static int sdm_myoffer_template_top_image = 2131493987;

    public static int sdm_myoffer_template_top_text = 2131493988;

    public static int sdm_myoffer_thirdparty_full_screen = 2131493989;

    public static int sdm_myoffer_web_banner_ad_layout = 2131493990;

    public static int sdm_myoffer_web_splash_ad_layout = 2131493991;

    public static int sdm_web_load_fail_refresh = 2131493992;
  }

  public static final class string {
    private string() {
    }

    public static int sdm_basead_ad_text = 2131888601;

    public static int sdm_basead_click_empty = 2131888602;

    public static int sdm_basead_click_fail = 2131888603;

    public static int sdm_btn_cancel = 2131888604;

    public static int sdm_btn_install = 2131888605;

    public static int sdm_btn_install_tip = 2131888606;

    public static int sdm_btn_open = 2131888607;

    public static int sdm_btn_open_tip = 2131888608;

    public static int sdm_confirm_dialog_application_desc = 2131888609;

    public static int sdm_confirm_dialog_application_permission = 2131888610;

    public static int sdm_confirm_dialog_download_now = 2131888611;

    public static int sdm_confirm_dialog_give_up = 2131888612;

    public static int sdm_confirm_dialog_install_give_up = 2131888613;

    public static int sdm_confirm_dialog_privacy_agreement = 2131888614;

    public static int sdm_confirm_dialog_publisher = 2131888615;

    public static int sdm_confirm_dialog_version = 2131888616;

    public static int sdm_cta_download_finished = 2131888617;

    public static int sdm_cta_download_installed = 2131888618;

    public static int sdm_cta_download_paused = 2131888619;

    public static int sdm_cta_downloading = 2131888620;

    public static int sdm_location_allow = 2131888621;

    public static int sdm_location_ask_title = 2131888622;

    public static int sdm_location_deny = 2131888623;

    public static int sdm_myoffer_anim_reward_exit_confirm_continue = 2131888624;

    public static int sdm_myoffer_anim_reward_exit_confirm_msg = 2131888625;

    public static int sdm_myoffer_click_no_response = 2131888626;

    public static int sdm_myoffer_confirm_msg = 2131888627;

    public static int sdm_myoffer_continue = 2131888628;

    public static int sdm_myoffer_count_down_finish_rewarded = 2131888629;

    public static int sdm_myoffer_count_down_to_rewarded = 2131888630;

    public static int sdm_myoffer_cta_install_now = 2131888631;

    public static int sdm_myoffer_cta_learn_more = 2131888632;

    public static int sdm_myoffer_feedback_abnormal = 2131888633;

    public static int sdm_myoffer_feedback_black_white_screen = 2131888634;

    public static int sdm_myoffer_feedback_can_not_close = 2131888635;

    public static int sdm_myoffer_feedback_fraud_ads = 2131888636;

    public static int sdm_myoffer_feedback_hint = 2131888637;

    public static int sdm_myoffer_feedback_induce_click = 2131888638;

    public static int sdm_myoffer_feedback_not_interesting = 2131888639;

    public static int sdm_myoffer_feedback_plagiarism = 2131888640;

    public static int sdm_myoffer_feedback_report = 2131888641;

    public static int sdm_myoffer_feedback_submit = 2131888642;

    public static int sdm_myoffer_feedback_suggestion = 2131888643;

    public static int sdm_myoffer_feedback_text = 2131888644;

    public static int sdm_myoffer_feedback_video_freeze = 2131888645;

    public static int sdm_myoffer_feedback_violation_of_laws = 2131888646;

    public static int sdm_myoffer_feedback_vulgar_porn = 2131888647;

    public static int sdm_myoffer_g2c_chop_once_subtitle = 2131888648;

    public static int sdm_myoffer_g2c_chop_once_title = 2131888649;

    public static int sdm_myoffer_g2c_fuu_ori_hint = 2131888650;

    public static int sdm_myoffer_g2c_fuu_ori_hint_small = 2131888651;

    public static int sdm_myoffer_g2c_hint_text = 2131888652;

    public static int sdm_myoffer_g2c_inner_ct_cta = 2131888653;

    public static int sdm_myoffer_g2c_inner_ct_hint = 2131888654;

    public static int sdm_myoffer_g2c_inner_ct_subtitle = 2131888655;

    public static int sdm_myoffer_g2c_inner_ct_tile_end = 2131888656;

    public static int sdm_myoffer_g2c_inner_ct_tile_start = 2131888657;

    public static int sdm_myoffer_g2c_inner_ct_title = 2131888658;

    public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131888659;

    public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131888660;

    public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131888661;

    public static int sdm_myoffer_g2c_lucky_bag_subtitle = 2131888662;

    public static int sdm_myoffer_g2c_lucky_bag_title = 2131888663;

    public static int sdm_myoffer_g2c_puzzle_v2_hint = 2131888664;

    public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131888665;

    public static int sdm_myoffer_g2c_puzzle_v2_title = 2131888666;

    public static int sdm_myoffer_g2c_question_dialog_default_answer = 2131888667;

    public static int sdm_myoffer_g2c_question_dialog_hint = 2131888668;

    public static int sdm_myoffer_g2c_question_dialog_title = 2131888669;

    public static int sdm_myoffer_g2c_seek_to_click = 2131888670;

    public static int sdm_myoffer_g2c_slide_to_click = 2131888671;

    public static int sdm_myoffer_g2c_slide_to_click2 = 2131888672;

    public static int sdm_myoffer_give_up = 2131888673;

    public static int sdm_myoffer_inctask_cts_completed = 2131888674;

    public static int sdm_myoffer_inctask_cts_completed_cta = 2131888675;

    public static int sdm_myoffer_inctask_cts_cta_text = 2131888676;

    public static int sdm_myoffer_inctask_cts_hint = 2131888677;

    public static int sdm_myoffer_inctask_cts_hint2 = 2131888678;

    public static int sdm_myoffer_inctask_cts_subtitle = 2131888679;

    public static int sdm_myoffer_inctask_cts_time = 2131888680;

    public static int sdm_myoffer_inctask_cts_title = 2131888681;

    public static int sdm_myoffer_inctask_qa_default_wrong = 2131888682;

    public static int sdm_myoffer_inctask_qa_subtitle = 2131888683;

    public static int sdm_myoffer_inctask_qa_title = 2131888684;

    public static int sdm_myoffer_inctask_qa_toast_right = 2131888685;

    public static int sdm_myoffer_inctask_qa_toast_wrong = 2131888686;

    public static int sdm_myoffer_intercept_web_file_download = 2131888687;

    public static int sdm_myoffer_minor_cta_text = 2131888688;

    public static int sdm_myoffer_next_step = 2131888689;

    public static int sdm_myoffer_panel_disclaimer = 2131888690;

    public static int sdm_myoffer_panel_funtion = 2131888691;

    public static int sdm_myoffer_panel_permission = 2131888692;

    public static int sdm_myoffer_panel_privacy = 2131888693;

    public static int sdm_myoffer_panel_version = 2131888694;

    public static int sdm_myoffer_red_packet_bless_text = 2131888695;

    public static int sdm_myoffer_red_packet_cta_text = 2131888696;

    public static int sdm_myoffer_red_packet_currency = 2131888697;

    public static int sdm_myoffer_red_packet_hint_link4_text = 2131888698;

    public static int sdm_myoffer_red_packet_hint_linkother_text = 2131888699;

    public static int sdm_myoffer_red_packet_title_text = 2131888700;

    public static int sdm_myoffer_reward_exit_confirm_continue = 2131888701;

    public static int sdm_myoffer_reward_exit_confirm_give_up = 2131888702;

    public static int sdm_myoffer_reward_exit_confirm_msg = 2131888703;

    public static int sdm_myoffer_reward_exit_tips_msg = 2131888704;

    public static int sdm_myoffer_reward_tips = 2131888705;

    public static int sdm_myoffer_reward_tips_rewarded = 2131888706;

    public static int sdm_myoffer_rp_second_endcard_title = 2131888707;

    public static int sdm_myoffer_rp_second_hint_link4_text = 2131888708;

    public static int sdm_myoffer_rp_second_hint_linkother_text = 2131888709;

    public static int sdm_myoffer_second_endcard_title = 2131888710;

    public static int sdm_myoffer_shake_desc = 2131888711;

    public static int sdm_myoffer_shake_full_title = 2131888712;

    public static int sdm_myoffer_shake_full_title_download_type = 2131888713;

    public static int sdm_myoffer_shake_simple_title = 2131888714;

    public static int sdm_myoffer_shake_simple_title2 = 2131888715;

    public static int sdm_myoffer_shake_title = 2131888716;

    public static int sdm_myoffer_slide_hint = 2131888717;

    public static int sdm_myoffer_special_note_cancel = 2131888718;

    public static int sdm_myoffer_special_note_delay_click = 2131888719;

    public static int sdm_myoffer_special_note_delay_click_simple = 2131888720;

    public static int sdm_myoffer_splash_asseblem_card_cta_text = 2131888721;

    public static int sdm_myoffer_splash_asseblem_card_title = 2131888722;

    public static int sdm_myoffer_splash_bottom_hint = 2131888723;

    public static int sdm_myoffer_splash_bottom_hint2 = 2131888724;

    public static int sdm_myoffer_splash_skip_text = 2131888725;

    public static int sdm_myoffer_sub_close_default_skip_text = 2131888726;

    public static int sdm_myoffer_sub_close_default_text = 2131888727;

    public static int sdm_myoffer_sub_close_default_title = 2131888728;

    public static int sdm_myoffer_tap_for_detail = 2131888729;

    public static int sdm_myoffer_tap_for_detail2 = 2131888730;

    public static int sdm_myoffer_video_paly_fail_tips = 2131888731;

    public static int sdm_myoffer_webview_reload = 2131888732;

    public static int sdm_notification_click_to_install = 2131888733;

    public static int sdm_notification_click_to_open = 2131888734;

    public static int sdm_notification_click_to_retry = 2131888735;

    public static int sdm_notification_continue_to_download = 2131888736;

    public static int sdm_notification_in_download = 2131888737;

    public static int sdm_notification_in_download_or_pause = 2131888738;

    public static int sdm_notification_waiting_for_download = 2131888739;

    public static int sdm_notification_waiting_for_download_or_pause = 2131888740;

    public static int sdm_sample_dialog_confirm = 2131888741;

    public static int sdm_sample_dialog_download_app = 2131888742;

    public static int sdm_sample_dialog_give_up = 2131888743;

    public static int sdm_sample_dialog_install_app = 2131888744;

    public static int sdm_web_download_file_cancel = 2131888745;

    public static int sdm_web_download_file_confirm = 2131888746;

    public static int sdm_web_download_file_confirm_title = 2131888747;

    public static int sdm_web_land_page_dialog_stay = 2131888748;

    public static int sdm_web_land_page_dialog_title = 2131888749;

    public static int sdm_web_land_page_dialog_yes = 2131888750;

    public static int sdm_web_load_fail_hint = 2131888751;

    public static int sdm_web_load_fail_refresh = 2131888752;
  }

  public static final class style {
    private style() {
    }

    public static int sdm_myoffer_banner_close_view = 2131952872;

    public static int sdm_myoffer_banner_privacy_text_style = 2131952873;

    public static int sdm_myoffer_banner_versionname_text_style = 2131952874;

    public static int sdm_myoffer_feedback_dialog = 2131952875;

    public static int sdm_myoffer_feedback_textview_style = 2131952876;

    public static int sdm_myoffer_feedback_textview_style_land = 2131952877;

    public static int sdm_myoffer_feedback_title = 2131952878;

    public static int sdm_myoffer_half_screen = 2131952879;

    public static int sdm_myoffer_half_screen_fit_by_o = 2131952880;

    public static int sdm_myoffer_single_line = 2131952881;

    public static int sdm_myoffer_single_line_nofontpadding = 2131952882;

    public static int sdm_style_full_screen_translucent_dialog = 2131952883;

    public static int sdm_system_dialog = 2131952884;
  }

  public static final class xml {
    private xml() {
    }

    public static int sdm_file_paths = 2132082706;
  }
}
