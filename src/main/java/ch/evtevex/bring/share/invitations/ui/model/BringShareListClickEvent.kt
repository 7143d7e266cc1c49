/*
 * Raw clicks from the share list, each carrying only what the click provides; unlike
 * BringShareListEvent, none holds a list uuid or invitation source.
 */
package ch.evtevex.bring.share.invitations.ui.model

/**
 * Click events from the share list UI.
 */
sealed class BringShareListClickEvent {
    data class EmailSharePressed(val email: String) : BringShareListClickEvent()

    data class MemberClicked(
        val user: FriendFromOtherList,
        val listMemberType: ListMemberType,
        val invitationUuid: String?,
    ) : BringShareListClickEvent()

    data class SocialShareButtonPressed(val type: SocialShareType) : BringShareListClickEvent()

    data object CancelShare : BringShareListClickEvent()
}
