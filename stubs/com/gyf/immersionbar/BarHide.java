/**
 * Stand-in for ImmersionBar's BarHide: whether init() hides the system bars or shows them.
 */
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
