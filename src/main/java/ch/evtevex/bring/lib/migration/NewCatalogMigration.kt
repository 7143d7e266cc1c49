/*
 * Replaces each list's stored user section order with the order the catalog now gives for that
 * list, but only where a stored order exists and differs from it. migrate checks connectivity and
 * then passes the current user id and all local lists to migrateSectionOrders. That method queues
 * one save per list that needs it, runs the saves in sequence and reports each outcome as a
 * SectionOrderMigrationStep.
 */
package ch.evtevex.bring.lib.migration

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringCatalogProvider
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import com.google.common.collect.Lists

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

@Singleton
class NewCatalogMigration @Inject constructor(private val userSettings: BringUserSettings,
                                              private val catalogProvider: BringCatalogProvider,
                                              private val localUserSettingsStore: BringLocalUserSettingsStore,
                                              private val bringLocalListStore: BringLocalListStore,
                                              private val networkUtil: BringNetworkUtil,
                                              private val crashReporting: BringCrashReporting) {

    /**
     * Holds the outcome of one list's save: a success carries the list and its new order, while a
     * failure carries only the error.
     */
    data class SectionOrderMigrationStep(
            val listUuid: String,
            val listName: String,
            val sectionOrder: List<String>,
            private val failure: Boolean,
            val failureReason: Throwable?) {

        constructor(listUuid: String, listName: String, sectionOrder: List<String>) : this(listUuid, listName, sectionOrder, false, null)

        /**
         * A failure step has an empty uuid, name and order, so the failure report prints blanks
         * for the list.
         */
        constructor(failureReason: Throwable) : this("", "", Lists.newArrayList<String>(), true, failureReason)

        fun isSuccessful() = !failure
    }

    /**
     * When offline, no work is done and the result is false.
     */
    fun migrate(): Boolean {
        if (networkUtil.isOffline()) {
            return false
        }
        return migrateSectionOrders(userSettings.bringUserUUID, bringLocalListStore.allUserLists)
    }

    internal fun migrateSectionOrders(bringUserUuid: String?, allUserLists: List<BringUserList>): Boolean {
        // A null or blank user id counts as done: true is returned and no list is touched.
        if (StringUtils.isBlank(bringUserUuid)) {
            Timber.w("no bringUserUuid --> not migrating any settings")
            return true
        }

        Timber.i("starting migration of user section order for new catalogs")

        val migrationSteps = Lists.newArrayList<Single<SectionOrderMigrationStep>>()
        for (userList in allUserLists) {
            val listUuid = userList.listUuid
            val userSectionOrder = userSettings.getUserSectionOrder(listUuid)
            val sectionOrderForListUuid = catalogProvider.getSectionOrderForListUuid(listUuid)
            // Lists with no stored order are skipped, and so are lists whose stored order already
            // equals the catalog's. For example, a stored [B, A] against a catalog [A, B] queues a
            // save of [A, B].
            if (userSectionOrder.isPresent && userSectionOrder.get() != sectionOrderForListUuid) {

                val singleMigrationStep = localUserSettingsStore.setUserSectionOrderForList(listUuid, sectionOrderForListUuid)
                        .map { SectionOrderMigrationStep(listUuid, userList.listName, sectionOrderForListUuid) }

                migrationSteps.add(singleMigrationStep)
            }
        }

        // The saves run one after another. The first error ends the sequence and becomes a single
        // failure step, so later lists are not saved in this run. If no step was queued, the
        // sequence only completes.
        Single.concat<SectionOrderMigrationStep>(migrationSteps)
                .onErrorReturn{ SectionOrderMigrationStep(it) }
                .subscribe(
                        {step ->
                            if (step.isSuccessful()) {
                                Timber.i("successfully migrated section order for list %s (%s) to %s", step.listUuid, step.listName, step.sectionOrder)
                            } else {
                                crashReporting.logAndReport(step.failureReason, "failed to migrate section order for list %s (%s)", step.listUuid, step.listName)
                            }
                        },
                        {
                            // Handles errors that onErrorReturn does not cover, such as one thrown
                            // while handling a step.
                            crashReporting.logAndReport(it, "failed to migration section order")
                        },
                        {
                            // Also logged after a failure step, because onErrorReturn completes
                            // the stream.
                            Timber.i("successfully migrated user section orders for new catalogs")
                        })

        // The result is true whatever the saves' outcome.
        return true
    }
}
