/*
 * Passes any Throwable it receives unchanged to the navigator, which shows it as an error.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Consumer

class HeroBrochureErrorConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		interactor.navigator.showError(e)
	}
}
