/*
 * A sealed contract for home sections that expose an open flag and return a cell with that flag
 * changed.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

sealed interface HomeSectionWithStateRecyclerViewViewCell : BringRecyclerViewCell {

  val isOpen: Boolean

  val sectionId: String

  fun updateOpenState(isOpen: Boolean): HomeSectionWithStateRecyclerViewViewCell

}
