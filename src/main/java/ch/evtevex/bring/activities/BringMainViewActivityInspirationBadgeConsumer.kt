/*
 * Takes the new-inspirations count and shows it as a badge on the inspiration tab of the bottom
 * navigation.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.inspirations.ui.BringInspirationStreamNavigationFragment
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import io.reactivex.rxjava3.functions.Consumer

internal class BringMainViewActivityInspirationBadgeConsumer(private val activity: BringMainViewActivity) : Consumer<Int> {
    override fun accept(numberOfNewInspirations: Int) {
        // The last argument is true only while the inspiration stream fragment is the activity's
        // current fragment.
        activity.addNotificationBadge(
                numberOfNewInspirations,
                BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION,
                activity.currentFragment is BringInspirationStreamNavigationFragment
        )
    }
}
