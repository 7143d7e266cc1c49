/*
 * Describes a history entry: the user involved, a display name and the date, and how the recycler
 * compares it with other cells.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

data class HistoryCell(val user: BringUser?,
                  val name: StringPreferredText?,
                  val historyDate: SafeText)
    : BringRecyclerViewCell {

    // ordinal of the matching BringItemDetailsViewType
    override val viewType = 6

    /**
     * Matches on the user's publicUuid; two cells whose user is null also match, because null
     * equals null.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is HistoryCell && this.user?.publicUuid == other.user?.publicUuid

    /**
     * Only historyDate is compared, so a change to just the name or user object does not count as
     * a content change.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is HistoryCell && this.historyDate == other.historyDate
}
