/*
 * Models the gallery screen as loading, not found, or a loaded brochure with its page images,
 * thumbnail URLs, favourite flag, display mode and optional banner; the favourite reducer copies
 * only the loaded state.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotPagerImage
import ch.evtevex.common.offers.model.Brochure

sealed class BringBrochureGalleryViewState {

	internal data class BrochureLoaded(
		val brochure: Brochure,
		val hotspotImages: List<HotspotPagerImage>,
		/** Thumbnail image Urls */
		val thumbnailCells: List<String>,
		val favoured: Boolean,
		val displayMode: HotspotDisplayMode,
		val isAddToListAvailable: Boolean,
		val hasLinkouts: Boolean,
		val shouldShowToggle: Boolean,
		val toggleIconRes: Int,
		val bannerState: BrochureBannerState?,
	) : BringBrochureGalleryViewState()


	object Loading : BringBrochureGalleryViewState()

	object BrochureNotFound : BringBrochureGalleryViewState()

}
