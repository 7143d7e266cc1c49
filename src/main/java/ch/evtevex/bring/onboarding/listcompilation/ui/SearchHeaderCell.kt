/*
 * Header above the search field that carries the example queries, such as "2 Liter Milch" and "5
 * Äpfel" from the default data.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class SearchHeaderCell(val itemSearchExamples: List<String>) : BringRecyclerViewCell {

	override val itemId: Long
		get() = itemSearchExamples.hashCode().toLong()

	/**
	 * Both diff checks return true for any other cell, so the list diff never reports this header
	 * as changed.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

	override val viewType: Int = 0

	override fun toString(): String = "SearchHeaderCell"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SearchHeaderCell) return false

		if (itemSearchExamples != other.itemSearchExamples) return false

		return true
	}

	override fun hashCode(): Int {
		return itemSearchExamples.hashCode()
	}
}
