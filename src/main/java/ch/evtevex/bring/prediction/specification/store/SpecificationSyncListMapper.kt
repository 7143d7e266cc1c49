package ch.evtevex.bring.prediction.specification.store

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the list of loaded models to a success flag.
 */
class SpecificationSyncListMapper : Function<List<*>, Boolean> {
    /**
     * Ignores the contents, so any emission, even an empty list, maps to true.
     */
    override fun apply(models: List<*>): Boolean {
        return true
    }
}
