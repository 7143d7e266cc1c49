/*
 * Parsed list of sent invitations, each with its link uuid, reward-accepted flag and recipient
 * accept count.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringAppInvitationLinksResponse(
    val sent: List<BringAppInvitationLinkResponse>
) {

    @Keep
    data class BringAppInvitationLinkResponse(
        val appInvitationLinkUuid: String,
        val rewardAccepted: Boolean,
        val recipientAcceptCount: Int
    )
}
