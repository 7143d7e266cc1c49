/*
 * Wraps a checkout product as a list cell of view type 3. It also carries an optional catalogue
 * product and mapping, which the view holder passes on when the row is clicked.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.connect.model.ConnectCheckoutProduct
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class CheckoutProductCell(val checkoutProduct: ConnectCheckoutProduct, val connectProduct: ConnectProduct?, val itemProductMapping: ItemProductMapping?) : BringRecyclerViewCell<ConnectCheckoutProduct> {

	/**
	 * A stock of zero or below counts as out of stock, and the view holder then greys the row.
	 */
	fun isOnStock(): Boolean = checkoutProduct.stock > 0

	/**
	 * Identity is the SKU alone. A row whose quantity or price changed under the same SKU is
	 * therefore an update, which contentsTheSame detects by comparing whole checkout products.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell<ConnectCheckoutProduct>): Boolean =
			other.getCellItem().sku == checkoutProduct.sku

	override fun contentsTheSame(other: BringRecyclerViewCell<ConnectCheckoutProduct>): Boolean =
			other.getCellItem() == checkoutProduct

	override fun getCellItem(): ConnectCheckoutProduct = checkoutProduct

	override val viewType: Int get() = 3
	override fun toString(): String = "CheckoutProductCell"
}
