package com.kathline.barcode;

/**
 * Raw resource IDs. beep names an unprocessed file that is opened as a stream, not parsed as XML.
 */
public final class R$raw {
    public static int beep = 2131820544;
}
