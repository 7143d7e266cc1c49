/*
 * Logs a configuration load failure and its throwable at error level through Timber.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object FeatureToggleLoadErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "failed to load predictions")
    }
}
