/*
 * Collecting subscribes to the upstream through a DataReloadIntentCollector, so only OnDataReLoad
 * intents reach the caller.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataReloadIntentFlow(private val upstream: Flow<Any>) :
	Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		upstream.collect(DataReloadIntentCollector(downstream = collector))
	}
}
