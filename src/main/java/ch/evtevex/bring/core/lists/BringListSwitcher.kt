/*
 * Switches the active list. switchToList resolves a target uuid from the argument, the default
 * list or the first stored list, and rejects any uuid the local store lacks. It then writes the
 * uuid to preferences, pushes it to listChangedObservable, updates the article language and resets
 * the core model. switchToListAndSync runs the list-switch syncables only after a Success from
 * that step. ensureListUuidInSettings first repairs a stored uuid that matches no list, then
 * switches.
 */
package ch.evtevex.bring.core.lists

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * crashReporting is public; ListSwitchErrorConsumer reports through it.
 */
class BringListSwitcher @Inject constructor(
        private val bringModelResetter: BringCoreModelResetter,
        private val listSwitchSyncers: Set<@JvmSuppressWildcards Syncable>,
        private val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
        private val localListStore: BringLocalListStore,
        private val bringUserSettings: BringUserSettings,
        private val localizationSystem: BringLocalizationSystem,
        val crashReporting: BringCrashReporting,
        private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
) {

    fun switchToList(listUuid: String?): Single<SyncResult> {
        val nextListUuid = getListUuidToSwitchTo(listUuid)

        // A blank or unknown target is reported and returns NotPerformed without touching
        // preferences or the model.
        return if (nextListUuid.isNullOrBlank() || localListStore.getUserList(nextListUuid) == null) {
            crashReporting.logAndReport(Throwable("Attempting to switch list with an invalid listUuid [$nextListUuid]"), "Attempted List Switch with invalid UUID [$nextListUuid]")
            Single.just(SyncResult.NotPerformed)
        } else {
            //persist active listUuid
            val prevActiveListUuid = bringUserSettings.nordaDexListUuid()
            val preferences = bringUserSettings.preferences
            preferences.writeOrRemovePreference(BringPreferenceKey.BRING_LIST_UUID, nextListUuid)
            bringUserSettings.listChangedObservable.onNext(nextListUuid)

            // Compared with the argument, not the resolved uuid. switchToList("A") while "A" is
            // active stops here after the write and emit, but switchToList(null) resolving to "A"
            // goes on to the reset.
            if (prevActiveListUuid != null && prevActiveListUuid == listUuid) {
                return Single.just(SyncResult.NotPerformed)
            }

            crashReporting.log("BringListSwitcher.switchToListAndSync($nextListUuid)")

            val userList = localListStore.getUserList(nextListUuid)
            val listNameForLogging = userList?.listName ?: ""
            preferences.writeOrRemovePreference(BringPreferenceKey.BRING_CURRENT_LIST_NAME, listNameForLogging)

            //also update the list article language
            val articleLanguage = bringLocalUserSettingsStore.bringUserSettings.getListArticleLanguageOrDefault(nextListUuid)
            // The article language read for the new list becomes active and is sent as an
            // analytics event.
            localizationSystem.setCurrentActiveLanguage(articleLanguage)
            firebaseAnalyticsTracker.trackGAEvent("ItemCatalog", articleLanguage, null)

            // Any value the reset emits becomes Success, and a reset error reaches the subscriber
            // as an error.
            bringModelResetter.resetBringModel()
                    .map { SyncResult.Success }
        }
    }

    /**
     * Each candidate goes through nullIfBlank before the next is tried, and the result is null
     * when all three fail.
     */
    fun getListUuidToSwitchTo(listUuid: String?): String? =
            listUuid.nullIfBlank()
                    ?: bringUserSettings.getDefaultListUuid().nullIfBlank()
                    ?: localListStore.allUserLists.firstOrNull()?.listUuid.nullIfBlank()

    fun switchToListAndSync(listUuid: String?): Single<SyncResult> {
        return switchToList(listUuid)
                .flatMap { syncResult: SyncResult ->
                    if (syncResult is SyncResult.Success) {
                        // The uuid for the sync group is resolved again from the original
                        // argument.
                        buildSyncGroupForBringSyncables(0, "ListSwitch", getListUuidToSwitchTo(listUuid), listSwitchSyncers)
                    } else {
                        Single.just(syncResult)
                    }
                }
    }

    /**
     * Makes sure the settings point at a list the user has: when the stored list is missing, the
     * app switches to the default or first list. Success when the stored list is fine,
     * NotPerformed when the user has no list at all.
     */
    fun ensureListUuidInSettings(): Single<SyncResult> {
        val currentListUuid = bringUserSettings.bringListUuid
        if (!currentListUuid.isNullOrBlank() && localListStore.getUserList(currentListUuid) != null) {
            return Single.just(SyncResult.Success)
        }
        // The default uuid counts only if the store holds that list; otherwise the first list is
        // used.
        val nextListUuid = bringUserSettings.getDefaultListUuid().nullIfBlank()?.takeIf { localListStore.getUserList(it) != null }
                ?: localListStore.allUserLists.firstOrNull()?.listUuid.nullIfBlank()
                ?: return Single.just(SyncResult.NotPerformed)
        // switchToList resolves and validates this uuid again.
        return switchToList(nextListUuid)
    }
}
