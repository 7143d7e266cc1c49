/*
 * Holds the share screen's state and derives the shown cells: social share cells first, then a
 * divider and member cells, added only when friends are shown.
 */
package ch.evtevex.bring.share.invitations.ui

data class BringShareListViewState(
    val socialShareCells: List<BringShareListCell>,
    val memberCells: List<BringShareListCell.MemberCell>,
    val isRefreshing: Boolean,
    val showFriendsFromOtherLists: Boolean,
) {
    val cells: List<BringShareListCell> = buildList {
        addAll(socialShareCells)
        // Empty member lists add no divider.
        if (showFriendsFromOtherLists && memberCells.isNotEmpty()) {
            add(BringShareListCell.SharePossibilityMemberDividerCell)
            addAll(memberCells)
        }
    }

    constructor() : this(
        socialShareCells = emptyList(),
        memberCells = emptyList(),
        isRefreshing = false,
        showFriendsFromOtherLists = true
    )
}
