/*
 * Builds the home view's menu from the list status and two flags. A branch on the status chooses
 * the favorite action and the base menu entries. Then the activity stream entry, with its badge,
 * and an optional loyalty-card tail are added. Everything is returned as BringViewMenuItems. The
 * menu entries are copied into an ArrayList<Parcelable>, so every BringViewMenuItem must be
 * Parcelable for this to compile.
 */
package ch.evtevex.bring.homeview.menu

import android.os.Parcelable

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
	 * Returns the activity stream item, the favorite item (null only for SHARED) and the ordered
	 * menu entries.
	 */
	fun buildBringViewMenu(listStatus: BringListStatus, showLoyaltyCards: Boolean, hasNewActivity: Boolean): BringViewMenuItems {
		val actionMenuItem: ActionMenuItem
		val menuItems: List<BringViewMenuItem>
		val favoriteActionMenuItem: ActionMenuItem?

		when (listStatus) {
			// Registered and invited lists show the invite action as the favorite, with the
			// rounded add-user icon.
			BringListStatus.REGISTERED, BringListStatus.INVITATION -> {
				favoriteActionMenuItem = ActionMenuItem(
					title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
					action = CheckInvitationsAndSendInviteAction,
					icon = R.drawable.ic_add_user_rounded
				)

				// No entry here is null, so the list has six items: suggestions, share as text,
				// print, divider, recommend a friend, list settings.
				menuItems = listOfNotNull(
					createSuggestionsAction(),

					createShareListAsTextAction(),
					createPrintListAsTextAction(),
					DividerMenuItem,

					createRecommendAFriendAction(),
					createListSettingsAction()
				)
			}

			// The menu gains the invite entry, with the non-rounded icon, at the top, for seven
			// items in all.
			BringListStatus.SHARED                                 -> {
				// shared lists show the share action inside the menu instead of as favorite
				favoriteActionMenuItem = null

				menuItems = listOfNotNull(
					ActionMenuItem(
						title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
						action = CheckInvitationsAndSendInviteAction,
						icon = R.drawable.ic_add_user
					),
					createSuggestionsAction(),

					createShareListAsTextAction(),
					createPrintListAsTextAction(),
					DividerMenuItem,

					createRecommendAFriendAction(),
					createListSettingsAction()
				)
			}

			// Unregistered lists keep the share title on the favorite, but a tap triggers
			// RegisterAction instead of the invite check.
			BringListStatus.UNREGISTERED                           -> {
				favoriteActionMenuItem = ActionMenuItem(
					title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST,
					action = RegisterAction,
					icon = R.drawable.ic_add_user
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

		// Built the same way for every status; only the badge follows hasNewActivity.
		actionMenuItem = ActionMenuItem(
			title = R.string.LIST_ACTIVITY_STREAM_SCREEN_TITLE,
			action = OpenListActivityStreamAction,
			icon = R.drawable.ic_bell_rounded,
			hasBadge = hasNewActivity
		)

		// For example, REGISTERED with showLoyaltyCards true gives 6 + 2 = 8 entries ending in a
		// divider and the loyalty-card item; with false it gives 6.
		val featuredItems: List<BringViewMenuItem> = if (showLoyaltyCards) {
			listOf(
				DividerMenuItem,
				ActionMenuItem(
					title = R.string.MAIN_VIEW_BOTTOM_MENU_LOYALTY_CARDS,
					action = LoyaltyCardsAction,
					icon = R.drawable.ic_bring_menu_loyalty_card
				)
			)
		} else {
			listOf()
		}
		// Status entries come first and featured entries after them, so the loyalty card is always
		// last when shown.
		return BringViewMenuItems(actionMenuItem, favoriteActionMenuItem, ArrayList<Parcelable>(menuItems + featuredItems))
	}

	/**
	 * Each create helper builds a new ActionMenuItem on every call, and the status branches share
	 * them.
	 */
	fun createListSettingsAction() = ActionMenuItem(
		title = R.string.MAIN_VIEW_BOTTOM_MENU_LIST_SETTINGS,
		action = OpenListSettingsAction,
		icon = R.drawable.ic_bring_menu_listsettings
	)

	fun createPrintListAsTextAction() = ActionMenuItem(
		title = R.string.MAIN_VIEW_BOTTOM_MENU_PRINT_LIST,
		action = PrintListAsTextAction,
		icon = R.drawable.ic_bring_menu_print
	)

	fun createRecommendAFriendAction() = ActionMenuItem(
		title = R.string.MAIN_VIEW_BOTTOM_MENU_RECOMMEND_A_FRIEND,
		action = RecommendAFriendAction,
		icon = R.drawable.ic_bring_menu_recommend_friend
	)

	fun createShareListAsTextAction() = ActionMenuItem(
		title = R.string.MAIN_VIEW_BOTTOM_MENU_SHARE_LIST_AS_TEXT,
		action = ShareListAsTextAction,
		icon = R.drawable.ic_bring_menu_share
	)

	fun createSuggestionsAction() = ActionMenuItem(
		title = R.string.PANTRY_VIEW_COACHMARK_TITLE,
		action = OpenSuggestionsAction,
		icon = R.drawable.ic_pantry_suggestions
	)
}
