/*
 * Any configuration-screen load error shows an error and goes back; the throwable itself is not
 * used.
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Consumer

class ConfigurationErrorConsumer(private val interactor: BringPremiumActivatorInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        interactor.navigator.showAnErrorOccurredAndGoBack()
    }
}
