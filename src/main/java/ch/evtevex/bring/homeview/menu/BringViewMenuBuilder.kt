package ch.evtevex.bring.homeview.menu

import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.CheckInvitationsAndSendInviteAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.LoyaltyCardsAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.OpenListActivityStreamAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.OpenListSettingsAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.OpenSuggestionsAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.PrintListAsTextAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.RecommendAFriendAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.RegisterAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuAction.ShareListAsTextAction
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem.ActionMenuItem
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem.DividerMenuItem
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItems

object BringViewMenuBuilder {

	/**
	 * Returns the activity-stream item, an optional favorite item shown apart from the menu, and
	 * the ordered sheet entries.
	 */
	fun buildBringViewMenu(listStatus: BringListStatus, showLoyaltyCards: Boolean, hasNewActivity: Boolean): BringViewMenuItems {
		val actionMenuItem: ActionMenuItem
		val menuItems: List<BringViewMenuItem>
		// Every status branch assigns both vals, so a new BringListStatus value needs its own
		// branch before this compiles.
		val favoriteActionMenuItem: ActionMenuItem?

		when (listStatus) {
			// Registered and invited lists get the invite action as a favorite with the rounded
			// icon; the shared branch puts it first in the menu instead.
			BringListStatus.REGISTERED, BringListStatus.INVITATION -> {
				favoriteActionMenuItem = ActionMenuItem(
					titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
					action = CheckInvitationsAndSendInviteAction,
					iconRes = R.drawable.ic_add_user_rounded
				)

				menuItems = listOfNotNull(
					createSuggestionsAction(),

					createShareListAsTextAction(),
					createPrintListAsTextAction(),
					DividerMenuItem,

					createRecommendAFriendAction(),
					createListSettingsAction()
				)
			}

			BringListStatus.SHARED                                 -> {
				// shared lists show the share action inside the menu instead of as favorite
				favoriteActionMenuItem = null

				menuItems = listOfNotNull(
					ActionMenuItem(
						titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
						action = CheckInvitationsAndSendInviteAction,
						iconRes = R.drawable.ic_add_user
					),
					createSuggestionsAction(),

					createShareListAsTextAction(),
					createPrintListAsTextAction(),
					DividerMenuItem,

					createRecommendAFriendAction(),
					createListSettingsAction()
				)
			}

			// Unregistered users get the same share title, but it triggers RegisterAction, not an
			// invite.
			BringListStatus.UNREGISTERED                           -> {
				favoriteActionMenuItem = ActionMenuItem(
					titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
					action = RegisterAction,
					iconRes = R.drawable.ic_add_user
				)

				menuItems = listOfNotNull(
					createSuggestionsAction(),

					createShareListAsTextAction(),
					createPrintListAsTextAction(),
					DividerMenuItem,

					createRecommendAFriendAction(),
					createListSettingsAction()
				)
			}
		}

		// The same for every status; newItem follows hasNewActivity.
		actionMenuItem = ActionMenuItem(
			titleRes = R.string.LIST_ACTIVITY_STREAM_SCREEN_TITLE,
			action = OpenListActivityStreamAction,
			iconRes = R.drawable.ic_bell_rounded,
			newItem = hasNewActivity
		)

		// Loyalty cards always come last, behind their own divider. With it, the REGISTERED menu
		// has eight entries, otherwise six.
		val featuredItems: List<BringViewMenuItem> = if (showLoyaltyCards) {
			listOf(
				DividerMenuItem,
				ActionMenuItem(
					titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_LOYALTY_CARDS,
					action = LoyaltyCardsAction,
					iconRes = R.drawable.ic_bring_menu_loyalty_card
				)
			)
		} else {
			listOf()
		}
		return BringViewMenuItems(actionMenuItem, favoriteActionMenuItem, menuItems + featuredItems)
	}

	fun createListSettingsAction() = ActionMenuItem(
		titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_LIST_SETTINGS,
		action = OpenListSettingsAction,
		iconRes = R.drawable.ic_bring_menu_listsettings
	)

	fun createPrintListAsTextAction() = ActionMenuItem(
		titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_PRINT_LIST,
		action = PrintListAsTextAction,
		iconRes = R.drawable.ic_bring_menu_print
	)

	fun createRecommendAFriendAction() = ActionMenuItem(
		titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_RECOMMEND_A_FRIEND,
		action = RecommendAFriendAction,
		iconRes = R.drawable.ic_bring_menu_recommend_friend
	)

	fun createShareListAsTextAction() = ActionMenuItem(
		titleRes = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST_AS_TEXT,
		action = ShareListAsTextAction,
		iconRes = R.drawable.ic_bring_menu_share
	)

	fun createSuggestionsAction() = ActionMenuItem(
		titleRes = R.string.PANTRY_VIEW_COACHMARK_TITLE,
		action = OpenSuggestionsAction,
		iconRes = R.drawable.ic_pantry_suggestions
	)
}
