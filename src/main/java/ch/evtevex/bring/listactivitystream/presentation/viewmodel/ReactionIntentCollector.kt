/*
 * Installed by ReactionIntentFlow around the caller's collector. Every other value is dropped
 * without error, and a match suspends until the downstream collector accepts it.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent

import kotlinx.coroutines.flow.FlowCollector

// passes on only OnReactionPressed intents
class ReactionIntentCollector(private val downstream: FlowCollector<Any>) :
	FlowCollector<Any> {
	override suspend fun emit(value: Any) {
		if (value is BringListActivitystreamUserIntent.OnReactionPressed) {
			downstream.emit(value)
		}
	}
}
