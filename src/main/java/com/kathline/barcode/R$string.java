package com.kathline.barcode;

/**
 * String resource IDs, non-final like the other classes here. The values climb in the same
 * alphabetical order as the names. pref_category_automl is 2131888478, and each following name
 * adds one, up to pref_toast_invalid_min_face_size at 2131888555. So adding or removing a string
 * shifts later numbers on the next build.
 */
public final class R$string {
    public static int app_name = 2131887248;
    public static int desc_camera_source_activity = 2131887998;
    public static int desc_camerax_live_preview_activity = 2131887999;
    public static int desc_still_image_activity = 2131888000;
    public static int download_error = 2131888032;
    public static int java_entry_title = 2131888168;
    public static int kotlin_entry_title = 2131888173;
    public static int low_storage_error = 2131888226;
    public static int menu_item_settings = 2131888339;
    public static int no_camera_permission = 2131888417;
    public static int ok = 2131888438;
    public static int permission_camera_rationale = 2131888453;
    public static int pref_category_automl = 2131888478;
    public static int pref_category_face_detection = 2131888479;
    public static int pref_category_key_camera = 2131888480;
    public static int pref_category_object_detection = 2131888481;
    public static int pref_category_pose_detection = 2131888482;
    public static int pref_category_segmentation = 2131888483;
    public static int pref_category_title_camera = 2131888484;
    public static int pref_dialog_message_face_detector_min_face_size = 2131888485;
    /**
     * Each pref_entries_ name pairs with the pref_entry_values_ name of the same suffix. Rename or
     * remove both together, or the pairing between shown text and stored value breaks.
     */
    public static int pref_entries_face_detector_classification_mode_all_classifications = 2131888486;
    public static int pref_entries_face_detector_classification_mode_no_classifications = 2131888487;
    public static int pref_entries_face_detector_contour_mode_all_contours = 2131888488;
    public static int pref_entries_face_detector_contour_mode_no_contours = 2131888489;
    public static int pref_entries_face_detector_landmark_mode_all_landmarks = 2131888490;
    public static int pref_entries_face_detector_landmark_mode_no_landmarks = 2131888491;
    public static int pref_entries_face_detector_performance_mode_accurate = 2131888492;
    public static int pref_entries_face_detector_performance_mode_fast = 2131888493;
    public static int pref_entries_pose_detector_performance_mode_accurate = 2131888494;
    public static int pref_entries_pose_detector_performance_mode_fast = 2131888495;
    public static int pref_entry_values_face_detector_classification_mode_all_classifications = 2131888496;
    public static int pref_entry_values_face_detector_classification_mode_no_classifications = 2131888497;
    public static int pref_entry_values_face_detector_contour_mode_all_contours = 2131888498;
    public static int pref_entry_values_face_detector_contour_mode_no_contours = 2131888499;
    public static int pref_entry_values_face_detector_landmark_mode_all_landmarks = 2131888500;
    public static int pref_entry_values_face_detector_landmark_mode_no_landmarks = 2131888501;
    public static int pref_entry_values_face_detector_performance_mode_accurate = 2131888502;
    public static int pref_entry_values_face_detector_performance_mode_fast = 2131888503;
    public static int pref_entry_values_pose_detector_performance_mode_accurate = 2131888504;
    public static int pref_entry_values_pose_detector_performance_mode_fast = 2131888505;
    /**
     * pref_key_ strings act as preference keys. Changing their text leaves settings saved under
     * the old key unreachable.
     */
    public static int pref_key_camera_live_viewport = 2131888506;
    public static int pref_key_camerax_front_camera_target_resolution = 2131888507;
    public static int pref_key_camerax_rear_camera_target_resolution = 2131888508;
    public static int pref_key_front_camera_picture_size = 2131888509;
    public static int pref_key_front_camera_preview_size = 2131888510;
    public static int pref_key_live_preview_face_detection_classification_mode = 2131888511;
    public static int pref_key_live_preview_face_detection_contour_mode = 2131888512;
    public static int pref_key_live_preview_face_detection_face_tracking = 2131888513;
    public static int pref_key_live_preview_face_detection_landmark_mode = 2131888514;
    public static int pref_key_live_preview_face_detection_min_face_size = 2131888515;
    public static int pref_key_live_preview_face_detection_performance_mode = 2131888516;
    public static int pref_key_live_preview_object_detector_enable_classification = 2131888517;
    public static int pref_key_live_preview_object_detector_enable_multiple_objects = 2131888518;
    public static int pref_key_live_preview_pose_detection_performance_mode = 2131888519;
    public static int pref_key_live_preview_pose_detector_show_in_frame_likelihood = 2131888520;
    public static int pref_key_pose_detector_rescale_z = 2131888521;
    public static int pref_key_pose_detector_run_classification = 2131888522;
    public static int pref_key_pose_detector_visualize_z = 2131888523;
    public static int pref_key_rear_camera_picture_size = 2131888524;
    public static int pref_key_rear_camera_preview_size = 2131888525;
    public static int pref_key_segmentation_raw_size_mask = 2131888526;
    public static int pref_key_still_image_object_detector_enable_classification = 2131888527;
    public static int pref_key_still_image_object_detector_enable_multiple_objects = 2131888528;
    public static int pref_key_still_image_pose_detection_performance_mode = 2131888529;
    public static int pref_key_still_image_pose_detector_show_in_frame_likelihood = 2131888530;
    public static int pref_screen_title_camerax_live_preview = 2131888531;
    public static int pref_screen_title_live_preview = 2131888532;
    public static int pref_screen_title_still_image = 2131888533;
    public static int pref_summary_camera_live_viewport = 2131888534;
    public static int pref_summary_pose_detector_run_classification = 2131888535;
    /**
     * pref_title_ strings label the settings. Not every key has a title of matching name; for
     * example, there is no picture size title.
     */
    public static int pref_title_camera_live_viewport = 2131888536;
    public static int pref_title_camerax_front_camera_target_resolution = 2131888537;
    public static int pref_title_camerax_rear_camera_target_resolution = 2131888538;
    public static int pref_title_face_detector_classification_mode = 2131888539;
    public static int pref_title_face_detector_contour_mode = 2131888540;
    public static int pref_title_face_detector_face_tracking = 2131888541;
    public static int pref_title_face_detector_landmark_mode = 2131888542;
    public static int pref_title_face_detector_min_face_size = 2131888543;
    public static int pref_title_face_detector_performance_mode = 2131888544;
    public static int pref_title_front_camera_preview_size = 2131888545;
    public static int pref_title_object_detector_enable_classification = 2131888546;
    public static int pref_title_object_detector_enable_multiple_objects = 2131888547;
    public static int pref_title_pose_detector_performance_mode = 2131888548;
    public static int pref_title_pose_detector_rescale_z = 2131888549;
    public static int pref_title_pose_detector_run_classification = 2131888550;
    public static int pref_title_pose_detector_show_in_frame_likelihood = 2131888551;
    public static int pref_title_pose_detector_visualize_z = 2131888552;
    public static int pref_title_rear_camera_preview_size = 2131888553;
    public static int pref_title_segmentation_raw_size_mask = 2131888554;
    /**
     * Text for a rejected minimum face size entry, alongside the dialog message above for the same
     * setting.
     */
    public static int pref_toast_invalid_min_face_size = 2131888555;
    public static int select_image = 2131888764;
    public static int start_over = 2131888831;
    public static int toggle_turn_off = 2131889521;
    public static int toggle_turn_on = 2131889522;
}
