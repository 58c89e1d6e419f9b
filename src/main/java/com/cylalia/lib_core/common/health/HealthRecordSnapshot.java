/*
 * Empty abstract type: no fields, no methods, no direct instances.
 */
package com.cylalia.lib_core.common.health;

public abstract class HealthRecordSnapshot {
}
