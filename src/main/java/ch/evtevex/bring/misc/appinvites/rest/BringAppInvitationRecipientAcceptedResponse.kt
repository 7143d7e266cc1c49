/*
 * Moshi model for the recipient-accept reply, holding only the reward link.
 */
package ch.evtevex.bring.misc.appinvites.rest

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringAppInvitationRecipientAcceptedResponse(val recipientRewardLink: String)
