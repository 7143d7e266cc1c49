/*
 * Feature toggle assignments are read back from a local database table and refreshed by a sync
 * that also emits one-time tracking events. The two lookup methods run raw SQL on the DAO's
 * database and let the DAO map the cursor to an assignment or null. sync() asks the store for
 * assignments for the current user identifier and installation UUID. For each assignment whose
 * identification is not yet in tracking settings, it enqueues its tracking events and then records
 * it. The outcome becomes a SyncResult that is both returned and pushed to syncStatus.
 */
package ch.evtevex.common.featuretoggles

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.persistence.LocalFeatureToggleStore
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The FeatureToggleManager syncs the feature toggle assignments through [LocalFeatureToggleStore],
 * tracks newly assigned toggle states once and publishes the sync result.
 */
@Singleton
class FeatureToggleManager @Inject internal constructor(
    internal val featureToggleStore: LocalFeatureToggleStore,
    internal val featureToggleService: FeatureToggleService,
    internal val userSettings: UserSettings,
    internal val trackingSettings: TrackingSettings,
    internal val trackingManager: TrackingManager,
    internal val appSettings: AppSettings,
) : Syncable {

    override val syncedEntityName = "FeatureToggles"
    /**
     * Starts as NotPerformed, so a subscriber sees that value before any sync has finished, and
     * afterwards the result of the latest sync.
     */
    val syncStatus = BehaviorRelay.createDefault<SyncResult>(SyncResult.NotPerformed)
    /**
     * Created on first use, which is inside the tracking loop of sync.
     */
    private val placeholderValues: TrackingPlaceholderReplacements by lazy {
        TrackingPlaceholderReplacements()
    }

    fun getAssignedFeatureToggleState(featureId: String): FeatureToggleAssignment?{
        val featureToggleAssignmentDao = featureToggleStore.featureToggleAssignmentDao
        // featureId is bound through the ? placeholder rather than put into the SQL text.
        val cursor = featureToggleAssignmentDao.database.rawQuery(
            "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureId=?",
            arrayOf(featureId)
        )
        return featureToggleAssignmentDao.mapFeatureToggleAssignment(cursor)
    }

    fun getAssignedFeatureToggleStateWithToggleId(featureId: String, toggleId: String): FeatureToggleAssignment?{
        val featureToggleAssignmentDao = featureToggleStore.featureToggleAssignmentDao
        // Both ids are bound in placeholder order, featureId first, then toggleId.
        val cursor = featureToggleAssignmentDao.database.rawQuery(
            "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureId=? AND toggleId=?",
            arrayOf(featureId, toggleId)
        )
        return featureToggleAssignmentDao.mapFeatureToggleAssignment(cursor)
    }

    override fun sync(): Single<SyncResult> {
        // doOnSuccess runs before map, so tracking happens before syncStatus receives Success, and
        // an exception thrown while tracking reaches onErrorReturn as a Failure.
        return featureToggleStore.sync(userSettings.userIdentifier, appSettings.installationUuid)
            .doOnSuccess { featureToggleAssignments ->
                val trackedFeatureToggleAssignments = trackingSettings.getTrackedFeatureToggleAssignments()
                featureToggleAssignments.forEach { featureToggleAssignment ->
                    Timber.d("Feature toggle state assignment tracking [feature = ${featureToggleAssignment.featureId}, variant = ${featureToggleAssignment.toggleStateId}]")
                    // If an assignment was already tracked by an earlier sync, its events are
                    // skipped on every later sync.
                    if (!trackedFeatureToggleAssignments.contains(featureToggleAssignment.identification)) {
                        featureToggleAssignment.stateAssignmentTracking.forEach { stateAssignmentTracking ->
                            trackingManager.enqueueSampleDBBringTracking(
                                placeholderValues.replacePlaceholders(stateAssignmentTracking.category),
                                placeholderValues.replacePlaceholders(stateAssignmentTracking.action),
                                placeholderValues.replacePlaceholders(stateAssignmentTracking.label),
                                placeholderValues.replacePlaceholders(stateAssignmentTracking.value),
                            )
                        }
                        // Stored only after all of its events were enqueued, so an exception
                        // during enqueueing leaves the assignment unrecorded.
                        trackingSettings.addTrackedFeatureToggleAssignment(featureToggleAssignment.identification)
                    }
                }
            }
            .map<SyncResult> {
                SyncResult.Success.also { syncStatus.accept(it) }
            }
            .onErrorReturn {
                // Turns any upstream error, whether from the store sync or from tracking, into
                // Failure, so the returned Single never emits an error.
                SyncResult.Failure(it).also { failure -> syncStatus.accept(failure) }
            }
    }
}
