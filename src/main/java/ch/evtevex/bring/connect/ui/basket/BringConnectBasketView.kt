/*
 * Declares the basket screen's user events as Rx streams that the presenter subscribes to,
 * alongside rendering the basket view state.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import io.reactivex.Observable

interface BringConnectBasketView : BringMvpView<BringConnectBasketViewState> {

    val loadBasketIntent: Observable<Boolean>
    val confirmBasketIntent: Observable<Boolean>
    val clearBasketIntent: Observable<Boolean>
    val changeQuantityIntent: Observable<AddRemoveConnectProductEvent>

    /**
     * Emits the product whose detail the user asked to open.
     */
    val openProductDetailIntent: Observable<ConnectProduct>
}
