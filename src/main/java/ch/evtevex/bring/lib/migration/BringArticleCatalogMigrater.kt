/*
 * Decides whether the user should be offered a move of their lists to one of a fixed set of
 * article catalog languages, and carries out that move. getFirstEligibleArticleCatalogForMigration
 * checks each language in turn with isEligibleForMigration. That check reads the migrated flags,
 * the default locale and the per-list language settings. migrateAllListToArticleCatalog then
 * rewrites list languages through the settings store. Once any list has been migrated, every
 * language in the set is marked as migrated, so no later check offers another migration.
 */
package ch.evtevex.bring.lib.migration

import ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModelResetter
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import io.reactivex.Observable
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringArticleCatalogMigrater @Inject constructor(
        private val bringModelResetter: BringModelResetter,
        private val localListStore: BringLocalListStore,
        private val userSettingsStore: BringLocalUserSettingsStore,
        private val userSettings: BringUserSettings,
        private val catalogLanguageProvider: BringCatalogLanguageProvider) {
    
    /**
     * setOf keeps insertion order, so this order decides which language wins when more than one is
     * eligible.
     */
    private val currentMigrableLanguages: Set<String> = setOf("NL_NL", "HU_HU", "NB_NO", "PL_PL", "RU_RU", "SV_SE", "TR_TR")
    
    /**
     * filter checks and logs every language before the first eligible one is taken; the result is
     * null when none qualify.
     */
    fun getFirstEligibleArticleCatalogForMigration(): String? {
        return currentMigrableLanguages.filter { isEligibleForMigration(it) }.firstOrNull()
    }
    
    /**
     * Returns true only when all three checks pass. For example, if the default locale maps to
     * "PL_PL", PL_PL is not yet marked as migrated and no list uses PL_PL, the result is true.
     */
    internal fun isEligibleForMigration(articleLanguage: String): Boolean {
        // 1. check if the catalog has already been migrated
        val migrationAlreadyPerformed = userSettings.hasArticleLanguageBeenMigrated(articleLanguage)
        Timber.d("migration for $articleLanguage already performed: $migrationAlreadyPerformed")
        if (migrationAlreadyPerformed) {
            Timber.i("not eligible for migration")
            return false
        }

        // 2. check if the currently selected locale is the same as
        //    the language for which a catalog migration is in question
        val localeMatchesArticleLanguage = catalogLanguageProvider.getArticleLanguage(Locale.getDefault()) == articleLanguage
        Timber.d("locale matches $articleLanguage: $localeMatchesArticleLanguage")
        if (!localeMatchesArticleLanguage) {
            Timber.i("not eligible for migration")
            return false
        }

        // 3. check if the user has at least one list with a language
        //    similar to the one for which the migration is in question
        val hasAtLeastOneListWithArticleLanguage = hasAtLeastOneListWithArticleLanguage(articleLanguage)
        Timber.i("has at least one list with language $articleLanguage: $hasAtLeastOneListWithArticleLanguage")
        // The result is inverted: a list that already uses the language makes the user not
        // eligible.
        return if (hasAtLeastOneListWithArticleLanguage) {
            Timber.i("not eligible for migration")
            false
        } else {
            Timber.i("eligible for migration")
            true
        }
        
    }
    
    /**
     * Emits each list whose language is changed, skipping lists already set to articleLanguage.
     * flatMap may emit them in a different order from the source.
     */
    fun migrateAllListToArticleCatalog(articleLanguage: String): Observable<BringUserList> {
        return Observable.fromIterable(localListStore.allUserLists)
                .filter { userList: BringUserList ->
                    userSettings.getListArticleLanguageOrDefault(userList.listUuid) != articleLanguage 
                }
                .flatMap { list ->
                        userSettingsStore
                        .setListArticleLanguage(list.listUuid, articleLanguage)
                        .map { list }
                        .toObservable()
                }
                .doOnNext { Timber.i("migrated list ${it.listName} to article language $articleLanguage") }
                .doOnNext { markMigrationOfNewCatalogsAsAsked() }
                .doOnComplete {
                    // Runs only on completion, not on error. It therefore also runs when no list
                    // needed changing, which sets the default language without marking any
                    // language as migrated.
                    userSettings.setDefaultArticleLanguage(articleLanguage)
                    // The model is reset only after the new default language has been stored.
                    bringModelResetter.resetBringModel()
                }
    }

    /**
     * Marks all the languages in the set at once, not only the one migrated, so later eligibility
     * checks fail for every one of them.
     */
    fun markMigrationOfNewCatalogsAsAsked() {
        userSettings.setArticleLanguagesBeenMigrated(currentMigrableLanguages)
        Timber.i("set $currentMigrableLanguages as migrated")
    }
    
    /**
     * Falls back to the default language for lists that have none set, and logs each list's
     * language before filtering.
     */
    private fun hasAtLeastOneListWithArticleLanguage(articleLanguage: String): Boolean {
        localListStore.allUserLists
                .map { ListWithArticleCatalog(it, userSettings.getListArticleLanguageOrDefault(it.listUuid))}
                .apply {
                    for (entry in this) {
                        Timber.i("list ${entry.list.listName} has article language ${entry.articleLanguage}")
                    }
                }
                .filter { it.articleLanguage == articleLanguage }
                .run {
                    // This return leaves hasAtLeastOneListWithArticleLanguage itself, not just the
                    // run block.
                    return count() >= 1
                }
    }
    
    /**
     * Pairs each list with the article language it resolves to, used only for logging and
     * filtering.
     */
    private data class ListWithArticleCatalog(val list: BringUserList, val articleLanguage: String) 
    
    
}
