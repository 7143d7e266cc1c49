/*
 * Presenter for the list members screen. Initial-data events from the view become reducers through
 * the interactor. Notification events become a string stream that returns no reducer. The starting
 * state is ShowNotifications with an empty list, the current user and an empty string.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.activities.messages.model.BringListMembersViewState
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringListMembersPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    private val interactor: BringUserNotificationsInteractor
) : BringMviBasePresenter<BringListMembersView, BringListMembersViewState, BringMviReducer<BringListMembersViewState>>(
    crashReporting,
    false,
    false
) {

    /**
     * Each reducer emitted by this stream is applied to the current state.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringListMembersViewState>>> {
        val initialDataLoader = interactor.loadInitialData(intent { it.initialDataLoading })
        return listOf(initialDataLoader)
    }

    /**
     * This stream emits strings, not reducers, so it leaves the state unchanged.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        val sendNotification = interactor.sendNotification(intent { it.sendNotificationIntent })
        return listOf(sendNotification)
    }

    /**
     * The getter runs again on each access and reads the current user from the store at that
     * moment.
     */
    override val initialValue: BringListMembersViewState
        get() {
            val listMembersStore = interactor.usersManager.localUserStore
            val me = listMembersStore.me

            return BringListMembersViewState.ShowNotifications(
                listOf(),
                me,
                ""
            )
        }
}
