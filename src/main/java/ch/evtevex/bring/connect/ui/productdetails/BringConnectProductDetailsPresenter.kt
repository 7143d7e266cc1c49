/*
 * Connects the product-details view to the interactor. Each view intent stream goes to an
 * interactor method, which returns either reducers that change the view state or side-effect
 * streams of strings. The interactor also supplies the starting state. Its observeConnectProduct
 * stream runs without any view input.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.Observable

class BringConnectProductDetailsPresenter(
    private val interactor: BringConnectProductDetailsInteractor,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenterSupportingSideeffects<BringConnectProductDetailsView, BringConnectProductDetailsViewState, BringConnectProductDetailsStateReducer>(
    crashReporting,
    false,
) {
    /**
     * Add/remove events go only through the side-effect path, so their results are strings, not
     * state reducers.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.addRemoveConnectProduct(intent { it.addRemoveProductIntent() }),
        )
    }

    override fun buildIntents(): List<Observable<BringConnectProductDetailsStateReducer>> {
        return listOf(
            interactor.loadProductDetails(intent { it.loadDetailsForProductIntent }),
            interactor.loadProductDetailsForSku(intent { it.loadDetailsForSkuIntent }),
            interactor.observeConnectProduct(),
        )
    }

    override fun getInitialValue(): BringConnectProductDetailsViewState {
        return interactor.initialValue
    }
}
