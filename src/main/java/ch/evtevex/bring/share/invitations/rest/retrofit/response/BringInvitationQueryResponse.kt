/*
 * Wraps queried invitations; the list is nullable, so callers must handle absence.
 */
package ch.evtevex.bring.share.invitations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.share.invitations.model.BringInvitation

@Keep
data class BringInvitationQueryResponse(
    val invitations: List<BringInvitation>?,
)
