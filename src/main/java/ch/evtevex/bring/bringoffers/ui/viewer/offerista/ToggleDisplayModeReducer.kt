/*
 * Advances a loaded brochure to its next hotspot display mode and rebuilds each page's hotspots,
 * the toggle and the banner from that mode. Both the new mode and the mode after it come from
 * HotspotDisplayMode.next with the same eligibility flags: the first becomes current and the
 * second decides the toggle.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import timber.log.Timber

/**
 * Switches the hotspot display mode to the next one and updates the
 * pages, the toggle icon and the banner accordingly.
 */
data class ToggleDisplayModeReducer(
    val isDebugModeAvailable: Boolean,
) : BringBrochureGalleryReducer {
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState =
        when (previousState) {
            is BringBrochureGalleryViewState.BrochureLoaded -> {
                // Eligibility comes from the debug flag passed in and from the loaded state's
                // add-to-list and linkout availability.
                val nextMode =
                    previousState.displayMode.next(
                        isA2LDebugModeEligible = isDebugModeAvailable,
                        isA2LEligible = previousState.isAddToListAvailable,
                        hasLinkouts = previousState.hasLinkouts,
                    )
                Timber.d("Add2List: Toggle pressed - switching to $nextMode mode")

                // Map hotspots with the new display mode baked in
                val updatedPages =
                    previousState.brochure.pageBrochurePages.map { page ->
                        page.mapHotspots(nextMode)
                    }
                // Looking one step further ahead gives the mode the toggle would switch to. If
                // that equals the new mode, there is nothing to switch to, so the toggle is
                // hidden.
                val nextToggleMode =
                    nextMode.next(
                        isA2LDebugModeEligible = isDebugModeAvailable,
                        isA2LEligible = previousState.isAddToListAvailable,
                        hasLinkouts = previousState.hasLinkouts,
                    )
                val showBannerFinal =
                    when {
                        // The add-to-list banner appears only when arriving at A2L_PULSE from
                        // LINKOUTS or A2L_DEBUG_BOXES. Any other arrival keeps the current banner.
                        nextMode == HotspotDisplayMode.A2L_PULSE &&
                            (
                                previousState.displayMode == HotspotDisplayMode.LINKOUTS ||
                                    previousState.displayMode == HotspotDisplayMode.A2L_DEBUG_BOXES
                            )
                        -> BrochureBannerState.Add2ListMode

                        nextMode == HotspotDisplayMode.LINKOUTS -> BrochureBannerState.LinkoutMode

                        else -> previousState.bannerState
                    }
                previousState.copy(
                    hotspotImages = updatedPages,
                    displayMode = nextMode,
                    shouldShowToggle = nextMode != nextToggleMode,
                    toggleIconRes = nextToggleMode.iconRes,
                    bannerState = showBannerFinal,
                )
            }
            else -> previousState
        }
}
