/*
 * Turns a freshly loaded brochure into the BrochureLoaded view state and chooses how hotspots are
 * displayed. reduce works out add-to-list availability from the caller's flag, the brochure
 * capabilities and its discounts, and linkout availability from click-outs. It takes the saved
 * display mode, or else the previous state's mode if the same brochure is still shown, and keeps
 * it only if this brochure supports it, otherwise it falls back to a default. The chosen mode then
 * drives the hotspot mapping, the toggle visibility and its icon.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotPagerImage
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureCapability
import ch.evtevex.common.offers.model.BrochurePage
import ch.evtevex.common.offers.model.CompanyFavourite
import timber.log.Timber

internal data class BrochureLoadedReducer(
    val brochure: Brochure,
    val favourites: List<CompanyFavourite>,
    val savedDisplayMode: HotspotDisplayMode?,
    val isAddToListEnabled: Boolean,
    val isDebugModeAvailable: Boolean,
    val showOnboarding: Boolean
) : BringBrochureGalleryReducer {
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState {
        val pageBrochurePages = brochure.pageBrochurePages
        // True if at least one page has a discount; with no pages it is false.
        val hasDiscounts = pageBrochurePages.any { it.discounts.isNotEmpty() }

        // Without declared capabilities, the presence of discounts decides
        val isAddToListCapabilityEnabled = brochure.capabilities?.contains(BrochureCapability.ADD_TO_LIST) ?: hasDiscounts

        // All three must hold, so declared capabilities without ADD_TO_LIST turn it off even when
        // discounts exist, and a brochure with no discounts never offers it.
        val isAddToListAvailable = isAddToListEnabled && isAddToListCapabilityEnabled && hasDiscounts

        // Log page information for debugging
        val totalDiscounts = pageBrochurePages.sumOf { it.discounts.size }
        val totalClickouts = pageBrochurePages.sumOf { it.clickOuts.size }
        Timber.d(
            "Add2List: Brochure '${brochure.companyName}' loaded - " +
                "${pageBrochurePages.size} pages, $totalDiscounts discounts, $totalClickouts linkouts, " +
                "hasDiscounts=$hasDiscounts, " +
                "isAddToListEnabled=$isAddToListEnabled, " +
                "isAddToListCapabilityEnabled=$isAddToListCapabilityEnabled, " +
                "isAddToListAvailable=$isAddToListAvailable"
        )

        // True only when the previous state was loaded with a different identifier; any other
        // previous state gives false, but the safe cast below already yields null for those.
        val isNewBrochure = previousState is BringBrochureGalleryViewState.BrochureLoaded &&
            previousState.brochure?.identifier != brochure.identifier

        // LINKOUTS is the default even when the brochure has no click-outs, so it also serves as
        // the fallback when nothing else fits.
        val defaultDal = if (isAddToListAvailable) HotspotDisplayMode.A2L_PULSE else HotspotDisplayMode.LINKOUTS
        val isLinkoutAvailable = totalClickouts > 0

        // Reuse the previous display mode only when the same brochure is shown again
        val targetMode = savedDisplayMode ?: (previousState as? BringBrochureGalleryViewState.BrochureLoaded)?.takeIf { !isNewBrochure }?.displayMode

        // Fall back to the default when the target mode is not available for this brochure
        val displayMode = if (targetMode != null) {
            // The when is an expression over the enum and must cover every HotspotDisplayMode, so
            // a new constant needs its own branch here.
            when (targetMode) {
                HotspotDisplayMode.A2L_PULSE ->
                    if (isAddToListAvailable) targetMode else defaultDal
                // For example, a saved LINKOUTS mode on a brochure with 0 click-outs and
                // add-to-list available falls back to A2L_PULSE.
                HotspotDisplayMode.LINKOUTS ->
                    if (isLinkoutAvailable) targetMode else defaultDal
                // The debug boxes mode also requires debug mode, not just add-to-list.
                HotspotDisplayMode.A2L_DEBUG_BOXES ->
                    if (isAddToListAvailable && isDebugModeAvailable) targetMode else defaultDal
            }
        } else {
            defaultDal
        }

        // One hotspot list per page, in page order, so its indexes match the thumbnail URLs built
        // next.
        val pageHotspots = pageBrochurePages.map { it.mapHotspots(displayMode) }
        val pages = pageBrochurePages.map { it.brochureImage.url }

        val isBrochureInFavourites = isBrochureFavoured(brochure, favourites)
        // When the cycle returns the current mode, there is nothing to switch to and the toggle is
        // hidden.
        val nextDisplayMode = displayMode.next(isDebugModeAvailable, isAddToListAvailable, isLinkoutAvailable)
        val canToggleDisplayMode = displayMode != nextDisplayMode

        // The banner is set only from showOnboarding; any banner in the previous state is not
        // carried over.
        val onboardingBanner = if (showOnboarding) BrochureBannerState.Onboarding() else null

        return BringBrochureGalleryViewState.BrochureLoaded(
            brochure = brochure,
            hotspotImages = pageHotspots,
            thumbnailCells = pages,
            favoured = isBrochureInFavourites,
            displayMode = displayMode,
            isAddToListAvailable = isAddToListAvailable,
            hasLinkouts = isLinkoutAvailable,
            shouldShowToggle = canToggleDisplayMode,
            toggleIconRes = nextDisplayMode.iconRes,
            bannerState = onboardingBanner
        )
    }
}
