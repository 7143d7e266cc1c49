package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.activators.list.BringListActivator
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

class BringHomeListChooserInteractor @Inject constructor(
	val sponsoredListsManager: BringSponsoredListsTrackingManager,
	val listSyncManager: BringListSyncManager,
	val listsManager: BringListsManager,
	val bringUserSettings: BringUserSettings,
	val crashReporting: BringCrashReporting,
	val usersManager: BringUsersManager,
	val listSwitcher: BringListSwitcher,
	val localUserSettingsStore: BringLocalUserSettingsStore,
	val bringListActivator: BringListActivator,
	val userBehaviourTracker: BringUserBehaviourTracking,
	val bringThemeManager: BringListThemeManager,
	val navigator: BringHomeListChooserNavigator,
	val premiumManager: BringPremiumManager,
	val mainSyncManager: BringMainSyncManager,
) {

	/**
	 * Builds one entry per locally stored list, in the order the local store returns them. An
	 * empty store gives an empty result.
	 */
	fun fetchListChooserLists(): ArrayList<ListChooserList> {
		val userListsWithPurchases = listsManager.localListStore.getAllUserLists().map { userList ->
			val theme = listsManager.themeManager.getThemeByKey(userList.listTheme)
			// The same compiled purchase-count statement serves every list, so parameter 1 is
			// rebound to the current list UUID before each query.
			val purchaseCountStatement = listsManager.localShoppingListStore.listDao.purchaseCountStatement
			purchaseCountStatement.bindString(1, userList.listUuid)
			// The count comes back as a Long and is narrowed to Int.
			val purchaseCount = purchaseCountStatement.simpleQueryForLong().toInt()
			BringThemedUserList(userList.listUuid, userList.listName, theme, purchaseCount)
		}

		// Sized to the number of lists up front, since each list maps to exactly one entry.
		return userListsWithPurchases.mapTo(ArrayList(userListsWithPurchases.size)) { userListWithPurchases ->
			ListChooserList(
				listUuid = userListWithPurchases.listUuid,
				listName = userListWithPurchases.listName,
				purchaseCount = userListWithPurchases.purchaseCount,
				theme = userListWithPurchases.listTheme,
				usersOnList = usersManager.getUsersForListSortedWithMeFirst(userListWithPurchases.listUuid),
			)
		}
	}

	/**
	 * Combines the chooser lists with at most four recommended activator themes.
	 */
	fun getListChooserLocalLoadReducer(isReorderable: Boolean): ListChooserLocalLoadReducer {
		val lists = fetchListChooserLists()
		val hasPremium = premiumManager.hasPremium()
		val activatorListsManager = bringListActivator.listsManager
		// In presentation mode a developer preference can force a single activator theme
		val forcedThemeKey = if (bringListActivator.presentationModeToggle.isEnabled) {
			bringListActivator.appSettings.preferenceHelper.readStringPreference("dev-force-activator-theme", "")
		} else {
			null
		}
		// An empty or blank forced key falls back to the normal recommendation.
		val recommendedThemes = if (forcedThemeKey != null && forcedThemeKey.isNotNullOrBlank()) {
			listOf(bringListActivator.bringThemeManager.getThemeByKey(forcedThemeKey))
		} else {
			val themeManager = activatorListsManager.themeManager
			val themeKeys = activatorListsManager.localListStore.getAllUserLists().map { it.listTheme }
			val themesInUse = themeKeys.map { themeManager.getThemeByKey(it) }
			// A theme is kept only if it shows inline, is valid today and is not already used by
			// one of the user's lists.
			val inlineThemes = activatorListsManager.getAllAvailableThemesPrioritized().filter { theme ->
				if (!theme.themeActivator.showInline) {
					false
				} else {
					val isActiveAndUnused = isLocalDateActiveNow(theme.validFrom, theme.validTo) && !themesInUse.contains(theme)
					// premium users get no ad themes
					if (hasPremium) !theme.themeActivator.isAd && isActiveAndUnused else isActiveAndUnused
				}
			}
			// ad themes take precedence over the other inline themes
			val adThemes = inlineThemes.filter { it.themeActivator.isAd }
			(if (adThemes.isNotEmpty()) adThemes else inlineThemes).take(4)
		}
		return ListChooserLocalLoadReducer(
			lists = lists,
			recommendedProducts = recommendedThemes,
			myListUuid = bringUserSettings.bringListUuid,
			myUserUuid = bringUserSettings.email,
			isReorderable = isReorderable,
		)
	}

	/**
	 * One row of the chooser. usersOnList has the current user first.
	 */
	data class ListChooserList(
		val listUuid: String,
		val listName: String,
		val purchaseCount: Int,
		val theme: BringListTheme,
		val usersOnList: List<BringUser>,
	)

}
