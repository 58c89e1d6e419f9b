/*
 * Immutable record of one exercise session's totals and heart-rate range, keyed by uid; every
 * metric is nullable and may be absent.
 */
package com.cylalia.lib_core.common.health

import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import java.time.Duration

data class ExerciseSessionData(
    val uid: String,
    val totalActiveTime: Duration?,
    val totalSteps: Long?,
    val totalDistance: Length?,
    val totalEnergyBurned: Energy?,
    val minHeartRate: Long?,
    val maxHeartRate: Long?,
    val avgHeartRate: Long?,
)
