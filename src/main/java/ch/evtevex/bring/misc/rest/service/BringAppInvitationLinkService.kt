/*
 * Calls the invitation-link REST endpoints and reduces each response to one string wrapped in
 * NetworkResult. createAppInvitationLink parses a JSON config, sends its reward links, and puts
 * the returned link in place of the {link} placeholder in its share text.
 */
package ch.evtevex.bring.misc.rest.service

import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringAppInvitationLinkService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import com.google.gson.Gson
import io.reactivex.Single
import javax.inject.Inject

class BringAppInvitationLinkService @Inject constructor(private val rest: RetrofitBringAppInvitationLinkService,
                                                        private val gson: Gson) {

    fun createAppInvitationLink(senderUserUuid: String, data: String, channel: String): Single<NetworkResult<String>> {
        // The JSON must supply shareText, or the !! below throws once a response arrives.
        val data1 = gson.fromJson(data, AppInvitationLinkData::class.java)
        return rest.createAppInvitationLink(senderUserUuid, data1.senderRewardLink, data1.recipientRewardLink, channel)
            .mapNetworkResponse { response -> data1.shareText!!.replace("{link}", response.shareLink) }
    }

    fun recipientAcceptAppInvitationLink(userUuid: String, appInvitaitionLinkUuid: String): Single<NetworkResult<String>> {
        // The REST call takes the link uuid first and the user uuid second.
        return rest.recipientAcceptAppInvitationLink(appInvitaitionLinkUuid, userUuid)
            .mapNetworkResponse { it.recipientRewardLink }
    }

    fun senderAcceptAppInvitationLink(userUuid: String, appInvitaitionLinkUuid: String): Single<NetworkResult<String>> {
        return rest.senderAcceptAppInvitationLink(appInvitaitionLinkUuid, userUuid)
            .mapNetworkResponse { it.senderRewardLink }
    }

    fun getAppInvitationsLinksNotAcceptedBySender(userUuid: String): Single<NetworkResult<String>> {
        return rest.getNotAcceptedSenderRewards(userUuid)
            .mapNetworkResponse {
                // Picks the first sent link that a recipient accepted but whose sender reward is
                // still unaccepted; gives an empty string when none match.
                it
                    .sent
                    .firstOrNull { !it.rewardAccepted && it.recipientAcceptCount > 0 }?.appInvitationLinkUuid ?: ""
            }
    }
}
