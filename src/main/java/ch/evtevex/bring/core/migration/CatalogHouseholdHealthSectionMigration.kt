/*
 * Migration for source version 6 that adds "Pflege & Gesundheit" wherever a list already uses
 * "Haushalt & Gesundheit": right after it in each stored section order, and to each list's hidden
 * sections. migrate builds one Single per section-order entry and one per user list, then runs
 * them one after another. Entries that already hold the new section, or lack the old one, yield
 * Single.just(true) and are not written.
 */
package ch.evtevex.bring.core.migration

import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class CatalogHouseholdHealthSectionMigration @Inject constructor(
    val userListSettings: BringUserSettings,
    val localUserSettingsStore: BringLocalUserSettingsStore,
    val userListStore: BringLocalListStore,
    val crashReporting: BringCrashReporting
) : BringMigration {
    /**
     * Returns true once the chain is subscribed; the outcome of the writes is only logged, never
     * returned.
     */
    override fun migrate(fromVersion: Int): Boolean {
        when (fromVersion) {
            6 -> {
                try {
                    // Section-order Singles run first; each Single starts only after the previous
                    // one ends, errors are held back until all have run, and the success message
                    // is logged once per Single.
                    Flowable.fromIterable(migrateSectionOrder() + migrateHiddenSections())
                        .concatMapSingleDelayError { it }
                        .subscribe({ Timber.d("migration successfully finished") }, { Timber.e(it, "Could not migrate") })
                } catch (e: Throwable) {
                    // Catches failures while building the Singles, such as malformed section-order
                    // JSON, in which case nothing is migrated.
                    Timber.e(e, "Something went wrong while migrating to new section")
                }

                // A BringMigrationException is reported every time this branch runs, whether or
                // not the writes worked.
                return true.also {
                    val migrationException = BringMigrationException(CatalogHouseholdHealthSectionMigration::class)
                    crashReporting.report(migrationException)
                }
            }
        }
        return false
    }

    /**
     * Builds one Single per list in the local list store; only a list that hides the old section
     * but not the new one is written, with its hidden sections plus the new name, copied into an
     * ArrayList.
     */
    fun migrateHiddenSections(): List<Single<Boolean>> {
        return userListStore.allUserLists
            .map { list ->
                val hiddenSections = userListSettings.getUserHiddenSectionsForList(list.listUuid)

                when {
                    // Checked first, so a rerun never adds the new section a second time.
                    hiddenSections.contains("Pflege & Gesundheit") -> {
                        Single.just(true)
                    }
                    hiddenSections.contains("Haushalt & Gesundheit") -> {
                        val list2 = hiddenSections + "Pflege & Gesundheit"
                        localUserSettingsStore.setUserHiddenSectionsForList(list.listUuid, ArrayList(list2))
                            .doOnSuccess {
                                // A false result is only logged; it passes on as a normal value
                                // and does not stop the chain.
                                if (it) {
                                    Timber.d("Adding Pflege & Gesundheit to hidden sections for ${list.listName}")
                                } else {
                                    Timber.d("Could not add Pflege & Gesundheit")
                                }
                            }
                    }
                    else -> Single.just(true)
                }
            }
    }

    /**
     * Builds one Single per entry of the stored section-order map; each value is a JSON array of
     * section names and the key is passed on as the list key.
     */
    fun migrateSectionOrder(): List<Single<Boolean>> {
        val sectionOrder = userListSettings.preferences.readMapPreference(BringPreferenceKey.LIST_SECTION_ORDER)

        // A value that parses to null or to a non-list becomes an empty list and yields
        // Single.just(true); malformed JSON throws out of this method.
        return sectionOrder.map { entry ->
            val sections = (GSON.fromJson(entry.value, List::class.java) as? List<String>)
                .orEmpty()
                .toMutableList()

            var indexDeprecatedCatalogSection = sections.indexOf("Haushalt & Gesundheit")

            when {
                // Already migrated orders are left alone, so no second copy is inserted.
                sections.contains("Pflege & Gesundheit") -> Single.just(true)
                indexDeprecatedCatalogSection > -1 -> {
                    // Inserts just after the old section: ["A", "Haushalt & Gesundheit", "B"]
                    // gives index 1, raised to 2, giving ["A", "Haushalt & Gesundheit", "Pflege &
                    // Gesundheit", "B"].
                    indexDeprecatedCatalogSection++
                    sections.add(indexDeprecatedCatalogSection, "Pflege & Gesundheit")
                    localUserSettingsStore.setUserSectionOrderForList(entry.key, sections.toList())
                        .doOnSuccess {
                            if (it) {
                                Timber.d("Adding Pflege & Gesundheit to section order for ${entry.key}")
                            } else {
                                Timber.d("Could not add Pflege & Gesundheit")
                            }
                        }
                }
                else -> Single.just(true)
            }
        }
    }

    companion object {
        /**
         * One shared Gson instance for parsing section-order JSON.
         */
        val GSON = Gson()
    }
}
