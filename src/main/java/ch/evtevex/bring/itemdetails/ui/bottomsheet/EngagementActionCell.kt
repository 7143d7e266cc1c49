/*
 * Describes a cell holding the title, text and button text of an engagement action, plus the
 * optional linkout event that the button uses.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent

data class EngagementActionCell(val title: String?, val text: String?, val buttonText: String?, val linkoutEvent: ItemDetailNavigationEvent.Linkout?)
    : BringRecyclerViewCell {

    // ordinal of the matching BringItemDetailsViewType
    override val viewType = 14
    /**
     * With a null linkoutEvent this is false, so a cell without a linkout reports no action
     * button.
     */
    val showActionButton = linkoutEvent != null

    /**
     * Any two EngagementActionCells count as the same entry, whatever their fields hold.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is EngagementActionCell
    }

    /**
     * All four constructor fields must match for the contents to count as unchanged.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is EngagementActionCell &&
            other.title == title &&
            other.text == text &&
            other.linkoutEvent == linkoutEvent &&
            other.buttonText == buttonText
}
