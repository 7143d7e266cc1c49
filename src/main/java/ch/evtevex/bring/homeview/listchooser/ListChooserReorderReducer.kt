/*
 * Swaps two entries of the pending order, or of the original order when none is pending, and keeps
 * the result unless it equals the original.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer

data class ListChooserReorderReducer(val previousPosition: Int, val newPosition: Int) : BringMviReducer<BringListChooserViewState> {

	override fun reduce(previousState: BringListChooserViewState): BringListChooserViewState {
		val currentOrder = previousState.newOrder ?: previousState.originalOrder
		val orderMutable = currentOrder.toMutableList()

		// swap the entries at both positions
		orderMutable[previousPosition] = orderMutable[newPosition].also {
			orderMutable[newPosition] = orderMutable[previousPosition]
		}

		val newOrder = orderMutable.toList()

		// Example: swapping 0 and 1 in [A,B,C] gives [B,A,C]; swapping them back restores the
		// original, so newOrder is cleared.
		if(newOrder == previousState.originalOrder) {
			return previousState.copy(
				newOrder = null
			)
		}

		return previousState.copy(
			newOrder = newOrder
		)
	}
}
