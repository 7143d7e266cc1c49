/*
 * Replaces any previous storefront state with a single static error cell and clears the mapping
 * summary, whatever the input state was.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell

internal object ErrorLoadingStoreFrontReducer : BringConnectStorefrontReducer {

	override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
		return BringConnectStorefrontViewState(listOf<StorefrontCellHolder>(StorefrontCellHolder.Generic(BringStaticCell(113))),
				null)
	}

}
