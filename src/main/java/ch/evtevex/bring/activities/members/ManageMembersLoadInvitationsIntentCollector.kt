package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import kotlinx.coroutines.flow.FlowCollector

class ManageMembersLoadInvitationsIntentCollector(
    private val downstream: FlowCollector<ManageMembersUserIntent>,
) : FlowCollector<ManageMembersUserIntent> {
    override suspend fun emit(value: ch.evtevex.bring.activities.members.model.ManageMembersUserIntent) {
        // Only OnInitialDataLoad passes. It is the same intent
        // ManageMembersLoadInitialDataIntentCollector passes, so invitations load alongside the
        // initial data.
        if (value is ch.evtevex.bring.activities.members.model.ManageMembersUserIntent.OnInitialDataLoad) { downstream.emit(value) }
    }
}
