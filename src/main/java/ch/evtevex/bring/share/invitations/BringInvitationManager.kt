/*
 * Wraps the invitation service for sending, loading, declining and accepting list invitations,
 * turning network results into values the screens can use. Accepting, by e-mail or by link, is
 * followed by the same three steps in order: write the initial article language and list order,
 * sync the list, then switch to it. The collaborators are public so that
 * AcceptInvitationForBringListFunction can run those steps on the manager it is given. Link
 * acceptance ends by syncing the users of all local lists, and sendInvitation reduces the
 * per-address responses to one BringInvitationResult.
 */
package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationResult
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject

class BringInvitationManager @Inject constructor(
    val bringInvitationService: BringInvitationService,
    val bringLocalUserStore: BringLocalUserStore,
    val listsManager: BringListsManager,
    val backendUserSettingsManager: BringBackendUserSettingsManager,
    val listSwitcher: BringListSwitcher,
    val bringUserSettings: BringUserSettings,
    val bringEndpoints: BringEndpoints,
    val bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val mainSyncManager: BringMainSyncManager,
) {

    /**
     * Plain concatenation onto the core API base; for uuid "u1" the result is coreApi +
     * "bringusers/profilepictures/u1".
     */
    fun getProfilePictureUrl(uuid: String): String {
        return bringEndpoints.coreApi + "bringusers/profilepictures/" + uuid
    }

    /**
     * Any non-success result becomes an empty list, so a failed request looks the same as a list
     * with no invitations.
     */
    fun loadInvitationsForList(listUuid: String) =
        bringInvitationService.getInvitationByBringList(listUuid)
            .map { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> networkResult.data
                    else -> listOf()
                }
            }

    fun loadInvitationsForEmail(email: String): Single<BringLoadInvitationResult> {
        return bringInvitationService.loadInvitations(email)
    }

    /**
     * Accepts the e-mail invitation; on success the list is prepared and switched to
     * (AcceptInvitationForBringListFunction).
     */
    fun acceptInvitationForBringList(invitationUuid: String, inviteeEmail: String, listUuid: String): Single<NetworkResult<BringAcceptInvitationResponse>> =
        bringInvitationService.acceptInvitation(invitationUuid, inviteeEmail)
            .flatMap(AcceptInvitationForBringListFunction(this, listUuid))

    /** The details behind an invitation link; empty when the link can't be resolved. */
    fun getInvitationInformation(invitationLinkUuid: String): Maybe<BringLinkInformationResponse> =
        bringInvitationService.getInvitationLinkInformation(invitationLinkUuid)
            .doOnSuccess(InvitationInformationLogger)
            .filter(SuccessfulInvitationInformationFilter)
            .map(LinkInvitationInformationMapper)

    /**
     * The members of the list other than me whose e-mail is [fromEmail]: the sender of an
     * invitation, whose profile picture is shown.
     */
    fun loadUserForProfilePicture(listUuid: String, fromEmail: String?): Observable<BringUser> =
        bringLocalUserStore.loadUsersForList(listUuid)
            .flatMapObservable(MembersWithoutMeMapper)
            .filter(WalletReducerForEmail(fromEmail.orEmpty()))
            .doOnError(UserLoadErrorLogger)

    fun declineInvitation(invitationUuid: String) =
        bringInvitationService.declineInvitation(invitationUuid)

    /**
     * Unlike acceptInvitationForBringList, the settings, sync and switch steps run on the list
     * UUID returned by the server rather than one passed in.
     */
    fun acceptLinkInvitation(invitationLinkUuid: String): Single<BringLinkInvitationResult> {
        return bringInvitationService.acceptLinkInvitation(invitationLinkUuid, bringUserSettings.userIdentifier)
            .flatMap { result ->
                when (result) {
                    is BringLinkInvitationResult.Success -> {
                        // On Success, result.data is the list UUID used by all three steps; unlike
                        // the e-mail path, an error here is not caught and fails the whole Single.
                        backendUserSettingsManager.writeInitialArticleLanguageAndListOrder(result.data)
                            .flatMap { mainSyncManager.syncList(result.data) }
                            .flatMap { listSwitcher.switchToListAndSync(result.data) }
                            .map { result }
                    }
                    else -> Single.just(result)
                }
            }
            .cast(BringLinkInvitationResult::class.java)
            .flatMap { result: BringLinkInvitationResult ->
                bringLocalUserStore.syncLists(listsManager.localListStore.allUserLists)
                    .toList()
                    .map {
                        // The emitted sync results are discarded; only completion of every list's
                        // user sync matters, after which the accept result is passed on.
                        result
                    }.doOnError {
                        // A failed user sync is only logged; onErrorReturn then still delivers the
                        // accept result.
                        Timber.e(it, "An error ocurred while synching users on list")
                    }.onErrorReturn {
                        result
                    }
            }
    }

    /**
     * Adds the current user's identifier to the request; channel and source are passed through
     * unchanged.
     */
    fun createInvitationLink(listUuid: String, channel: String, source: BringInvitationSource) =
        bringInvitationService.createInvitationLink(listUuid, bringUserSettings.userIdentifier, channel, source)

    fun sendInvitation(listUuid: String, toEmails: Set<String>, source: BringInvitationSource): Single<BringInvitationResult> {
        // Without a stored sender e-mail nothing is tracked or sent, and the call ends at once
        // with GeneralError.
        val senderEmail = bringUserSettings.email ?: return Single.just(BringInvitationResult.GeneralError)

        // Tracking runs before the request, so attempts are counted even when sending fails.
        bringFirebaseAnalyticsTracker.trackGAEvent("SendInvitation", "Send", null)
        // The label is the number of addresses, e.g. "3" for three recipients.
        bringFirebaseAnalyticsTracker.trackGAEvent("MultipleInvitationSend", toEmails.size.toString(), null)

        return bringInvitationService.sendInvitation(listUuid, senderEmail, toEmails, source)
            .map { responses ->
                if (responses.all { it is NetworkResult.Success }) {
                    // all is true for an empty response collection, so receiving no responses also
                    // counts as Success.
                    BringInvitationResult.Success
                } else {
                    // only the first failed response determines the result
                    val networkResult = responses.firstOrNull { it !is NetworkResult.Success }
                    // In this branch at least one response is not a Success, so networkResult is
                    // never null here.
                    Timber.e("onInvitationSend failed $networkResult")
                    when (networkResult) {
                        is NetworkResult.Failure.NetworkException -> BringInvitationResult.NotConnected
                        is NetworkResult.Failure.HttpError<*> -> {
                            // Only an error body parsed as BringErrorResponse yields a code; any
                            // other body gives null and falls to GeneralError.
                            val errorCode =
                                (networkResult.errorBody as? BringErrorResponse)?.errorCode

                            when (errorCode) {
                                BringErrorCode.ALREADY_ON_LIST -> BringInvitationResult.AlreadyOnList
                                BringErrorCode.ALREADY_INVITED -> BringInvitationResult.AlreadyInvited
                                else -> BringInvitationResult.GeneralError
                            }
                        }

                        else -> {
                            BringInvitationResult.GeneralError
                        }
                    }
                }
            }
    }

    /**
     * The five outcomes sendInvitation reduces its responses to: NotConnected for a
     * NetworkException, the two Already cases from the HTTP error code, and GeneralError for
     * everything else.
     */
    sealed class BringInvitationResult {
        object Success : BringInvitationResult()
        object AlreadyOnList : BringInvitationResult()
        object AlreadyInvited : BringInvitationResult()
        object NotConnected : BringInvitationResult()
        object GeneralError : BringInvitationResult()
    }

}
