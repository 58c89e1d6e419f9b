/**
 * Stand-in for JiaoZiVideoPlayer's JzvdStd, the standard player view. The program sets it up by
 * the minified K(url, title) and reaches the poster through the minified field C0.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {

    public final ImageView C0;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        C0 = posterImageView;
    }

    public void K(String url, String title) {
        setUp(url, title);
    }
}
