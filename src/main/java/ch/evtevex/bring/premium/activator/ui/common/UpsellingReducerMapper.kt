/*
 * Builds the upselling screen's reducer from the pair made in loadConfigurationForPurchase. It
 * passes the configuration first and the query status second, the reverse of the pair's order.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.play.billing.InAppProductQueryStatus
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.upselling.BringPremiumUpsellingReducer
import io.reactivex.rxjava3.functions.Function

object UpsellingReducerMapper :
    Function<Pair<InAppProductQueryStatus, BringPremiumActivatorConfig>, BringPremiumUpsellingReducer> {
    override fun apply(pair: Pair<InAppProductQueryStatus, BringPremiumActivatorConfig>): BringPremiumUpsellingReducer {
        return BringPremiumUpsellingReducer(
            pair.second,
            pair.first
        )
    }
}
