/*
 * On each settings check, reloads offers with the premium config current at that moment; the
 * boolean is ignored.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

internal class SettingsChangedOffersLoader(private val interactor: BringHomeOffersInteractor) : Function<Boolean, Any> {

	override fun apply(it: Boolean): Any = interactor.loadOffers(interactor.premiumManager.premiumUserConfig)
}
