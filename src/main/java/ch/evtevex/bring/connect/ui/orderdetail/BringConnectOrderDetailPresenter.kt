/*
 * Wires the view's four intent streams to the interactor. Checkout is kept apart as a
 * side-effect-only stream. Loading, reorder-all and add-product produce reducers that update the
 * view state. The state starts with a single static cell.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell
import io.reactivex.Observable

class BringConnectOrderDetailPresenter(
	crashReporting: BringCrashReporting,
	private val interactor: BringConnectOrderDetailInteractor
) : BringMviBasePresenterSupportingSideeffects<BringConnectOrderDetailView, BringConnectOrderDetailViewState, BringConnectOrderDetailReducer>(
	crashReporting,
	false
) {

	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		return listOf(
			interactor.gotoCheckout(
				intent {
					it.openCheckoutIntent
				}))
	}

	override fun buildIntents(): List<Observable<out BringConnectOrderDetailReducer>> {
		return listOf(
			interactor.loadOrderDetailForOrder(
				intent {
					it.loadOrderDetailForOrderIdentification
				}),
			interactor.reorderAll(
				intent {
					it.reorderAllIntent
				}),
			interactor.addProductEvent(
				intent {
					it.addProductEvent
				})
		)
	}

	override fun getInitialValue(): BringConnectOrderDetailViewState {
		// Initial state shows one static cell and no mapping summary.
		return BringConnectOrderDetailViewState(listOf(BringStaticCell(0)))
	}
}
