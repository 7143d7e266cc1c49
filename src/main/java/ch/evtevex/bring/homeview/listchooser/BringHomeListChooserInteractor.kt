/*
 * Turns list chooser intents into MVI reducers or fixed event names for the home view. Screen
 * state comes from fetchListChooserLists, which reads each stored list with its theme, purchase
 * count and members. getListChooserLocalLoadReducer adds up to four recommended activator themes,
 * and list content updates and saved reorders rebuild from the same data. Navigation, tracking and
 * progress dialogs run as side effects in doOnNext before each stream maps to its event name.
 * Helper Function and Consumer classes in this package do the per-intent work and read this
 * interactor's properties.
 */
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

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.mvi.BringMviReducer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * The helper classes in this package take the interactor and read usersManager, listsManager,
 * navigator, userBehaviourTracker, localUserSettingsStore and mainSyncManager directly, so these
 * must stay reachable from them.
 */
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
	 * Builds one row per locally stored list, in the store's order, in two passes: first themed
	 * lists with purchase counts, then rows with the list members added. With no stored lists it
	 * returns an empty ArrayList; the queries run on the calling thread.
	 */
	fun fetchListChooserLists(): ArrayList<ListChooserList> {
		val userListsWithPurchases = listsManager.localListStore.getAllUserLists().map { userList ->
			val theme = listsManager.themeManager.getThemeByKey(userList.listTheme)
			// One compiled purchase-count statement is shared by all lists and rebound to each
			// list uuid, so the bind must come before simpleQueryForLong or the query would run
			// with the previous binding.
			val purchaseCountStatement = listsManager.localShoppingListStore.listDao.purchaseCountStatement
			purchaseCountStatement.bindString(1, userList.listUuid)
			// simpleQueryForLong returns the first column of the first result row; the Long is
			// narrowed to Int for the row model.
			val purchaseCount = purchaseCountStatement.simpleQueryForLong().toInt()
			BringThemedUserList(userList.listUuid, userList.listName, theme, purchaseCount)
		}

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
	 * Builds the full local-load reducer from rows, recommended activator themes and the selected
	 * list and user settings. isReorderable passes straight through; the list-order save path
	 * calls this with true.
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
		// A non-blank forced key yields exactly one theme and skips the inline, date, usage and
		// premium filters; a missing or blank key, or presentation mode being off, falls through
		// to the computed recommendations.
		val recommendedThemes = if (forcedThemeKey != null && forcedThemeKey.isNotNullOrBlank()) {
			listOf(bringListActivator.bringThemeManager.getThemeByKey(forcedThemeKey))
		} else {
			val themeManager = activatorListsManager.themeManager
			// Keys of themes used by any local list are resolved to theme objects, so the contains
			// check below compares themes rather than keys.
			val themeKeys = activatorListsManager.localListStore.getAllUserLists().map { it.listTheme }
			val themesInUse = themeKeys.map { themeManager.getThemeByKey(it) }
			// A theme qualifies only if it shows inline, isLocalDateActiveNow accepts its
			// validFrom/validTo range and no local list uses it; premium users also lose ad
			// themes. Example: six qualifying themes with two ads show just those two; with no
			// ads, the first four in prioritized order are kept.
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
	 * Every content update of any list rebuilds the cells from the local lists.
	 */
	fun observeListContentUpdates(): Observable<BringMviReducer<BringListChooserViewState>> =
		listSyncManager.listContentUpdatesOfAllLists
			.doOnNext(BringHomeListChooserInteractorObserveListContentUpdatesLogger)
			.doOnError { throwable -> crashReporting.logAndReport(throwable, "failed to sync lists") }
			.map { ListChooserRefreshReducer(fetchListChooserLists(), bringUserSettings.email, bringUserSettings.bringListUuid) }

	/**
	 * Pull-to-refresh: a main sync, then a sync of the lists, then loading ends.
	 */
	fun reloadListContent(intent: Observable<Boolean>): Observable<BringMviReducer<BringListChooserViewState>> =
		intent.flatMapSingle(BringHomeListChooserInteractorReloadListContentMainSync(this))
			.flatMapSingle(BringHomeListChooserInteractorReloadListContentListsSync(this))
			.map(BringHomeListChooserInteractorReloadListContentReducer)

	/**
	 * Only a switch into EDITING is tracked; every edit mode, DEFAULT included, still becomes an
	 * overlay toggle reducer.
	 */
	fun onToggleSettingsOverlay(intent: Observable<EditMode>): Observable<BringMviReducer<BringListChooserViewState>> =
		intent.doOnNext { editMode ->
			if (editMode == EditMode.EDITING) {
				userBehaviourTracker.trackListChooserEdit()
			}
		}.map(BringHomeListChooserInteractorOnToggleSettingsOverlayReducer)

	/**
	 * The emitted list uuid is ignored; any dismissal resets the overlay to DEFAULT.
	 */
	fun dismissSettingsOverlay(intent: Observable<String>): Observable<BringMviReducer<BringListChooserViewState>> =
		intent.map(BringHomeListChooserInteractorDismissSettingsOverlayReducer)

	/**
	 * Each (from, to) index pair becomes a reorder reducer unchanged.
	 */
	fun reorderList(intent: Observable<Pair<Int, Int>>): Observable<BringMviReducer<BringListChooserViewState>> =
		intent.map(BringHomeListChooserInteractorReorderListReducer)

	fun saveListOrder(intent: Observable<BringListChooserViewState>): Observable<BringMviReducer<BringListChooserViewState>> =
		intent.flatMapSingle(BringHomeListChooserInteractorSaveListOrderSaver(this))

	fun openListSettings(intent: Observable<String>): Observable<String> =
		intent.doOnNext { listUuid ->
			userBehaviourTracker.trackListChooserListSettings()
			// Navigation is a side effect; downstream receives only the fixed event name, not the
			// list uuid.
			navigator.showListSettings(listUuid)
		}.map(BringHomeListChooserInteractorOpenListSettingsEventName)

	fun inviteNewMember(intent: Observable<String>): Observable<String> =
		intent.doOnNext { listUuid ->
			userBehaviourTracker.trackListChooserSendListInvite()
			navigator.showShareList(listUuid, BringInvitationSource.LIST_CHOOSER)
		}.map(BringHomeListChooserInteractorInviteNewMemberEventName)

	/**
	 * Anonymous users are sent to the welcome screen instead, since they can have only one list.
	 */
	fun createNewList(intent: Observable<Boolean>): Observable<String> =
		intent.doOnNext {
			userBehaviourTracker.trackListChooserCreateList()
			// Tracking happens on every tap; only the destination depends on whether the user is
			// anonymous.
			if (!usersManager.localUserStore.myselfIsAnonymous()) {
				navigator.showCreateList(listsManager.getAllAvailableThemesPrioritized())
			} else {
				navigator.showWelcome()
			}
		}.map(BringHomeListChooserInteractorCreateNewListEventName)

	/**
	 * Creates a list from the tapped activator theme and opens its invite screen. Anonymous users
	 * see the welcome screen instead.
	 */
	fun openListInteractor(intent: Observable<BringListTheme>): Observable<String> =
		intent.doOnNext(BringHomeListChooserInteractorOpenListInteractorProgressAndTracking(this))
			.flatMapSingle(BringHomeListChooserInteractorOpenListInteractorListCreator(this))
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { listUuid ->
				navigator.activity.dismissProgressDialog()
				// observeOn moves this to the main thread for the dialog and navigation. The
				// dialog is dismissed even for anonymous users, who never got one; since the
				// creator emitted an empty Optional for them, they go to the welcome screen.
				if (usersManager.localUserStore.myselfIsAnonymous()) {
					navigator.showWelcome()
				} else if (listUuid.isPresent) {
					// A uuid is present only when the creator actually made a list.
					navigator.showShareList(listUuid.get(), BringInvitationSource.LIST_CHOOSER)
				}
			}
			.map(BringHomeListChooserInteractorOpenListInteractorEventName)

	/**
	 * Switches to the tapped list and closes the chooser once the switch is done.
	 */
	fun onListSelectedNavigate(intent: Observable<String>): Observable<String> =
		intent.doOnNext { userBehaviourTracker.trackListChooserSwitchList() }
			.flatMapSingle { listUuid -> listSwitcher.switchToList(listUuid) }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { navigator.closeListChooser() }
			.map(BringHomeListChooserInteractorOnListSelectedNavigateEventName)

	/**
	 * One chooser row: the list's uuid and name, its purchase count, resolved theme and the users
	 * on the list.
	 */
	data class ListChooserList(
		val listUuid: String,
		val listName: String,
		val purchaseCount: Int,
		val theme: BringListTheme,
		val usersOnList: List<BringUser>,
	)

}
