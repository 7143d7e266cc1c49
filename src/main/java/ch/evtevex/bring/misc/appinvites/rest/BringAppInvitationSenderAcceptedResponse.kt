/*
 * Response body of the sender-accept call, carrying the sender's reward link.
 */
package ch.evtevex.bring.misc.appinvites.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringAppInvitationSenderAcceptedResponse(
    val senderRewardLink: String
)
