/*
 * Wraps the Play Billing client in RxJava streams for product lookups and purchase restores. Each
 * public call first subscribes to a connection stream and runs its billing work each time that
 * stream emits. It then keeps only the first result. Product lookups turn any failure into an
 * Error status. Restores log their errors and still pass them on to the caller.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import timber.log.Timber

class BringBillingManager(
    val billingClientWrapper: BringBillingClientWrapper,
    val billingConnection: BringBillingConnection,

    ) {

    // Shared connection state, replayed to every later subscriber
    fun ensureBillingClientConnected(): Flowable<Boolean> {
        // share lets concurrent subscribers use one connection attempt, and repeat resubscribes to
        // the source whenever it completes. refCount drops the upstream once the last subscriber
        // leaves. Each call builds a new chain, so this sharing only holds within one returned
        // Flowable.
        return billingConnection.startConnection().share()
            .repeat()
            .replay()
            .refCount()
            .subscribeOn(Schedulers.io())
    }

    fun queryForInAppProductInternal(queryType: String, productIds: ArrayList<String>): Single<InAppProductQueryStatus> {
        // An empty id list answers ProductNotFound without touching the client or the connection.
        if (productIds.isEmpty()) {
            return Single.just(InAppProductQueryStatus.ProductNotFound)
        }
        // Single.create defers the query until subscription, so it runs only once the connection
        // stream has emitted.
        val productList = Single.create<InAppProductQueryStatus> { emitter ->
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productIds.map {
                    Product.newBuilder().setProductId(it).setProductType(queryType).build()
                })
                .build()
            billingClientWrapper.billingClient.queryProductDetailsAsync(params) { result, queryResult ->
                when {
                    // The checks run in order. A non-OK code wins first. Then any unfetched id
                    // makes the whole query an Error, even if other details came back. Only a
                    // fully fetched, non-empty list counts as ProductFound.
                    result.responseCode != BillingClient.BillingResponseCode.OK -> {
                        Timber.d("Could not fetch products because of response code $result")
                        emitter.onSuccess(InAppProductQueryStatus.Error)
                    }
                    queryResult.unfetchedProductList.isNotEmpty() -> {
                        Timber.w("Query returned unfetched products: ${queryResult.unfetchedProductList.map {
                            "${it.productId} (status ${it.statusCode})"
                        }}")
                        emitter.onSuccess(InAppProductQueryStatus.Error)
                    }
                    queryResult.productDetailsList.isNotEmpty() -> {
                        emitter.onSuccess(InAppProductQueryStatus.ProductFound(queryResult.productDetailsList.toMutableList()))
                    }
                    else -> {
                        emitter.onSuccess(InAppProductQueryStatus.ProductNotFound)
                    }
                }
            }

        }
            .subscribeOn(Schedulers.io())
            .doOnError(QueryErrorLogger)
        // Every connection emission resubscribes to the query, and first keeps only the earliest
        // result. A failure or a connection stream that completes without emitting both yield
        // Error.
        return ensureBillingClientConnected().flatMapSingle(QueryInAppProductFunction(productList))
            .doOnError(DoOnErrorLogger)
            .onErrorReturnItem(InAppProductQueryStatus.Error)
            .first(InAppProductQueryStatus.Error)
    }

    /**
     * Verifies again all one-time and subscription purchases the user owns; true when there are
     * none or the backend accepted every one.
     */
    fun restorePurchases(): Single<Boolean> {
        // Both restore Singles are built here but only run when the zip subscribes after a
        // connection emission. first(false) gives false if the connection completes without
        // emitting, while errors still reach the caller after logging.
        return ensureBillingClientConnected()
            .flatMapSingle(
                RestorePurchasesFunction(
                    billingClientWrapper.restorePurchases(BillingClient.ProductType.INAPP),
                    billingClientWrapper.restorePurchases(BillingClient.ProductType.SUBS)
                )
            )
            .doOnNext(RestoreSuccessLogger)
            .doOnError(RestoreErrorLogger)
            .first(false)
    }
}
