/*
 * Static helpers for density conversion, circular indices and step rounding.
 */
package util2;

import android.content.res.Resources;

public abstract class AppUtils {
    private static boolean debug = false;

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: density 2.0 and 10.3 dp give 21.1, so
        // 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int wrapIndex(int index, int length) {
        if (length == 0) {
            return 0;
        }

        // Adding length first lets negative indices wrap: for length 5, -1 gives 4 and 7 gives 2.
        // This holds for indices down to -length.
        return (index + length) % length;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void logDebug(String msg) {
        if (isDebug()) {
            log("BVP", msg);
        }
    }

    public static void log(String tag, String msg) {
        // 只检查调试开关，不输出日志
        isDebug();
    }

    public static int getStepFloor(int step) {
        int floor = 500;
        // Gives the largest multiple of step that is not above 500, so step 30 gives 480. A step
        // of 0 throws ArithmeticException.
        return floor - floor % step;
    }

}
