/*
 * Shows each emitted count as a badge on the profile bottom-navigation item.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import io.reactivex.rxjava3.functions.Consumer

class ProfileIndicatorConsumer(private val mainActivity: BringMainViewActivity) : Consumer<Int> {

	@Throws(Throwable::class)
	override fun accept(badgeCount: Int) {
		// Unlike the offers badge, the third argument here is always false.
		mainActivity.addNotificationBadge(badgeCount, BringBottomNavigationProvider.BottomNavigationItem.PROFILE, false)
	}
}
