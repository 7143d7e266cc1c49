/*
 * Carries one invitation from one email to another, with optional list and user details.
 */
package ch.evtevex.bring.share.invitations.model

import androidx.annotation.Keep

/**
 * Every property has a default; an omitted state is PENDING.
 */
@Keep
data class BringInvitation(
    val uuid: String = "",
    val bringListUuid: String? = null,
    val fromEmail: String = "",
    val toEmail: String = "",
    val listName: String? = null,
    val state: BringInvitationStatus = BringInvitationStatus.PENDING,
    val listTheme: String? = null,
    val pubicUserUuid: String? = null,
    val userUuid: String? = null,
    val userName: String? = null,
)
