/*
 * A list row for a voucher promo activator: rows match as items when their activators are equal,
 * and once matched they never count as having changed content.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.connect.model.ConnectActivator
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BasketVoucherPromoActivatorCell(
    val voucherPromoActivator: ConnectActivator.VoucherPromoActivator
) : BringRecyclerViewCell {
    override val viewType = 4

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BasketVoucherPromoActivatorCell && voucherPromoActivator == other.voucherPromoActivator
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
