/*
 * One filter chip in the inspiration stream list, as seen by the diffing callbacks. id decides
 * identity. Content equality compares only isActive, so a change in name, tags, colors or image
 * alone is not reported as a content change. When selection flips, the payload bundle carries
 * INSPIRATION_FILTER_SELECTION_CHANGED = true; otherwise it is empty.
 */
package ch.evtevex.bring.inspirations.ui.common

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class InspirationStreamFilterCell(
		val id: String,
		val name: String,
		val tags: List<String>,
		val isActive: Boolean,
		val backgroundColor: String?,
		val foregroundColor: String?,
		val imageUrl: String?,
		val contentOrigin: BringContentOrigin,
		val campaign: String,
		val type: FilterViewType,
		val tracking: TrackingConfigurationResponse?
) : BringRecyclerViewCell {

	/**
	 * Tied to enum order, so reordering FilterViewType changes the view type values.
	 */
	override val viewType: Int = type.ordinal

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is InspirationStreamFilterCell && other.id == id
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return (other as? InspirationStreamFilterCell)?.isActive == isActive
	}

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
		val bundle = Bundle()
		if (other is InspirationStreamFilterCell && other.isActive != isActive) {
			bundle.putBoolean("INSPIRATION_FILTER_SELECTION_CHANGED", true)
		}
		return bundle
	}
}
