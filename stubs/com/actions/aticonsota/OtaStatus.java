package com.actions.aticonsota;

/**
 * Stand-in for Actions Semi iBluz SDK: the stages an OTA engine reports.
 */
public enum OtaStatus {
    STATE_UNKNOWN,
    STATE_IDLE,
    STATE_PREPARED,
    STATE_TRANSFERRED
}
