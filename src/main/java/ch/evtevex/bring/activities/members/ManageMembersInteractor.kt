package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Collaborators injected once and passed to every mapper and consumer of the members screen, which
 * reach the UI, stores, network and tracking only through these properties. Each method takes the
 * intents its connector lets through and turns them into reducers: the work runs on the
 * computation scheduler, and anything that touches the screen runs on the main thread.
 */
class ManageMembersInteractor @Inject constructor(
        val usersManager: BringUsersManager,
        val listsManager: BringListsManager,
        val userSettings: BringUserSettings,
        val invitationManager: BringInvitationManager,
        val navigator: ManageMembersNavigator,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val invitationTrackingManager: BringInvitationSendTrackingManager,
        val crashReporting: BringCrashReporting,
) {

    /**
     * The first state is built from the local stores alone, so the screen fills at once.
     */
    fun loadInitialData(intents: Observable<ManageMembersUserIntent>): Observable<ManageMembersReducer> =
            intents.ofType(ManageMembersUserIntent.OnInitialDataLoad::class.java)
                    .observeOn(Schedulers.computation())
                    .map(InitialDataMapper(this))

    /**
     * The same load intent syncs the list's members first and then fetches its invitations, so
     * the refreshed state holds the members as they are after the sync.
     */
    fun loadInvitations(intents: Observable<ManageMembersUserIntent>): Observable<ManageMembersReducer> =
            intents.ofType(ManageMembersUserIntent.OnInitialDataLoad::class.java)
                    .observeOn(Schedulers.computation())
                    .flatMapSingle(InitialDataSyncFunction(this))
                    .flatMapSingle(InitialDataInvitationsFunction(this))

    /**
     * The progress dialog is shown for the whole request and dismissed when its reducer arrives.
     */
    fun handleMemberClicked(intents: Observable<ManageMembersUserIntent>): Observable<ManageMembersReducer> =
            intents.ofType(ManageMembersUserIntent.OnMemberClicked::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(MemberClickedProgressConsumer(this))
                    .observeOn(Schedulers.computation())
                    .flatMapSingle(MemberClickedMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(ManageMembersClickHandler(this))

    /**
     * Opens the share flow (or the profile for anonymous users); the state stays as it is.
     */
    fun inviteMoreMembers(intents: Observable<ManageMembersUserIntent>): Observable<ManageMembersReducer> =
            intents.ofType(ManageMembersUserIntent.OnInviteUser::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(InviteMoreMembersConsumer(this))
                    .map(InviteMoreMembersNoOpMapper)

    fun refreshScreen(intents: Observable<ManageMembersUserIntent>): Observable<ManageMembersReducer> =
            intents.ofType(ManageMembersUserIntent.OnPullToRefresh::class.java)
                    .observeOn(Schedulers.computation())
                    .flatMap(RefreshScreenMapper(this))
}
