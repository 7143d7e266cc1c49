/*
 * Maps each invite intent to the fixed event name OpenNewMember, ignoring the list uuid.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorInviteNewMemberEventName : Function<String, String> {
		override fun apply(listUuid: String): String {
			return "OpenNewMember"
		}
	}
