/*
 * Tracks a press of the reject button: "single" for a single consent, otherwise "all" when the
 * accepted list is empty and "some" when it holds any pair.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import io.reactivex.rxjava3.functions.Consumer

class SecondaryConsentClickedConsumer(
	private val isSingleConsent: Boolean,
	private val accepted: List<Pair<String, String>>,
	private val presenter: BringGdprConsentPresenter
) : Consumer<Boolean> {
	override fun accept(unit: Boolean) {
		val action = if (isSingleConsent) "single" else if (accepted.isEmpty()) "all" else "some"
		presenter.track(label = "reject", value = action)
	}
}
