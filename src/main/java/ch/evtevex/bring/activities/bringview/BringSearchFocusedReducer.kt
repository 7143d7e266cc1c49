/*
 * Builds a new view state when the search field's focus changes: any search state is cleared, the
 * focus flag is stored and the main cells are rebuilt from the updated state.
 */
package ch.evtevex.bring.activities.bringview

class BringSearchFocusedReducer(private val hasFocus: Boolean) : BringViewStateReducer {
	
	public override fun reduce(previous: BringViewState): BringViewState {
		// If focus already matches and no search is active, the same instance is returned, so
		// repeated focus events change nothing.
		return if (previous.searchFieldFocused != hasFocus || previous.searchState != null) {
			val state = previous.copy(
				searchState = null,
				searchFieldFocused = hasFocus
			)
			
			val newMainViewHolder = getMainCellViewHolder(state, previous.columnCount)
			// the 13th property is reset to null together with the new cells
			state.copy(
				state.component1(), state.component2(), state.component3(), state.component4(),
				state.component5(), state.component6(), state.component7(), state.component8(),
				state.component9(), state.component10(), state.component11(), state.component12(),
				null,
				mainViewCellHolder = newMainViewHolder
			)
		} else {
			previous
		}
	}
}
