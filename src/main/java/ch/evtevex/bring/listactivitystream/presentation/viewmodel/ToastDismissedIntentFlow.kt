/*
 * Each collect subscribes to the upstream anew through a ToastDismissedIntentCollector, so only
 * OnToastDismissed intents reach the caller.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastDismissedIntentFlow(private val upstream: Flow<Any>) :
	Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		upstream.collect(ToastDismissedIntentCollector(downstream = collector))
	}
}
