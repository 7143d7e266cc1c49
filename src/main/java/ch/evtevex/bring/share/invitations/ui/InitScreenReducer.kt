package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType

internal data class InitScreenReducer(
    private val socialShareOptions: ArrayList<SocialShareType>,
    private val usersFromOtherList: List<BringUser>,
    private val showFriendsFromOtherLists: Boolean
) : BringShareListReducer {

    override fun reduce(previousState: BringShareListViewState): BringShareListViewState {
        // One button per option, in the given order; the when is exhaustive, so a new
        // SocialShareType must be mapped here before this compiles.
        val socialShareCells = socialShareOptions.map { socialShareOption ->
            when (socialShareOption) {
                SocialShareType.WHATSAPP -> BringShareListCell.ShareButtonCell(
                    iconRes = R.drawable.ic_share_wa,
                    backgroundColorRes = R.color.green_secondary_400,
                    labelRes = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_WHATSAPP,
                    labelColorRes = R.color.white_100,
                    socialShareOption
                )

                SocialShareType.META -> BringShareListCell.ShareButtonCell(
                    iconRes = R.drawable.ic_share_meta,
                    backgroundColorRes = R.color.white_100,
                    labelRes = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_FACEBOOK,
                    labelColorRes = R.color.black_600,
                    socialShareOption
                )

                SocialShareType.SMS -> BringShareListCell.ShareButtonCell(
                    iconRes = R.drawable.ic_share_sms,
                    backgroundColorRes = R.color.blue_400,
                    labelRes = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_SMS,
                    labelColorRes = R.color.white_100,
                    socialShareOption
                )

                SocialShareType.OTHER -> BringShareListCell.ShareButtonCell(
                    iconRes = R.drawable.ic_share_more,
                    backgroundColorRes = R.color.black_400,
                    labelRes = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_OTHER,
                    labelColorRes = R.color.white_100,
                    socialShareOption
                )
            }
        }

        // Everything above the member section goes into socialShareCells, in display order:
        // header, share buttons, divider, then both email cells.
        val allCells = buildList {
            add(BringShareListCell.ShareHeaderCell)
            addAll(socialShareCells)

            add(BringShareListCell.SharePossibilitySocialDividerCell)
            add(BringShareListCell.EmailShareCell)
            add(BringShareListCell.SendEmailCell)
        }

        // Member cells start with no invitations applied; ListMemberInvitationsRefreshedReducer
        // passes invitations in. isRefreshing keeps its previous value.
        return previousState.copy(
            socialShareCells = allCells,
            memberCells = BringShareListReducer.generateMemberCells(usersFromOtherList, emptyList()),
            showFriendsFromOtherLists = showFriendsFromOtherLists
        )
    }
}
