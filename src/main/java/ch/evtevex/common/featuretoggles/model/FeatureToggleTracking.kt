package ch.evtevex.common.featuretoggles.model

/**
 * Datamodel for every Tracking related to a specific FeatureToggle
 */
data class FeatureToggleTracking(
        @JvmField val category: String?,
        @JvmField val action: String?,
        @JvmField val label: String?,
        @JvmField val value: String?
)
