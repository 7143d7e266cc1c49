/*
 * Recycler cell for the search field. It holds the query, the searching flag, whether the query
 * came from an example, and the item to add when Enter is pressed.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.search.common.BringItemSearchManager

class SearchCell(
	val isSearching: Boolean,
	val searchQuery: String,
	val searchQueryFromExamples: Boolean,
	val itemToAddOnEnter: BringItemSearchManager.BringSearchItem?,
) : BringRecyclerViewCell {
	/**
	 * Follows hashCode, so a change to any of the four fields gives a new id; typing one more
	 * letter is enough.
	 */
	override val itemId: Long
		get() = hashCode().toLong()

	/**
	 * Returns true for any other cell, even one of a different type.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true

	/**
	 * searchQuery, isSearching and itemToAddOnEnter count here, so a change in any of them marks
	 * the contents as changed.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = when {
		other !is SearchCell -> false
		searchQuery != other.searchQuery -> false
		isSearching != other.isSearching -> false
		itemToAddOnEnter != other.itemToAddOnEnter -> false
		else -> true
	}

	override val viewType: Int = 2

	override fun toString(): String = "SearchCell"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SearchCell) return false

		if (isSearching != other.isSearching) return false
		if (searchQuery != other.searchQuery) return false
		// searchQueryFromExamples counts for equality and hashCode but not for contentsTheSame.
		if (searchQueryFromExamples != other.searchQueryFromExamples) return false
		if (itemToAddOnEnter != other.itemToAddOnEnter) return false

		return true
	}

	override fun hashCode(): Int {
		var result = isSearching.hashCode()
		result = 31 * result + searchQuery.hashCode()
		result = 31 * result + searchQueryFromExamples.hashCode()
		result = 31 * result + (itemToAddOnEnter?.hashCode() ?: 0)
		return result
	}
}
