/*
 * Keeps only messages whose type string exactly matches a BringMessageType constant name, case
 * included, so the mapper's valueOf succeeds on them.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration.BringMessageType
import io.reactivex.rxjava3.functions.Predicate

internal object GetAllConfiguredMessagesTypeFilter : Predicate<BringMessageResponse> {
	@Throws(Exception::class)
	override fun test(inAppMessage: BringMessageResponse): Boolean {
		val type = BringMessageType.values().firstOrNull { it.name == inAppMessage.type }

		return type != null
	}
}
