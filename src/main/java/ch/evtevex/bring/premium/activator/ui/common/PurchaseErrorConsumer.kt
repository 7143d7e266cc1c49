/*
 * Logs an upselling-screen load failure with its throwable through Timber, then shows an error and
 * navigates back.
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class PurchaseErrorConsumer(private val interactor: BringPremiumActivatorInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "An error occurred while loading upselling screen")
        interactor.navigator.showAnErrorOccurredAndGoBack()
    }
}
