package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import io.reactivex.rxjava3.functions.Consumer

class ConsentChangedConsumer(
	private val presenter: BringGdprConsentPresenter
) : Consumer<Any> {
	override fun accept(it: Any) {
		// Throws ClassCastException if anything other than a view state arrives.
		it as BringGdprViewState
		presenter.ifViewAttached(ConsentRenderAction(state = it))
	}
}
