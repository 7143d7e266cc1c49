/*
 * Removes section names that the catalog no longer offers from each list's stored section order
 * and hidden sections. migrate acts only for target version 7. It gathers one Single<Boolean> per
 * list from sanitizeSectionOrder, then from sanitizeHiddenSections, and subscribes to them in
 * sequence. Each helper compares the stored names with the catalog's default section order for
 * that list's article language, and writes back only when something was dropped.
 */
package ch.evtevex.bring.core.migration

import android.annotation.SuppressLint
import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Migration where we remove all old sections which are no longer available from the user settings
 * (section order and hidden sections of each list).
 */
class UserSettingsSectionsSanitationMigration @Inject constructor(
    private val userListSettings: BringUserSettings,
    private val localUserSettingsStore: BringLocalUserSettingsStore,
    private val userListStore: BringLocalListStore,
    private val crashReporting: BringCrashReporting,
    private val catalogManager: BringCatalogManager,
) : BringMigration {

    /**
     * Decodes the JSON string stored per list in the section-order preference into a list of
     * section names.
     */
    private val moshiAdapter = Moshi.Builder().buildWithBaseAdapters()
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    @SuppressLint("CheckResult")
    override fun migrate(targetAppVersion: Int): Boolean {
        // Any other target version leaves the settings untouched and returns false.
        if (targetAppVersion != 7) {
            return false
        }

        // Catches exceptions thrown while the lists of Singles are built, such as malformed JSON
        // in sanitizeSectionOrder, so they are logged and do not escape migrate.
        try {
            // Section-order Singles come first. concatMapSingleDelayError runs them one at a time
            // in that order and holds back any error until all have run, so one failing list does
            // not stop the rest.
            Flowable.fromIterable(sanitizeSectionOrder() + sanitizeHiddenSections())
                .concatMapSingleDelayError { it }
                .subscribe(
                    {
                        Timber.d("sanitation successfully finished")
                    },
                    { error ->
                        Timber.e(error, "Could not migrate")
                    },
                )
        } catch (e: Throwable) {
            Timber.e(e, "Something went wrong while sanitizing to new section")
        }

        crashReporting.report(BringMigrationException(UserSettingsSectionsSanitationMigration::class))

        return true
    }

    fun sanitizeHiddenSections(): ArrayList<Single<Boolean>> {
        return userListStore.getAllUserLists()
            .map { userList ->
                val listUuid = userList.listUuid

                val hiddenSections = userListSettings.getUserHiddenSectionsForList(listUuid)
                val sections = catalogManager.getDefaultSectionOrder(userListSettings.getListArticleLanguageOrDefault(listUuid))

                // Keeps the stored order and drops every name missing from the default order. For
                // hidden [A, X] where only A still exists, filtered is [A]; the sizes 2 and 1
                // differ, so [A] is written.
                val filtered = hiddenSections.toList().filter { sections.contains(it) }

                // if the hidden sections contain sections which are not existing anymore, store only the existing ones
                if (hiddenSections.size == filtered.size) {
                    Single.just(true)
                } else {
                    localUserSettingsStore.setUserHiddenSectionsForList(listUuid, ArrayList(filtered)).doOnSuccess { success ->
                        if (success) Timber.d("Sanitized hidden section for ${userList.listName}")
                        else Timber.d("Could not sanitize ${userList.listName}")
                    }
                }
            }
            .toCollection(ArrayList())
    }

    @Throws(IOException::class)
    fun sanitizeSectionOrder(): ArrayList<Single<Boolean>> {
        val preferenceKey = BringPreferenceKey.LIST_SECTION_ORDER
        val listSectionOrders = userListSettings.preferences.readMapPreference(preferenceKey)

        return listSectionOrders.map { (listUuid, preference) ->
            val parsedPreference = moshiAdapter.fromJson(preference).orEmpty()
            val sections = catalogManager.getDefaultSectionOrder(userListSettings.getListArticleLanguageOrDefault(listUuid))
            val filtered = parsedPreference.filter { sections.contains(it) }

            // if there are too many sections in the section order which are not existing anymore, replace the order with the proper one
            if (parsedPreference.size == filtered.size) {
                Single.just(true)
            } else {
                localUserSettingsStore.setUserSectionOrderForList(listUuid, filtered).doOnSuccess { success ->
                    if (success) Timber.d("Sanitized section order for $listUuid")
                    else Timber.d("Could not sanitize $listUuid")
                }
            }
        }.toCollection(ArrayList())
    }


}
