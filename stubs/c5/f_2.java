package c5;

import android.content.Context;

/**
 * Stand-in for an obfuscated device-SDK singleton that the BLE manager initialises with the
 * application context and a number (i().j(Context, int)). It keeps both.
 */
public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    private Context context;
    private int value;

    private f_2() {
    }

    public static f_2 i() {
        return INSTANCE;
    }

    public void j(Context context, int value) {
        this.context = context.getApplicationContext();
        this.value = value;
    }
}
