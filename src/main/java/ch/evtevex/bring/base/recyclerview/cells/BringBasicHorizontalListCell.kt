/*
 * A cell wrapping a nested cell list. Identity comes from the identifier, equal contents need
 * matching sizes plus containment, and the view type is the enum's ordinal.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

open class BringBasicHorizontalListCell(
	val identifier: String,
	val items: List<BringRecyclerViewCell>,
	type: Enum<*>,
) : BringRecyclerViewCell {

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BringBasicHorizontalListCell && identifier == other.identifier
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		// Order is ignored, so [a, b] equals [b, a].
		return other is BringBasicHorizontalListCell && items.size == other.items.size && items.containsAll(other.items)
	}

	/**
	 * Final, so every change sends one flag bundle.
	 */
	final override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
		return bundleOf("changes" to true)
	}

	override val viewType = type.ordinal
}
