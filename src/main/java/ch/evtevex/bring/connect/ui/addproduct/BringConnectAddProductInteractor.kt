/*
 * Turns screen intents into streams of reducers, each of which maps the previous view state to a
 * new one. Search, promotions, sort and filter intents go through connectManager, then read
 * connectManager.currentConnectModel to build reducers from the partner config, the result and the
 * persisted SKU products. mapSearchResult and handleGenericErrors are shared: a non-success
 * NetworkResult becomes NoopReducer, and an IOException becomes an Offline state. Navigation
 * intents run their side effect and emit only a fixed label string.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

import java.io.IOException

import kotlin.Pair

import timber.log.Timber

/**
 * Owns no state of its own beyond canSortOrFilter; all search data is read from and written
 * through connectManager.
 */
class BringConnectAddProductInteractor(
        val connectManager: BringConnectManager,
        private val connectTracking: BringConnectTracking,
        private val navigation: BringConnectAddProductNavigation
) {

    /**
     * Clears the manager's search state directly and emits nothing, unlike the intent-driven
     * overload below.
     */
    fun clearSearch() {
        connectManager.clearSearch()
    }

    /**
     * Read once when the interactor is built, so every reducer it creates gets this same value for
     * the interactor's lifetime.
     */
    val canSortOrFilter = connectManager.partnerConfig.mappingConfig.canFilterOrSort

    /**
     * flatMap keeps every query's search running, so emissions of several queries can interleave.
     * A null query fails at the !! inside flatMap, and the outer handleGenericErrors then emits
     * NoopReducer and completes the stream.
     */
    fun processSearchQuery(intent: Observable<String?>): Observable<BringConnectAddProductReducer> {
        return intent
                .flatMap { searchQuery: String? -> searchForQuery(searchQuery!!) }
                .compose(handleGenericErrors())
    }

    /**
     * Errors are handled on each query's own stream, so one failed search does not end later
     * queries.
     */
    private fun searchForQuery(searchQuery: String): Observable<out BringConnectAddProductReducer?> {
        // An empty query makes no network call and only emits ClearSearchResultReducer.
        return if (searchQuery.isNotEmpty()) {
            connectManager.search(searchQuery)
                    .toObservable()
                    .map { result: NetworkResult<BringConnectSearchResult> ->
                        val currentConnectModel = connectManager.currentConnectModel
                        mapSearchResult(currentConnectModel, searchQuery, result)
                    }
                    .compose(handleGenericErrors())
                    .startWith(SearchLoading(searchQuery, null, false))
        } else {
            Observable.just(ClearSearchResultReducer())
        }
    }

    /**
     * The String from the delta call is discarded; each successful delta yields a reducer built
     * from the whole current model rather than from the event itself.
     */
    fun addRemoveConnectProduct(
            addRemoveProductIntent: Observable<Pair<ItemProductMapping?, AddRemoveProductEventWithMode>>
    ): Observable<BringConnectAddProductReducer> {
        // Order per event: track, update the item mapping, then apply the amount delta. A failed
        // delta call is logged and skipped, so later add/remove events are still handled. Any other
        // error logs and emits NoopReducer, which completes the stream.
        return addRemoveProductIntent
                .doOnNext { (_, second): Pair<ItemProductMapping?, AddRemoveProductEventWithMode> ->
                    connectTracking.trackAddRemoveProduct(second.mode, second.connectProduct, second.amount)
                }
                .doOnNext { (first, second): Pair<ItemProductMapping?, AddRemoveProductEventWithMode> ->
                    connectManager.addRemoveConnectItemMapping(
                            first,
                            second.connectProduct
                    )
                }
                .flatMapMaybe { (_, second): Pair<ItemProductMapping?, AddRemoveProductEventWithMode> ->
                    connectManager.addRemoveConnectProductWithDelta(second.connectProduct, second.amount)
                            .toMaybe()
                            .doOnError { e: Throwable? -> Timber.e(e) }
                            .onErrorComplete()
                }
                .map<BringConnectAddProductReducer> { _: String ->
                    val currentConnectModel = connectManager.currentConnectModel
                    // Built from the model read after the delta completes, so it reflects the
                    // mapping change made in the preceding doOnNext.
                    AddRemoveSearchResultReducer(
                            currentConnectModel.partnerConfig,
                            canSortOrFilter,
                            currentConnectModel.persistedSkuProducts,
                            currentConnectModel.mappingSummary
                    )
                }
                .doOnError { e: Throwable? -> Timber.e(e) }
                .onErrorReturnItem(NoopReducer)
    }

    /**
     * Navigation happens as a side effect; the emitted string only marks that the event was
     * handled. A null event throws at the !!, and this stream has no error handling.
     */
    fun openProductDetail(intent: Observable<OpenProductEvent?>): Observable<String> {
        return intent
                .doOnNext { event: OpenProductEvent? -> navigation.openDetailsForProduct(event!!) }
                .map { "openProductDetail" }
    }

    /**
     * The Boolean value is ignored; every emission opens checkout.
     */
    fun openCheckout(intent: Observable<Boolean?>): Observable<String> {
        return intent
                .doOnNext { navigation.openCheckout() }
                .map<String> { "openCheckout" }
    }

    /**
     * Each emission maps to the same ClearSearchReducer object, without touching the manager's
     * search state.
     */
    fun clearSearch(intent: Observable<Boolean?>): Observable<BringConnectAddProductReducer> {
        return intent.map { ClearSearchReducer }
    }

    /**
     * The mapping's name is used as the search query.
     */
    fun processInitialSearchLoad(intent: Observable<ItemProductMapping?>): Observable<BringConnectAddProductReducer> {
        return intent.flatMap { mapping: ItemProductMapping? ->
            val currentConnectModel = connectManager.currentConnectModel
            val name = mapping!!.name
            val searchContainer = currentConnectModel.searchContainer
            // reuse the cached result when it belongs to the same query
            if (searchContainer?.searchResult != null && searchContainer.request?.searchQuery == name) {
                // fromCallable builds the reducer only on subscription. No loading state is
                // emitted because no request is made.
                Observable.fromCallable {
                    SearchResultReducer(
                            connectManager.partnerConfig, name, searchContainer.searchResult,
                            canSortOrFilter, null, currentConnectModel.persistedSkuProducts
                    )
                }
            } else {
                // SearchLoading is passed false here, while the promotions load passes true.
                connectManager.search(name)
                        .toObservable()
                        .map { result: NetworkResult<BringConnectSearchResult> ->
                            mapSearchResult(currentConnectModel, name, result)
                        }
                        .compose(handleGenericErrors())
                        .startWith(SearchLoading(mapping, false))
            }
        }
    }

    /**
     * promotions() is always called, but when the model already holds a result whose request was
     * promotionsOnly, that cached result is used and the fresh one is dropped. The mapping's
     * itemId stands in as the reducer's query.
     */
    fun processInitialPromotionsLoad(intent: Observable<ItemProductMapping?>): Observable<BringConnectAddProductReducer> {
        return intent.flatMap { promotionsMapping: ItemProductMapping? ->
            connectManager.promotions()
                    .toObservable()
                    .map { result: NetworkResult<BringConnectSearchResult> ->
                        val currentConnectModel = connectManager.currentConnectModel
                        val searchContainer = currentConnectModel.searchContainer
                        if (searchContainer?.searchResult != null) {
                            val request = searchContainer.request
                            // A cached result from an ordinary search, or one with no request,
                            // falls through to the fresh promotions result.
                            if (request != null && request.promotionsOnly) {
                                return@map SearchResultReducer(
                                        connectManager.partnerConfig,
                                        promotionsMapping!!.itemId,
                                        searchContainer.searchResult,
                                        canSortOrFilter,
                                        null,
                                        currentConnectModel.persistedSkuProducts
                                )
                            }
                        }
                        mapSearchResult(currentConnectModel, promotionsMapping!!.itemId, result)
                    }
                    .compose(handleGenericErrors())
                    .startWith(SearchLoading(promotionsMapping!!, true))
        }
    }

    /**
     * Only NetworkResult.Success produces a SearchResultReducer; every other result gives
     * NoopReducer. A null query becomes "" through orEmpty. Only changeSortOrder passes a
     * sortOrder.
     */
    fun mapSearchResult(
            connectModel: BringConnectModel,
            searchQuery: String?,
            result: NetworkResult<BringConnectSearchResult>,
            sortOrder: SearchSortOrder? = null
    ): BringConnectAddProductReducer = if (result is NetworkResult.Success) {
        SearchResultReducer(
                connectManager.partnerConfig,
                searchQuery.orEmpty(),
                result.data,
                canSortOrFilter,
                sortOrder,
                connectModel.persistedSkuProducts
        )
    } else {
        NoopReducer
    }

    /**
     * Starts with no target item, the mapping summary from the model at the time of the call, and
     * false for the last flag.
     */
    fun getInitialValue(): BringConnectAddProductViewState.SearchEmpty =
            BringConnectAddProductViewState.SearchEmpty(
                    null,
                    connectManager.currentConnectModel.mappingSummary,
                    false
            )

    /**
     * The query comes from the supplied view state, not from the model. Errors are handled on each
     * reorder's own stream, so later reorders are still processed.
     */
    fun changeSortOrder(
            intent: Observable<Pair<SearchSortOrder, BringConnectAddProductViewState>>
    ): Observable<BringConnectAddProductReducer> {
        // Example: for (order, state whose searchQuery is "milk"), the reducer carries "milk" and
        // that order, whatever query the model last stored.
        return intent
                .flatMap { (first, second): Pair<SearchSortOrder, BringConnectAddProductViewState> ->
                    connectManager.updateSearchOrder(first).map { result: NetworkResult<BringConnectSearchResult> ->
                        val currentConnectModel = connectManager.currentConnectModel
                        mapSearchResult(
                                connectModel = currentConnectModel,
                                searchQuery = second.searchQuery,
                                result = result,
                                sortOrder = first
                        )
                    }
                            .toObservable()
                            .compose(handleGenericErrors())
                }
    }

    /**
     * onErrorReturn emits one reducer and then completes. On an outer stream this ends all further
     * intents; inside a flatMap it ends only that inner stream.
     */
    internal fun handleGenericErrors(): ObservableTransformer<BringConnectAddProductReducer, BringConnectAddProductReducer> {
        return ObservableTransformer { upstream: Observable<BringConnectAddProductReducer> ->
            upstream.onErrorReturn { throwable: Throwable? ->
                if (throwable is IOException) {
                    object : BringConnectAddProductReducer {
                        override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
                            // Carries targetItemId, mappingSummary and isPromotions over from the
                            // previous state, so the offline screen keeps its context.
                            return BringConnectAddProductViewState.Offline(previousState.targetItemId, previousState.mappingSummary, previousState.isPromotions)
                        }
                    }
                } else {
                    // Any non-IO error, including null-assertion failures upstream, maps to
                    // NoopReducer.
                    NoopReducer
                }
            }
        }
    }

    /**
     * Makes no network call and re-emits the cached result under the view state's query, with a
     * null sort order.
     */
    fun applyFilters(intent: Observable<BringConnectAddProductViewState>): Observable<BringConnectAddProductReducer> {
        return intent.map { viewState: BringConnectAddProductViewState ->
            val currentConnectModel = connectManager.currentConnectModel

            val searchContainer = currentConnectModel.searchContainer

            // With no search container, or with a container that has no result, the intent yields
            // NoopReducer.
            if (searchContainer != null) {
                val searchResult = searchContainer.searchResult

                if (searchResult != null) {
                    return@map SearchResultReducer(
                            connectManager.partnerConfig,
                            viewState.searchQuery,
                            searchResult,
                            canSortOrFilter,
                            null,
                            currentConnectModel.persistedSkuProducts
                    )
                }
            }

            NoopReducer
        }
    }


}
