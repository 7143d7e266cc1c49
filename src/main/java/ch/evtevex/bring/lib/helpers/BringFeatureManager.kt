/*
 * Tracks purchased or granted features held in the local feature store and decides whether each is
 * still active by comparing its expiry with the current time. validateAndSynchronizeFeatures syncs
 * the store at most about once a day and only for a user with a UUID. After each successful sync
 * it records the sync time in memory and unlocks every returned feature id in the shareable
 * manager. The query methods read the store directly and never trigger a sync, so they reflect
 * whatever the last sync left behind.
 */
package ch.evtevex.bring.lib.helpers

import ch.evtevex.bring.lib.icons.BringShareableManager
import ch.evtevex.bring.lib.model.BringFeature
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Seconds

@Singleton
class BringFeatureManager @Inject constructor(
    private val bringLocalFeatureStore: BringLocalFeatureStore,
    private val bringShareableManager: BringShareableManager,
    private val bringUserSettings: BringUserSettings,
) {
    /**
     * Time of the last successful sync; it is kept only in memory, so it starts as null and the
     * first call after construction always syncs.
     */
    private var dataStatus: DateTime? = null

    fun validateAndSynchronizeFeatures(): Single<Boolean> {
        // Without a user UUID there is nothing to sync, so it reports success at once and leaves
        // dataStatus untouched.
        if (bringUserSettings.nordaDexUserUUID() == null) {
            return Single.just(true)
        }

        // features synchronized within the last 24 hours are considered up to date
        dataStatus?.let {
            // hoursBetween counts whole hours only, so 24 hours and 59 minutes still yields 24 and
            // counts as fresh.
            val hours: Hours = Hours.hoursBetween(it, DateTime())
            if (hours.hours <= 24) {
                return Single.just(true)
            }
        }

        // A failed sync is passed on as an error of the Single and dataStatus stays as it was, so
        // the next call tries again.
        return this.bringLocalFeatureStore.sync()
            .doOnSuccess {
                this.dataStatus = DateTime()
                unlockItems(it)
            }
            .map { true }
    }

    /**
     * Rounds up to whole days: 90000 seconds (25 h) gives 1.04, which becomes 2. An expiry one
     * hour ago gives 0, one 2 days ago gives -2, and a missing feature gives 0.
     */
    fun daysRemainingForFeature(featureType: BringFeature.BringFeatureType): Int {
        val featureId = featureType.featureId
        val feature = this.bringLocalFeatureStore.getFeature(featureId)
        if (feature != null) {
            val seconds: Seconds = Seconds.secondsBetween(DateTime(), feature.expiry)
            return Math.ceil(seconds.seconds / 60.0 / 60.0 / 24.0).toInt()
        }
        return 0
    }

    fun isFeatureTypeEnabled(featureType: BringFeature.BringFeatureType): Boolean {
        val featureId = featureType.featureId
        return isFeatureEnabled(featureId)
    }

    /**
     * An expiry equal to the current instant counts as disabled, because isAfter is strict.
     */
    fun isFeatureEnabled(featureId: String): Boolean {
        if (this.bringLocalFeatureStore.hasFeature(featureId)) {
            // Relies on getFeature returning a value whenever hasFeature reported the id.
            val feature = this.bringLocalFeatureStore.getFeature(featureId)!!
            return feature.expiry.isAfter(DateTime.now())
        }
        return false
    }

    fun getAllEnabledFeatures(): List<String> {
        // Takes the time once so that every feature is compared against the same instant.
        val now = DateTime.now()
        return this.bringLocalFeatureStore.getAllFeatures()
            .filter { it.expiry.isAfter(now) }
            .map { it.featureId }
    }

    /**
     * Only unlocks ids; features missing from a sync are not locked again here.
     */
    private fun unlockItems(features: List<BringFeature>) {
        for (feature in features) {
            bringShareableManager.unlock(feature.featureId)
        }
    }
}
