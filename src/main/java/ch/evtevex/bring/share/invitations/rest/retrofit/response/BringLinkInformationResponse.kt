/*
 * Describes the sender and the list behind an invitation link; only the sender name is nullable.
 */
package ch.evtevex.bring.share.invitations.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringLinkInformationResponse(
    val senderUserUuid: String,
    val publicSenderUserUuid: String,
    val senderUserName: String?,
    val listUuid: String,
    val listTheme: String,
    val listName: String,
)
