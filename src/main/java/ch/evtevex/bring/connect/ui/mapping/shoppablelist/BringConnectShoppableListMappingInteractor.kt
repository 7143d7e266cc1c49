/*
 * Turns screen intents for the shoppable-list mapping into streams of state reducers. For each
 * incoming list, loadMappingForList first emits a loading reducer and then asks the manager to
 * load that list's mapping. On success it records view tracking and ends with a no-op reducer, and
 * it routes failures through handleMappingLoadingErrors. observeBringConnectModel supplies the
 * loaded content by turning each later model emission into a MappingLoadedReducer. Load failures
 * are logged, and errors other than IOException send the user back through the navigator on the
 * main thread.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import ch.evtevex.bring.connect.trackMappingView

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingStateReducer
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingViewState
import ch.evtevex.bring.connect.ui.mapping.DirectReducer
import ch.evtevex.bring.connect.ui.mapping.NoopReducer
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.io.IOException

class BringConnectShoppableListMappingInteractor internal constructor(private val connectManager: BringConnectManager,
                                                                      private val connectTracking: BringConnectTracking,
                                                                      private val connectNavigator: BringConnectNavigator,
                                                                      private val itemsStringifier: BringConnectItemsStringifier,
                                                                      private val appsFlyerTracker: BringAppsFlyerTracker,
                                                                      private val bringCampaign: String?) {

    /**
     * flatMap keeps earlier loads running when a new list arrives, so their reducers interleave
     * rather than being cancelled.
     */
    fun loadMappingForList(intent: Observable<BringThemedUserList>): Observable<BringConnectShoppableMappingStateReducer> {
        return intent
                .flatMap { userList ->
                    val showLoadingSpinner: Single<BringConnectShoppableMappingStateReducer> = Single.just(BringConnectShoppableMappingStateReducer.MappingLoadingReducer(userList))
                    // Wrapping the uuid in a Single defers the manager call until concat
                    // subscribes to this stage, which happens only after the loading reducer has
                    // been emitted.
                    val loadMapping = Single.just(userList.listUuid)
                            .flatMap { listUuid ->
                                connectManager.loadMappingForShoppableList(listUuid).doOnSuccess {
                                    connectTracking.trackShoppableListView()

                                    // Tracked only for a non-blank campaign; null or
                                    // whitespace-only values skip it.
                                    bringCampaign.takeIf { it.isNotNullOrBlank() }?.let {
                                        connectTracking.trackViewSource("ShoppableList", it)
                                    }
                                    appsFlyerTracker.trackMappingView()
                                }
                                        .compose(handleMappingLoadingErrors())
                                        .map { BringConnectShoppableMappingStateReducer.NoopReducer }
                            }
                    Single.concat(showLoadingSpinner, loadMapping).toObservable()
                }
    }

    fun observeBringConnectModel(defaultListUUID: String): Observable<BringConnectShoppableMappingStateReducer> {
        return connectManager.observeConnectModel(defaultListUUID)
                .skip(1)
                .map { model -> BringConnectShoppableMappingStateReducer.MappingLoadedReducer(model, itemsStringifier) as BringConnectShoppableMappingStateReducer }
    }

    private fun handleMappingLoadingErrors(): SingleTransformer<BringConnectMapping, BringConnectMappingStateReducer> {
        return SingleTransformer { mappingLoadingCompleted ->
            mappingLoadingCompleted
                    .map<BringConnectMappingStateReducer> { NoopReducer }
                    .doOnError { e -> Timber.e(e, "failed to load mapping") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        if (it !is IOException) {
                            connectNavigator.showErrorDialogAndGoBack()
                            connectNavigator.goBack()
                        }
                    }
                    .onErrorReturn {
                        if (it is IOException) {
                            // Network errors show the offline state with the partner logo
                            DirectReducer(BringConnectMappingViewState.MappingOffline(connectManager.partnerConfig.partnerLogo))
                        } else {
                            NoopReducer
                        }
                    }
        }
    }
}
