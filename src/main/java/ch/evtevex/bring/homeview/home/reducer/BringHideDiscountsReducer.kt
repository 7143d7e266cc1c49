/*
 * Removes the discount activator cell and clears the stored digest, so the next
 * BringDiscountsUpdatedReducer always sees a change and rebuilds the cell.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

internal object BringHideDiscountsReducer : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		return previousState.copy(
			cellsHolder = previousState.cellsHolder.copy(discount = null),
			discountsDigest = null,
		)
	}
}
