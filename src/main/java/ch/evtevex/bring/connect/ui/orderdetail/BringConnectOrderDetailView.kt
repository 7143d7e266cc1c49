/*
 * Intent streams the screen exposes to the presenter: the order identifier to load, reorder-all
 * and checkout taps, and single-product add events.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import io.reactivex.Observable

interface BringConnectOrderDetailView : BringMvpView<BringConnectOrderDetailViewState> {

	val loadOrderDetailForOrderIdentification: Observable<String>

	val reorderAllIntent: Observable<Boolean>

	val openCheckoutIntent: Observable<Boolean>

	val addProductEvent: Observable<AddRemoveConnectProductEvent>

}
