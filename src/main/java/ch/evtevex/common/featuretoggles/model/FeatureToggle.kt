package ch.evtevex.common.featuretoggles.model

/**
 * Datamodel for all the FeatureToggles used in the App
 */
open class FeatureToggle(
        val featureId: String,
        open val payload: Map<String, Any?>,
        open val tracking: Map<String, List<FeatureToggleTracking>>
) {
    /**
     * A missing key or null value yields [default]. A non-Boolean value throws
     * ClassCastException.
     */
    fun getBooleanPayloadValue(key: String, default: Boolean = false): Boolean = payload[key] as Boolean? ?: default

}
