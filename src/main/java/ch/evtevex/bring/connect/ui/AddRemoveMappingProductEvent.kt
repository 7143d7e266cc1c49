/*
 * Pairs an item-to-product mapping with its add or remove event.
 */
package ch.evtevex.bring.connect.ui

import ch.evtevex.bring.connect.model.ItemProductMapping

data class AddRemoveMappingProductEvent(
		val itemProductMapping: ItemProductMapping,
		val addRemoveConnectProductEvent: AddRemoveConnectProductEvent)
