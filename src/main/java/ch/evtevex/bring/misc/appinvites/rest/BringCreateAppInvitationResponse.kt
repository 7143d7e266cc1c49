/*
 * Response to creating a link: the link to share, plus text that may be null.
 */
package ch.evtevex.bring.misc.appinvites.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringCreateAppInvitationResponse(
    val shareLink: String,
    val shareText: String?
)
