/*
 * Turns the mapping screen's intents into state reducers, plus navigation and tracking side
 * effects, with the connect manager as the shared model holder. Loading reads the list UUID from
 * user settings, makes that list the manager's active model and fetches its mapping. A successful
 * load yields only NoopReducer, while observeBringConnectModel emits a loading state first and
 * then a MappingLoadedReducer for each model the manager publishes. Loads from every entry point
 * share one error transformer, which turns network failures into an offline state. Button intents
 * run their side effects and then emit a fixed tag string.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.trackMappingView

import ch.evtevex.bring.connect.setDefaultZipCode

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingViewState.MappingLoading
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingViewState.MappingOffline
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxrelay2.PublishRelay

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException

import timber.log.Timber

/**
 * A non-blank bringCampaign is reported as the "Mapping" view source on every successful load.
 */
class BringConnectMappingInteractor(
    private val connectManager: BringConnectManager,
    private val connectTracking: BringConnectTracking,
    private val connectNavigator: BringConnectNavigator,
    private val itemsStringifier: BringConnectItemsStringifier,
    private val userSettingsStore: BringLocalUserSettingsStore,
    private val appsFlyerTracker: BringAppsFlyerTracker,
    private val userSettings: BringUserSettings,
    private val bringCampaign: String?,
) {
    /**
     * With no list UUID set, nothing is loaded and a single NoopReducer is emitted.
     */
    fun loadMapping(): Observable<BringConnectMappingStateReducer> {

        // switchActiveModelTo runs when loadMapping is called, not when the returned stream is
        // subscribed.
        return userSettings.bringListUuid?.let { bringListUuid ->
            connectManager.switchActiveModelTo(bringListUuid)
            connectManager
                .loadMapping(bringListUuid)
                .doOnSuccess {
                    connectTracking.trackMappingEvent(it)
                    if (bringCampaign.isNotNullOrBlank()) {
                        connectTracking.trackViewSource("Mapping", bringCampaign)
                    }
                    appsFlyerTracker.trackMappingView()
                }
                .compose(handleMappingLoadingErrors())
                .toObservable()
        } ?: Observable.just<BringConnectMappingStateReducer>(NoopReducer)
    }

    // Network errors switch to the offline state; any other error shows an error dialog and leaves the screen.
    private fun handleMappingLoadingErrors(): SingleTransformer<BringConnectMapping, BringConnectMappingStateReducer> {
        // The first doOnError logs on the upstream thread, and observeOn moves the navigator calls
        // to the main thread. onErrorReturn ends the stream with a value, so subscribers never see
        // the error.
        return SingleTransformer { single ->
            single
                .map<BringConnectMappingStateReducer> { NoopReducer }
                .doOnError { Timber.e(it, "failed to load mapping") }
                .observeOn(AndroidSchedulers.mainThread()).doOnError {
                    when (it) {
                        is IOException -> Unit
                        else -> {
                            connectNavigator.showErrorDialogAndGoBack()
                            connectNavigator.goBack()
                        }
                    }
                }
                .onErrorReturn {
                    // An IOException becomes an offline state showing the partner logo; any other
                    // error becomes NoopReducer after the navigator has left the screen.
                    when (it) {
                        is IOException -> DirectReducer(
                            MappingOffline(
                                connectManager.partnerConfig.partnerLogo,
                            ),
                        )
                        else -> NoopReducer
                    }
                }
        }
    }

    /**
     * startWith makes the loading state the first emission, ahead of any model update. The partner
     * logo is read once, when this method is called.
     */
    fun observeBringConnectModel(bringListUuid: String): Observable<BringConnectMappingStateReducer> {
        return connectManager
            .observeConnectModel(bringListUuid)
            .map<BringConnectMappingStateReducer> {
                // The promotions-overview flag is read from the partner config for each model
                // update.
                MappingLoadedReducer(
                    it,
                    itemsStringifier,
                    connectManager.partnerConfig.mappingConfig.hasPromotionsOverview,
                )
            }
            .startWith(
                DirectReducer(
                    MappingLoading(
                        connectManager.partnerConfig.partnerLogo,
                    ),
                ),
            )
    }

    fun closeAndClean(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext {
                when {
                    // A loaded mapping means the user is leaving with results, so the summary is
                    // tracked; otherwise the exit is tracked as happening during loading.
                    connectManager.currentConnectModel.connectMapping != null -> connectTracking.trackCloseAndClean(
                        connectManager.currentConnectModel.mappingSummary,
                    )

                    else -> connectTracking.trackMappingBackWhileLoading()
                }
            }
            .doOnNext { connectManager.clearModel() }
            .doOnNext { connectNavigator.goBack() }
            .map { "clear" }
    }

    fun mappingContinue(intent: Observable<Boolean>): Observable<String> {
        // Navigation runs before the continue event is tracked with the current mapping summary.
        return intent.doOnNext {
            connectNavigator.gotoNextStepAfterMapping()
        }.map { "mappingContinue" }.doOnNext {
            connectTracking.trackMappingContinueEvent(
                connectManager.currentConnectModel.mappingSummary,
            )
        }
    }

    fun itemProductMappingFeedback(intent: Observable<ItemProductMapping>): Observable<String> {
        // Only tracks each feedback value; no state changes.
        return intent.doOnNext { connectTracking.trackItemProductMappingFeedback(it) }.map { "itemProductMappingFeedback" }
    }

    fun openPromotionsOverview(intent: Observable<Boolean>): Observable<String> {
        // Each emission opens the promotions overview.
        return intent
            .doOnNext { connectNavigator.gotoAddProductPromotions() }
            .map { "openPromotionsOverview" }
    }

    fun whenUserUpdatesDeliveryArea(changeConnectDeliveryArea: io.reactivex.rxjava3.core.Observable<String>): Observable<BringConnectMappingStateReducer> {
        // Bridges the RxJava 3 stream into RxJava 2, and every area change triggers a full
        // loadMapping, including the model switch and tracking. flatMap lets overlapping reloads
        // interleave.
        return RxJavaBridge.toV2Observable(changeConnectDeliveryArea)
            .flatMap { loadMapping() }
    }

    fun areaSelected(intent: Observable<String>): Observable<BringConnectMappingStateReducer> {
        // Saves the zip code, then passes along updateZipCode's Boolean result.
        return intent.flatMapSingle { zipCode -> userSettingsStore.setDefaultZipCode(zipCode).map { connectManager.updateZipCode(zipCode) } }
            .flatMapSingle {

                // Reloads only when that result is true and a list UUID exists, otherwise it emits
                // NoopReducer. Unlike loadMapping, this path neither switches the active model nor
                // tracks the load.
                userSettings.bringListUuid?.takeIf { _ ->
                    it
                }?.let { bringListUuid ->
                    connectManager
                        .loadMapping(bringListUuid)
                        .compose(handleMappingLoadingErrors())
                } ?: Single.just(NoopReducer)
            }
    }

    fun openAddProduct(intent: Observable<Boolean>): Observable<String> {
        // Each emission opens product search.
        return intent.doOnNext { connectNavigator.gotoAddProductSearch() }.map { "OpenAddProduct" }
    }
}
