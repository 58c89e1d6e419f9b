package rolling;

/**
 * One line of the device page's rolling notice: its text, icon and text colour.
 */
public class RollingTextItem {

    private final String text;
    private final int iconRes;
    private final int textColor;

    public RollingTextItem(String text, int iconRes, int textColor) {
        this.text = text;
        this.iconRes = iconRes;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextColor() {
        return textColor;
    }
}
