/*
 * Turns the home screen's offers events into Rx streams. Loading offers yields reducer objects for
 * the home state, while brochure and more-offers clicks navigate as a side effect and then emit a
 * fixed marker string. Several helper classes in this package receive this interactor so they can
 * reach its managers.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.home.reducer.BringOffersPremiumSettingsCheckReducer
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.configuration.model.BringPremiumUserConfig
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringHomeOffersInteractor @Inject constructor(
	val offersManager: OffersManager,
	val offersfrontManager: OffersFrontManager,
	val bringViewNavigator: BringHomeViewNavigator,
	val offersTrackingManager: BringOffersTrackingManager,
	val premiumManager: BringPremiumManager
)
{
	/**
	 * When the config hides offers on main, emits a single BringOffersPremiumSettingsCheckReducer.
	 * Otherwise, each configuration sync that passes the provider check becomes an offers load.
	 */
	fun loadOffers(premiumUserConfig: BringPremiumUserConfig): Observable<*> {
		return when {
			premiumUserConfig.hideOffersOnMain -> Observable.just(BringOffersPremiumSettingsCheckReducer())
			else -> {
				offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
						.filter(OffersConfigurationPredicate(this))
						.flatMap(LoadOffersFunction(this))
			}
		}
	}

	/**
	 * Loads the offers on main with the premium config read when subscribed, and again with the
	 * current config on every settings check; a new load replaces the running one.
	 */
	@Suppress("UNCHECKED_CAST")
	fun offersIntents(settingsCheckIntent: Observable<Boolean>): Observable<Any> =
		Observable.merge(
			Observable.fromCallable(PremiumUserConfigCallable(this)).map(InitialOffersLoader(this)),
			settingsCheckIntent.map(SettingsChangedOffersLoader(this))
		).switchMap { it as Observable<Any> }

	/**
	 * Tracking and navigation run in OpenBrochureConsumer before the event maps to the
	 * BrochureIntent marker.
	 */
	fun brochureClicked(intent: Observable<OffersEvent.OpenBrochure>): Observable<String> =
		intent.doOnNext(OpenBrochureConsumer(this))
			.map { BrochureIntentFunction.apply(it) as String }

	fun moreOffersClicked(intent: Observable<Boolean>): Observable<String> =
		intent.doOnNext {
			// Nothing starts when the navigator holds no fragment, but the click still maps to
			// OffersIntent.
			bringViewNavigator.fragment?.startActivity(BringHomeViewNavigator.getIntentForDeeplinkPath("/view/offers"))
		}.map { OffersIntentFunction.apply(it) as String }
}
