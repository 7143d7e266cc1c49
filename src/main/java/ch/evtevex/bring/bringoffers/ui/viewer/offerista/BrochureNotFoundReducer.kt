/*
 * Ignores the previous state and always moves the gallery to BrochureNotFound.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

internal object BrochureNotFoundReducer : BringBrochureGalleryReducer {
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState {
        return BringBrochureGalleryViewState.BrochureNotFound
    }
}
