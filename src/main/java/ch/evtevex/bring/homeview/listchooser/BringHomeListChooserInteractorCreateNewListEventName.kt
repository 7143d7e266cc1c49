/*
 * Maps every create-list intent to the fixed event name CreateNewList, ignoring its flag.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorCreateNewListEventName : Function<Boolean, String> {
		override fun apply(doNotTrack: Boolean): String {
			return "CreateNewList"
		}
	}
