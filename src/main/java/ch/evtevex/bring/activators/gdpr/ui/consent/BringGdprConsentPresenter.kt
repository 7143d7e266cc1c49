package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.BringGdprManager
import ch.evtevex.bring.activators.gdpr.ui.BringGdprView
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.common.tracking.manger.TrackingManager
import javax.inject.Inject

class BringGdprConsentPresenter @Inject constructor(
	val trackingManager: TrackingManager,
	val gdprManager: BringGdprManager
) : BringMvpBasePresenter<BringGdprView>() {

	/**
	 * Every consent event goes under the same category and action; callers vary only label and
	 * value.
	 */
	fun track(label: String, value: String) {
		trackingManager.enqueueSampleDBBringTracking("DataConsentExperiment", "consent", label, value)
	}
}
