/*
 * A single info row with a fixed string and icon; since every instance compares equal, list
 * diffing treats it as one unchanging row.
 */
package ch.evtevex.bring.activities.members

import android.os.Bundle
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal class ExplanationCell : BringRecyclerViewCell {
	override val viewType = 7
	val text = R.string.NOTIFICATION_SHARE_TO_SEND_NOTIFICATIONS
	val icon = R.drawable.ic_info

	override val itemId: Long = -1

	/**
	 * Matching by type, with a fixed itemId of -1, contents always equal and no payload, means the
	 * diff never reports a change for this row.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is ExplanationCell

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ExplanationCell) return false

		if (text != other.text) return false
		if (icon != other.icon) return false

		return true
	}

	override fun hashCode(): Int {
		// Combines the two resource ids with the usual 31 multiplier, consistent with equals.
		var result = text
		result = 31 * result + icon
		return result
	}

	override fun toString(): String {
		return "ExplanationCell(text=$text, icon=$icon)"
	}
}
