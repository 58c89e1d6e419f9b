/*
 * Declares the empty public interface a3_2, which has no members.
 */
package com.garmin.fit;

public  interface a3_2 {
}
