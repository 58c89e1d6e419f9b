package wristbandmodel;

/**
 * A notification for the band: its type byte and text.
 */
public class WristbandNotification extends com.htsmart.wristband2.bean.WristbandNotification {

    public void setText(String text) {
        setContent(text);
    }
}
