/*
 * Records a brochure share in the user-behaviour tracker, using the tracking id derived from the
 * provider id plus the brochure's company identifier and identifier.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager

import io.reactivex.rxjava3.functions.Consumer

internal class ShareTrackingConsumer(private val interactor: BringBrochureGalleryInteractor) :
    Consumer<BrochurePosition> {
  override fun accept(it: BrochurePosition) {
    interactor.offersTracking.userBehaviourTracker.trackOffersShareOffer(
        BringOffersTrackingManager.getTrackingId(it.brochure.providerId),
        it.brochure.companyIdentifier,
        it.brochure.identifier,
    )
  }
}
