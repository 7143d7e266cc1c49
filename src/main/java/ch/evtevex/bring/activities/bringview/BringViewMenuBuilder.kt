/*
 * Builds the menu model for the list view. buildBringViewMenu picks a primary item, a secondary
 * item and an ordered list of other items from the list status and the top-menu flag, using small
 * factories that each pair one BringViewMenuAction with a string resource and an icon. Entries
 * that cannot be shown come back as null or an empty list and are dropped, so the result holds
 * only displayable items.
 */
package ch.evtevex.bring.activities.bringview

import android.os.Build
import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringListStatus

/**
 * connectBadge (null counts as 0) and animateConnect matter only when topMenu is true, because
 * only that branch builds the connect item. Example: topMenu true, SHARED, API 21 or later,
 * loyalty shown gives connect as primary, notifications as secondary, and nine other items:
 * invite, suggestions, share, print, divider, recommend, settings, divider, loyalty cards.
 */
fun buildBringViewMenu(
        listStatus: BringListStatus,
        connectBadge: Int?,
        otherBadge: Int?,
        topMenu: Boolean,
        animateConnect: Boolean,
        showLoyaltyCards: Boolean
): BringViewMenuItems {
    // These vals have no initializers, so every when branch below must assign all three exactly
    // once; a new BringListStatus value needs a branch in both when blocks before this compiles.
    val selector: BringViewMenuItem.ActionMenuItem
    val left: BringViewMenuItem.ActionMenuItem
    val menuItems: List<BringViewMenuItem>
    // In the top layout the connect item always takes the primary slot, and the status decides
    // only the secondary item and the rest.
    if (topMenu) {
        selector = createConnectAction(connectBadge ?: 0, animateConnect)
        when (listStatus) {
            // Shared lists and pending invitations use one layout; notifications takes the
            // secondary slot, so the invite action moves into the other items with its bottom
            // icon.
            BringListStatus.SHARED, BringListStatus.INVITATION -> {
                left = createNotificationMenuAction(false)
                menuItems = listOfNotNull(
                        createCheckInvitationsAndSendInviteAction(true),
                        createSuggestionsAction(true),
                        createShareListAsTextAction(),
                        createPrintListAsTextAction(),
                        BringViewMenuItem.DividerMenuItem,
                        createRecommendAFriendAction(),
                        createListSettingsAction()
                )
            }
            BringListStatus.REGISTERED -> {
                left = createCheckInvitationsAndSendInviteAction(false)
                menuItems = listOfNotNull(
                        createSuggestionsAction(true),
                        createShareListAsTextAction(), createPrintListAsTextAction(), BringViewMenuItem.DividerMenuItem,
                        createRecommendAFriendAction(),
                        createListSettingsAction()
                )
            }
            BringListStatus.UNREGISTERED -> {
                left = createRegisterAction(false)
                menuItems = listOfNotNull(
                        createSuggestionsAction(true),
                        createShareListAsTextAction(), createPrintListAsTextAction(), BringViewMenuItem.DividerMenuItem,
                        createRecommendAFriendAction(),
                        createListSettingsAction()
                )
            }
        }
    } else {
        // In the bottom layout no connect item is built, so the status-dependent actions move up
        // one slot, and suggestions leaves the other items whenever it becomes the secondary item.
        when (listStatus) {
            BringListStatus.SHARED, BringListStatus.INVITATION -> {
                selector = createNotificationMenuAction(false)
                left = createCheckInvitationsAndSendInviteAction(false)
                menuItems = listOfNotNull(
                        createSuggestionsAction(true),
                        createShareListAsTextAction(),
                        createPrintListAsTextAction(),
                        BringViewMenuItem.DividerMenuItem,
                        createRecommendAFriendAction(),
                        createListSettingsAction()
                )
            }
            BringListStatus.REGISTERED -> {
                selector = createCheckInvitationsAndSendInviteAction(false)
                left = createSuggestionsAction(false)
                menuItems = listOfNotNull(
                        createShareListAsTextAction(), createPrintListAsTextAction(),
                        BringViewMenuItem.DividerMenuItem,
                        createRecommendAFriendAction(),
                        createListSettingsAction())
            }
            BringListStatus.UNREGISTERED -> {
                selector = createRegisterAction(false)
                left = createSuggestionsAction(false)
                menuItems = listOfNotNull(
                        createShareListAsTextAction(), createPrintListAsTextAction(),
                        BringViewMenuItem.DividerMenuItem,
                        createRecommendAFriendAction(),
                        createListSettingsAction())
            }
        }
    }
    // Loyalty entries are appended after the status-specific list, so they always come last.
    return BringViewMenuItems(
            primaryItem = selector,
            secondaryItem = left,
            otherItems = menuItems + createLoyaltyCardAction(showLoyaltyCards)
    )
}

fun createShareListAsTextAction(): BringViewMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST_AS_TEXT,
            action = BringViewMenuAction.ShareListAsTextAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(R.drawable.ic_bring_bottom_menu_share)
    )
}

/**
 * Returns null below Android 5.0 (API 21); every caller wraps the result in listOfNotNull, which
 * drops it from the menu.
 */
fun createPrintListAsTextAction(): BringViewMenuItem? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        BringViewMenuItem.ActionMenuItem(
                title = R.string.MAIN_VIEW_BOTTOM_MENU_PRINT_LIST,
                action = BringViewMenuAction.PrintListAsTextAction,
                visualization = BringViewMenuIcon.DrawableMenuIcon(R.drawable.ic_bring_bottom_menu_print)
        )
    } else {
        null
    }
}

/**
 * Returns a divider followed by the loyalty item, or nothing, so the extra divider appears only
 * when loyalty cards are shown.
 */
fun createLoyaltyCardAction(show: Boolean): List<BringViewMenuItem> {
    return if (show) listOf(
            BringViewMenuItem.DividerMenuItem,
            BringViewMenuItem.ActionMenuItem(
                    title = R.string.MAIN_VIEW_BOTTOM_MENU_LOYALTY_CARDS,
                    action = BringViewMenuAction.LoyaltyCardsAction,
                    visualization = BringViewMenuIcon.DrawableMenuIcon(R.drawable.ic_bring_bottom_menu_loyalty_card)
            )
    ) else return emptyList()
}

private fun createRecommendAFriendAction(): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.MAIN_VIEW_BOTTOM_MENU_RECOMMEND_A_FRIEND,
            action = BringViewMenuAction.RecommendAFriendAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(R.drawable.ic_bring_bottom_menu_recommend_friend)
    )
}

private fun createListSettingsAction(): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.LIST_SETTINGS,
            action = BringViewMenuAction.OpenListSettingsAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(R.drawable.ic_bring_bottom_menu_listsettings)
    )
}

/**
 * bottom picks the icon variant; the builder passes true when the item goes into the other items
 * and false when it fills the primary or secondary slot.
 */
private fun createSuggestionsAction(bottom: Boolean): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.PANTRY_VIEW_COACHMARK_TITLE,
            action = BringViewMenuAction.OpenSuggestionsAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(if (bottom) R.drawable.ic_bring_bottom_menu_pantry else R.drawable.ic_bring_top_menu_pantry)
    )
}

/**
 * Shares its title and icons with the invite action, so the two entries look the same and differ
 * only in the action they dispatch.
 */
private fun createRegisterAction(bottom: Boolean): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
            action = BringViewMenuAction.RegisterAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(if (bottom) R.drawable.ic_bring_bottom_menu_share_list else R.drawable.ic_bring_menu_top_share_list)
    )
}

/**
 * This is the only factory with an animated Lottie icon; count and animated are passed
 * positionally into LottieMenuIcon beside fixed arguments, and that class decides their effect.
 */
private fun createConnectAction(count: Int, animated: Boolean): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.PROFILE_VIEW_BRING_CONNECT,
            action = BringViewMenuAction.OpenConnectAction,
            visualization = BringViewMenuIcon.LottieMenuIcon(
                    R.raw.ic_bring_menu_top_connect_lottie,
                    null,
                    null,
                    animated,
                    count,
                    0
            )
    )
}

/**
 * Fills the primary or secondary slot in most layouts and goes into the other items only for
 * shared or invitation lists in the top layout.
 */
private fun createCheckInvitationsAndSendInviteAction(bottom: Boolean): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
            action = BringViewMenuAction.CheckInvitationsAndSendInviteAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(if (bottom) R.drawable.ic_bring_bottom_menu_share_list else R.drawable.ic_bring_menu_top_share_list)
    )
}

/**
 * Called only with bottom false in this file, so only the top notifications icon is used here.
 */
private fun createNotificationMenuAction(bottom: Boolean): BringViewMenuItem.ActionMenuItem {
    return BringViewMenuItem.ActionMenuItem(
            title = R.string.MAIN_VIEW_BOTTOM_MENU_NOTIFICATIONS,
            action = BringViewMenuAction.OpenNotificationsAction,
            visualization = BringViewMenuIcon.DrawableMenuIcon(if (bottom) R.drawable.ic_bring_bottom_menu_notifications else R.drawable.ic_bring_menu_top_notifications)
    )
}
