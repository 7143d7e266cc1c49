/*
 * Decides whether to offer moving the user's lists to a new article catalog language, and carries
 * out that move. Eligibility checks three things in turn: the languages already offered (a stored
 * string set), the catalog language mapped from the current locale, and the article language of
 * each local list. Migration streams the lists that still differ, sets each one's language through
 * the settings store, and marks every migrable language as offered. When the stream completes, it
 * saves the global article language and resets the model.
 */
package ch.evtevex.bring.activities.catalogmigration

import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.location.BringCatalogLanguageProvider
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import timber.log.Timber

class BringArticleCatalogMigrater @Inject constructor(
    val bringModelResetter: Lazy<BringCoreModelResetter>,
    val listsManager: Lazy<BringListsManager>,
    val userSettingsStore: Lazy<BringLocalUserSettingsStore>,
    val userSettings: BringUserSettings,
    val catalogLanguageProvider: Lazy<BringCatalogLanguageProvider>) {
    /**
     * toSet keeps the array order, so the search for the first eligible language follows it; the
     * same set is written whole as the offered set.
     */
    val currentMigrableLanguages = arrayOf("NL_NL", "HU_HU", "NB_NO", "PL_PL", "RU_RU", "SV_SE", "TR_TR").toSet()

    /**
     * The first migrable language, in the order of [currentMigrableLanguages], that is offered to
     * the user, or null when none is.
     */
    fun getFirstEligibleArticleCatalogForMigration(): String? =
        currentMigrableLanguages.firstOrNull { isEligibleForMigration(it) }

    /**
     * Eligible only when the language was not offered before, the current locale maps to it and
     * none of the user's lists uses it yet.
     */
    fun isEligibleForMigration(articleLanguage: String): Boolean {
        val alreadyAsked = userSettings.preferences
            .readStringSetPreference(BringPreferenceKey.ARTICLE_LANGUAGES_MIGRATION_ASKED)
            .contains(articleLanguage)
        if (alreadyAsked) {
            Timber.d("migration to $articleLanguage already asked")
            return false
        }
        // Only the locale's own catalog language can pass this test, so at most one language is
        // eligible at a time.
        val localeMatchesArticleLanguage =
            catalogLanguageProvider.get().getArticleLanguageForCurrentLocaleLanguage() == articleLanguage
        if (!localeMatchesArticleLanguage) {
            return false
        }
        // A list with no language of its own counts as having the default, so such lists also
        // decide the result.
        val hasListWithArticleLanguage = listsManager.get().localListStore.getAllUserLists()
            .any { userSettings.getListArticleLanguageOrDefault(it.listUuid) == articleLanguage }
        Timber.i("has at least one list with language $articleLanguage: $hasListWithArticleLanguage")
        return !hasListWithArticleLanguage
    }

    // Switches every list that is not yet on the given catalog, then stores it as the
    // article language and resets the model.
    fun migrateAllListToArticleCatalog(articleLanguage: String): Observable<BringUserList> {
        // The list snapshot is read when this method is called, not on subscribe. If no list needs
        // switching, the stream completes empty: the global language and the reset still happen,
        // but nothing is marked as offered.
        return Observable.fromIterable(listsManager.get().localListStore.getAllUserLists())
            .filter { userSettings.getListArticleLanguageOrDefault(it.listUuid) != articleLanguage }
            .flatMap { userList ->
                userSettingsStore.get().setListArticleLanguage(userList.listUuid, articleLanguage)
                    .map { userList }
                    .toObservable()
            }
            .doOnNext { Timber.i("migrated list ${it.listName} to article language $articleLanguage") }
            .doOnNext { markMigrationOfNewCatalogsAsAsked() }
            .doOnComplete {
                userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.ARTICLE_LANGUAGE, articleLanguage)
                // blockingGet holds the completing thread until the reset finishes, so any
                // downstream completion handler runs after it.
                bringModelResetter.get().resetBringModel().blockingGet()
            }
    }

    fun markMigrationOfNewCatalogsAsAsked() {
        // This replaces the stored set with all migrable languages, rather than adding one. After
        // a single migration or dismissal, none of them is offered again.
        userSettings.preferences.writeStringSetPreference(BringPreferenceKey.ARTICLE_LANGUAGES_MIGRATION_ASKED, currentMigrableLanguages)
        Timber.i("set $currentMigrableLanguages as migrated")
    }
}
