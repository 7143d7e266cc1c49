/*
 * Rewrites the saved section order of each local user list to the order the new catalog gives it,
 * when migrating from version 4. Lists with a stored custom order that differs from the catalog's
 * order each get one write Single. The Singles are chained and run one after another, and each
 * result is turned into a step record that is then logged or reported. After the chain is
 * subscribed, a migration marker exception goes to crash reporting, and the method returns true.
 */
package ch.evtevex.bring.core.migration

import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.BringNetworkUtil

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

import timber.log.Timber

/**
 * Collaborators are injected, so one migration instance reads user settings, catalog and list
 * store and writes through the local user settings store.
 */
class NewCatalogMigration @Inject constructor(
    private val userSettings: BringUserSettings,
    private val catalogManager: BringCatalogManager,
    private val localUserSettingsStore: BringLocalUserSettingsStore,
    private val bringLocalListStore: BringLocalListStore,
    private val networkUtil: BringNetworkUtil,
    private val crashReporting: BringCrashReporting,
) : BringMigration {

    override fun migrate(oldVersion: Int): Boolean {
        // Other versions and offline devices get false, so nothing is written; the version check
        // comes first, so being offline only matters for version 4.
        if (oldVersion != OLD_VERSION || networkUtil.isOffline) {
            return false
        }

        val userIdentifier = userSettings.userIdentifier
        val allUserLists = bringLocalListStore.allUserLists

        // A blank user identifier counts as handled: it returns true without touching any list.
        if (userIdentifier.isBlank()) {
            Timber.w("no bringUserUuid --> not migrating any settings")
            return true
        }

        Timber.i("starting migration of user section order for new catalogs")

        val sectionOrderMigrationSteps = mutableListOf<Single<SectionOrderMigrationStep>>()

        allUserLists.forEach { bringList ->
            val bringListUuid = bringList.listUuid
            // An empty Optional means the list has no custom order, and such lists are skipped by
            // the check below.
            val currentSectionOrder: Optional<List<String>> = userSettings.getUserSectionOrder(bringListUuid)

            val newCatalogSectionOrder = catalogManager.getSectionOrderForListUuid(bringListUuid)
            // only lists whose customized section order differs from the new catalog section order are migrated
            if (currentSectionOrder.isPresent && currentSectionOrder.get() != newCatalogSectionOrder) {
                sectionOrderMigrationSteps.add(
                    localUserSettingsStore
                        .setUserSectionOrderForList(
                            bringListUuid,
                            newCatalogSectionOrder
                        )
                        .map {
                            // Success steps carry failure = false and a null reason, and the new
                            // order is kept for the log line.
                            SectionOrderMigrationStep(
                                bringListUuid,
                                bringList.listName,
                                newCatalogSectionOrder,
                                false,
                                null
                            )
                        }
                )
            }
        }

        // concatMapSingleDelayError runs the writes in list order and holds back errors until
        // every write has run; onErrorReturn then turns the error into one failure step with blank
        // list fields.
        Flowable.fromIterable(sectionOrderMigrationSteps).concatMapSingleDelayError { it }
            .onErrorReturn { SectionOrderMigrationStep("", "", emptyList(), true, it) }
            .subscribe({ migrationStep ->
                if (migrationStep.failure) {
                    // A failure step with no reason is neither reported nor logged.
                    migrationStep.failureReason?.let {
                        crashReporting.logAndReport(
                            it,
                            "failed to migrate section order for list %s (%s)",
                            migrationStep.listUuid,
                            migrationStep.listName
                        )
                    }
                } else {
                    Timber.i(
                        "successfully migrated section order for list %s (%s) to %s",
                        migrationStep.listUuid,
                        migrationStep.listName,
                        migrationStep.sectionOrder
                    )
                }
            }, { e ->
                val wrappedException = BringMigrationException(NewCatalogMigration::class)
                // The marker exception is attached as suppressed, so the report names this
                // migration.
                e.addSuppressed(wrappedException)
                crashReporting.report(e)
            }, {
                Timber.i("successfully migrated user section orders for new catalogs")
            })

        // Runs on every pass that gets past the early returns, whatever the steps' outcome.
        crashReporting.report(BringMigrationException(NewCatalogMigration::class))

        return true
    }

    /**
     * One record per list outcome, or one shared record for the delayed error.
     */
    data class SectionOrderMigrationStep(
        val listUuid: String,
        val listName: String,
        val sectionOrder: List<String>,
        val failure: Boolean,
        val failureReason: Throwable?,
    )

    private companion object {
        const val OLD_VERSION = 4
    }
}
