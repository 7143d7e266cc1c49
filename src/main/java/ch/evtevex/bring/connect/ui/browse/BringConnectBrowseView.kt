/*
 * Declares the streams the browse screen gives its presenter. Search load, sort order and category
 * clicks are relays. Product details and add/remove are plain observables, and checkout comes from
 * a function. The presenter subscribes to each one through intent.
 */
package ch.evtevex.bring.connect.ui.browse

import androidx.navigation.NavDirections
import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

interface BringConnectBrowseView : BringMvpView<BringConnectBrowseViewState> {

    val initialSearchLoadIntent: PublishRelay<String>
    val openProductDetailIntent: Observable<ConnectProduct>
    fun openCheckout(): Observable<Boolean>
    val searchOrderChangedIntent: PublishRelay<SearchSortOrder>
    val categoryClickedIntent: PublishRelay<Pair<String, NavDirections>>
    val addRemoveConnectProductIntent: Observable<AddRemovStorefrontProductEvent>


}
