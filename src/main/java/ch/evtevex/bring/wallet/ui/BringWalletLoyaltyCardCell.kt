/*
 * Wraps one loyalty card, with its optional logo bytes and a view type chosen by the caller, as a
 * list cell that a diffing list can compare.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

data class BringWalletLoyaltyCardCell(
        private val loyaltyCard: BringLoyaltyCard,
        val loyaltyCardLogo: ByteArray?,
        private val cellViewType: Int
) : BringRecyclerViewCell<BringLoyaltyCard> {

    override fun getCellItem(): BringLoyaltyCard = loyaltyCard

    override val viewType: Int
        get() = cellViewType

    /**
     * Two cells count as the same item when their cards share a uuid, even if other card fields
     * differ.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell<BringLoyaltyCard>): Boolean {
        return loyaltyCard.uuid == other.getCellItem().uuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<BringLoyaltyCard>): Boolean {
        return loyaltyCard == other.getCellItem()
    }

    override fun toString(): String {
        return "BringWalletCell"
    }
}
