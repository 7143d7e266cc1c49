/*
 * Presenter for the consent screen: it loads the consent configuration from the backend, maps it
 * into a view state, and renders that state on the main thread. It also records tracking events
 * for the screen's buttons.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.BringGdprManager
import ch.evtevex.bring.activators.gdpr.ui.BringGdprView
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.common.tracking.manger.TrackingManager
import javax.inject.Inject
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class BringGdprConsentPresenter @Inject constructor(
	val trackingManager: TrackingManager,
	val gdprManager: BringGdprManager
) : BringMvpBasePresenter<BringGdprView>() {

	fun track(label: String, value: String) {
		// Every event uses the same category and action; only the label and value change from call
		// to call.
		trackingManager.enqueueSampleDBBringTracking("DataConsentExperiment", "consent", label, value)
	}

	/**
	 * Loads the consents (all of them when showAllConsents, then always from the backend) and
	 * renders them.
	 */
	fun loadConsentConfig(showAllConsents: Boolean): Single<BringGdprViewState> {
		// The mapper runs on whatever thread the service emits on, and only rendering moves to the
		// main thread. The same state is still passed on to whoever subscribes.
		return gdprManager.gdprService.loadGdprConfig(gdprManager.userSettings.userIdentifier, showAllConsents)
			.map(ConsentConfigMapper(this, showAllConsents))
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess(ConsentStateRenderConsumer(this))
	}

}
