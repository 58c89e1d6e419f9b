/**
 * Stand-in for the youth Banner's OnBannerListener: told which page the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener<T> {

    void OnBannerClick(T data, int position);
}
