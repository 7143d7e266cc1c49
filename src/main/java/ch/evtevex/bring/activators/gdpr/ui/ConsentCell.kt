/*
 * Describes one consent row in a recycler list and tells the list's diffing three things: when two
 * rows are the same item (same id), when their content matches, and what change payload to send.
 */
package ch.evtevex.bring.activators.gdpr.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ConsentCell(
	val id: String,
	val title: String,
	val text: String,
	val version: String,
	val accepted: Boolean,
	val hideToggle: Boolean
) : BringRecyclerViewCell {

	override val viewType = 3

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConsentCell && other.id == id
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		// Only the accepted flag is compared, so a row whose id and accepted flag match counts as
		// unchanged even if its title, text, version or hideToggle differ.
		return other is ConsentCell && other.accepted == accepted
	}

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		// A bundle is produced only when the accepted flag differs; any other difference yields
		// null.
		return if (other is ConsentCell && other.accepted != accepted) {
			bundleOf("accepted" to true)
		} else null
	}

	// hashCode and toString list "accepted" before "version", unlike the constructor
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + text.hashCode()
		result = 31 * result + accepted.hashCode()
		result = 31 * result + version.hashCode()
		return 31 * result + hideToggle.hashCode()
	}

	override fun toString(): String {
		return "ConsentCell(id=$id, title=$title, text=$text, accepted=$accepted, version=$version, hideToggle=$hideToggle)"
	}
}
