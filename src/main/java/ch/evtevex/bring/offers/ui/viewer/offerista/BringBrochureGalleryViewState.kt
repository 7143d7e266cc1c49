/*
 * Models the gallery screen as loading, as brochure not found, as a loaded brochure with its pager
 * images, thumbnail strings and favoured flag, or as a favourite change that carries only the
 * brochure and its new flag.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.HotspotPagerImage

sealed class BringBrochureGalleryViewState {

    object Loading : BringBrochureGalleryViewState()

    object BrochureNotFound : BringBrochureGalleryViewState()

    data class BrochureLoaded(
        val brochure: BringBrochure,
        val hopStopImages: List<HotspotPagerImage>,
        val thumbnailCells: List<String>,
        val favoured: Boolean,
    ) : BringBrochureGalleryViewState()

    data class FavouriteStateChange(
        val brochure: BringBrochure,
        val favoured: Boolean,
    ) : BringBrochureGalleryViewState()
}
