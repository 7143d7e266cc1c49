/*
 * Starts a subscription purchase for the given product once triggered, using its first
 * subscription offer. If the offer list is null or empty, it emits false without launching
 * anything. Otherwise BringBillingClientWrapperSubscriber runs on the io scheduler and decides the
 * result. The incoming Boolean is ignored.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.collections.firstOrNull

internal class PurchaseInternalFunction(private val manager: BringBillingManager, private val productDetails: ProductDetails) :
    Function<Boolean, Single<Boolean>> {
    override fun apply(t: Boolean): Single<Boolean> {
        val offers: MutableList<ProductDetails.SubscriptionOfferDetails>? = productDetails.subscriptionOfferDetails
        return when {
            offers != null -> {
                val subscriptionOfferDetails = offers.firstOrNull()
                subscriptionOfferDetails?.let {
                    Single.create(BringBillingClientWrapperSubscriber(productDetails, it, manager.billingClientWrapper))
                        .subscribeOn(Schedulers.io())
                } ?: Single.just(false)
            }
            else            -> Single.just(false)
        }
    }
}
