package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import kotlinx.coroutines.flow.FlowCollector

class ManageMembersLoadInitialDataIntentCollector(
    private val downstream: FlowCollector<ManageMembersUserIntent>,
) : FlowCollector<ManageMembersUserIntent> {
    override suspend fun emit(value: ch.evtevex.bring.activities.members.model.ManageMembersUserIntent) {
        // Only OnInitialDataLoad passes and other intents are dropped.
        // ManageMembersLoadInvitationsIntentCollector passes the same intent, so one intent feeds
        // both loads.
        if (value is ch.evtevex.bring.activities.members.model.ManageMembersUserIntent.OnInitialDataLoad) { downstream.emit(value) }
    }
}
