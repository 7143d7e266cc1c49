/*
 * View states for the list members screen: either notification cells with the current user and
 * list id, or an empty view.
 */
package ch.evtevex.bring.activities.messages.model

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

sealed interface BringListMembersViewState {
    data class ShowNotifications(
        val notificationsCells: List<BringRecyclerViewCell>,
        val me: BringUser?,
        val listUuid: String
    ) : BringListMembersViewState
    data object ShowEmptyView : BringListMembersViewState
}
