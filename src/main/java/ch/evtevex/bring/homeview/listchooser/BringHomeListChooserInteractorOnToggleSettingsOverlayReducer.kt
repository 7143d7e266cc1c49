/*
 * Wraps the requested edit mode unchanged in an overlay toggle reducer, so EDITING and DEFAULT
 * both pass straight through.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorOnToggleSettingsOverlayReducer : Function<EditMode, ListChooserSettingsOverlayToggleReducer> {
		override fun apply(editMode: EditMode): ListChooserSettingsOverlayToggleReducer {
			return ListChooserSettingsOverlayToggleReducer(editMode)
		}
	}
