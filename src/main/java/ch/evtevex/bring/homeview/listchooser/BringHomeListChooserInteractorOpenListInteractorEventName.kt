/*
 * Maps the outcome of an activator tap to the fixed event name OpenListActivator, whether or not a
 * list uuid is present.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

	object BringHomeListChooserInteractorOpenListInteractorEventName : Function<Optional<String>, String> {
		override fun apply(listUuid: Optional<String>): String {
			return "OpenListActivator"
		}
	}
