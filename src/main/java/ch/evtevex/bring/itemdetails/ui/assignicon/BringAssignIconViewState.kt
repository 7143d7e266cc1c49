/*
 * Immutable state of the icon chooser, where cells shows either the search results or the catalog,
 * depending on the searching flag.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class BringAssignIconViewState(
	val searchCells: List<BringRecyclerViewCell> = emptyList(),
	val catalogCells: List<BringRecyclerViewCell> = emptyList(),
	val defaultName: String = "",
	val defaultIconKey: String = "",
	val selectedIconKey: String = "",
	val selectedName: String = "",
	val columnCount: Int = 0,
	val currentBringItem: BringItem? = null,
	val searching: Boolean = false,
	val skipDiffing: Boolean = false,
	val listUuid:String? = null,
	/** The list should scroll to show what changed (opened section, new search). */
	val shouldScroll: Boolean = false) {

	/**
	 * Set once per instance, so copy() with another searching value picks the list again; with
	 * searching=true, searchCells are shown even when catalogCells is full.
	 */
	val cells: List<BringRecyclerViewCell> = if (searching) searchCells else catalogCells
}
