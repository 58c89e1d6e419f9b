/**
 * Stand-in for JiaoZiVideoPlayer's Jzvd. Playing video is rendering: the player keeps the URL
 * and title it is set up with, shows its poster and title, and a tap marks it playing; nothing is
 * decoded. It never goes full screen, so a back press is never consumed. o0 is a static display
 * setting the program sets by its minified name.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class Jzvd extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 5;

    /** A static display setting the program sets; the stand-in keeps it. */
    public static int o0;

    private static Jzvd current;

    public final ImageView posterImageView;
    protected final TextView titleTextView;
    protected String url;
    protected int state = STATE_IDLE;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> startVideo());
    }

    public void setUp(String url, String title) {
        this.url = url;
        titleTextView.setText(title);
        state = STATE_IDLE;
    }

    public void startVideo() {
        if (current != null && current != this) {
            current.state = STATE_IDLE;
        }
        current = this;
        state = STATE_PLAYING;
    }

    /** True if a full-screen player took the back press; the stand-in is never full screen. */
    public static boolean backPress() {
        return false;
    }

    /** Stops the playing player. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.state = STATE_IDLE;
            current = null;
        }
    }
}
