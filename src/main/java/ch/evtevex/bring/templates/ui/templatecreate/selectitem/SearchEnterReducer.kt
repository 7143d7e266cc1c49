/*
 * On search enter, toggles the only search result through ItemSelectedReducer, which also ends the
 * search. With zero or several results, the state is returned unchanged.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer

object SearchEnterReducer : BringMviReducer<SelectItemViewState> {
	override fun reduce(previousState: SelectItemViewState): SelectItemViewState {
		var state = previousState
		if (state.isSearching && state.filteredItems.size == 1) {
			val filteredItem = state.filteredItems[0]
			state = ItemSelectedReducer(filteredItem, !filteredItem.isSelected).reduce(state)
		}
		return state
	}
}
