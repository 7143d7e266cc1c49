/*
 * Request body for creating an invitation link, serialized by a Moshi-generated adapter and kept
 * by @Keep.
 */
package ch.evtevex.bring.misc.appinvites.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringAppInvitationRequest(
    val senderUserUuid: String,
    val channel: String,
    val appInvitationLinkPayload: kotlin.collections.Map<kotlin.Any, kotlin.Any>
)
