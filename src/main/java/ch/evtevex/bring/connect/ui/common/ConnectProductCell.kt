/*
 * Wraps one connect product and its partner as a recycler view cell, computing display flags once
 * from quantity and stock. Diffing matches cells by sku, treats equal quantities as unchanged, and
 * sends the new quantity as a string payload.
 */
package ch.evtevex.bring.connect.ui.common

import androidx.core.os.bundleOf

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ConnectProductCell(
	override val viewType: Int,
	val connectProduct: ConnectProduct,
	private val connectPartner: BringConnectPartner
) : BringRecyclerViewCell {

	val canAddWhenOutOfStock = connectProduct.onStock || connectPartner.mappingConfig.canAddWhenNotOnStock
	val isSelected = connectProduct.quantity > 0
	/**
	 * Quantity 0 shows the buy button, 1 shows neither it nor the remove buttons, and 2 or more
	 * shows the remove buttons.
	 */
	val showBuyButton = connectProduct.quantity == 0
	val showRemoveButtons = connectProduct.quantity > 1
	val isOnStock = connectProduct.onStock
	val isMaxOrderQuantityReached = connectProduct.isMaxOrderQuantityReached

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConnectProductCell && connectProduct.sku == other.connectProduct.sku
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConnectProductCell && connectProduct.quantity == other.connectProduct.quantity
	}

	override fun getChangePayload(other: BringRecyclerViewCell): Any? {
		// If other is not a ConnectProductCell, the bundle holds the string "null".
		val newQuantity = (other as? ConnectProductCell)?.connectProduct?.quantity
		return bundleOf("quantity" to newQuantity.toString())
	}

	override val itemId: Long get() {
		// A numeric sku such as "1234" becomes id 1234; any other sku uses its string hash.
		return connectProduct.sku.toLongOrNull() ?: connectProduct.sku.hashCode().toLong()
	}
}
