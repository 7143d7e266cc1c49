package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingReplacement
import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks the visit of a brochure page. The third-party page-open tracking runs only when the
 * brochure requests it; the "PageVisit" event is always sent.
 */
internal class PageVisitTrackingConsumer(private val interactor: BringBrochureGalleryInteractor) : Consumer<BrochurePageEvent> {
  override fun accept(event: BrochurePageEvent) {
    val offersTracking = interactor.offersTracking
    val brochure = event.brochure
    val page = event.page
    if (brochure.performThirdPartyTracking()) {
      offersTracking.offersManager.trackBrochurePageOpen(brochure, page)
    }
    // The add-to-list flag is true only if the brochure supports add-to-list and the add-to-list
    // toggle is enabled.
    offersTracking.trackEvent(
        "PageVisit",
        BringOffersTrackingReplacement(
            companyId = brochure.companyIdentifier,
            brochureId = brochure.identifier,
            pageNumber = page,
            totalPages = brochure.pageBrochurePages.size,
            addToListEnabled = brochure.isAdd2ListAvailable && offersTracking.addToListToggle.isEnabled,
        ).toTrackingReplacements(),
        brochure.tracking,
    )
  }
}
