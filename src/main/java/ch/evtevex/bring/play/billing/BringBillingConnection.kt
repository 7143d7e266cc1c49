/*
 * Exposes the billing client's connection as a Flowable. Subscribing starts the connection, and
 * the listener's callbacks become stream events. A successful setup emits true. Any other response
 * code, or a later disconnect, ends the stream with a BillingConnectionError. The stream never
 * completes on its own.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

import timber.log.Timber

class BringBillingConnection(val wrapper: BringBillingClientWrapper) {

    /**
     * Each subscription calls startConnection again. Once an error has ended a stream,
     * reconnecting takes a new subscription. BUFFER keeps emissions queued for a slow subscriber.
     */
    fun startConnection(): Flowable<Boolean> = Flowable.create<Boolean>({ emitter ->
        wrapper.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Timber.e("Billing service disconnected")
                emitter.onError(BillingConnectionError.DisconnectedError)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.d("Billing service connected")
                    emitter.onNext(true)
                } else {
                    Timber.w("Billing service not connected with error ${billingResult.responseCode}")
                    emitter.onError(BillingConnectionError.NotConnectedError)
                }
            }
        })
    }, BackpressureStrategy.BUFFER)
}
