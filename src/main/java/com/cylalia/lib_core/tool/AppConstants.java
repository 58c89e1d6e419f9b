package com.cylalia.lib_core.tool;

/**
 * The process-wide settings of AppConfig2 under the name the app module and the screens use; every
 * field is AppConfig2's own static field, so both names read and write the same values.
 */
public abstract class AppConstants extends AppConfig2 {
}
