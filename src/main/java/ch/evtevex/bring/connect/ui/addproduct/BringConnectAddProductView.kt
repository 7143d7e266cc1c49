/*
 * Declares the streams the add-product screen exposes to its presenter. Each stream feeds exactly
 * one interactor call there, and the screen renders BringConnectAddProductViewState.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.OpenProductEvent

import io.reactivex.Observable

import kotlin.Pair

interface BringConnectAddProductView : BringMvpView<BringConnectAddProductViewState> {

    val initialSearchLoadIntent: Observable<ItemProductMapping>
    val initialPromotionsLoadIntent: Observable<ItemProductMapping>
    /**
     * The mapping may be null, so the interactor must handle add/remove events without an item
     * mapping.
     */
    fun addRemoveConnectProductIntent(): Observable<Pair<ItemProductMapping?, AddRemoveProductEventWithMode>>
    fun openProductDetailIntent(): Observable<OpenProductEvent>
    fun openCheckoutIntent(): Observable<Boolean>
    fun searchQueryIntent(): Observable<String>
    /**
     * Emits a whole view state, so the interactor applies filters from that snapshot.
     */
    val applyFiltersIntent: Observable<BringConnectAddProductViewState>
    /**
     * Pairs the chosen sort order with the current state it should reorder.
     */
    val searchOrderChangedIntent: Observable<Pair<SearchSortOrder, BringConnectAddProductViewState>>
    fun clearSearchIntent(): Observable<Boolean>

}
