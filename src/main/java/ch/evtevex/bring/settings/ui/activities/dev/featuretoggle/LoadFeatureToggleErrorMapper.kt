/*
 * Wraps a load failure in an ErrorReducer so the refresh stream emits it instead of terminating.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import io.reactivex.rxjava3.functions.Function

internal object LoadFeatureToggleErrorMapper : Function<Throwable, FeatureToggleReducer> {
    override fun apply(throwable: Throwable) : FeatureToggleReducer {
        return ErrorReducer(throwable)
    }
}
