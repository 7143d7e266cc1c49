/*
 * Handles a brochure open event in three steps. It records an offer click under a tracking ID
 * derived from the brochure's provider, then records a brochure click labelled
 * "ClickBrochureOffersTab". Finally it has the navigator open the brochure viewer with IDs the
 * offers manager derives from the brochure's identifier, provider and company.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrigger
import ch.evtevex.common.offers.model.AutoOpenBrochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Consumer

internal class OpenBrochureConsumer(
		private val interactor: BringOffersFrontInteractor
) : Consumer<OffersEvent.OpenBrochure> {

	override fun accept(event: OffersEvent.OpenBrochure) {
		val offersTrackingManager = interactor.offersTrackingManager
		val brochure = event.brochure
		offersTrackingManager.userBehaviourTracker.trackOffersOfferClick(
				BringOffersTrackingManager.getTrackingId(brochure.providerId))
		val trigger = BringOffersTrigger.RETAIL_PRODUCT_OPEN_IN_BROCHURE
		offersTrackingManager.trackBrochureClick("ClickBrochureOffersTab", brochure)

		interactor.navigator.openBringBrochureViewer(
				brochure = event.brochure,
				brochureIds = interactor.offersManager.getBrochureViewerBrochureIds(
						AutoOpenBrochure(
								brochureIdentifier = event.brochure.identifier,
								providerId = event.brochure.providerId,
								companyIdentifier = event.brochure.companyIdentifier
						)
				)
		)
	}
}
