/*
 * Declares the intent streams the gallery screen exposes to its presenter: brochure load
 * parameters, favourite toggles, share requests with the current position, page shown and page
 * finished events, and clickouts.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.offers.ui.common.BringBrochureFavouriteEvent
import io.reactivex.rxjava3.core.Observable

interface BringBrochureGalleryView : BringMviView<BringBrochureGalleryViewState> {
    val loadBrochureIntent: Observable<BrochureGalleryParameters>
    val favouriteIntent: Observable<BringBrochureFavouriteEvent>
    val shareIntent: Observable<BrochurePosition>
    val pageViewIntent: Observable<BrochurePageEvent>
    val pageFinishedIntent: Observable<BrochurePageEvent>
    val clickoutIntent: Observable<BrochurePageEvent>
}
