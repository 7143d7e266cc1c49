/*
 * Reads the premium user config when subscribed, so the initial load in offersIntents uses the
 * config current at that moment.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.premium.configuration.model.BringPremiumUserConfig
import java.util.concurrent.Callable

internal class PremiumUserConfigCallable(private val interactor: BringHomeOffersInteractor) : Callable<BringPremiumUserConfig> {

	override fun call(): BringPremiumUserConfig = interactor.premiumManager.premiumUserConfig
}
