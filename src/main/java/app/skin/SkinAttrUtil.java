/*
 * Tests a string against an optional list of keys.
 */
package app.skin;

public abstract class SkinAttrUtil {


    public static boolean matchesOrEmpty(String str, String[] keys) {
        if (keys == null || keys.length == 0)
            return true;

        for (String key : keys)
        {
            // Only the keys are trimmed, so a padded or null str never matches.
            if (key != null && key.trim().equals(str))
                return true;
        }
        return false;
    }


}
