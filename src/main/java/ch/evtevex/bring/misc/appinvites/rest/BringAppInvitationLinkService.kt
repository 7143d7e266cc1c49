package ch.evtevex.bring.misc.appinvites.rest

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Wraps the Retrofit interface. Callers use rest directly.
 */
class BringAppInvitationLinkService @Inject constructor(val rest: RetrofitBringAppInvitationLinkService) {

    /**
     * Accepts the invitation link as its recipient; a success carries the recipient's reward link.
     */
    fun recipientAcceptAppInvitationLink(appInvitationLinkUuid: String, userUuid: String): Single<NetworkResult<String>> =
        rest.recipientAcceptAppInvitationLink(appInvitationLinkUuid, userUuid)
            .mapNetworkResponse { recipientRewardLink }
}
