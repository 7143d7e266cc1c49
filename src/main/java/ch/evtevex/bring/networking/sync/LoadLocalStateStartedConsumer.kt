/*
 * Logs at level 1 that the load-local-state group started; the subscription is not touched.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

internal class LoadLocalStateStartedConsumer : Consumer<Subscription> {
	override fun accept(subscription: Subscription) {
		logSyncInfo(1, "LOAD LOCAL STATE GROUP started")
	}
}
