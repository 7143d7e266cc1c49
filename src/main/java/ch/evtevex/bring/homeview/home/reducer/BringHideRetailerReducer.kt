/*
 * Removes the retailer cell and also clears the stored discounts digest. The discount cell stays
 * in place until a new digest arrives and rebuilds it.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

internal object BringHideRetailerReducer : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		return previousState.copy(
			cellsHolder = previousState.cellsHolder.copy(retailer = null),
			discountsDigest = null,
		)
	}
}
