/*
 * Wraps one add or remove product event in a promotions-specific type.
 */
package ch.evtevex.bring.connect.ui

data class AddRemovePromotionsProductEvent(
		val addRemoveConnectProductEvent: AddRemoveConnectProductEvent)
