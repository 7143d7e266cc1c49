/*
 * Bundles a product, an optional item mapping and a mode into one event whose equality, hash and
 * text form are built from all three fields. Two events with equal parts therefore compare equal
 * and hash alike.
 */
package ch.evtevex.bring.connect.ui

import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping

class OpenProductEvent(
	val connectProduct: ConnectProduct,
	val itemProductMapping: ItemProductMapping?,
	val mode: AddRemoveProductMode
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OpenProductEvent) return false
		if (connectProduct != other.connectProduct) return false
		if (itemProductMapping != other.itemProductMapping) return false
		if (mode != other.mode) return false
		return true
	}

	override fun hashCode(): Int {
		var result = connectProduct.hashCode()
		// A null mapping contributes 0. Multiplying by 31 before each addition makes the result
		// depend on field order.
		result = 31 * result + (itemProductMapping?.hashCode() ?: 0)
		result = 31 * result + mode.hashCode()
		return result
	}

	override fun toString(): String {
		return "OpenProductEvent(connectProduct=$connectProduct, itemProductMapping=$itemProductMapping, mode=$mode)"
	}
}
