/*
 * Sets a loaded brochure's banner to an error that carries the action type, and passes non-loaded
 * states through as they are.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType

/**
 * Shows a list action error banner.
 */
data class ShowListActionErrorReducer(
    val actionType: ListActionType,
) : BringBrochureGalleryReducer {
    /**
     * An existing banner is replaced, not stacked.
     */
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState =
        when (previousState) {
            is BringBrochureGalleryViewState.BrochureLoaded ->
                previousState.copy(bannerState = BrochureBannerState.Error(actionType))
            else -> previousState
        }
}
