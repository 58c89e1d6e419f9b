/** Stand-in for AndroidX appcompat: the resource ids of appcompat the app reads, on framework attributes. */
package androidx.appcompat;

public final class R {

    private R() {
    }

    /** Attribute sets for obtainStyledAttributes. */
    public static final class styleable {
        public static final int[] TextAppearance = {android.R.attr.textColor};
        public static final int TextAppearance_android_textColor = 0;

        private styleable() {
        }
    }
}
