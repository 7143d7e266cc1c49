/*
 * Forwards any error it receives directly to the navigator's error display, with no filtering or
 * wrapping.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Consumer

class OpenBrochureErrorConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		interactor.navigator.showError(e)
	}
}
