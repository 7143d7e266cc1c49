/*
 * Describes one provider section for a horizontal list. It holds the provider's data and its
 * discount cells, and passes the title and cells to the base list cell under the
 * PROVIDER_WITH_OFFERS view type. Both comparison overrides add provider-specific fields to the
 * base checks.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell

/**
 * section showing a provider with its list of discounts
 */
data class BringDiscountsProviderCell(
  val providerDetails: BringDiscountProvider,
  val providerId: String,
  val title: String,
  val providerColor: String,
  val description: String?,
  val providerLogoUrl: String?,
  val discountCount: Int,
  val isFavourite: Boolean,
  val discountCells: List<BringDiscountGenericCell.DiscountCell>
) : BringBasicHorizontalListCell(title, discountCells, BringOffersViewType.PROVIDER_WITH_OFFERS) {

  /**
   * Counts as the same item only if the base check passes and the favourite flag, title and logo
   * URL all match, so toggling favourite makes it a different item.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return super.areItemsTheSame(other) &&
        other is BringDiscountsProviderCell &&
        isFavourite == other.isFavourite &&
        title == other.title &&
        providerLogoUrl == other.providerLogoUrl
  }

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return super.contentsTheSame(other) &&
        other is BringDiscountsProviderCell &&
        this.discountCount == other.discountCount
  }
}
