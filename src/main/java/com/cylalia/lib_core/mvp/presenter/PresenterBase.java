/*
 * Declares an empty abstract class with no members and no behavior of its own.
 */
package com.cylalia.lib_core.mvp.presenter;

public abstract class PresenterBase {
}
