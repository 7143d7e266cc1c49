/*
 * Tracks a press of the primary accept button as "single" when the state holds exactly one consent
 * and "all" otherwise; the emitted Boolean is ignored.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import io.reactivex.rxjava3.functions.Consumer

class PrimaryConsentClickedConsumer(
	private val viewState: BringGdprViewState,
	private val presenter: BringGdprConsentPresenter
) : Consumer<Boolean> {
	override fun accept(unit: Boolean) {
		presenter.track(label = "accept", value = if (viewState.consents.size == 1) "single" else "all")
	}
}
