/*
 * Connects the basket screen's view intents to interactor calls in a model-view-intent presenter.
 * Intents that change the screen (loading and quantity changes) become reducer streams applied to
 * the view state. Confirm, product-detail and clear intents become String streams handled only as
 * side effects, so they never change state.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.Observable
import javax.inject.Inject

class BringConnectBasketPresenter @Inject constructor(
        private val interactor: BringConnectBasketInteractor,
        crashReporting: BringCrashReporting
) : BringMviBasePresenterSupportingSideeffects<BringConnectBasketView, BringConnectBasketViewState, BringConnectBasketReducer>(crashReporting, false) {

    /**
     * The screen shows the loading cell until a reducer stream emits.
     */
    override fun getInitialValue(): BringConnectBasketViewState = BringConnectBasketViewState.BasketLoading

    override fun buildIntents(): List<Observable<BringConnectBasketReducer>> = listOf(
            interactor.loadBasket(intent { it.loadBasketIntent }),
            interactor.changeQuantity(intent { it.changeQuantityIntent })
    )

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(
            interactor.confirmBasket(intent { it.confirmBasketIntent }),
            interactor.openProductDetail(intent { it.openProductDetailIntent }),
            interactor.clearBasket(intent { it.clearBasketIntent })
    )
}
