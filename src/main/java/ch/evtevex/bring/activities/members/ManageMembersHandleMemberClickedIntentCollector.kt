/*
 * Passes only OnMemberClicked intents from an upstream flow on to the wrapped collector and drops
 * every other intent, so only clicks reach the member-click handling.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import kotlinx.coroutines.flow.FlowCollector

class ManageMembersHandleMemberClickedIntentCollector(
    private val downstream: FlowCollector<ManageMembersUserIntent>,
) : FlowCollector<ManageMembersUserIntent> {
    override suspend fun emit(value: ch.evtevex.bring.activities.members.model.ManageMembersUserIntent) {
        if (value is ch.evtevex.bring.activities.members.model.ManageMembersUserIntent.OnMemberClicked) { downstream.emit(value) }
    }
}
