/*
 * Keeps a query result only when its status is ProductFound. Any other status drops the pair,
 * which leaves loadConfigurationForPurchase empty.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.play.billing.InAppProductQueryStatus
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import io.reactivex.rxjava3.functions.Predicate

object ProductFoundPredicate : Predicate<Pair<InAppProductQueryStatus, BringPremiumActivatorConfig>> {
    override fun test(pair: Pair<InAppProductQueryStatus, BringPremiumActivatorConfig>): Boolean {
        return pair.first is InAppProductQueryStatus.ProductFound
    }
}
