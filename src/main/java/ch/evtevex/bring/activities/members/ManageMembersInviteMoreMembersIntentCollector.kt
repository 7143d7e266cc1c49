/*
 * Narrows a stream of member-screen intents to invite requests, forwarding each OnInviteUser to
 * the wrapped collector in arrival order.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state beyond the downstream collector it forwards to.
 */
class ManageMembersInviteMoreMembersIntentCollector(
    private val downstream: FlowCollector<ManageMembersUserIntent>,
) : FlowCollector<ManageMembersUserIntent> {
    override suspend fun emit(value: ch.evtevex.bring.activities.members.model.ManageMembersUserIntent) {
        // Only OnInviteUser passes, and all other intents are dropped before reaching downstream.
        if (value is ch.evtevex.bring.activities.members.model.ManageMembersUserIntent.OnInviteUser) { downstream.emit(value) }
    }
}
