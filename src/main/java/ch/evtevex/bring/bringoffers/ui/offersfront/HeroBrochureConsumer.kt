/*
 * Handles a brochure tap on a hero banner. It always tracks the click with the event's tracking
 * and campaign. If the event carries a brochure, the navigator then opens the brochure viewer with
 * IDs that the offers manager derives from the brochure's identifier, provider and company.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.common.offers.model.AutoOpenBrochure

import io.reactivex.rxjava3.functions.Consumer

class HeroBrochureConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner> {
	override fun accept(event: BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner) {
		val campaign = event.campaign
		interactor.offersTrackingManager.trackClickOnHeroBanner(
				heroTrackingConfiguration = event.tracking,
				campaign = campaign
		)

		val brochure = event.brochure
		// When the brochure is null, the click is still tracked but nothing is opened.
		if (brochure != null) {
			interactor.navigator.openBringBrochureViewer(
					brochure = brochure,
					brochureIds = interactor.offersManager.getBrochureViewerBrochureIds(
							AutoOpenBrochure(
									brochureIdentifier = brochure.identifier,
									providerId = brochure.providerId,
									companyIdentifier = brochure.companyIdentifier
							)
					)
			)
		}
	}
}
