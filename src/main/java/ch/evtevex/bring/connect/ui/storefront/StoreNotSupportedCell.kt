/*
 * Represents a store-not-supported cell with a city name and optional navigation, where only the
 * city name tells one such cell from another.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreNotSupportedCell(
  val cityName: String?,
  val navDirections: ConnectNavigationWithTracking?,
) : BringRecyclerViewCell {

  override val viewType = 125

  /**
   * Two cells whose city names are both null also match.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
    other is StoreNotSupportedCell && (other.cityName == cityName)

  /**
   * This is always true, so a change to navDirections alone is never reported as a content change.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true
}
