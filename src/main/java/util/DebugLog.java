/*
 * Keeps debug formatting behind a static switch: both public entry points call the private
 * formatter only while enabled is true, and the formatter joins its arguments into one string.
 */
package util;

import android.util.Log;

public abstract class DebugLog {
    public static boolean enabled = false;

    private static String formatArgs(String tag, Object[] args) {
        String formattedString = "";

        try {
            String resString;
            // A null or empty argument array formats to an empty string.
            if (args == null || args.length == 0) {
                return "";
            }

            StringBuffer resultBuffer = new StringBuffer();

            int index = 0;
            int length = args.length;

            while (index < length) {
                Object item = args[index];
                if (item != null) {
                    // A separator goes before every non-null item except the one at index zero, so
                    // null items add no text: a, null, b gives a|b, while null, b gives |b.
                    if (index != 0) {
                        resultBuffer.append("|");
                    }

                    // If toString or the stack-trace conversion fails, only that item is dropped;
                    // its separator has already been written.
                    try {
                        if (item instanceof Throwable) {
                            resultBuffer.append(Log.getStackTraceString((Throwable) item)); // Converts stack trace to string
                        } else {
                            resultBuffer.append(item.toString());
                        }
                    } catch (Exception e) {
                        // Exception is ignored
                    }
                }
                index++;
            }

            resString = resultBuffer.toString();
            return resString;
        } catch (Throwable t) {
            t.toString(); // This call has no effect on the flow
            // Any other failure returns this fixed marker instead of partial output.
            formattedString = "converArrayToString null";
        }

        return formattedString;
    }

    public static void log(String methodName, Object... args) {
        if (enabled) {
            formatArgs(methodName, args);
        }
    }

    public static void logMessage(String tag, Object... messageArgs) {
        if (enabled) {
            formatArgs(tag, messageArgs);
        }
    }
}
