package ch.evtevex.common.featuretoggles.model

/**
 * Simple FeatureToggle which can be enabled or disabled
 */
class BinaryFeatureToggle(@JvmField val isFeatureEnabled: () -> Boolean) {

    companion object {
        private val ON = BinaryFeatureToggle {
            true
        }

        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        val OFF = BinaryFeatureToggle {
            false
        }
    }

    /**
     * Re-evaluates the lambda on every read, so the result can change between calls.
     */
    val isEnabled
        get() = isFeatureEnabled()
}
