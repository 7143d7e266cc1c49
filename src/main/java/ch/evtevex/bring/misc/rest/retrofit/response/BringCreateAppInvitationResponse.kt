/*
 * Parsed body of invitation creation: the new uuid and share link.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringCreateAppInvitationResponse(
    val uuid: String,
    val shareLink: String
)
