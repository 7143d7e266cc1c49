/*
 * Ignores its input and waits for the wrapper's next purchase update. It emits GeneralError if
 * that stream completes without one.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class PurchaseResultFunction(private val manager: BringBillingManager) : Function<Boolean, Single<BillingStatus>> {

    override fun apply(t: Boolean): Single<BillingStatus> =
            manager.billingClientWrapper.purchaseUpdateResult.first(BillingStatus.GeneralError)

}
