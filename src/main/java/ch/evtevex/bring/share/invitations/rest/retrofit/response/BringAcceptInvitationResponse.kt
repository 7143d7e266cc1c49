/*
 * Moshi-parsed reply holding the list UUID returned after accepting an invitation.
 */
package ch.evtevex.bring.share.invitations.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BringAcceptInvitationResponse(
    val bringListUUID: String,
)
