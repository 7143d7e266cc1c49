/*
 * Describes one lead image cell with an optional campaign, deeplink and tracking config, shown
 * under view type 12.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class SectionLeadCell(val imageUrl: String,
                           val campaign: String?,
                           val deeplink: String?,
                           val trackingConfig: TrackingConfigurationResponse?) : BringRecyclerViewCell {

  override val viewType: Int
    get() = 12

  /**
   * Any two SectionLeadCells count as the same item. Only an imageUrl change marks the contents as
   * changed.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is SectionLeadCell
  }

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is SectionLeadCell && imageUrl == other.imageUrl
  }
}
