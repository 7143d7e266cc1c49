/*
 * Handles a brochure open event by recording two tracking events and then opening the brochure
 * viewer.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.common.offers.model.AutoOpenBrochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Consumer

class OpenBrochureConsumer (
    private val interactor: BringOffersBrowseInteractor
) : Consumer<OffersEvent.OpenBrochure> {

    override fun accept(event: OffersEvent.OpenBrochure) {
        interactor.apply {
            // The click is first tracked under an id derived from the brochure's provider id, then
            // as a brochure click labelled "ClickBrochureBrochureList".
            trackingManager.userBehaviourTracker.trackOffersOfferClick(
                    BringOffersTrackingManager.getTrackingId(event.brochure.providerId))
            trackingManager.trackBrochureClick("ClickBrochureBrochureList", event.brochure)
            // The viewer gets the brochure plus the id list the offers manager returns for an
            // AutoOpenBrochure built from the brochure's identifier, provider id and company
            // identifier.
            navigator.openBringBrochureViewer(
                    event.brochure,
                    offersManager.getBrochureViewerBrochureIds(AutoOpenBrochure(
                            event.brochure.identifier,
                            event.brochure.providerId,
                            event.brochure.companyIdentifier)))
        }
    }
}
