/*
 * Builds the data behind a list chooser screen: each stored list with its theme, purchase count,
 * members and partner-link badge, plus up to four inline activator themes to offer.
 * fetchListChooserLists gathers the rows, and getListChooserLocalLoadReducer combines them with
 * the theme suggestions and user settings into one reducer value.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.activators.list.BringListActivator
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

class BringListChooserInteractor @Inject constructor(
	val sponsoredListsManager: BringSponsoredListsManager,
	val listSyncManager: BringListSyncManager,
	val listsManager: BringListsManager,
	val bringUserSettings: BringUserSettings,
	val crashReporting: BringCrashReporting,
	val usersManager: BringUsersManager,
	val listSwitcher: BringListSwitcher,
	val localUserSettingsStore: BringLocalUserSettingsStore,
	val bringListActivator: BringListActivator,
	val userBehaviourTracker: BringUserBehaviourTracker,
	val bringThemeManager: BringListThemeManager,
	val bringPartnersManager: BringPartnersManager,
	val navigator: BringListChooserNavigator,
	val premiumManager: BringPremiumManager,
) {

	/**
	 * Anonymous users get false; every other user gets true.
	 */
	fun canUserHaveMultipleLists(): Boolean {
		return !usersManager.myselfIsAnonymous()
	}

	/**
	 * Works in two passes that keep the store's list order: the first attaches the theme and
	 * purchase count, the second adds the users and the badge flag.
	 */
	fun fetchListChooserLists(): List<ListChooserList> {
		return listsManager.localListStore.getAllUserLists()
			.map {
				val listTheme = listsManager.themeManager.getThemeByKey(it.listTheme)
				// the purchase count is queried directly from the list database
				val listDao = listsManager.localShoppingListStore.listDao
				// The prepared statement is shared on the dao, so parameter 1 must be rebound to
				// this list's uuid before each query.
				listDao.purchaseCountStatement.bindString(1, it.listUuid)
				val purchaseCount = listDao.purchaseCountStatement.simpleQueryForLong().toInt()
				BringThemedUserList(
					listUuid = it.listUuid,
					listName = it.listName,
					listTheme = listTheme,
					purchaseCount = purchaseCount
				)
			}
			.map { themedList ->
				ListChooserList(
					listUuid = themedList.listUuid,
					listName = themedList.listName,
					purchaseCount = themedList.purchaseCount,
					theme = themedList.listTheme,
					usersOnList = usersManager.getUsersForListSortedWithMeFirst(themedList.listUuid),
					needsGoogleAssistantBadge = bringPartnersManager.isGoogleListFeatureEnabled() && run {
						// fill the linked partner lists cache on first use
						if (bringPartnersManager.linkedPartnerListsCache.isEmpty()) {
							// This is reached only when the Google list feature is enabled,
							// because && skips the run block otherwise. If the dao returns
							// nothing, the cache stays empty and is read again for the next list.
							bringPartnersManager.linkedPartnerListsCache = bringPartnersManager.linkedPartnerListsDao.getAll()
						}
						// The badge is shown only when a cached entry has this list's uuid and is
						// marked linked.
						bringPartnersManager.linkedPartnerListsCache.any { partnerList ->
							partnerList.bringListUuid == themedList.listUuid && partnerList.isLinked
						}
					}
				)
			}
	}

	/**
	 * shouldReload is passed through unchanged.
	 */
	fun getListChooserLocalLoadReducer(shouldReload: Boolean): ListChooserLocalLoadReducer {
		val lists = fetchListChooserLists()
		val hasPremium = premiumManager.hasPremium()
		val listThemesToShow: List<BringListTheme> = run {
			// a development setting can force a single activator theme
			if (bringListActivator.developmentToggle.isEnabled()) {
				val forcedThemeKey = bringListActivator.bringAppSettings.bringPreferences
					.readStringPreference("dev-force-activator-theme", "")
				// An empty or blank key falls through to the normal selection.
				if (forcedThemeKey.isNotNullOrBlank()) {
					return@run listOf(bringListActivator.bringThemeManager.getThemeByKey(forcedThemeKey))
				}
			}
			val activatorListsManager = bringListActivator.listsManager
			val themeManager = activatorListsManager.themeManager
			// Themes already used by an existing list are excluded from the suggestions.
			val themeKeys = activatorListsManager.localListStore.getAllUserLists().map { it.listTheme }
			val usedThemes = themeKeys.map { themeManager.getThemeByKey(it) }
			// Filtering keeps the prioritized order. A theme must be shown inline, fall inside its
			// validFrom to validTo window, and be unused.
			val candidateThemes = activatorListsManager.getAllAvailableThemesPrioritized().filter { theme ->
				theme.themeActivator.showInline && run {
					val activeAndUnused = theme.isLocalDateActiveNow(theme.validFrom, theme.validTo) &&
						!usedThemes.contains(theme)
					// premium users get no ad themes
					if (hasPremium) !theme.themeActivator.isAd && activeAndUnused else activeAndUnused
				}
			}
			// Ad themes take precedence. For example, candidates [A(ad), B, C(ad), D, E] yield [A,
			// C], while candidates with no ads yield their first four. Premium users never have
			// ads among the candidates, so they always get the first four non-ad candidates.
			val adThemes = candidateThemes.filter { it.themeActivator.isAd }
			(if (adThemes.isNotEmpty()) adThemes else candidateThemes).take(4)
		}
		return ListChooserLocalLoadReducer(
			lists = lists,
			listThemesToShowAtMost = listThemesToShow,
			lastActiveListUuid = bringUserSettings.bringListUuid,
			email = bringUserSettings.email,
			shouldReload = shouldReload
		)
	}

	/**
	 * Each row carries what the chooser needs for one list: its theme, its purchase count, its
	 * users sorted with the current user first, and the badge flag.
	 */
	data class ListChooserList(
		val listUuid: String,
		val listName: String,
		val purchaseCount: Int,
		val theme: BringListTheme,
		val usersOnList: List<BringUser>,
		val needsGoogleAssistantBadge: Boolean
	)
}
