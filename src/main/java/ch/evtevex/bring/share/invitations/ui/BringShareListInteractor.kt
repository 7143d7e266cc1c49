/*
 * Maps the share list screen's three intent streams to reducer streams. Loads run on the
 * computation scheduler and switch to the newest request, while share actions are queued and run
 * one after another. Navigator calls happen on the main thread. Each invitation or revoke ends
 * with a fresh load of the list's invitations, so the member cells show the new pending state.
 */
package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.BringInvitationManager.BringInvitationResult
import ch.evtevex.bring.share.invitations.ui.model.BringShareListEvent
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.share.invitations.ui.model.LoadShareScreenData
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.share.invitations.ui.send.BringShareDecider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Loads what the share list screen shows (share options, friends from the user's other lists and
 * the list's invitations) and carries out the share actions.
 */
class BringShareListInteractor @Inject constructor(
    val invitationManager: BringInvitationManager,
    val usersManager: BringUsersManager,
    val shareDecider: BringShareDecider,
    val invitationTrackingManager: BringInvitationSendTrackingManager,
    val navigator: BringShareListNavigator,
) {

    /**
     * Shows the share options and the friends at once, then the invitations once they are loaded.
     */
    fun initScreen(intent: Observable<LoadShareScreenData>): Observable<BringShareListReducer> =
        intent
            .observeOn(Schedulers.computation())
            .switchMap { data ->
                val friends = usersFromOtherLists(data.listUuid)
                // A new ArrayList copy of the decider's options; this same copy is tracked as
                // viewed and handed to the init reducer.
                val shareOptions = ArrayList(shareDecider.getShareOptions())
                invitationTrackingManager.trackSocialButtonsViewed(data.invitationSource.trackingName, shareOptions)
                // The init reducer goes out first, so options and friends appear without waiting
                // for the network, and the invitations reducer follows when the load finishes.
                // switchMap drops a load that is still running when a newer intent arrives.
                Observable.concat(
                    Observable.just<BringShareListReducer>(InitScreenReducer(shareOptions, friends, data.showFriendsFromOtherLists)),
                    loadInvitations(data.listUuid, friends).toObservable()
                )
            }

    /**
     * For pull to refresh, RefreshReducer is emitted at once, then the friends are read again and
     * the invitations reloaded.
     */
    fun refreshScreen(intent: Observable<LoadShareScreenData>): Observable<BringShareListReducer> =
        intent
            .observeOn(Schedulers.computation())
            .switchMap { data ->
                Observable.concat(
                    Observable.just<BringShareListReducer>(RefreshReducer),
                    loadInvitations(data.listUuid, usersFromOtherLists(data.listUuid)).toObservable()
                )
            }

    /**
     * concatMap handles one event at a time in arrival order, so a second tap waits until the
     * first request and its reload have finished.
     */
    fun share(intent: Observable<BringShareListEvent>): Observable<BringShareListReducer> =
        intent.concatMap { event ->
            when (event) {
                is BringShareListEvent.BringSocialShareEvent -> shareThroughSocialApp(event)
                is BringShareListEvent.BringEmailShareEvent -> sendInvitation(event.listUuid, event.email, event.source.trackingName, false, event.source)
                is BringShareListEvent.BringMemberShareEvent -> when (event.listMemberType) {
                    // A pending invitation is revoked, any other friend is invited.
                    ListMemberType.INVITED -> revokeInvitation(event.listUuid, event.invitationUuid)
                    else -> sendInvitation(event.listUuid, event.user.email, event.source.trackingName, true, event.source)
                }
            }.toObservable()
        }

    /**
     * Everyone on the user's lists except the members of this list (which include the user).
     */
    private fun usersFromOtherLists(listUuid: String): List<BringUser> {
        // The public uuids of this list's members, as a set; for example, members {A, B} and all
        // users [A, B, C] leave [C].
        val members = usersManager.getUsersForListSortedWithMeFirst(listUuid).map { it.publicUuid }.toSet()
        return usersManager.allUsers.filterNot { it.publicUuid in members }
    }

    /**
     * Errors are logged and turned into NoOpReducer, so a failed load keeps the current state and
     * the intent stream stays alive.
     */
    private fun loadInvitations(listUuid: String, friends: List<BringUser>): Single<BringShareListReducer> =
        invitationManager.loadInvitationsForList(listUuid)
            .map<BringShareListReducer> { invitations -> ListMemberInvitationsRefreshedReducer(invitations, friends) }
            .doOnError { Timber.e(it, "could not load the invitations of list $listUuid") }
            .onErrorReturnItem(NoOpReducer)

    /**
     * Creates an invitation link for the chosen channel and hands it to that app's share sheet.
     */
    private fun shareThroughSocialApp(event: BringShareListEvent.BringSocialShareEvent): Single<BringShareListReducer> {
        // Tracked before the request, so the click counts even when link creation fails.
        invitationTrackingManager.trackSocialButtonClicked(event.type, event.source.trackingName, event.listUuid)
        // The map runs on the main thread because it starts the share sheet and shows toasts
        // through the activity.
        return invitationManager.createInvitationLink(event.listUuid, event.type.channelName, event.source)
            .observeOn(AndroidSchedulers.mainThread())
            .map<BringShareListReducer> { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The created link from the success result is put into the localized share
                        // text.
                        val shareText = navigator.activity.getString(R.string.SEND_INVITE_SHARE_TEXT, result.data)
                        navigator.startShareIntent(shareDecider.getShareIntentForOption(event.type, shareText))
                    }
                    is NetworkResult.Failure.NetworkException -> navigator.showToast(ToastDialogType.GENERIC_OFFLINE)
                    else -> navigator.showToast(ToastDialogType.GENERIC_ERROR)
                }
                NoOpReducer
            }
    }

    /**
     * fromOtherList is true for a tap on a friend cell and false for an address typed into the
     * e-mail field; it only goes to tracking.
     */
    private fun sendInvitation(listUuid: String, email: String, trackingName: String, fromOtherList: Boolean,
                               source: BringInvitationSource): Single<BringShareListReducer> {
        invitationTrackingManager.trackEmailInvitationSendClicked(trackingName, fromOtherList)
        // Success is tracked and toasted, no connection shows the offline toast, and anything else
        // shows the generic error. The work then moves back to computation and reloads the
        // invitations, so the friend shows as INVITED.
        return invitationManager.sendInvitation(listUuid, setOf(email), source)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                when (result) {
                    BringInvitationResult.Success -> {
                        invitationTrackingManager.trackEmailInvitationSentSuccessfully(listUuid)
                        navigator.showToast(ToastDialogType.GENERIC_SUCCESS)
                    }
                    BringInvitationResult.NotConnected -> navigator.showToast(ToastDialogType.GENERIC_OFFLINE)
                    else -> navigator.showToast(ToastDialogType.GENERIC_ERROR)
                }
            }
            .observeOn(Schedulers.computation())
            .flatMap { loadInvitations(listUuid, usersFromOtherLists(listUuid)) }
    }

    private fun revokeInvitation(listUuid: String, invitationUuid: String?): Single<BringShareListReducer> {
        // A cell without an invitation uuid has nothing to revoke, so no request is sent.
        if (invitationUuid == null) {
            return Single.just(NoOpReducer)
        }
        // The decline result itself is ignored; only the reload that follows updates the cells.
        return invitationManager.declineInvitation(invitationUuid)
            .flatMap { loadInvitations(listUuid, usersFromOtherLists(listUuid)) }
    }
}
