/**
 * Stand-in for Glide 4's Priority: the order hint a request carries (kept, loads run in order).
 */
package com.bumptech.glide;

public enum Priority {
    HIGH,
    NORMAL
}
