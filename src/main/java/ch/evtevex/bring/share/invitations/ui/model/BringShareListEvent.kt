/*
 * Share actions, each pairing one target (social type, email or member) with the list uuid and
 * invitation source that the click events lack.
 */
package ch.evtevex.bring.share.invitations.ui.model

import ch.evtevex.bring.base.model.BringInvitationSource

sealed class BringShareListEvent {
    data class BringSocialShareEvent(
        val type: SocialShareType,
        val listUuid: String,
        val source: BringInvitationSource,
    ) : BringShareListEvent()

    data class BringEmailShareEvent(
        val email: String,
        val listUuid: String,
        val source: BringInvitationSource,
    ) : BringShareListEvent()

    /**
     * invitationUuid stays nullable, matching the field of the same name in MemberClicked.
     */
    data class BringMemberShareEvent(
        val user: FriendFromOtherList,
        val listMemberType: ListMemberType,
        val listUuid: String,
        val source: BringInvitationSource,
        val invitationUuid: String?,
    ) : BringShareListEvent()
}
