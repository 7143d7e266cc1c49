/*
 * Receives BringItemEvent emissions as an Rx consumer and ignores them; its body takes no action.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent

import io.reactivex.functions.Consumer

internal object OnStartItemEventConsumer : Consumer<BringItemEvent> {
	override fun accept(t: BringItemEvent) {
	}
}
