/*
 * Wires the checkout view's intents to the interactor. Order, mapping transfer, navigation,
 * product detail and wallet streams only cause side effects. The loyalty card and initial load
 * streams yield reducers that build each new view state.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.Observable

class BringConnectCheckoutPresenter(private val interactor: BringConnectCheckoutInteractor,
											 crashReporting: BringCrashReporting) :
	BringMviBasePresenterSupportingSideeffects<BringConnectCheckoutView, BringConnectCheckoutViewState, BringConnectCheckoutReducer>(crashReporting, true) {

	override fun buildSideEffectOnlyIntents() = listOf(
			interactor.order(intent { it.placeOrderIntent() }),
			interactor.mappingTransfer(intent { it.mappingTransferIntent() }),
			interactor.openView(intent { it.navigationIntent() }),
			interactor.openProductDetail(intent { it.openProductDetailIntent() }),
			interactor.openWallet(intent { it.openWalletIntent() })
	)

	override fun buildIntents() = listOf<Observable<BringConnectCheckoutReducer>>(
			interactor.addLoyaltyCard(intent { it.addLoyaltyCardIntent }),
			interactor.loadCheckout(intent { it.initialLoadIntent })
	)

	/**
	 * The screen first renders the loading placeholder list until a reducer replaces it.
	 */
	override fun getInitialValue(): BringConnectCheckoutViewState = BringConnectCheckoutViewState.CheckoutLoading()
}
