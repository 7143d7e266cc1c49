/*
 * Builds the info screen's reducer from the unwrapped configuration, the current user and the
 * formatted premium expiry, all read when the mapping runs. It relies on InfoPresentPredicate
 * having dropped an empty Optional.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.info.BringPremiumActivatorInfoReducer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class InfoReducerMapper(private val interactor: BringPremiumActivatorInteractor) :
    Function<Optional<BringPremiumActivatorConfig>, BringPremiumActivatorInfoReducer> {
    override fun apply(t: Optional<BringPremiumActivatorConfig>): BringPremiumActivatorInfoReducer {
        return BringPremiumActivatorInfoReducer(
            t.get(),
            interactor.localUserStore.getMe(),
            interactor.premiumManager.bringPremiumStatus.expiryFormatted
        )
    }
}
