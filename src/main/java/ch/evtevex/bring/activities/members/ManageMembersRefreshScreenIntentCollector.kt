/*
 * Passes only OnPullToRefresh intents from an upstream flow on to the wrapped collector and drops
 * every other intent, so only pull-to-refresh intents reach the refresh handling.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import kotlinx.coroutines.flow.FlowCollector

class ManageMembersRefreshScreenIntentCollector(
    private val downstream: FlowCollector<ManageMembersUserIntent>,
) : FlowCollector<ManageMembersUserIntent> {
    override suspend fun emit(value: ch.evtevex.bring.activities.members.model.ManageMembersUserIntent) {
        if (value is ch.evtevex.bring.activities.members.model.ManageMembersUserIntent.OnPullToRefresh) { downstream.emit(value) }
    }
}
