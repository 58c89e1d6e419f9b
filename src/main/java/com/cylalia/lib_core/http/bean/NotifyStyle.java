package com.cylalia.lib_core.http.bean;

/**
 * Layout of a styled notice, parsed from AppNotify.style.
 */
public class NotifyStyle {
    private int width;
    private String titleColor;
    private String descColor;
    private String buttonTitleColor;
    private String buttonBackgroundColor;
    private String buttonBackImage;
    private int buttonWidth;
    private int buttonHeight;
    private int buttonX;
    private int buttonY;

    public int getWidth() {
        return width;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getButtonTitleColor() {
        return buttonTitleColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getButtonBackImage() {
        return buttonBackImage;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getButtonX() {
        return buttonX;
    }

    public int getButtonY() {
        return buttonY;
    }
}
