/*
 * Recycler cell wrapping one filter for diffing: items match by filter id, contents match only
 * when both cells hold the same view model instance, and the payload is a Bundle flagging an
 * active-state change.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.os.Bundle
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class InspirationStreamFilterCell(private val filter: InspirationStreamFilterViewModel) :
	BringRecyclerViewCell<InspirationStreamFilterViewModel> {

	override fun getCellItem() = filter

	override val viewType: Int = 1

	override fun areItemsTheSame(other: BringRecyclerViewCell<InspirationStreamFilterViewModel>): Boolean {

		return other.getCellItem().id == getCellItem().id
	}

	override fun contentsTheSame(other: BringRecyclerViewCell<InspirationStreamFilterViewModel>): Boolean {

		return other.getCellItem() === getCellItem()
	}

	override fun getChangePayload(other: BringRecyclerViewCell<InspirationStreamFilterViewModel>): Any {

		return Bundle().apply {

			if (other.getCellItem().isActive != getCellItem().isActive) {
				// An empty Bundle means the active state did not differ.
				putInt("ISACTIVE", 1)
			}
		}
	}

	override fun toString(): String = "InspirationStreamFilterCell"
}
