package com.cylalia.lib_core.base;

import app.mvp.Lifecycle2;

/**
 * Presenter type of the screens that keep no presenter: their createPresenter returns null.
 */
public interface BasePresenter2 extends Lifecycle2 {
}
