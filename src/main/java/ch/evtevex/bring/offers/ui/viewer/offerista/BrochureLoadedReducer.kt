/*
 * Builds the loaded gallery state from a fetched brochure. For each page it asks for a
 * high-resolution image url and, when one exists, pairs it with the page's click-out rectangles as
 * tappable link areas. Separately it collects low-resolution urls for the thumbnails and asks the
 * brochure whether it is among the given favourites.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochurePage
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea
import ch.evtevex.bring.offers.utils.getOffersBrochurePageImage
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.HotspotPagerImage

class BrochureLoadedReducer(
		val brochure: BringBrochure,
		val favourites: List<BringCompanyFavourite>,
		val lowResImageWidth: Int,
		val highResImageWidth: Int,
) : BringMviReducer<BringBrochureGalleryViewState> {

	/**
	 * The previous state's contents are not used, because the result replaces it.
	 */
	override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState {

		// Pages with no high-resolution url are dropped, so if page 2 of 5 has none, the pager
		// shows 4 images and pager index 1 is the brochure's third page.
		val pagerImages: List<HotspotPagerImage> = brochure.pageBrochurePages
				.mapNotNull { brochurePage: BringBrochurePage ->
					brochurePage.getOffersBrochurePageImage(highResImageWidth)?.let { url ->
						HotspotPagerImage(
								imageUrl = url,
								percentHotspotAreas = brochurePage.clickOuts
										.map {
											// Click-out rectangles are given as fractions of the
											// page; each opens its url.
											PercentHotspotArea(it.left, it.top, it.width, it.height,
													HotspotItem.Linkout(it.url), PercentHotspotArea.IndicatorType.LINKOUT)
										}
						)

					}
				}

		// This list is filtered on its own, so when a page has an image at one width but not the
		// other, the thumbnail and pager lists differ in length and position.
		val lowResUrls: List<String> = brochure.pageBrochurePages
				.mapNotNull { brochurePage -> brochurePage.getOffersBrochurePageImage(lowResImageWidth) }

		val isFavourite: Boolean = brochure.isBrochureFavoured(favourites)

		return BringBrochureGalleryViewState.BrochureLoaded(
				brochure = brochure,
				hopStopImages = pagerImages,
				thumbnailCells = lowResUrls,
				favoured = isFavourite,
		)
	}

	companion object {
		/**
		 * Five sample areas given as page fractions in left, top, width, height order; the second,
		 * for example, spans 0.25 to 0.40 across and 0.25 to 0.55 down.
		 */
		val DUMMY_CLICK_AREAS: List<PercentHotspotArea> = listOf(
				PercentHotspotArea(0.5f, 0.5f, 0.01f, 0.01f,
													HotspotItem.Linkout("https://hotspot.example/1"), PercentHotspotArea.IndicatorType.LINKOUT), PercentHotspotArea(0.25f, 0.25f, 0.15f, 0.30f,
													HotspotItem.Linkout("https://hotspot.example/2"), PercentHotspotArea.IndicatorType.LINKOUT), PercentHotspotArea(0.75f, 0.25f, 0.20f, 0.60f,
													HotspotItem.Linkout("https://hotspot.example/3"), PercentHotspotArea.IndicatorType.LINKOUT), PercentHotspotArea(0.75f, 0.25f, 0.01f, 0.01f,
													HotspotItem.Linkout("https://hotspot.example/4"), PercentHotspotArea.IndicatorType.LINKOUT), PercentHotspotArea(0.75f, 0.75f, 0.04f, 0.1f,
													HotspotItem.Linkout("https://hotspot.example/5"), PercentHotspotArea.IndicatorType.LINKOUT),
		)
	}

}
