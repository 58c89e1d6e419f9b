package com.kathline.barcode;

public final class R {
    /**
     * Attribute resource IDs for ViewfinderView's custom XML attributes. The fields are non-final, so
     * the build may give them new numbers. Read them at runtime rather than copying the numbers. For
     * the same reason they cannot serve as switch case labels.
     */
    public static final class attr {
        public static int cornerColor = 2130969056;
        public static int cornerRectHeight = 2130969063;
        public static int cornerRectWidth = 2130969064;
        public static int frameColor = 2130969291;
        public static int frameGravity = 2130969292;
        public static int frameHeight = 2130969293;
        public static int frameLineWidth = 2130969294;
        public static int framePaddingBottom = 2130969295;
        public static int framePaddingLeft = 2130969296;
        public static int framePaddingRight = 2130969297;
        public static int framePaddingTop = 2130969298;
        public static int frameRatio = 2130969300;
        public static int frameWidth = 2130969301;
        public static int gridColumn = 2130969310;
        public static int gridHeight = 2130969311;
        public static int labelText = 2130969628;
        public static int labelTextColor = 2130969629;
        public static int labelTextLocation = 2130969630;
        public static int labelTextPadding = 2130969631;
        public static int labelTextSize = 2130969632;
        public static int labelTextWidth = 2130969633;
        public static int laserColor = 2130969636;
        public static int laserStyle = 2130969637;
        public static int maskColor = 2130969809;
        public static int scannerAnimationDelay = 2130970134;
        public static int scannerLineHeight = 2130970135;
        public static int scannerLineMoveDistance = 2130970136;
    }
    /**
     * Color resource IDs. They are non-final like every class here, so look them up through the field,
     * not a stored number.
     */
    public static final class color {
        public static int viewfinder_corner = 2131101943;
        public static int viewfinder_frame = 2131101944;
        public static int viewfinder_laser = 2131101945;
        public static int viewfinder_mask = 2131101946;
        public static int viewfinder_text_color = 2131101948;
    }
    /**
     * Drawable resource IDs. ic_switch_camera_white_48dp shares its name with nothing in R$mipmap.
     */
    public static final class drawable {
        public static int ic_switch_camera_white_48dp = 2131231229;
        public static int toggle_style = 2131232730;
    }
    /**
     * ID resources. The numbers can change between builds, so compare against these fields, never
     * literals.
     */
    public static final class id {
        public static int bottom = 2131296632;
        public static int center = 2131296767;
        public static int grid = 2131297380;
        public static int left = 2131298798;
        public static int line = 2131298815;
        public static int none = 2131299313;
        public static int right = 2131299581;
        public static int top = 2131300604;
    }
    /**
     * Layout resource IDs. Pass settings_style to an inflater by field rather than by its raw number.
     */
    public static final class layout {
        public static int settings_style = 2131493996;
    }
    /**
     * Mipmap resource IDs. This is a separate type from drawable, so these are not interchangeable
     * with drawable IDs.
     */
    public static final class mipmap {
        public static int ic_settings_white_24dp = 2131690091;
        public static int ic_switch_camera_white_48dp_inset = 2131690126;
        public static int ico_wechat = 2131690146;
    }
    /**
     * Raw resource IDs. beep names an unprocessed file that is opened as a stream, not parsed as XML.
     */
    public static final class raw {
        public static int beep = 2131820544;
    }
    /**
     * String resource IDs, non-final like the other classes here. The values climb in the same
     * alphabetical order as the names. pref_category_automl is 2131888478, and each following name
     * adds one, up to pref_toast_invalid_min_face_size at 2131888555. So adding or removing a string
     * shifts later numbers on the next build.
     */
    public static final class string {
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
    /**
     * ViewfinderView holds attribute IDs in ascending order. Each ViewfinderView_ constant is a
     * position in that array, for reading a TypedArray from obtainStyledAttributes. For example, index
     * 0 reads 2130969056, the cornerColor ID. Adding an attribute means keeping the array sorted and
     * renumbering every later index, or values are read from the wrong attribute.
     */
    public static final class styleable {
        public static int[] ViewfinderView = new int[]{2130969056, 2130969063, 2130969064, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969300, 2130969301, 2130969310, 2130969311, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969636, 2130969637, 2130969809, 2130970101, 2130970134, 2130970135, 2130970136, 2130970193};
        public static int ViewfinderView_cornerColor = 0;
        public static int ViewfinderView_cornerRectHeight = 1;
        public static int ViewfinderView_cornerRectWidth = 2;
        public static int ViewfinderView_frameColor = 3;
        public static int ViewfinderView_frameGravity = 4;
        public static int ViewfinderView_frameHeight = 5;
        public static int ViewfinderView_frameLineWidth = 6;
        public static int ViewfinderView_framePaddingBottom = 7;
        public static int ViewfinderView_framePaddingLeft = 8;
        public static int ViewfinderView_framePaddingRight = 9;
        public static int ViewfinderView_framePaddingTop = 10;
        public static int ViewfinderView_frameRatio = 11;
        public static int ViewfinderView_frameWidth = 12;
        public static int ViewfinderView_gridColumn = 13;
        public static int ViewfinderView_gridHeight = 14;
        public static int ViewfinderView_labelText = 15;
        public static int ViewfinderView_labelTextColor = 16;
        public static int ViewfinderView_labelTextLocation = 17;
        public static int ViewfinderView_labelTextPadding = 18;
        public static int ViewfinderView_labelTextSize = 19;
        public static int ViewfinderView_labelTextWidth = 20;
        public static int ViewfinderView_laserColor = 21;
        public static int ViewfinderView_laserStyle = 22;
        public static int ViewfinderView_maskColor = 23;
        public static int ViewfinderView_resultPointColor = 24;
        public static int ViewfinderView_scannerAnimationDelay = 25;
        public static int ViewfinderView_scannerLineHeight = 26;
        public static int ViewfinderView_scannerLineMoveDistance = 27;
        public static int ViewfinderView_showResultPoint = 28;
    }
}
