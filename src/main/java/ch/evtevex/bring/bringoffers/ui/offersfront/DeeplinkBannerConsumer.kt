/*
 * Handles a deeplink tap on a hero banner. It records the hero banner click with the event's
 * tracking and campaign, then converts the event's deeplink and opens it from the navigator's
 * activity.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink

import io.reactivex.rxjava3.functions.Consumer

class DeeplinkBannerConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner> {
	override fun accept(event: BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner) {
		val campaign = event.campaign

		interactor.offersTrackingManager.trackClickOnHeroBanner(
				heroTrackingConfiguration = event.tracking,
				campaign = campaign
		)

		// Tracking has already run at this point, so the click is recorded even if converting or
		// opening the link fails.
		val deeplink = convertToInternalDeeplink(event.deeplink)

		BringOpenUrlHelper.openUrl(
				context = interactor.navigator.activity,
				uri = deeplink
		)
	}
}
