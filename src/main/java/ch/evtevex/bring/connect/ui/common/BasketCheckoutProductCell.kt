/*
 * Wraps a basket checkout product and its optional product details as a list cell of view type 3.
 * For list diffing, cells with the same sku count as the same item. Content is compared by
 * quantity only. Every change reports the same payload bundle, with changes set to true.
 */
package ch.evtevex.bring.connect.ui.common

import androidx.core.os.bundleOf

import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BasketCheckoutProductCell(
    val basketCheckoutProduct: ConnectBasketCheckoutProduct,
    val connectProduct: ConnectProduct?,
    val canBeEdited: Boolean,
    val hideDivider: Boolean = false
) : BringRecyclerViewCell {

    override val viewType: Int

    init {
        viewType = 3
    }

    fun isOnStock(): Boolean {
        return basketCheckoutProduct.onStock
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BasketCheckoutProductCell && other.basketCheckoutProduct.sku == basketCheckoutProduct.sku
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Because only quantity is compared, a change in stock or editability alone does not count
        // as a content change.
        return other is BasketCheckoutProductCell && other.basketCheckoutProduct.quantity == basketCheckoutProduct.quantity
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        return bundleOf("changes" to true)
    }
}
