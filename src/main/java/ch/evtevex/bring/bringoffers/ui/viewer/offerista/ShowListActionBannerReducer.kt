/*
 * Replaces the banner of a loaded brochure with a list action banner built from this reducer's
 * action type and item name, and returns any other state unchanged.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType

/**
 * Shows a list action banner for the given item.
 */
data class ShowListActionBannerReducer(
    val actionType: ListActionType,
    val itemName: String,
) : BringBrochureGalleryReducer {
    /**
     * Overwrites whatever banner is already shown, including an error or mode banner.
     */
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState =
        when (previousState) {
            is BringBrochureGalleryViewState.BrochureLoaded ->
                previousState.copy(bannerState = BrochureBannerState.ListAction(actionType, itemName))
            else -> previousState
        }
}
