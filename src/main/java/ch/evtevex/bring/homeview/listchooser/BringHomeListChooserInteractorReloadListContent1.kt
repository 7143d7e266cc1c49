package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingReplacement
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryInteractor
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochurePageEvent
import ch.evtevex.common.offers.manager.OffersManagerExternalSyntheticLambda2

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// As a consumer the target is a brochure gallery interactor, as a function the list chooser interactor
class BringHomeListChooserInteractorReloadListContent1(
	val target: Any,
) : Consumer<BrochurePageEvent>, Function<Boolean, Any> {
	/**
	 * The third-party tracking step runs only when the brochure requests it. The page-visit event
	 * is always sent.
	 */
	override fun accept(event: BrochurePageEvent) {
		val offersTracking = (target as BringBrochureGalleryInteractor).offersTracking
		val brochure = event.brochure
		val page = event.page
		if (brochure.performThirdPartyTracking()) {
			val offersManager = offersTracking.offersManager
			offersManager.doWithCurrentOrOffersLocation(OffersManagerExternalSyntheticLambda2(offersManager, brochure, page))
		}
		// The final flag is true only if the brochure supports add-to-list and the add-to-list
		// toggle is enabled.
		offersTracking.trackEvent(
			"PageVisit",
			BringOffersTrackingReplacement(
				null, brochure.companyIdentifier, brochure.identifier, null, page,
				brochure.pageBrochurePages.size, null, null, null, null, null, null, null,
				brochure.isAdd2ListAvailable() && offersTracking.addToListToggle.isEnabled,
			).toTrackingReplacements(),
			brochure.tracking,
		)
	}

	/**
	 * Any flag value triggers a main sync, and its result is returned untyped.
	 */
	override fun apply(value: Boolean): Any {
		return (target as BringHomeListChooserInteractor).mainSyncManager.syncList("")
	}
}
