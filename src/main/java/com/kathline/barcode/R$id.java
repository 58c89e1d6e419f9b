package com.kathline.barcode;

/**
 * ID resources. The numbers can change between builds, so compare against these fields, never
 * literals.
 */
public final class R$id {
    public static int bottom = 2131296632;
    public static int center = 2131296767;
    public static int grid = 2131297380;
    public static int left = 2131298798;
    public static int line = 2131298815;
    public static int none = 2131299313;
    public static int right = 2131299581;
    public static int top = 2131300604;
}
