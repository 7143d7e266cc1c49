/*
 * Manages the user's lists on top of the local list store. It picks the themes offered for new
 * lists, creates, renames and leaves lists, and acts as the Syncable for them. Creating or leaving
 * a list ends with listSwitcher switching to a list and syncing it. ExitFromBringListMapper
 * reaches the switcher and stores through this class's public properties. In sync(),
 * ensureListUuidInSettings runs only after the store sync has finished, even when that sync
 * failed.
 */
package ch.evtevex.bring.core.lists

import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.lists.store.ExitBringListConsumer
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.utils.isLocalDateActiveNow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringListsManager @Inject constructor(val listSwitcher: BringListSwitcher,
                                            val localListStore: BringLocalListStore,
                                            val localShoppingListStore: BringLocalShoppingListStore,
                                            val localUserStore: BringLocalUserStore,
                                            val backendUserSettingsManager: BringBackendUserSettingsManager,
                                            val themeManager: BringListThemeManager,
                                            val locationProvider: BringLocationProvider,
                                            val userSettings: BringUserSettings) : Syncable {

	fun getAllAvailableThemesPrioritized(): List<BringListTheme> {

		val countryCode = locationProvider.country
		// A theme is kept only if today lies in its validity window, its country restriction is
		// empty or contains the current country, and it is active for the user. The provider's
		// order is preserved.
		return themeManager.bringThemeProvider.orderedThemes.filter { theme ->
			isLocalDateActiveNow(
					theme.validFrom,
					theme.validTo)

					&& (theme.countryRestriction.isEmpty()
					|| theme.countryRestriction.contains(countryCode))

					&& theme.isActiveForUser
		}
	}

	/**
	 * After the list is created locally, three follow-up steps run: writing the initial article
	 * language and order, switching to the list and syncing the user lists. Any failure in these
	 * is swallowed and still yields the new uuid, while a failure creating the list itself is
	 * passed on.
	 */
	fun createListForExistingUser(listName: String, selectedThemeKey: String): Single<String> {
		val url = userSettings.userIdentifier
		return localListStore.createNewBringListForExistingUser(url, listName, selectedThemeKey)
				.flatMap { newListUuid ->
					backendUserSettingsManager.writeInitialArticleLanguageAndListOrder(newListUuid)
							.observeOn(AndroidSchedulers.mainThread())
							.flatMap { listSwitcher.switchToListAndSync(newListUuid) }
							.flatMapPublisher {
								// The emissions are collected only to wait for the sync to end;
								// the result is then mapped back to the new list uuid.
								localUserStore
										.syncLists(localListStore.allUserLists)
							}
							.toList()
							.map { newListUuid }
							.onErrorReturnItem(newListUuid)
				}
	}

	fun getUserList(listUuid: String?): BringUserList? {
		return localListStore.getUserList(listUuid)
	}

	/**
	 * Leaves the list on the backend. On success the list is removed locally and the list the
	 * backend names next is switched to and synced; a failure leaves everything as it was and
	 * gives SyncResult.Failure.
	 */
	fun exitFromBringList(listUuid: String, userUuid: String): Single<SyncResult> {
		return localListStore.bringListService.exitFromBringList(listUuid, userUuid)
				.doOnSuccess(ExitBringListConsumer(localListStore, listUuid))
				.flatMap(ExitFromBringListMapper(this, listUuid))
	}

	fun nordaDexListStatus(listUuid: String): BringListStatus {
		return localListStore.bringListDao.nordaDexListStatus(listUuid)
	}

	override val syncedEntityName: String get() {
		return "BringLists"
	}

	/**
	 * A store error becomes a Failure instead of ending the stream, so the settings check still
	 * runs. The store's Failure takes precedence: if the store fails and the settings check
	 * succeeds, the result is the store's Failure.
	 */
	override fun sync(): Single<SyncResult> {
		return localListStore.sync()
				.map<SyncResult> { SyncResult.Success }
				.onErrorReturn { t -> SyncResult.Failure(t) }
				.flatMap { syncResult ->
					listSwitcher.ensureListUuidInSettings()
							.map<SyncResult> { settingsResult -> if (syncResult is SyncResult.Failure) syncResult else settingsResult }
				}
	}

	/**
	 * Unlike sync(), this does not check the list uuid in settings afterwards.
	 */
	override fun syncList(listUuid: String): Single<SyncResult> {
		return localListStore.sync(listUuid)
				.map<SyncResult> { SyncResult.Success }
				.onErrorReturn { t -> SyncResult.Failure(t) }
	}

	fun updateBringList(listUuid: String, listName: String, key: String): Single<Boolean> {
		return localListStore.updateList(listUuid, listName, key)
	}
}
