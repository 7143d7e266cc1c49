/*
 * Records checkout analytics for a Maybe that says whether an order succeeded. On true it sends
 * the order value, item count, guest-or-account type and any applied voucher code as Bring events,
 * and the checkout total to AppsFlyer. False or an error sends a single "Order Failed" event.
 * Every value is read from the manager's current connect model at the moment the result arrives.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.connect.trackOrder

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

class BringOrderTrackingTransformer(private val connectTracking: BringConnectTracking,
                                    private val connectManager: BringConnectManager,
                                    private val appsFlyerTracker: BringAppsFlyerTracker) : MaybeTransformer<Boolean, Boolean> {
    /**
     * Only side effects are added: the value or error still reaches downstream, and an empty Maybe
     * sends no event.
     */
    override fun apply(upstream: Maybe<Boolean>): MaybeSource<Boolean> = upstream.doOnSuccess { success ->
        if (success) {
            connectTracking.trackEventWithBringTracking("Checkout", "Order-Value", connectManager.currentConnectModel.mappingSummary.totalPrice.toString())
            connectTracking.trackEventWithBringTracking("Checkout", "Order-Items", connectManager.currentConnectModel.mappingSummary.totalQuantity.toString())
            connectTracking.trackEventWithBringTracking("Checkout", "Order-Type", orderTypeTracking)
            // The AppsFlyer order event is skipped when no checkout is present.
            connectManager.currentConnectModel.connectCheckout?.apply {
                appsFlyerTracker.trackOrder(costInformation.totalPrice)
            }
            connectManager.currentConnectModel.voucher?.apply {
                // A voucher without an applied code sends no voucher event.
                appliedVoucherCode?.also {
                    connectTracking.trackEventWithBringTracking("Checkout", "Order-Voucher", it)
                }
            }
        } else {
            connectTracking.trackEventWithBringTracking("Checkout", "Order", "Failed")
        }
    }.doOnError {
        connectTracking.trackEventWithBringTracking("Checkout", "Order", "Failed")
    }

    /**
     * This is computed on each read, so it shows the guest state at tracking time.
     */
    private val orderTypeTracking: String
        get() = if (connectManager.isGuestCheckout()) "Guest" else "Account"
}
