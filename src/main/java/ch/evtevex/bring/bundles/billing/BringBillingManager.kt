/*
 * Wraps a billing client in RxJava so that querying, purchasing and consuming each start by
 * subscribing to the connection Flowable from billingConnection. Each of these operations then
 * runs its store call inside a Single that is flat-mapped onto every connection emission. Query
 * and purchase map any error, or a connection stream that ends empty, to an error status.
 * Consuming passes connection errors through to the caller. The constructor subscribes to the
 * connection once and only logs the outcome.
 */
package ch.evtevex.bring.bundles.billing

import ch.evtevex.bring.bundles.BuildConfig
import ch.evtevex.bring.bundles.billing.BillingStatus.GeneralError
import ch.evtevex.bring.bundles.billing.InAppProductQueryStatus.Error
import ch.evtevex.bring.bundles.billing.InAppProductQueryStatus.ProductFound
import ch.evtevex.bring.bundles.billing.InAppProductQueryStatus.ProductNotFound
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BringBillingManager(private val billingClientWrapper: BringBillingClientWrapper, private val billingConnection: BringBillingConnection) {

    /**
     * shouldTakeShortcut defaults to the build's development-flavor flag.
     */
    fun queryForInAppProduct(skuId: String, shouldTakeShortcut: Boolean = BuildConfig.IS_DEVELOPMENT_FLAVOR): Single<InAppProductQueryStatus> {

        // Skips the store lookup and reports the product as unavailable
        if (shouldTakeShortcut) {
            return Single.just(ProductNotFound)
        }
        val single: Single<InAppProductQueryStatus> = Single.create<InAppProductQueryStatus> { emitter ->
            val productList: List<String> = listOf(skuId)
            val billingManager = SkuDetailsParams.newBuilder()
                    .setSkusList(productList)
                    .setType(BillingClient.SkuType.INAPP)

            // Maps an OK code with a non-empty list to ProductFound, and an OK code with a null or
            // empty list to ProductNotFound. Any other code is logged and becomes Error. It only
            // calls onSuccess, so this Single never fails.
            val listener = { responseCode: Int, skuDetailsList: List<SkuDetails>? ->
                if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    emitter.onSuccess(ProductFound)
                } else if (responseCode == BillingClient.BillingResponse.OK) {
                    emitter.onSuccess(ProductNotFound)
                } else {
                    Timber.d("Could not fetch skus because of response code $responseCode")
                    emitter.onSuccess(Error)
                }
            }

            billingClientWrapper.querySkuDetailsAsync(billingManager.build(), listener)
        }.subscribeOn(Schedulers.io())
        // first(Error) keeps the result from the first connection emission. If the connection
        // completes without emitting, the result is Error, and errors from the connection or the
        // query also become Error.
        return ensureBillingClientConnected()
                .flatMapSingle { single }
                .onErrorReturnItem(Error)
                .first(Error)
    }

    fun purchaseItem(skuId: String): Single<BillingStatus> {
        // Emits as soon as the billing flow is about to be launched; the outcome arrives via the purchase updates
        val launchBillingFlow = Single.create<Boolean> { emitter ->
            val skuDetails = SkuDetails("{\"productId\":\"$skuId\",\"type\":\"inapp\"}")
            val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()

            emitter.onSuccess(true)
            // The launch response code is only logged and does not change the emitted status.
            val responseCode = billingClientWrapper.launchBillingFlow(billingFlowParams)
            Timber.d("Purchase $skuId resulted in $responseCode")
        }.subscribeOn(Schedulers.io())
        return ensureBillingClientConnected()
                .flatMapSingle { launchBillingFlow }
                .flatMapSingle {
                    // The status is the first purchase update emitted, or GeneralError if that
                    // stream completes empty.
                    billingClientWrapper.purchaseUpdateResult
                            .first(GeneralError)
                }
                .onErrorReturnItem(GeneralError)
                .first(GeneralError)
    }

    private fun ensureBillingClientConnected(): Flowable<Boolean> {
        return billingConnection.startConnection()
    }

    /**
     * Returns null outside development mode; otherwise it consumes every in-app purchase returned
     * by queryPurchases.
     */
    fun consumeAllPurchases(isInDevelopmentMode: Boolean): Flowable<Boolean>? {
        if (!isInDevelopmentMode) {
            return null
        }

        val consumeSingle = Single.create<Boolean> { emitter ->
            val result = billingClientWrapper.queryPurchases(BillingClient.SkuType.INAPP)

            if (!result.purchasesList.isEmpty()) {
                for (purchase in result.purchasesList) {
                    billingClientWrapper.consumeAsync(purchase.purchaseToken) { responseCode, _ ->
                        Timber.d("Purchase consumed $responseCode")
                        // This callback runs once per purchase, but a Single keeps only its first
                        // onSuccess. The result therefore arrives after the first consume
                        // finishes.
                        emitter.onSuccess(true)
                    }
                }
            } else {
                emitter.onSuccess(true)
            }
        }
        // There is no error mapping here, so connection failures reach the subscriber.
        return ensureBillingClientConnected()
                .flatMapSingle { consumeSingle }
    }

    fun endConnection() {
        billingClientWrapper.endConnection()
    }

    init {
        // The Disposable is not kept, and the outcome is only logged.
        ensureBillingClientConnected().subscribe(
                { Timber.d("Connected") },
                { t: Throwable -> Timber.e(t, "Not connected") }
        )
    }
}
