/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package com.actions.ibluz.device;

public interface DeviceMarker {
}
