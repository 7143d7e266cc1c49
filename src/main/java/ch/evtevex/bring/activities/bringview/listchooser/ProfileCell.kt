/*
 * Recycler cell of view type 3 for the profile header. Any other cell counts as the same item, but
 * the contents match only when the other cell is a ProfileCell with an equal state.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class ProfileCell(val profileHeaderViewState: BringProfileHeaderState) : BringRecyclerViewCell {

	override val viewType = 3

	override fun areItemsTheSame(other: BringRecyclerViewCell) = true

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ProfileCell && profileHeaderViewState == other.profileHeaderViewState
	}

	override fun toString() = "ProfileCell: $profileHeaderViewState"
}
