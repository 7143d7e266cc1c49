/*
 * Clears the banner of a loaded brochure state, while every other gallery state passes through
 * unchanged.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

/**
 * Removes the banner from a loaded brochure.
 */
object DismissBannerReducer : BringBrochureGalleryReducer {
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState =
        when (previousState) {
            is BringBrochureGalleryViewState.BrochureLoaded -> previousState.copy(bannerState = null)
            else -> previousState
        }
}
