/*
 * Declares what the details screen feeds its presenter: a product or a sku to load, and add/remove
 * events.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

interface BringConnectProductDetailsView : BringMvpView<BringConnectProductDetailsViewState> {
    val loadDetailsForProductIntent: Observable<ConnectProduct>
    /**
     * Unlike the other two, a PublishRelay lets code push a sku in directly with accept.
     */
    val loadDetailsForSkuIntent: PublishRelay<String>
    fun addRemoveProductIntent(): Observable<AddRemoveProductEventWithMode>
}
