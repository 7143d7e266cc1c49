/*
 * Declares the two relays the presenter subscribes to: initial-data loading events and
 * notification send events, both pushed by the view.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.activities.messages.model.BringListMembersViewState
import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BringListMembersView : BringMviView<BringListMembersViewState> {

    val initialDataLoading: PublishRelay<UserNotificationsInitialData>

    val sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent>
}
