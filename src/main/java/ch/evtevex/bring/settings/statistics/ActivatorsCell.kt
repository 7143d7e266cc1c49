/*
 * A row carrying a list's UUID and name. Any two ActivatorsCell instances count as the same item
 * with equal contents, whatever those values are.
 */
package ch.evtevex.bring.settings.statistics

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class ActivatorsCell(val listUuid: String?, val listName: String?) : BringRecyclerViewCell {

	// ViewType ordinal
	override val viewType = 10

	override val itemId = -1L

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ActivatorsCell
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = super.getChangePayload(other)
}
