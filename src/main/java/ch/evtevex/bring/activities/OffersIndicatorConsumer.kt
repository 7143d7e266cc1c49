/*
 * Shows each emitted count as a badge on the offers bottom-navigation item.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersFrontNavigationFragment
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import io.reactivex.rxjava3.functions.Consumer

class OffersIndicatorConsumer(private val mainActivity: BringMainViewActivity) : Consumer<Int> {

	@Throws(Throwable::class)
	override fun accept(integer: Int) {
		// The third argument is true only while the current fragment is a
		// BringOffersFrontNavigationFragment, and it is checked again at each emission.
		mainActivity.addNotificationBadge(
			integer,
			BringBottomNavigationProvider.BottomNavigationItem.OFFERS,
			mainActivity.currentFragment is BringOffersFrontNavigationFragment
		)
	}
}
