/*
 * Pairs the storefront's list cells with an optional mapping summary; LOADING is a shared state
 * with one loading cell and no summary.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell

data class BringConnectStorefrontViewState(
		val cells: List<StorefrontCellHolder>,
		val mappingSummary: MappingSummary?
) {

	companion object {

		val LOADING = BringConnectStorefrontViewState(listOf<StorefrontCellHolder>(StorefrontCellHolder.Generic(BringLoadingStateCell(121))),
				null)
	}

}
