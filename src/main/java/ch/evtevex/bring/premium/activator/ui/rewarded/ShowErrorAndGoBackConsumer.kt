/*
 * Handles any error by asking the interactor's navigator to show an error and go back; the
 * throwable is not inspected.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import io.reactivex.rxjava3.functions.Consumer

class ShowErrorAndGoBackConsumer internal constructor(private val interactor: BringPremiumRewardedInteractor) : Consumer<Throwable> {
	override fun accept(it: Throwable) = interactor.navigator.showAnErrorOccurredAndGoBack()
}
