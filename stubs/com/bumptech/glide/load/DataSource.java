/**
 * Stand-in for Glide 4's DataSource: where a loaded resource came from.
 */
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
