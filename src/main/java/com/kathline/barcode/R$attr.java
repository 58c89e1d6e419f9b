package com.kathline.barcode;

/**
 * Attribute resource IDs for ViewfinderView's custom XML attributes. The fields are non-final, so
 * the build may give them new numbers. Read them at runtime rather than copying the numbers. For
 * the same reason they cannot serve as switch case labels.
 */
public final class R$attr {
    public static int cornerColor = 2130969056;
    public static int cornerRectHeight = 2130969063;
    public static int cornerRectWidth = 2130969064;
    public static int frameColor = 2130969291;
    public static int frameGravity = 2130969292;
    public static int frameHeight = 2130969293;
    public static int frameLineWidth = 2130969294;
    public static int framePaddingBottom = 2130969295;
    public static int framePaddingLeft = 2130969296;
    public static int framePaddingRight = 2130969297;
    public static int framePaddingTop = 2130969298;
    public static int frameRatio = 2130969300;
    public static int frameWidth = 2130969301;
    public static int gridColumn = 2130969310;
    public static int gridHeight = 2130969311;
    public static int labelText = 2130969628;
    public static int labelTextColor = 2130969629;
    public static int labelTextLocation = 2130969630;
    public static int labelTextPadding = 2130969631;
    public static int labelTextSize = 2130969632;
    public static int labelTextWidth = 2130969633;
    public static int laserColor = 2130969636;
    public static int laserStyle = 2130969637;
    public static int maskColor = 2130969809;
    public static int scannerAnimationDelay = 2130970134;
    public static int scannerLineHeight = 2130970135;
    public static int scannerLineMoveDistance = 2130970136;
}
