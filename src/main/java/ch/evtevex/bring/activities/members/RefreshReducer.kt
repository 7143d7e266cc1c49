/*
 * A reducer that keeps the state but sets refreshData's isRefreshing to true, copying both objects
 * rather than changing them.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState

object RefreshReducer : ManageMembersReducer {
    override fun reduce(oldState: ManageMembersScreenState): ManageMembersScreenState = oldState.copy(
        refreshData = oldState.refreshData.copy(isRefreshing = true)
    )
}
