package ch.evtevex.bring.play.billing

import android.app.Activity
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

/**
 * The Play billing client of one screen. Purchases the user makes are verified by the backend,
 * which then enables the bought features; [purchaseUpdateResult] tells how a purchase ended.
 */
class BringBillingClientWrapper(
    val activity: Activity,
    val featureManager: BringFeatureManager,
) : PurchasesUpdatedListener {

    /**
     * One status per purchase flow: an error of the flow, or whether the backend verified the
     * purchase.
     */
    val purchaseUpdateResult: PublishSubject<BillingStatus> = PublishSubject.create()

    val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases.isNullOrEmpty()) {
                    purchaseUpdateResult.onNext(BillingStatus.GeneralError)
                } else {
                    verifyPurchases(purchases)
                        .subscribeOn(Schedulers.io())
                        .subscribe(VerificationResultConsumer(this)) { throwable ->
                            Timber.e(throwable, "failed to verify purchases")
                            purchaseUpdateResult.onNext(BillingStatus.PurchaseNotVerified)
                        }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseUpdateResult.onNext(BillingStatus.UserCanceledProcessError)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> purchaseUpdateResult.onNext(BillingStatus.AlreadyOwnedError)
            else -> {
                Timber.w("purchase failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
                purchaseUpdateResult.onNext(BillingStatus.UnknownPurchaseError(billingResult.responseCode))
            }
        }
    }

    /**
     * Verifies the purchases one after the other; the backend answers for each whether it is
     * valid.
     */
    fun verifyPurchases(purchases: List<Purchase>): Single<List<BillingStatus>> {
        return Observable.fromIterable(purchases)
            .concatMapSingle { purchase -> verifyPurchase(purchase) }
            .map { verified -> if (verified) BillingStatus.PurchaseVerified else BillingStatus.PurchaseNotVerified }
            .toList()
    }

    /**
     * Sends the purchase to the backend, which checks it with Google and enables its features for
     * the user; true when it accepted it.
     */
    fun verifyPurchase(purchase: Purchase): Single<Boolean> {
        val productId = purchase.products.firstOrNull() ?: return Single.just(false)
        return featureManager.bringLocalFeatureStore.purchase(
            productId,
            featureManager.userSettings.userIdentifier,
            purchase.orderId ?: purchase.purchaseToken,
            purchase.originalJson,
            SALE_SYSTEM,
            null
        )
    }

    /**
     * Verifies again every purchase the user owns of the given product type (BillingClient
     * .ProductType), e.g. after a reinstall. Emits one result per purchase.
     */
    fun restorePurchases(productType: String): Single<List<Boolean>> {
        return Single.create<List<Purchase>> { emitter ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(purchases)
                } else {
                    emitter.tryOnError(IllegalStateException("could not query purchases: ${billingResult.responseCode}"))
                }
            }
        }
            .flatMap { purchases ->
                Observable.fromIterable(purchases)
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .concatMapSingle { purchase -> verifyPurchase(purchase) }
                    .toList()
            }
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * All purchases of one flow must share one verification result, which is reported; differing
     * results end the purchase with an error.
     */
    internal class VerificationResultConsumer(private val wrapper: BringBillingClientWrapper) : Consumer<List<BillingStatus>> {
        override fun accept(results: List<BillingStatus>) {
            val distinctResults = results.distinct()
            if (distinctResults.size == 1) {
                wrapper.purchaseUpdateResult.onNext(distinctResults.first())
            } else {
                wrapper.purchaseUpdateResult.onError(Throwable("Verification not valid in some products"))
            }
        }
    }

    companion object {
        private const val SALE_SYSTEM = "GOOGLE_PLAY"
    }
}
