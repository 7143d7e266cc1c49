/*
 * Maps every message to the same fixed intent string; the message content is ignored.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.misc.messages.model.BringMessage
import io.reactivex.rxjava3.functions.Function

object OpenIamLinkMapper : Function<BringMessage, String> {

	override fun apply(t: BringMessage): String = "OpenIAMForcedLink"
	}
