/*
 * Switches the list chooser's edit mode and pushes the matching settings flag into every existing
 * cell.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer

class ListChooserSettingsOverlayToggleReducer(
	val editMode: EditMode
) : BringMviReducer<BringListChooserViewState> {

	override fun reduce(previousState: BringListChooserViewState): BringListChooserViewState {
		// Only EDITING turns the flag on; any other mode turns it off.
		val editmode = editMode == EditMode.EDITING

		return previousState.copy(
			editMode = editMode,
			listCells = previousState.listCells.map { cellItem ->
				cellItem.copy(
					isInSettingsMode = editmode
				)
			}
		)
	}
}
