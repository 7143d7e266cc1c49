package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Consumer

/**
 * Reports how long a brochure page was shown, through the provider's page tracking.
 */
internal class PageFinishedTrackingConsumer(private val interactor: BringBrochureGalleryInteractor) : Consumer<BrochurePageEvent> {
  override fun accept(event: BrochurePageEvent) {
    interactor.offersManager.trackBrochurePageDuration(event.brochure, event.page)
  }
}
