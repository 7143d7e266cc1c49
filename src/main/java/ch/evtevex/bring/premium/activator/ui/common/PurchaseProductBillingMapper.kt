/*
 * Runs one purchase for the chosen option and yields a single BillingStatus. It connects the
 * billing client, purchases the option's product details and turns the result into a status. Any
 * error becomes GeneralError, and the first status is taken, or GeneralError if none comes.
 * Outcome tracking runs before the caller sees the status.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.play.billing.BillingStatus
import ch.evtevex.bring.play.billing.PurchaseInternalFunction
import ch.evtevex.bring.play.billing.PurchaseResultFunction
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class PurchaseProductBillingMapper(private val interactor: BringPremiumActivatorInteractor) :
    Function<ProductOptionConfig, SingleSource<BillingStatus>> {
    override fun apply(t: ProductOptionConfig): SingleSource<BillingStatus> {
        val billingManager = interactor.billingManager
        val productDetails = t.productDetails
        return billingManager.ensureBillingClientConnected()
            .flatMapSingle(PurchaseInternalFunction(billingManager, productDetails))
            .flatMapSingle(PurchaseResultFunction(billingManager))
            .onErrorReturnItem(BillingStatus.GeneralError)
            .first(BillingStatus.GeneralError)
            .doOnSuccess(PurchaseProductOutcomeConsumer(interactor, t))
    }
}
