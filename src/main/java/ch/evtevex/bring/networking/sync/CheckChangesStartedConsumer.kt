/*
 * Logs at level 0 that the check-for-changes group started; the subscription is not touched.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

internal class CheckChangesStartedConsumer : Consumer<Subscription> {
	override fun accept(subscription: Subscription) {
		logSyncInfo(0, "CHECK FOR CHANGES GROUP started")
	}
}
