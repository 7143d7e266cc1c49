/*
 * Caches catalog extensions per article-language locale in a local store and refreshes them as a
 * sync job. A full sync fetches every known list language, while a single-list sync fetches only
 * that list's language. Both turn store errors into a failure result instead of an error signal.
 * Clearing replaces the map with an empty one, so lookups return null until the next sync.
 */
package ch.evtevex.bring.core.catalogextension

import ch.evtevex.bring.core.catalogextension.model.BringCatalogExtensions
import ch.evtevex.bring.core.catalogextension.store.BringLocalCatalogExtensionStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class BringCatalogExtensionManager @Inject constructor(
    val localCatalogExtensionStore: BringLocalCatalogExtensionStore,
    val userSettings: BringUserSettings,
) : Syncable, LocalCacheResetWorker {

    override fun clearCache() {
        Timber.d("Clearing local cache for CatalogExtensions")
        localCatalogExtensionStore.currentModel = mapOf()
    }

    override val syncedEntityName: String = "CatalogExtensions"

    /**
     * The extensions last synced for this article language; null when none were synced for it.
     */
    fun getCatalogExtensionsForArticleCatalogLanguage(articleLanguage: Locale?): BringCatalogExtensions? {
        return localCatalogExtensionStore.currentModel[articleLanguage]
    }

    override fun sync(): Single<SyncResult> {
        // Languages of all known lists plus the current list's language
        val listArticleLanguagesIso =
            userSettings.preferences.readMapPreference(BringPreferenceKey.LIST_ARTICLE_LANGUAGE, mapOf()).values.toList() +
                userSettings.currentListArticleLanguage

        // distinct runs on the ISO strings before conversion, so the current list's language is
        // requested once even when a stored list already uses it.
        val languages = listArticleLanguagesIso
            .distinct()
            .map { it.toLocale() }

        // Any value the store emits counts as success, and only an error becomes
        // SyncResult.Failure, so store errors reach the caller as a value rather than failing the
        // Single.
        return localCatalogExtensionStore.sync(userSettings.userIdentifier, languages)
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }
    }

    override fun syncList(listUuid: String): Single<SyncResult> {
        val listArticleLanguageIso = userSettings.getListArticleLanguageOrDefault(listUuid)

        return localCatalogExtensionStore.sync(userSettings.userIdentifier, listOf(listArticleLanguageIso.toLocale()))
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }
    }
}
