/*
 * Tracks a brochure that the gallery opened automatically by jumping to the next or previous
 * brochure. It runs as the doOnSuccess step in LoadBrochureFunction and never changes the emitted
 * result.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.Brochure

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

internal class BrochureAutoOpenConsumer(
    private val brochureGalleryParameters: BrochureGalleryParameters,
    private val interactor: BringBrochureGalleryInteractor,
) : Consumer<NetworkResult<Optional<Brochure>>> {
  /**
   * Side effect only. Failures, empty results and brochures opened directly (NONE) track nothing.
   */
  override fun accept(networkBrochure: NetworkResult<Optional<Brochure>>) {
    if (networkBrochure is NetworkResult.Success) {
      // An empty Optional becomes null, so the whole tracking block is skipped.
      val brochure = networkBrochure.data.orElse(null)
      if (brochure != null) {
        when (brochureGalleryParameters.jump) {
          BrochureGalleryJump.NEXT,
          BrochureGalleryJump.PREVIOUS -> {
            val offersTracking = interactor.offersTracking
            val originFromMainSelection = brochureGalleryParameters.originFromMain

            // Whether the brochure was opened from the main selection decides which user-behaviour
            // event fires. Both events use the tracking id derived from the brochure's provider
            // id.
            if (originFromMainSelection) {
              offersTracking.userBehaviourTracker.trackOffersOfferOnMainAutoOpenClick(
                  BringOffersTrackingManager.getTrackingId(brochure.providerId)
              )
            } else {
              offersTracking.userBehaviourTracker.trackOffersOfferClickAutoOpen(
                  BringOffersTrackingManager.getTrackingId(brochure.providerId)
              )
            }
            // The brochure click event fires for both origins, after the user-behaviour event.
            offersTracking.trackBrochureClick(
                "ClickBrochureAutoOpen",
                brochure,
            )
          }
          BrochureGalleryJump.NONE -> {
            // NoOp
          }
        }
      }
    }
  }
}
