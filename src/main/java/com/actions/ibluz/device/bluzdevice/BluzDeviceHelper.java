/*
 * Empty abstract base class with no members of its own.
 */
package com.actions.ibluz.device.bluzdevice;

abstract public class BluzDeviceHelper {
}
