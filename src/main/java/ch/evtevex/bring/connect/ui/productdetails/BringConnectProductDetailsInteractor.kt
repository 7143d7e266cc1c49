/*
 * Turns the product-details screen's intent streams into state reducers, and reports failures
 * through the navigation callbacks it is given. Both load methods call the connect manager for one
 * SKU at a time. A non-success network result shows the generic error and becomes Noop, while a
 * thrown error goes through handleError. Add/remove events are tracked first, and then sent to the
 * manager with their failures logged and dropped. Model changes and the initial Loading state are
 * both read from the same manager.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import timber.log.Timber
import java.io.IOException

class BringConnectProductDetailsInteractor(
    private val connectManager: BringConnectManager,
    private val connectTracking: BringConnectTracking,
    private val errorHandler: BringConnectProductDetailsNavigation
) {
    fun loadProductDetails(intent: Observable<ConnectProduct>): Observable<BringConnectProductDetailsStateReducer> {
        // Each product is paired with its own result, so the reducer gets the product that was
        // requested. flatMap may interleave overlapping requests.
        return intent.flatMap {
            connectManager.loadProductDetails(it.sku)
                .map { productDetailsResult -> it to productDetailsResult }
                .toObservable()
                .doOnNext {
                    // A non-success result is not a stream error, so it is reported here and
                    // turned into Noop by the next map instead of reaching handleError.
                    if (it.second !is NetworkResult.Success) {
                        errorHandler.showGenericError()
                    }
                }
                .map { (product, result) ->
                    if (result is NetworkResult.Success) {
                        // The connect model is read when the result arrives, not when the request
                        // started, so it reflects any change made during the load.
                        DetailsLoadedReducer(
                            product,
                            result.data,
                            connectManager.currentConnectModel
                        )
                    } else {
                        Noop
                    }
                }
                .compose(handleError())
        }
    }

    /**
     * Works like loadProductDetails but only has the SKU, so the reducer gets the loaded data
     * without a ConnectProduct.
     */
    fun loadProductDetailsForSku(intent: Observable<String>): Observable<BringConnectProductDetailsStateReducer> {
        return intent.flatMap {
            connectManager.loadProductDetails(it)
                .toObservable()
                .doOnNext {
                    if (it !is NetworkResult.Success) {
                        errorHandler.showGenericError()
                    }
                }
                .map {
                    if (it is NetworkResult.Success) {
                        DetailsLoadedForSku(it.data, connectManager.currentConnectModel)
                    } else {
                        Noop
                    }
                }
                .compose(handleError())
        }
    }

    /**
     * Logs a thrown error and shows the offline dialog for IOException or the generic error
     * otherwise. It then emits one Noop and completes that load's stream, so later loads are still
     * handled.
     */
    private fun handleError(): ObservableTransformer<BringConnectProductDetailsStateReducer, BringConnectProductDetailsStateReducer> =
        ObservableTransformer { innerInteractor: Observable<BringConnectProductDetailsStateReducer> ->
            innerInteractor
                .doOnError {
                    Timber.e(it)
                    if (it is IOException) {
                        errorHandler.showOfflineDialog()
                    } else {
                        errorHandler.showGenericError()
                    }
                }
                .onErrorReturnItem(Noop)
        }

    fun addRemoveConnectProduct(intent: Observable<AddRemoveProductEventWithMode>): Observable<String> {
        return intent
            .doOnNext {
                // Tracking runs for every event before the request is made, so a failed change is
                // still tracked.
                connectTracking.trackAddRemoveProduct(it.mode, it.connectProduct, it.amount)
            }
            .flatMapMaybe {
                connectManager.addRemoveConnectProductWithDelta(it.connectProduct, it.amount)
                    .toMaybe()
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }
            .map { "addRemoveConnectProductWithDelta" }
    }

    /**
     * Each model the manager emits is wrapped in a DetailsChangedReducer. Errors are not caught
     * here.
     */
    fun observeConnectProduct(): Observable<BringConnectProductDetailsStateReducer> =
        connectManager.observeConnectModel(null)
            .map(::DetailsChangedReducer)

    /**
     * A getter, so each access builds a new Loading state from the manager's current currency and
     * mapping summary.
     */
    val initialValue: BringConnectProductDetailsViewState
        get() = BringConnectProductDetailsViewState.Loading(
            connectManager.partnerConfig.partnerDefaultCurrency,
            connectManager.currentConnectModel.mappingSummary
        )
}
