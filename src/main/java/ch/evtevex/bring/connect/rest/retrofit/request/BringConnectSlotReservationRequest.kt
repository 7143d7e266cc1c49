/*
 * Wraps the single slot identifier needed to reserve a slot.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectSlotReservationRequest(val slotId: String)
