/*
 * Wraps a lambda that is evaluated again on every check, so a toggle's state can change at
 * runtime.
 */
package ch.evtevex.bring.featuretoggles

class FeatureToggle(var isFeatureEnabled: () -> Boolean) {

    val isDisabled: Boolean
        get() = !isFeatureEnabled()

    fun isEnabled(): Boolean {
        return isFeatureEnabled()
    }

    companion object {

        // toggle that is always disabled
        val OFF: FeatureToggle = FeatureToggle { false }
    }
}
