package com.actions.ibluz.device;

/**
 * Stand-in for Actions Semi iBluz SDK: the base of the devices reached over classic Bluetooth
 * (A2DP). The tree's device classes import it and use none of its members.
 */
public abstract class BluzDeviceA2dpBase {
}
