/*
 * A home-list section cell that is identified by sectionId and whose open flag can be changed
 * through the shared interface, with copy keeping every other field. Its view type follows the
 * type field, which defaults to COLLAPSABLE_SECTION.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class CollapsibleSectionCell(
  override val sectionId: String,
  override val isOpen: Boolean,
  val name: SafeText,
  val attribution: String? = null,
  val type: BringHomeViewType = BringHomeViewType.COLLAPSABLE_SECTION,
  val position: Int = -1,
  val isPromoted: Boolean = false,
) : HomeSectionWithStateRecyclerViewViewCell {

  override fun updateOpenState(isOpen: Boolean): HomeSectionWithStateRecyclerViewViewCell =
    copy(isOpen = isOpen)

  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is CollapsibleSectionCell &&
      sectionId == other.sectionId
  }

  /**
   * Attribution, type and isPromoted are not compared here, so a change to only those fields
   * counts as unchanged content.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is CollapsibleSectionCell &&
      name == other.name && isOpen == other.isOpen && position == other.position
  }

  override fun toString() = sectionId

  override val viewType: Int
    get() = type.ordinal
}
