/*
 * Wraps the intent flow so that each collect call builds a fresh
 * ManageMembersRefreshScreenIntentCollector around the caller's collector, letting only
 * OnPullToRefresh through.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ManageMembersRefreshScreenIntentFlow(
    private val upstream: Flow<ManageMembersUserIntent>,
) : Flow<ManageMembersUserIntent> {
    override suspend fun collect(collector: FlowCollector<ManageMembersUserIntent>) {
        upstream.collect(ManageMembersRefreshScreenIntentCollector(collector))
    }
}
