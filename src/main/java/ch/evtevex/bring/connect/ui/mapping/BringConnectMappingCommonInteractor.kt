package ch.evtevex.bring.connect.ui.mapping

import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.OpenProductEvent

import io.reactivex.Observable
import timber.log.Timber

/**
 * Each method runs a side effect per event, then maps it to a fixed label, giving one string per
 * handled event.
 */
class BringConnectMappingCommonInteractor constructor(
    private val connectManager: BringConnectManager,
    private val connectTracking: BringConnectTracking,
    private val connectNavigator: BringConnectNavigator
) {
    fun addRemoveConnectProduct(intent: Observable<AddRemoveProductEventWithMode>): Observable<String> {
        // Tracking runs before the manager call, so an event is tracked even if its Single then
        // fails. Such an error is logged and the event skipped, so later events are still handled.
        // flatMapMaybe does not keep order, so labels may arrive out of event order.
        return intent.doOnNext { connectTracking.trackAddRemoveProduct(it.mode, it.connectProduct, it.amount) }
                .flatMapMaybe {
                    connectManager.addRemoveConnectProductWithDelta(it.connectProduct, it.amount)
                            .toMaybe()
                            .doOnError { Timber.e(it) }
                            .onErrorComplete()
                }
                .map { _ -> "addRemoveConnectProduct" }
    }

    fun openMappingProductDetail(intent: Observable<OpenProductEvent>): Observable<String> {
        // When itemProductMapping is null, a null name is passed on.
        return intent.doOnNext { connectNavigator.gotoProductDetails(it.connectProduct, it.mode, it.itemProductMapping?.name) }
                .map { _ -> "openProductDetail" }
    }

    fun openMoreResults(intent: Observable<NavDirections>): Observable<String> {
        return intent.doOnNext { navDirections -> connectNavigator.goto(navDirections) }
                .map { _ -> "OpenMoreResults" }
    }
}
