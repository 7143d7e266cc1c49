/*
 * Moshi model for the list of invitation links the user sent, each with its reward state and
 * recipient accept count.
 */
package ch.evtevex.bring.misc.appinvites.rest

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringAppInvitationLinksResponse(
        val sent: List<BringAppInvitationLinkResponse>
) {
    /**
     * A positive count with rewardAccepted false marks a pending reward.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class BringAppInvitationLinkResponse(val appInvitationLinkUuid: String,
                                              val rewardAccepted: Boolean,
                                              val recipientAcceptCount: Int)
}
