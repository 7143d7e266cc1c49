/*
 * Handles a brochure tap on the main tab. It tracks the tap twice, once by the provider's tracking
 * id and once as a brochure click. It then gets the brochure ids for the viewer from the offers
 * manager and navigates there.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.homeview.navigation.HomeViewToBrochureViewerNavigationActions
import ch.evtevex.common.offers.model.AutoOpenBrochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.functions.Consumer

internal class OpenBrochureConsumer(private val interactor: BringHomeOffersInteractor) : Consumer<OffersEvent.OpenBrochure> {

	override fun accept(event: OffersEvent.OpenBrochure) {
		with(event.brochure) {
			interactor.offersTrackingManager.userBehaviourTracker.trackOffersOfferOnMainClick(BringOffersTrackingManager.getTrackingId(providerId))
			interactor.offersTrackingManager.trackBrochureClick("ClickBrochureMainTab", this)
			val brochureViewerBrochureIds = interactor.offersManager.getBrochureViewerBrochureIds(AutoOpenBrochure(identifier, providerId, companyIdentifier))
			val fragment = interactor.bringViewNavigator.fragment
			if (fragment != null) {
				// Without a fragment the tracking still happens but no navigation does. The
				// fragment's activity must be a BringBaseActivity, or this cast throws.
				val activity = fragment.activity as BringBaseActivity
				activity.navigateTo(HomeViewToBrochureViewerNavigationActions(identifier, providerId,
						brochureViewerBrochureIds, companyIdentifier, identifier))
			}
		}
	}
}
