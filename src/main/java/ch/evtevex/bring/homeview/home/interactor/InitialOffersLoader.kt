/*
 * Passes a premium config to the interactor's loadOffers and returns the resulting Observable as
 * Any, so offersIntents can switch to it.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.premium.configuration.model.BringPremiumUserConfig
import io.reactivex.rxjava3.functions.Function

internal class InitialOffersLoader(private val interactor: BringHomeOffersInteractor) : Function<BringPremiumUserConfig, Any> {

	override fun apply(it: BringPremiumUserConfig): Any = interactor.loadOffers(it)

}
