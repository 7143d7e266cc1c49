/*
 * Pulls every user-level and per-list setting for the current user from the backend and hands each
 * one to each injected processor that accepts its key. Once all settings are processed, it makes
 * sure the stored default list points at an existing local list, falling back to the first local
 * list. Article language, section order and hidden sections of the current list are captured
 * before the fetch and compared afterwards, so the core model is reset only when one of them
 * changed. A separate entry point writes a list's initial article language and matching default
 * section order.
 */
package ch.evtevex.bring.core

import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse
import ch.evtevex.common.lib.rest.service.BringUserSettingsService
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable
import timber.log.Timber
import java.util.Objects
import javax.inject.Inject

class BringBackendUserSettingsManager @Inject constructor(
  private val localUserSettingsStore: BringLocalUserSettingsStore,
  private val userSettingsService: BringUserSettingsService,
  private val backendSettingsProcessors: Set<@JvmSuppressWildcards BackendUserSettingsProcessing>,
  private val localListStore: BringLocalListStore,
  private val catalogManager: BringCatalogManager,
  private val userSettings: BringUserSettings,
  private val resetter: BringCoreModelResetter,
) : Syncable {

    /**
     * Name under which this step appears in sync results.
     */
    override val syncedEntityName: String get() {
        return "BackendUserSettings"
    }

    override fun sync(): Single<SyncResult> {
        // These values are read before the backend call so the comparison at the end can tell
        // whether processing changed them.
        val currentUserUuid = userSettings.userIdentifier
        val currentListUuid = userSettings.bringListUuid
        val currentListArticleLanguage = userSettings.currentListArticleLanguage
        val currentSectionOrder = userSettings.getUserSectionOrder(currentListUuid)
        val currentHiddenSections = userSettings.getUserHiddenSectionsForList(currentListUuid)

        // The user-level settings are processed before the list settings by concat, and toList
        // waits for both streams, so the default-list check only starts after every setting was
        // applied; a failed request or processor error fails the whole sync.
        return userSettingsService.retrofitBringUserSettingsService.getAllUserSettings(currentUserUuid)
                .flatMapObservable { user: BringUserSettingsResponse ->
                    Observable.concat(Observable.fromIterable(user.userSettings).doOnNext { setting: BringUserSettingsResponse.BringUserSettingResponse ->
                        val settingName = setting.key
                        // A missing value is still forwarded as an empty string, so processors see
                        // the key.
                        val value = setting.value ?: ""
                        backendSettingsProcessors.filter {
                            // Blank keys reach no processor, while every processor that accepts a
                            // key receives it, so one key can be handled several times.
                            settingName.isNotNullOrBlank() && it.canProcessUserSetting(settingName)
                        }.forEach { it.processUserSetting(UserSetting(currentUserUuid, settingName, value)) }
                    },
                            Observable.fromIterable(user.userListSettings).doOnNext { listSettings ->
                                listSettings.userSettings?.forEach {
                                    val listUuid = listSettings.listUuid
                                    val value = it.value
                                    // List settings without a list UUID or a value are dropped
                                    // without logging.
                                    if (listUuid != null && value != null) {
                                        val key = it.key
                                        backendSettingsProcessors.filter { processor ->
                                            key.isNotNullOrBlank() && processor.canProcessUserListSetting(key)
                                        }.forEach { processor ->
                                            processor.processUserListSetting(BringUserListSetting(currentUserUuid, listUuid, key,
                                                    value))
                                        }
                                    }
                                }
                            })
                }
                .toList().map<SyncResult> { SyncResult.Success }
                .flatMap { syncResult ->
                    val allUserLists = localListStore.allUserLists
                    (if (allUserLists.isEmpty())
                        Single.just(false)
                    else {
                        // Nothing is written when the stored default UUID matches a local list;
                        // otherwise the first local list is saved as default. Example: default "B"
                        // with local lists [A, C] saves A's UUID.
                        userSettings.getDefaultListUuid()?.let { defaultListUuid ->
                            allUserLists.firstOrNull { it.listUuid == defaultListUuid }
                        } ?.let {
                            Single.just(true)
                        } ?: localUserSettingsStore.saveSettingOnBackendAndProcessLocally("defaultListUUID", allUserLists.first().listUuid)
                    }).map { syncResult }
                }
                .flatMap { syncResult ->
                    val nowListUuid = userSettings.bringListUuid

                    // The new values are read for the list that is current now, since processing
                    // may have switched lists; the Optionals are unwrapped with orElse(null) so
                    // two empty orders compare equal.
                    val listArticleUsedResetModel = currentListArticleLanguage != userSettings.currentListArticleLanguage ||
                            !Objects.equals(currentSectionOrder.orElse(null), userSettings.getUserSectionOrder(nowListUuid).orElse(null)) ||
                            currentHiddenSections != userSettings.getUserHiddenSectionsForList(nowListUuid)

                    (if (listArticleUsedResetModel) {
                        Timber.d("Resetting model because the user settings changed since last update")
                        // The reset result is discarded by the following map, so the sync always
                        // reports the earlier success.
                        resetter.resetBringModel()
                    }
                    else
                        Single.just(true))
                    .map<SyncResult> { syncResult }
                }
    }

    fun writeInitialArticleLanguageAndListOrder(bringListUuid: String): Single<Boolean> {
        // The section order is derived from this language, so both stored settings stay
        // consistent.
        val articleLanguage = userSettings.getListArticleLanguageOrDefault(bringListUuid)
        val defaultOrder = catalogManager.getDefaultSectionOrder(articleLanguage)
        // Both writes are subscribed through flatMapSingle; the result is true only if neither
        // returned false, and any error is logged and turned into false, so this Single never
        // fails.
        return Flowable.fromArray(localUserSettingsStore.setListArticleLanguage(bringListUuid, articleLanguage),
                localUserSettingsStore.setUserSectionOrderForList(bringListUuid, defaultOrder))
                .flatMapSingle { it }
                .toList().map { successes ->
                    successes.contains(false).not()
                }
                .doOnError { Timber.e(it) }
                .onErrorReturnItem(false)
                .doOnSuccess { Timber.d("Stored default list settings: %s", it) }
    }
}
