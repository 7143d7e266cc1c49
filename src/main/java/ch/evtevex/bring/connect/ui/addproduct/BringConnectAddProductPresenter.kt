/*
 * Connects the add-product screen's view intents to interactor operations. Each view stream is
 * wrapped with intent() and passed to one interactor method. That method returns either reducers
 * of BringConnectAddProductViewState or String side-effect streams. The first state also comes
 * from the interactor, and unbinding clears the interactor's search.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.Observable

import timber.log.Timber

class BringConnectAddProductPresenter(private val interactor: BringConnectAddProductInteractor, crashReporting: BringCrashReporting) : BringMviBasePresenterSupportingSideeffects<BringConnectAddProductView, BringConnectAddProductViewState, BringConnectAddProductReducer>(crashReporting, true) {

    /**
     * These two streams only trigger navigation-style effects (product detail, checkout) and yield
     * Strings, not reducers, so they are kept apart from buildIntents.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                interactor.openProductDetail(intent { it.openProductDetailIntent() }),
                interactor.openCheckout(intent { it.openCheckoutIntent() })
        )
    }

    /**
     * Each interactor call turns one raw view stream into a stream of reducers, and the returned
     * list is the full set of state-changing streams for this screen.
     */
    override fun buildIntents(): List<Observable<BringConnectAddProductReducer>> {
        // intents are bound in this order; the returned list uses a different order
        val initialSearchLoadIntent = interactor.processInitialSearchLoad(intent(BringConnectAddProductView::initialSearchLoadIntent))
        val initialSearchPromotionsIntent = interactor.processInitialPromotionsLoad(intent(BringConnectAddProductView::initialPromotionsLoadIntent))
        val searchProductIntent = interactor.processSearchQuery(intent(BringConnectAddProductView::searchQueryIntent))
        val addRemoveProductIntent = interactor.addRemoveConnectProduct(intent(BringConnectAddProductView::addRemoveConnectProductIntent))
        val clearSearchIntent = interactor.clearSearch(intent(BringConnectAddProductView::clearSearchIntent))
        val sortOrderChangedIntent = interactor.changeSortOrder(intent { it.searchOrderChangedIntent })
        val applyFilters = interactor.applyFilters(intent { it.applyFiltersIntent })
        return listOf(
                initialSearchLoadIntent,
                initialSearchPromotionsIntent,
                applyFilters,
                searchProductIntent,
                addRemoveProductIntent,
                sortOrderChangedIntent,
                clearSearchIntent
        )
    }

    /**
     * The screen starts in the SearchEmpty state supplied by the interactor, not one built here.
     */
    override fun getInitialValue(): BringConnectAddProductViewState.SearchEmpty {
        return interactor.getInitialValue()
    }

    /**
     * The base unbinding runs first; then the no-argument clearSearch overload runs, which the log
     * describes as clearing the search from the model.
     */
    override fun unbindIntents() {
        super.unbindIntents()
        Timber.d("Presenter destroy called, clear search from model")
        interactor.clearSearch()
    }
}
