/*
 * Wires the browse screen's view streams to the interactor and builds its state. Each user action
 * goes to an interactor call. Opening details, adding or removing a product, checkout and category
 * clicks become side-effect streams that emit strings. Loading a path, changing sort order and
 * model updates become reducers applied to the state. The screen starts in a loading state, and
 * the interactor's search is cleared when the intents are unbound.
 */
package ch.evtevex.bring.connect.ui.browse

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell
import io.reactivex.Observable
import timber.log.Timber

class BringConnectBrowsePresenter constructor(private val interactor: BringConnectBrowseInteractor,
                                              crashReporting: BringCrashReporting)
    : BringMviBasePresenterSupportingSideeffects<BringConnectBrowseView,
        BringConnectBrowseViewState,
        BringConnectBrowseReducer>(crashReporting, false) {


    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                interactor.openDetails(this.intent { it.openProductDetailIntent }),
                interactor.addRemoveProduct(this.intent { it.addRemoveConnectProductIntent }),
                interactor.openCheckout(this.intent { it.openCheckout() }),
                interactor.openCategory(this.intent { it.categoryClickedIntent })
        )
    }

    /**
     * observeModel takes no view intent, so model changes produce reducers even without user
     * input.
     */
    override fun buildIntents(): List<Observable<out BringConnectBrowseReducer>> {
        return listOf(
                interactor.loadProductsForPath(this.intent { it.initialSearchLoadIntent }),
                interactor.changeSortOrder(this.intent { it.searchOrderChangedIntent }),
                interactor.observeModel()
        )

    }

    override fun getInitialValue(): BringConnectBrowseViewState {
        // Shows a single loading cell until a reducer replaces the cells; mappingSummary stays
        // null until UpdateQuantitiesReducer supplies one.
        return BringConnectBrowseViewState(listOf(BringLoadingStateCell(0)), null)
    }

    override fun unbindIntents() {
        super.unbindIntents()
        Timber.d("Presenter destroy called, clear search from model")
        // Runs after the base unbinding, so the search is cleared only once the view streams are
        // released.
        interactor.clearSearch()
    }
}
