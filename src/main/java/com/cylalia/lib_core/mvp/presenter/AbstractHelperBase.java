/*
 * Empty abstract base class with no members, so subclasses inherit nothing from it.
 */
package com.cylalia.lib_core.mvp.presenter;

public abstract class AbstractHelperBase {
}
