package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringDiscountProvider

/**
 * A provider shown as a compact row without its discounts. Consecutive rows draw as one card,
 * which is what the background style tells.
 */
data class BringCompactProviderCell(
    val providerDetails: BringDiscountProvider,
    val providerId: String,
    val discountCount: Int,
    val backgroundStyle: BackgroundStyle,
) : BringRecyclerViewCell {

    override val viewType: Int = BringOffersViewType.PROVIDER.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringCompactProviderCell && providerId == other.providerId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringCompactProviderCell && this == other
    }

    enum class BackgroundStyle {
        CARD_SINGLE,
        CARD_TOP,
        CARD_BOTTOM,
        FLAT
    }
}
