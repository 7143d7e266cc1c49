/*
 * Cell for the location activation prompt with an optional title and text, tied to the
 * LOCATION_ACTIVATION view type.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringLocationActivatorCell(
  val title: String? = null,
  val text: String? = null
) : LocationActivatorCell {
  override val viewType: Int

  init {
    viewType = BringOffersViewType.LOCATION_ACTIVATION.ordinal
  }

  /**
   * Matches by title only, so two cells with null titles count as the same item.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is BringLocationActivatorCell && this.title == other.title
  }

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is BringLocationActivatorCell && this.text == other.text
  }
}
