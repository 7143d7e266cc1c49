/*
 * Wraps each invitation endpoint of the Retrofit service in an Rx Single and turns its response
 * into a result type. Plain request methods go through mapNetworkResponse into a NetworkResult,
 * while acceptLinkInvitation and getInvitationLinkInformation end in onErrorReturnItem, so their
 * Single emits GeneralErrorCode instead of failing. sendInvitation fires one request per address
 * through flatMapSingle, and each request turns its own error into a result via onErrorReturn, so
 * one failed address does not cancel the rest. toList gathers the results in completion order, not
 * set order, and an empty address set yields an empty list without any request.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.service.BringRetrofitBringInvitationService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.Response
import javax.inject.Inject

/**
 * The Retrofit service is a public property, so callers can reach its endpoints directly, without
 * the mapping done here.
 */
class BringInvitationService @Inject constructor(
    val retrofitBringInvitationService: BringRetrofitBringInvitationService,
) {

    /**
     * States other than SUCCESSFUL keep the default empty BringInvitation, so invitation is never
     * null; check invitationState first.
     */
    class BringLoadInvitationResult(val invitationState: InvitationState, val invitation: BringInvitation = BringInvitation()) {

        /**
         * The state is picked by InvitationResponseTransformer in loadInvitations and
         * transformInvitationResponse; callers branch on it rather than on the invitation.
         */
        enum class InvitationState {
            SUCCESSFUL,
            NO_INVITATION,
            NETWORK_ERROR,
            GENERIC_ERROR
        }
    }

    /**
     * AcceptLinkInvitationResultMapper picks the case from the response. GeneralErrorCode also
     * stands for any error raised by the request, the success logger or the mapper.
     */
    sealed class BringLinkInvitationResult {
        data class Success(val data: String) : BringLinkInvitationResult()
        object TooManyPeopleOnList : BringLinkInvitationResult()
        object GeneralErrorCode : BringLinkInvitationResult()
    }

    /**
     * LinkInformationResultMapper picks the case. UserOrListNotFound and GeneralErrorCode are
     * objects, so callers can compare them by identity or with is.
     */
    sealed class BringLinkInvitationInformationResult {
        data class Success(val linkInformation: BringLinkInformationResponse) : BringLinkInvitationInformationResult()
        object UserOrListNotFound : BringLinkInvitationInformationResult()
        object GeneralErrorCode : BringLinkInvitationInformationResult()
    }

    /** Maps an invitation response to the pending invitation it holds, if any. */
    fun transformInvitationResponse(): SingleTransformer<Response<BringInvitation>, BringLoadInvitationResult> =
        InvitationResponseTransformer()

    /** The pending invitation sent to [email]. */
    fun loadInvitations(email: String): Single<BringLoadInvitationResult> =
        retrofitBringInvitationService.getInvitationByEmail(email)
            .compose(transformInvitationResponse())

    /** All invitations sent for the list; a response without invitations gives an empty list. */
    fun getInvitationByBringList(listUuid: String): Single<NetworkResult<List<BringInvitation>>> =
        retrofitBringInvitationService.getInvitationByBringList(listUuid)
            .mapNetworkResponse { invitations.orEmpty() }

    /**
     * The status is sent as the enum constant's name, for example DECLINED, so renaming
     * BringInvitationStatus constants changes the request.
     */
    fun declineInvitation(invitationUuid: String): Single<NetworkResult<String>> =
        retrofitBringInvitationService.declineInvitation(invitationUuid, BringInvitationStatus.DECLINED.name)
            .mapNetworkResponse(StringIdentity())

    /**
     * Follows the same pattern as declineInvitation with status ACCEPTED, and passes the invitee's
     * email as a third argument.
     */
    fun acceptInvitation(invitationUuid: String, inviteeEmail: String): Single<NetworkResult<BringAcceptInvitationResponse>> =
        retrofitBringInvitationService.acceptInvitation(invitationUuid, BringInvitationStatus.ACCEPTED.name, inviteeEmail)
            .mapNetworkResponse(AcceptInvitationResponseIdentity())

    /** Adds the user to the list behind the invitation link; never fails, errors become GeneralErrorCode. */
    fun acceptLinkInvitation(invitationLinkUuid: String, userUuid: String): Single<BringLinkInvitationResult> =
        retrofitBringInvitationService.acceptInvitationLink(invitationLinkUuid, userUuid)
            .doOnSuccess(AcceptLinkInvitationSuccessLogger(invitationLinkUuid))
            .map(AcceptLinkInvitationResultMapper)
            .doOnError(AcceptLinkInvitationErrorLogger)
            .onErrorReturnItem(BringLinkInvitationResult.GeneralErrorCode)

    /** Creates an invitation link for the list and returns the link. */
    fun createInvitationLink(listUuid: String, senderUserUuid: String, channel: String, source: BringInvitationSource): Single<NetworkResult<String>> =
        retrofitBringInvitationService.createInvitationLink(listUuid, senderUserUuid, channel, source.trackingName)
            .mapNetworkResponse(InvitationLinkToLink())
            .doOnSuccess(CreateInvitationLinkSuccessLogger)
            .doOnError(CreateInvitationLinkErrorLogger)

    /** Sends one invitation per address; the result holds one entry per address. */
    fun sendInvitation(listUuid: String, fromEmail: String, toEmails: Set<String>, source: BringInvitationSource): Single<List<NetworkResult<String?>>> =
        Observable.fromIterable(toEmails)
            .flatMapSingle { toEmail ->
                retrofitBringInvitationService.sendInvitation(listUuid, fromEmail, toEmail, source.trackingName)
                    .flatMap(SendInvitationResponseMapper())
                    .doOnError(SendInvitationParseErrorLogger)
                    .onErrorReturn(SendInvitationFailureMapper)
            }
            .toList()

    /**
     * doOnError must stay before onErrorReturnItem: once the error is replaced by GeneralErrorCode
     * nothing downstream sees it, so the failure would go unlogged.
     */
    fun getInvitationLinkInformation(invitationLinkUuid: String): Single<BringLinkInvitationInformationResult> =
        retrofitBringInvitationService.getInvitationLinkInformation(invitationLinkUuid)
            .map(LinkInformationResultMapper)
            .doOnError(GetInvitationLinkInformationErrorLogger)
            .onErrorReturnItem(BringLinkInvitationInformationResult.GeneralErrorCode)
}
