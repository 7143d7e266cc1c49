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

    override fun buildIntents(): List<Observable<out BringMviReducer<BringDiscountStoreFinderViewState>>> {
        // All stores of the provider are loaded (and the opening tracked) once its id is known.
        val loadInitialDataIntent = intent(BringDiscountStoreFinderView::processSelectedProviderId)
            .flatMapSingle { providerId ->
                interactor.discountsManager.discountsService.searchStores(providerId, null)
                    .doOnSuccess(LoadAllStoresTrackingConsumer(interactor, providerId))
                    .map(LoadAllStoresReducerFunction(providerId))
            }

        // switchMap drops a pending search when the query changes, so only the latest is shown.
        val searchStoresIntent = intent(BringDiscountStoreFinderView::searchStoresIntent)
            .switchMapSingle { searchParameter ->
                interactor.discountsManager.discountsService.searchStores(searchParameter.providerId, searchParameter.searchString)
                    .map(SearchStoreReducerFunction(searchParameter, interactor))
            }

        return listOf(
            loadInitialDataIntent,
            searchStoresIntent,
        )
    }

    /**
     * These streams emit event strings from each result rather than view states. Repeated
     * permission results are tracked once.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            intent(BringDiscountStoreFinderView::permissionStateChanges)
                .distinctUntilChanged()
                .doOnNext(PermissionRequestResultTrackingConsumer(interactor))
                .map(PermissionStateMapper),
            intent(BringDiscountStoreFinderView::selectStoreIntent)
                .flatMap(SelectStoreFunction(interactor))
                .map(SelectStoreLabelMapper)
        )
    }
}
