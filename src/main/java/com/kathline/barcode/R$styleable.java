package com.kathline.barcode;

/**
 * ViewfinderView holds attribute IDs in ascending order. Each ViewfinderView_ constant is a
 * position in that array, for reading a TypedArray from obtainStyledAttributes. For example, index
 * 0 reads 2130969056, the cornerColor ID. Adding an attribute means keeping the array sorted and
 * renumbering every later index, or values are read from the wrong attribute.
 */
public final class R$styleable {
    public static int[] ViewfinderView = new int[]{2130969056, 2130969063, 2130969064, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969300, 2130969301, 2130969310, 2130969311, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969636, 2130969637, 2130969809, 2130970101, 2130970134, 2130970135, 2130970136, 2130970193};
    public static int ViewfinderView_cornerColor = 0;
    public static int ViewfinderView_cornerRectHeight = 1;
    public static int ViewfinderView_cornerRectWidth = 2;
    public static int ViewfinderView_frameColor = 3;
    public static int ViewfinderView_frameGravity = 4;
    public static int ViewfinderView_frameHeight = 5;
    public static int ViewfinderView_frameLineWidth = 6;
    public static int ViewfinderView_framePaddingBottom = 7;
    public static int ViewfinderView_framePaddingLeft = 8;
    public static int ViewfinderView_framePaddingRight = 9;
    public static int ViewfinderView_framePaddingTop = 10;
    public static int ViewfinderView_frameRatio = 11;
    public static int ViewfinderView_frameWidth = 12;
    public static int ViewfinderView_gridColumn = 13;
    public static int ViewfinderView_gridHeight = 14;
    public static int ViewfinderView_labelText = 15;
    public static int ViewfinderView_labelTextColor = 16;
    public static int ViewfinderView_labelTextLocation = 17;
    public static int ViewfinderView_labelTextPadding = 18;
    public static int ViewfinderView_labelTextSize = 19;
    public static int ViewfinderView_labelTextWidth = 20;
    public static int ViewfinderView_laserColor = 21;
    public static int ViewfinderView_laserStyle = 22;
    public static int ViewfinderView_maskColor = 23;
    public static int ViewfinderView_resultPointColor = 24;
    public static int ViewfinderView_scannerAnimationDelay = 25;
    public static int ViewfinderView_scannerLineHeight = 26;
    public static int ViewfinderView_scannerLineMoveDistance = 27;
    public static int ViewfinderView_showResultPoint = 28;
}
