/*
 * Immutable package name, display label and optional icon for one app.
 */
package com.cylalia.lib_core.common.health

import android.graphics.drawable.Drawable

data class HealthConnectAppInfo(
    val packageName: String,
    val appLabel: String,
    val icon: Drawable?
)
