/*
 * Builds the configuration screen's reducer from the unwrapped configuration and the current user,
 * which is read from the local user store when the mapping runs. get() relies on
 * ConfigurationPresentPredicate running first.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.configuration.BringPremiumActivatorConfigurationReducer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ConfigurationReducerMapper(private val interactor: BringPremiumActivatorInteractor) :
    Function<Optional<BringPremiumActivatorConfig>, BringPremiumActivatorConfigurationReducer> {
    override fun apply(t: Optional<BringPremiumActivatorConfig>): BringPremiumActivatorConfigurationReducer {
        return BringPremiumActivatorConfigurationReducer(t.get(), interactor.localUserStore.getMe())
    }
}
