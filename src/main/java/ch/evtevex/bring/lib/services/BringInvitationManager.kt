/*
 * Wraps the invitation REST service for list sharing: it sends email invitations and maps their
 * error codes to a small result type, creates and accepts link invitations, fetches link details,
 * and finds list members for profile pictures. Every call reads the current user's email or UUID
 * from BringUserSettings at call time rather than caching it. Accepting a link first switches to
 * the joined list and then resyncs the users of all local lists, and that resync never fails the
 * accept.
 */
package ch.evtevex.bring.lib.services

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringListSwitcher
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringUser
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.retrofit.response.BringLinkInformationResponse
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.lib.rest.service.BringInvitationService
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class BringInvitationManager @Inject constructor(
        private val bringInvitationService: BringInvitationService,
        private val bringUserSettings: BringUserSettings,
        private val bringGoogleAnalyticsTracker: BringGoogleAnalyticsTracker,
        private val bringLocalUserStore: BringLocalUserStore,
        private val listSwitcher: BringListSwitcher,
        private val bringLocalListStore: BringLocalListStore,
        private val bringEndpoints: BringEndpoints) {

    /**
     * Both analytics events fire as soon as this method is called, before subscription and
     * whatever the outcome. The second event carries the recipient count as its label, so three
     * emails give "3".
     */
    fun sendInvitation(listUuid: String, toEmails: Set<String>): Single<BringInvitationManager.BringInvitationResult> {
        bringGoogleAnalyticsTracker.trackEvent("SendInvitation", "Send")
        bringGoogleAnalyticsTracker.trackEvent("MultipleInvitationSend", toEmails.size.toString())

        return bringInvitationService.sendInvitation(listUuid, bringUserSettings.email, toEmails)
                .map { it ->
                    if (it.success) {
                        return@map BringInvitationResult.Success
                    } else {
                        Timber.e("onInvitationSend failed " + it.errorCode)
                        // Only three error codes get their own result; any other code, null
                        // included, falls to GeneralError.
                        when (it.errorCode) {
                            BringErrorCode.NOT_CONNECTED -> BringInvitationResult.NotConnected
                            BringErrorCode.ALREADY_ON_LIST -> BringInvitationResult.AlreadyOnList
                            BringErrorCode.ALREADY_INVITED -> BringInvitationResult.AlreadyInvited
                            else -> BringInvitationResult.GeneralError
                        }
                    }
                }
    }

    fun getInvitationLink(listUuid: String, channel: String): Single<BringInvitationService.BringLinkInvitationResult> = bringInvitationService.getInvitationLinkForList(listUuid, bringUserSettings.bringUserUUID, channel)

    /**
     * A successful accept switches to the joined list before the user resync starts. The resync
     * runs for every result, success or not. Its emissions are collected and dropped, and any sync
     * error is logged and replaced by the original accept result, so only the service call itself
     * can fail this Single.
     */
    fun acceptLinkInvitation(invitationLinkUuid: String): Single<BringInvitationService.BringLinkInvitationResult> = bringInvitationService.acceptLinkInvitation(invitationLinkUuid, bringUserSettings.bringUserUUID)
            .doOnSuccess { result->
                if (result is BringInvitationService.BringLinkInvitationResult.Success) {
                    listSwitcher.switchToList(result.data)
                }
            }.flatMap { result ->
                bringLocalUserStore.syncFlowable(bringLocalListStore.allUserLists)
                        .toList()
                        .map { result }
                        .doOnError { Timber.e(it, "An error ocurred while synching users on list") }
                        .onErrorReturn { result }
            }

    /**
     * Error results are only logged. The filter turns anything but Success into an empty
     * completion, so the cast afterwards always meets a Success. Errors raised by the service call
     * still propagate.
     */
    fun getInivitationInformation(invitationLinkUuid: String): Maybe<BringLinkInformationResponse> = bringInvitationService.getInvitationLinkInformation(invitationLinkUuid)
            .doOnSuccess {
                    when {
                        it is BringInvitationService.BringLinkInvitationInformationResult.UserOrListNotFound -> Timber.d("List is no longer available or user was deleted")
                        it is BringInvitationService.BringLinkInvitationInformationResult.GeneralErrorCode -> Timber.d("An error occurred fetching image")
                    }
            }
            .filter { it is BringInvitationService.BringLinkInvitationInformationResult.Success }
            .cast(BringInvitationService.BringLinkInvitationInformationResult.Success::class.java)
            .map { it.linkInformation }


    /**
     * Emits each list member whose email equals fromEmail, which may be none or several. A null
     * fromEmail matches only members whose email is null too.
     */
    fun loadUserForProfilePicture(listUuid: String, fromEmail: String?): Observable<BringUser> = bringLocalUserStore.loadUsersForList(listUuid)
            .map { it.members }
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { fromEmail == it.email }
            .doOnError { Timber.e(it, "Load user error") }

    /**
     * Built by plain string concatenation of the core API base, a fixed path and the uuid.
     */
    fun getProfilePicureUrl(uuid: String): String = bringEndpoints.coreApi + "bringusers/profilepictures/" + uuid

    sealed class BringInvitationResult {
        object Success : BringInvitationResult()
        object AlreadyInvited : BringInvitationResult()
        object AlreadyOnList : BringInvitationResult()
        object NotConnected : BringInvitationResult()
        object GeneralError : BringInvitationResult()
    }

    fun loadInvitationsForEmail(email: String): Single<BringInvitationService.BringLoadInvitationResult> {
        return bringInvitationService.loadInvitationsForEmail(email)
    }
}
