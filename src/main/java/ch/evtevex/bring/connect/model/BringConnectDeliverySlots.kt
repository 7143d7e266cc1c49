/*
 * Statuses that let a slot with an id count as enabled.
 */
package ch.evtevex.bring.connect.model

internal val availableSlotsStatus = listOf("selected", "available")
