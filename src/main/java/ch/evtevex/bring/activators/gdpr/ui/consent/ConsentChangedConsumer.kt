/*
 * Renders a view state after a consent change, and does nothing when no view is attached at that
 * moment.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import io.reactivex.rxjava3.functions.Consumer

class ConsentChangedConsumer(
	private val presenter: BringGdprConsentPresenter
) : Consumer<BringGdprViewState> {
	override fun accept(it: BringGdprViewState) {
		presenter.ifViewAttached { view -> ConsentRenderAction(state = it).run(view) }
	}
}
