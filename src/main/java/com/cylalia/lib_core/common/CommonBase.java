/*
 * Declares an empty abstract base type with no members.
 */
package com.cylalia.lib_core.common;

public abstract class CommonBase {
}
