package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import io.reactivex.rxjava3.functions.Consumer

class ConsentStateRenderConsumer(
	private val presenter: BringGdprConsentPresenter
) : Consumer<Any> {
	/**
	 * Throws ClassCastException if anything other than a view state arrives.
	 */
	override fun accept(it: Any) {
		it as BringGdprViewState
		presenter.ifViewAttached(ConsentRenderAction(state = it))
	}
}
