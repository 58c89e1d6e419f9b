/*
 * Declares an empty abstract base class with no fields or methods to inherit.
 */
package com.cylalia.lib_core.mvp.view.activity;

public abstract class AbstractActivityTask
{
}
