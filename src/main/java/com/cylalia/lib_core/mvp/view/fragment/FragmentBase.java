/*
 * Empty abstract base type with no fields, methods or behavior of its own.
 */
package com.cylalia.lib_core.mvp.view.fragment;

public abstract class FragmentBase {
}
