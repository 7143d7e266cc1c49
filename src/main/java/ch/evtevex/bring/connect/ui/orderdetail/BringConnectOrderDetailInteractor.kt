/*
 * Turns the order-detail screen's intents into reducers that load an order, reorder all its
 * products, add single products and open checkout. Loading stores the order's products in a field,
 * and reorderAll reads that field later, so a reorder adds nothing until an order has loaded. Each
 * product change goes through the connect manager and then emits the default list's current
 * mapping summary. Failed product updates are logged and dropped, so one failure does not end the
 * intent stream.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.model.toConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import io.reactivex.Observable
import timber.log.Timber

class BringConnectOrderDetailInteractor(
	private val navigator: BringConnectNavigator,
	private val userSettings: BringUserSettings,
	private val connectManager: BringConnectManager,
	private val connectTracking: BringConnectTracking
) {

	/**
	 * Replaced only when a loaded order is present, so an empty result keeps the previous order's
	 * products.
	 */
	private var products: List<ConnectBasketCheckoutProduct> = emptyList()

	fun loadOrderDetailForOrder(intent: Observable<String>): Observable<out BringConnectOrderDetailReducer> {
		return intent
			.flatMapSingle { orderIdentification ->
				connectManager.loadOrderDetail(orderIdentification)
			}
			.doOnNext { orderDetailOptional ->
				if (orderDetailOptional.isPresent()) {
					products = orderDetailOptional.get().orderProducts
				}
			}
			.map { orderDetailOptional ->
				OrderOverviewLoadedReducer(connectManager.partnerConfig, orderDetailOptional, getCurrentModelSummary())
			}
			.doOnNext {
				connectTracking.trackEventWithBringTracking("OrderDetails", "View")
			}
	}

	private fun getCurrentModelSummary(): MappingSummary {
		// Passes an empty string when no default list UUID is set, rather than null.
		return connectManager.getModelForList(userSettings.defaultListUUID ?: "").mappingSummary
	}

	/**
	 * Emits one reducer per product that was added without error, so a failed product produces no
	 * summary update.
	 */
	fun reorderAll(intent: Observable<Boolean>): Observable<out UpdateMappingSummaryReducer> {
		return intent
			.doOnNext { connectManager.switchActiveModelTo(userSettings.defaultListUUID ?: "") }
			.flatMap { Observable.fromIterable(products) }
			.flatMapMaybe { originalProduct ->
				connectManager.addRemoveConnectProductWithDelta(originalProduct.toConnectProduct(), originalProduct.quantity)
					.toMaybe()
					.doOnError { Timber.e(it) }
					.onErrorComplete()
			}
			.map { UpdateMappingSummaryReducer(getCurrentModelSummary()) }
			.doOnNext {
				// Fires once per added product, each time with the total count: three products
				// that all succeed give three events, each labelled "3".
				connectTracking.trackEventWithBringTracking("OrderDetails", "ReorderAll", products.size.toString())
			}
	}

	/**
	 * Side effect only: navigates to checkout and emits a constant marker string instead of a
	 * reducer.
	 */
	fun gotoCheckout(intent: Observable<Boolean>): Observable<String> {
		return intent
			.doOnNext {
				navigator.gotoNavigationAwareCheckout("orderdetails")
			}
			.map { "GotoCheckout" }
	}

	fun addProductEvent(intent: Observable<AddRemoveConnectProductEvent>): Observable<out BringConnectOrderDetailReducer> {
		return intent
			.doOnNext { connectTracking.trackAddRemoveProduct(AddRemoveProductMode.ORDER_DETAIL, it.connectProduct, it.amount) }
			.flatMapMaybe { addEvent ->
				connectManager.addRemoveConnectProductWithDelta(addEvent.connectProduct, addEvent.amount)
					.toMaybe()
					.doOnError { Timber.e(it) }
					.onErrorComplete()
			}
			.map { UpdateMappingSummaryReducer(getCurrentModelSummary()) }
	}

}
