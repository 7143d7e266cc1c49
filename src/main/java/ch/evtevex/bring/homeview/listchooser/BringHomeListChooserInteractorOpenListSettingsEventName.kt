/*
 * Maps each list settings intent to the fixed event name OpenListSettings, ignoring the uuid.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorOpenListSettingsEventName : Function<String, String> {
		override fun apply(listUuid: String): String {
			return "OpenListSettings"
		}
	}
