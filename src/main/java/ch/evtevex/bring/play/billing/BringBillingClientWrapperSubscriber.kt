/*
 * Launches Google Play's purchase sheet for one subscription offer when a Single built on it is
 * subscribed. The flow parameters come from the product details and the chosen offer's token, and
 * the flow is started on the wrapper's client and activity. The Single only tells whether the
 * launch worked; the purchase result comes later through the wrapper's listener.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import timber.log.Timber

/**
 * Opens Google Play's purchase sheet for one subscription offer. Emits whether the sheet could be
 * shown; the outcome of the purchase arrives on the wrapper's purchaseUpdateResult.
 */
class BringBillingClientWrapperSubscriber(
    private val productDetails: ProductDetails,
    private val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    private val wrapper: BringBillingClientWrapper
) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // The offer token selects which offer of the subscription is bought.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(subscriptionOfferDetails.offerToken)
            .build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        val billingResult = wrapper.billingClient.launchBillingFlow(wrapper.activity, billingFlowParams)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.w("could not launch the billing flow: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
        // This never signals an error: a failed launch is logged and emits false.
        emitter.onSuccess(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    }
}
