/*
 * Builds the share screen's initial state. Each configured social share option becomes a styled
 * button cell, and these are framed by a header and the email cells. Member cells are built from
 * users of other lists. The result is copied onto the previous state, which leaves isRefreshing as
 * it was.
 */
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
        // Order and duplicates in socialShareOptions carry straight through, one button per entry;
        // an empty list yields only the header, divider and email cells.
        val socialShareCells = socialShareOptions.map { socialShareOption ->
            when (socialShareOption) {
                // Each branch passes the option itself as the last argument, so the cell keeps its
                // share type.
                SocialShareType.Whatsapp -> BringShareListCell.ShareButtonCell(
                    icon = R.drawable.ic_share_wa,
                    backgroundColor = R.color.green_secondary_400,
                    text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_WHATSAPP,
                    textColor = R.color.white_100,
                    socialShareOption
                )

                SocialShareType.Facebook -> BringShareListCell.ShareButtonCell(
                    icon = R.drawable.ic_share_meta,
                    backgroundColor = R.color.white_100,
                    text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_FACEBOOK,
                    textColor = R.color.black_600,
                    socialShareOption
                )

                SocialShareType.Sms -> BringShareListCell.ShareButtonCell(
                    icon = R.drawable.ic_share_sms,
                    backgroundColor = R.color.blue_400,
                    text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_SMS,
                    textColor = R.color.white_100,
                    socialShareOption
                )

                SocialShareType.Other -> BringShareListCell.ShareButtonCell(
                    icon = R.drawable.ic_share_more,
                    backgroundColor = R.color.black_400,
                    text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_OTHER,
                    textColor = R.color.white_100,
                    socialShareOption
                )
            }
        }

        // All of these go into socialShareCells, so BringShareListViewState.cells always places
        // them before the member divider.
        val allCells = buildList {
            add(BringShareListCell.ShareHeaderCell)
            addAll(socialShareCells)

            add(BringShareListCell.SharePossibilitySocialDividerCell)
            add(BringShareListCell.EmailShareCell)
            add(BringShareListCell.SendEmailCell)
        }

        // Member cells start with no invitations; ListMemberInvitationsRefreshedReducer rebuilds
        // them once invitations arrive. showFriendsFromOtherLists decides whether
        // BringShareListViewState.cells shows them.
        return previousState.copy(
            socialShareCells = allCells,
            memberCells = BringShareListReducer.generateMemberCells(usersFromOtherList, emptyList()),
            showFriendsFromOtherLists = showFriendsFromOtherLists
        )
    }
}
