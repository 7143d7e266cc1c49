/*
 * Feature toggle whose payload and tracking maps are cached in volatile fields and rebuilt from
 * the toggle manager's assigned state, once at construction and again after each successful sync.
 * The getters only read these cached maps and never query the manager, so readers see the last
 * snapshot.
 */
package ch.evtevex.common.featuretoggles.toggles

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringChangeZipCodeLocationToggle @Inject constructor(
    val featureToggleManager: FeatureToggleManager
) : FeatureToggle("offersLocationOverrideFeatureToggle", emptyMap(), emptyMap()) {

    @Volatile
    var currentPayload: Map<String, Any?> = emptyMap()

    @Volatile
    var currentTracking: Map<String, List<FeatureToggleTracking>> = emptyMap()

    init {
        refreshState()
        // Non-success sync results are filtered out, and an error is only logged, which ends this
        // subscription under Rx rules.
        featureToggleManager.syncStatus
            .share()
            .filter { it is SyncResult.Success }
            .subscribe({ refreshState() }, { Timber.e(it, "Failed to refresh BringChangeZipCodeLocationToggle after sync") })
    }

    override val payload: Map<String, Any?>
        get() = currentPayload

    override val tracking: Map<String, List<FeatureToggleTracking>>
        get() = currentTracking

    fun refreshState() {
        // A missing state empties both maps; each tracking entry is copied into a new
        // FeatureToggleTracking.
        val featureToggleState = featureToggleManager.getAssignedFeatureToggleState(featureId)
        currentPayload = featureToggleState?.payload ?: emptyMap()
        currentTracking = featureToggleState?.tracking
            ?.mapValues { (_, value) ->
                value.map { FeatureToggleTracking(it.category, it.action, it.label, it.value) }
            } ?: emptyMap()
    }
}
