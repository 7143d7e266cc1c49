package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingReplacement
import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks a clickout from a brochure page. Third-party clickout tracking runs only when the
 * brochure allows it; the "PageClickout" event is tracked either way.
 */
internal class ClickoutTrackingConsumer(private val interactor: BringBrochureGalleryInteractor) : Consumer<BrochurePageEvent> {
  override fun accept(event: BrochurePageEvent) {
    val offersTracking = interactor.offersTracking
    val brochure = event.brochure
    val page = event.page
    val url = event.url
    if (brochure.performThirdPartyTracking()) {
      offersTracking.offersManager.trackOpenBrochureClickout(brochure, page, url)
    }
    // Reported active only when the brochure offers add-to-list and the toggle is on.
    offersTracking.trackEvent(
        "PageClickout",
        BringOffersTrackingReplacement(
            companyId = brochure.companyIdentifier,
            brochureId = brochure.identifier,
            url = url,
            pageNumber = page,
            addToListEnabled = brochure.isAdd2ListAvailable && offersTracking.addToListToggle.isEnabled,
        ).toTrackingReplacements(),
        brochure.tracking,
    )
  }
}
