package ch.evtevex.bring.share.invitations.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.share.invitations.ui.model.FriendFromOtherList
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType

/**
 * The rows of the share list screen, drawn by ShareList.
 */
sealed class BringShareListCell {

    data object ShareHeaderCell : BringShareListCell()

    /** A button that shares the invitation link through [shareType]. */
    data class ShareButtonCell(
        @DrawableRes val icon: Int,
        @ColorRes val backgroundColor: Int,
        @StringRes val text: Int,
        @ColorRes val textColor: Int,
        val shareType: SocialShareType,
    ) : BringShareListCell()

    data object SharePossibilitySocialDividerCell : BringShareListCell()

    data object EmailShareCell : BringShareListCell()

    data object SendEmailCell : BringShareListCell()

    data object SharePossibilityMemberDividerCell : BringShareListCell()

    data object SkipShareButtonCell : BringShareListCell()

    /** A friend from another list, invited to this list when [invitationUuid] is set. */
    data class MemberCell(
        val user: FriendFromOtherList,
        val listMemberType: ListMemberType,
        val invitationUuid: String?,
    ) : BringShareListCell()
}
