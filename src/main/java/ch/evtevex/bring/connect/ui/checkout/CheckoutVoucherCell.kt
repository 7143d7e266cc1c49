/*
 * A list cell for the voucher entry, holding the upper-cased code, the number of partner vouchers
 * in the wallet and optional navigation. Items match by code, and any matched pair is reported as
 * unchanged.
 */
package ch.evtevex.bring.connect.ui.checkout

import androidx.navigation.NavDirections
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class CheckoutVoucherCell(
        val voucher: String?,
        val numberOfVouchers: Int,
        val directions: NavDirections?
) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is CheckoutVoucherCell && voucher == other.voucher

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override val viewType: Int = 11
}
