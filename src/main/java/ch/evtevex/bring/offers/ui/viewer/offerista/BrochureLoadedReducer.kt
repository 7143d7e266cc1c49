package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochurePage
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.PercentHotspotArea
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.HotspotPagerImage

class BrochureLoadedReducer(
		val brochure: BringBrochure,
		val favourites: List<BringCompanyFavourite>,
		val lowResImageWidth: Int,
		val highResImageWidth: Int,
) : BringMviReducer {

	/**
	 * The previous state must be a BringBrochureGalleryViewState, otherwise the cast throws. Its
	 * contents are not used, because the result replaces it.
	 */
	override fun reduce(previousState: Any): Any {

		previousState as BringBrochureGalleryViewState

		// Pages without an image at the high-res width are skipped, so indexes in pagerImages can
		// drift from page indexes. lowResUrls filters separately and can differ in length.
		val pagerImages: MutableList<HotspotPagerImage> = brochure.pageBrochurePages
				.mapNotNull { brochurePage: BringBrochurePage ->
					brochurePage.getOffersBrochurePageImage(highResImageWidth)?.let { url ->
						HotspotPagerImage(
								url = url,
								brochurePageClickoutAreas = brochurePage.clickOuts
										.map {
											// Click-out rectangles are given as fractions of the
											// page: left and top become X and Y.
											PercentHotspotArea(
													fractionalPageX = it.left,
													fractionalPageY = it.top,
													fractionalPageWidth = it.width,
													fractionalPageHeight = it.height,
													url = it.url,
											)
										}
						)

					}
				}

		val lowResUrls: List<String> = brochure.pageBrochurePages
				.mapNotNull { brochurePage -> brochurePage.getOffersBrochurePageImage(lowResImageWidth) }

		val isFavourite: Boolean = brochure.isBrochureFavoured(favourites)

		return BringBrochureGalleryViewState.BrochureLoaded(
				brochure = brochure,
				pagerImages = pagerImages,
				lowResUrls = lowResUrls,
				isFavourite = isFavourite,
		)
	}

	companion object {
		/**
		 * Fixed areas in page fractions. The first one is a 1% square whose corner is at the page
		 * centre (0.5, 0.5).
		 */
		val DUMMY_CLICK_AREAS: List<PercentHotspotArea> = listOf(
				PercentHotspotArea(
						fractionalPageX = 0.5f,
						fractionalPageY = 0.5f,
						fractionalPageWidth = 0.01f,
						fractionalPageHeight = 0.01f,
						url = "https://hotspot.example/1",
				), PercentHotspotArea(
				fractionalPageX = 0.25f,
				fractionalPageY = 0.25f,
				fractionalPageWidth = 0.15f,
				fractionalPageHeight = 0.30f,
				url = "https://hotspot.example/2",
		), PercentHotspotArea(
				fractionalPageX = 0.75f,
				fractionalPageY = 0.25f,
				fractionalPageWidth = 0.20f,
				fractionalPageHeight = 0.60f,
				url = "https://hotspot.example/3",
		), PercentHotspotArea(
				fractionalPageX = 0.75f,
				fractionalPageY = 0.25f,
				fractionalPageWidth = 0.01f,
				fractionalPageHeight = 0.01f,
				url = "https://hotspot.example/4",
		), PercentHotspotArea(
				fractionalPageX = 0.75f,
				fractionalPageY = 0.75f,
				fractionalPageWidth = 0.04f,
				fractionalPageHeight = 0.1f,
				url = "https://hotspot.example/5",
		),
		)
	}

}
