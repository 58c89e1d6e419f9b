package com.cylalia.lib_core.tool;

import java.util.List;

/**
 * The process-wide settings of {@link AppConfig2}, read through this name, plus the contact
 * selection a picker hands back.
 */
public abstract class AppConfig extends AppConfig2 {
    /**
     * Contacts chosen on the contacts screen; set there before it returns RESULT_OK.
     */
    public static List selectedContacts = null;
    public static boolean isDarkMode = false;
}
