/*
 * Creates the main view's bottom-navigation adapter from the activity's fragment manager, the
 * provider's item list and a map that pairs each navigation item with the fragment showing it.
 */
package ch.evtevex.bring.activities

import android.os.Bundle
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersFrontNavigationFragment
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.inspirations.ui.BringInspirationStreamNavigationFragment
import ch.evtevex.bring.mainview.bottomnavigation.BottomViewAdapter
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment

internal class BringMainViewActivityBottomViewAdapterFactory(
        private val activity: BringMainViewActivity
) : () -> BottomViewAdapter {

    override fun invoke(): BottomViewAdapter {
        // Each invoke builds fresh fragment instances, so two calls give two adapters that share
        // no fragments.
        return BottomViewAdapter(
                activity.supportFragmentManager,
                activity.navigationProvider.bottomNavigationItems,
                mapOf(
                        BringBottomNavigationProvider.BottomNavigationItem.LIST to BringHomeViewFragment(),
                        BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION to BringInspirationStreamNavigationFragment(),
                        BringBottomNavigationProvider.BottomNavigationItem.OFFERS to BringOffersFrontNavigationFragment().apply {
                            // An empty Bundle makes this fragment's arguments non-null from the
                            // start instead of the Fragment default of null.
                            arguments = Bundle()
                        },
                        BringBottomNavigationProvider.BottomNavigationItem.PROFILE to BringUserProfileFragment().apply {
                            // As with the offers fragment, the profile fragment starts with an
                            // empty, non-null arguments bundle.
                            arguments = Bundle()
                        },
                )
        )
    }
}
