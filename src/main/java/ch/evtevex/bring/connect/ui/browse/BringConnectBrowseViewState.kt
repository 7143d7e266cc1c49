/*
 * Immutable screen state holding the recycler cells and an optional mapping summary, which
 * reducers either copy or rebuild.
 */
package ch.evtevex.bring.connect.ui.browse

import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringConnectBrowseViewState constructor( // state variables
        val cells: List<BringRecyclerViewCell>,
        val mappingSummary: MappingSummary?)
