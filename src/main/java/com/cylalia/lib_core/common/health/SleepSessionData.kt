/*
 * Immutable sleep session record: required start and end instants, each with an optional zone
 * offset, plus an untyped stage list.
 */
package com.cylalia.lib_core.common.health

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

data class SleepSessionData(
    val uid: String,
    val title: String?,
    val notes: String?,
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val duration: Duration?,
    val stages: List<*>
)
