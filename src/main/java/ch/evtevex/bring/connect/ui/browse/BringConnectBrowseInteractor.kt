/*
 * Turns intent streams from the product browse screen into reducer or label streams through
 * BringConnectManager, BringConnectTracking and BringConnectNavigator. Path loads and sort changes
 * both pass their NetworkResult through one shared transformer, which yields either
 * ConnectProductsLoadedReducer or ErrorReducer. observeModel emits UpdateQuantitiesReducer on
 * every model change. Navigation, tracking and add/remove intents run as side effects and emit
 * fixed label strings. The manager's current model is the shared state that every load reads.
 */
package ch.evtevex.bring.connect.ui.browse

import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import timber.log.Timber

class BringConnectBrowseInteractor(
        /* package */val connectManager: BringConnectManager,
        private val connectTracking: BringConnectTracking,
        /* package */val userSettings: BringUserSettings,
        private val connectNavigator: BringConnectNavigator
) {

    /**
     * Captured once at construction, so every reducer built here gets the value canFilterOrSort
     * had at that time.
     */
    private val canChangeSortOrder = connectManager.partnerConfig.mappingConfig.canFilterOrSort

    /**
     * Each emitted path yields one reducer. Because flatMapSingle does not cancel earlier loads,
     * results of quick successive paths are emitted as they complete.
     */
    fun loadProductsForPath(intent: Observable<String>): Observable<out BringConnectBrowseReducer> {
        return intent.flatMapSingle {
            // The model is re-read for each path. If no default list UUID is set, the path yields
            // ErrorReducer without making any request.
            val connectModel = connectManager.currentConnectModel
            val searchContainer = connectModel.searchContainer

            // @formatter:off
            val listUUID = userSettings.defaultListUUID
                ?: return@flatMapSingle Single.just(ErrorReducer)
            // @formatter:on
            val searchResult = searchContainer?.searchResult
            // A cached result is reused only when its request path equals the emitted path. For
            // example, browsing "a/b" again after a search for "a/b" skips the network. With no
            // cached result, or a different path, products are loaded with RELEVANCE order.
            when {
                searchResult == null -> connectManager.loadProductsForPath(it, listUUID, SearchSortOrder.RELEVANCE.value)
                    .compose(handleProductsForUrlResponse(SearchSortOrder.RELEVANCE))
                searchContainer?.request?.path == it -> Single.just(searchResult).map { searchResult ->
                    ConnectProductsLoadedReducer(
                            connectManager.partnerConfig,
                            searchResult,
                            connectModel.persistedSkuProducts,
                            canChangeSortOrder,
                            SearchSortOrder.RELEVANCE
                    )
                }
                else -> connectManager.loadProductsForPath(it, listUUID, SearchSortOrder.RELEVANCE.value)
                    .compose(handleProductsForUrlResponse(SearchSortOrder.RELEVANCE))
            }
        }
    }

    /**
     * Success becomes ConnectProductsLoadedReducer, tagged with the order that was asked for. Any
     * other NetworkResult becomes ErrorReducer. Persisted products are read from the model when
     * the response arrives, not when the request starts.
     */
    private fun handleProductsForUrlResponse(searchSortOrder: SearchSortOrder): SingleTransformer<NetworkResult<BringConnectSearchResult>, BringConnectBrowseReducer> =
            SingleTransformer { responseSingle ->
                responseSingle.map {
                    when (it) {
                        is NetworkResult.Success -> ConnectProductsLoadedReducer(
                                connectManager.partnerConfig,
                                it.data,
                                connectManager.currentConnectModel.persistedSkuProducts,
                                canChangeSortOrder,
                                searchSortOrder
                        )
                        else -> ErrorReducer
                    }
                }
            }

    /**
     * The chosen order is sent to the manager, and the same value labels the resulting reducer.
     */
    fun changeSortOrder(intent: Observable<SearchSortOrder>): Observable<out BringConnectBrowseReducer> =
            intent.flatMapSingle { newSortOrder ->
                connectManager.updateSearchOrder(newSortOrder)
                    .compose(handleProductsForUrlResponse(newSortOrder))
            }

    /**
     * Navigation happens in doOnNext, and the mapped string only labels the event.
     */
    fun openDetails(intent: Observable<ConnectProduct>): Observable<String> {
        return intent.doOnNext {
            connectNavigator.gotoProductDetails(it, AddRemoveProductMode.SUPERMARKET_PERSISTED, null, null)
        }.map { "OpenDetail" }
    }

    /**
     * Tracking runs before the manager call, so it is recorded even if the change then fails.
     */
    fun addRemoveProduct(intent: Observable<AddRemovStorefrontProductEvent>): Observable<String> {
        return intent.doOnNext {
            connectTracking.trackAddRemoveProduct(it.mode, it.connectProduct, it.amount)
        }.flatMapMaybe {
            connectManager.addRemoveConnectProductWithDelta(it.connectProduct, it.amount)
                .toMaybe()
                .doOnError { Timber.e(it) }
                .onErrorComplete()
        }.map { "AddRemoveProduct" }
    }

    /**
     * The default list UUID is read once, when this method is called, not for each model emission.
     */
    fun observeModel(): Observable<out BringConnectBrowseReducer> =
            connectManager.observeConnectModel(userSettings.defaultListUUID)
                .map {
                    UpdateQuantitiesReducer(it)
                }

    /**
     * The Boolean value is ignored. Any emission opens checkout with the "productsearch" origin.
     */
    fun openCheckout(intent: Observable<Boolean>): Observable<String> {
        return intent.doOnNext {
            connectNavigator.gotoNavigationAwareCheckout("productsearch")
        }.map { "GoToCheckout" }
    }

    /**
     * first is the text sent to tracking and the label, and second is the directions to navigate
     * with. For example, ("Fruit", d) is tracked as "CategoryClicked", navigates with d and emits
     * "OpenCategory Fruit".
     */
    fun openCategory(intent: Observable<Pair<String, NavDirections>>): Observable<String> {
        return intent.doOnNext {
            connectTracking.trackProductSearch("CategoryClicked", it.first)
            connectNavigator.goto(it.second)
        }.map { "OpenCategory ${it.first}" }
    }

    /**
     * Only delegates to the manager. The cached search that loadProductsForPath checks lives in
     * the manager's current model.
     */
    fun clearSearch() {
        connectManager.clearSearch()
    }
}
