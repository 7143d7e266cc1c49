/*
 * Parsed body after a recipient accepts: the recipient's reward link.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringAppInvitationRecipiendAcceptedResponse(
    val recipientRewardLink: String
)
