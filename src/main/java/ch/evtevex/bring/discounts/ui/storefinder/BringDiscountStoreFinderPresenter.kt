package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringDiscountStoreFinderPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    private val interactor: BringDiscountStoreFinderInteractor,
) : BringMviBasePresenter<BringDiscountStoreFinderView, BringDiscountStoreFinderViewState, BringMviReducer<BringDiscountStoreFinderViewState>>(crashReporting, false, false) {

    override val initialValue: BringDiscountStoreFinderViewState = BringDiscountStoreFinderViewState()

    override fun buildIntents(): List<Observable<BringDiscountStoreFinderViewState>> {
        val loadInitialDataIntent = intent(BringDiscountStoreFinderView::searchStoresIntent)
            .flatMap(interactor::loadInitialData)

        // Every permission change yields a new view state, repeats included; only the tracking
        // stream below drops them.
        val onBottomSheetStateRelay = intent(BringDiscountStoreFinderView::permissionStateChanges)
            .flatMapSingle(interactor::onBottomSheetStateChanged)

        return listOf(
            loadInitialDataIntent,
            onBottomSheetStateRelay,
        )
    }

    /**
     * These streams emit event strings from each result rather than view states.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            intent(BringDiscountStoreFinderView::permissionStateChanges)
                .distinctUntilChanged()
                .doOnNext(interactor::permissionRequestResultTracking)
                .map { it.bringEvent.eventString() },
            intent(BringDiscountStoreFinderView::selectStoreIntent)
                .flatMap(interactor::selectStore)
                .map { it.bringEvent.eventString() }
        )
    }
}
