/*
 * Lists the states a BringInvitation can take; its default is PENDING.
 */
package ch.evtevex.bring.share.invitations.model

import androidx.annotation.Keep

@Keep
enum class BringInvitationStatus {
    DECLINED,
    ACCEPTED,
    ENDED,
    PENDING,
}
