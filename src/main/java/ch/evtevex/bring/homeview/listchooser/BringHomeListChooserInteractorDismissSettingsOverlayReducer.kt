/*
 * Turns any dismissal, whatever list uuid it carries, into an overlay toggle reducer that resets
 * edit mode to DEFAULT.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorDismissSettingsOverlayReducer : Function<String, ListChooserSettingsOverlayToggleReducer> {
		override fun apply(listUuid: String): ListChooserSettingsOverlayToggleReducer {
			return ListChooserSettingsOverlayToggleReducer(EditMode.DEFAULT)
		}
	}
