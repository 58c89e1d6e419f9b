/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener: told when the user picks a tab, or picks the
 * current one again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
