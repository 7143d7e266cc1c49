/*
 * Wires the offers browse screen to its interactor: each view relay is wrapped by intent(...) and
 * passed to an interactor method, and the resulting streams go to BringMviBasePresenter in two
 * lists. The streams in buildIntents emit reducers for the view state, while the one in
 * buildSideEffectOnlyIntents emits strings only. reloadViewWithReadStatus takes no view input.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringOffersBrowsePresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    private val interactor: BringOffersBrowseInteractor
) : BringMviBasePresenter<BringOffersBrowseView, BringOffersBrowseViewState, BringOffersBrowseReducer>(crashReporting, false, false) {

    override fun buildIntents(): List<Observable<out BringOffersBrowseReducer>> = listOf(
        interactor.fetchBrochuresForPath(intent(BringOffersBrowseView::brochuresForPathIntent)),
        interactor.saveFavouriteStatus(intent(BringOffersBrowseView::favouriteCompanyClicked)),
        interactor.reloadViewWithReadStatus())

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(
        interactor.openBrochure(intent(BringOffersBrowseView::openBrochureIntent)),
    )

    /**
     * This is a getter, so each read builds a new state with no cells.
     */
    override val initialValue: BringOffersBrowseViewState get() {
        return BringOffersBrowseViewState(cells = emptyList())
    }
}
