/*
 * Handles a browse-view event from the hero banner by recording a hero banner click with the
 * event's tracking configuration and campaign. It does not navigate anywhere.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Consumer

class BrowseViewBannerConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<OffersEvent.OpenBrochureBrowseViewFromHeroBanner> {
	override fun accept(event: OffersEvent.OpenBrochureBrowseViewFromHeroBanner) {
		val campaign = event.campaign

		interactor.offersTrackingManager.trackClickOnHeroBanner(
				heroTrackingConfiguration = event.tracking,
				campaign = campaign
		)
	}
}
