package ch.evtevex.common.featuretoggles.model

/**
 * Datamodel for all the FeatureToggles used in the App
 */
open class FeatureToggle(
        @JvmField val featureId: String,
        @JvmField val payload: Map<String, Any?>,
        @JvmField val tracking: Map<String, List<FeatureToggleTracking>>
) {
    /**
     * The base version always throws, so subclasses must override it.
     */
    open fun getPayload(): Map<String, Any?> {
        throw NullPointerException()
    }

    open fun getTracking(): Map<String, List<FeatureToggleTracking>> {
        throw NullPointerException()
    }

    /**
     * Reads through getPayload(), not the payload field. A missing key or null value yields
     * default. A non-Boolean value throws ClassCastException.
     */
    fun getBooleanPayloadValue(key: String, default: Boolean): Boolean = getPayload()[key] as Boolean? ?: default

}
