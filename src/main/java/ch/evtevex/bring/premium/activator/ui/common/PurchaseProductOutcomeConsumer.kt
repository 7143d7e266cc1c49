/*
 * Tracks "purchaseCompleted" when billing reports a verified purchase or an already owned product,
 * and tracks nothing for any other status. The option's tracking name fills "{trackingName}", so a
 * name of "yearly" turns "buy_{trackingName}" into "buy_yearly".
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.play.billing.BillingStatus
import io.reactivex.rxjava3.functions.Consumer

class PurchaseProductOutcomeConsumer(
    private val interactor: BringPremiumActivatorInteractor,
    private val productOption: ProductOptionConfig
) : Consumer<BillingStatus> {
    override fun accept(t: BillingStatus) {
        when (t) {
            is BillingStatus.PurchaseVerified, is BillingStatus.AlreadyOwnedError -> {
                interactor.trackEvent(
                    "purchaseCompleted",
                    replacements = mapOf("{trackingName}" to productOption.trackingName)
                )
            }
            else -> {
                /* nothing to do here atm */
            }
        }
    }
}
