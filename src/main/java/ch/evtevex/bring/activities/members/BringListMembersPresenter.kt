/*
 * Presenter for the list-members screen. It seeds the view state from the stored urgent message
 * article name and the local user, then binds each view intent to an interactor stream. The
 * streams in buildIntents emit reducers, each mapping a previous state to a new one. The
 * side-effect-only streams emit strings instead of reducers.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringListMembersPresenter @Inject constructor(
    reporting: BringCrashReporting,
    val interactor: BringListMembersInteractor
) : BringMviBasePresenter<BringListMembersView, BringListMembersViewState, BringListMembersReducer>(reporting, false, false) {

    /**
     * As a getter, this reads the preferences and the local user again on every access. Only me
     * and the urgent message article name carry data; every cell list starts empty.
     */
    override val initialValue: BringListMembersViewState
        get() {
            val preferences = interactor.notificationManager.notificationPreferences.preferences
            // Fall back to the placeholder when no urgent message article name is stored
            val urgentMessageArticleName =
                preferences.preferences.getString("urgent-message-article-name", null).nullIfBlank()
                    ?: interactor.urgentMessagePlaceholder
            val me = interactor.usersManager.localUserStore.me
            return BringListMembersViewState(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                null,
                false,
                me,
                false,
                "",
                urgentMessageArticleName
            )
        }

    /**
     * loadInvitations and loadInitialData are both driven by the same initialDataLoading intent,
     * so a single initial-load event feeds both the invitation stream and the member stream.
     */
    override fun buildIntents(): List<Observable<out BringListMembersReducer>> =
        listOf(
            interactor.loadInvitations(intent(BringListMembersView::initialDataLoading)),

            interactor.loadInitialData(intent(BringListMembersView::initialDataLoading)),

            interactor.removeUser(intent(BringListMembersView::removeUserIntent)),

            interactor.revokeInvitation(intent(BringListMembersView::revokeInvitationIntent)),

            interactor.actionOnWarningMessageClicked(intent(BringListMembersView::warningMessageAction)),

            interactor.inviteUser(intent(BringListMembersView::inviteUserIntent))
        )

    /**
     * These streams yield strings rather than reducers, so sending a notification or inviting more
     * members never produces a state change through this list.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> =
        listOf(
            interactor.sendNotification(intent(BringListMembersView::sendNotificationIntent)),

            interactor.inviteMoreMembers(intent(BringListMembersView::inviteMembersIntent))
        )
}
