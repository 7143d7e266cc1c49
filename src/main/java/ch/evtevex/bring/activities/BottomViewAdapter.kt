/*
 * Supplies the pager's pages from the list of bottom navigation items, building one fragment per
 * item kind or reusing one the FragmentManager already holds. instantiateItem stores each page's
 * fragment tag by position, which getItem then uses to look up an existing fragment before
 * creating a new one. setPrimaryItem keeps currentFragment pointing at the page being shown, and
 * only that page is resumed.
 */
package ch.evtevex.bring.activities

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ch.evtevex.bring.activities.BringBottomNavigationProvider.BottomNavigationItem
import ch.evtevex.bring.activities.BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION
import ch.evtevex.bring.activities.BringBottomNavigationProvider.BottomNavigationItem.LIST
import ch.evtevex.bring.activities.BringBottomNavigationProvider.BottomNavigationItem.OFFERS
import ch.evtevex.bring.activities.BringBottomNavigationProvider.BottomNavigationItem.PROFILE
import ch.evtevex.bring.activities.BringBottomNavigationProvider.BottomNavigationItem.SUPERMARKET
import ch.evtevex.bring.activities.bringview.BringHomeViewFragment
import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.connect.ui.storefront.BringSupermarketFragment
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.offers.ui.overview.BringOffersFragment
import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment

class BottomViewAdapter(private val fragmentManager: FragmentManager,
                        private val navigationItems: List<BottomNavigationItem>) : FragmentPagerAdapter(
        fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentTags: MutableMap<Int, String?>

    override fun getItem(position: Int): Fragment {
        // The tag is null until instantiateItem has stored one for this position.
        val tag = fragmentTags[position]
        var fromFragmentManager = fragmentManager.findFragmentByTag(tag)

        if (fromFragmentManager == null) {
            // The when is exhaustive over the item enum, so each new item kind needs a branch
            // here.
            fromFragmentManager = when (navigationItems[position]) {
                LIST -> BringHomeViewFragment.newInstance()
                INSPIRATION -> BringInspirationStreamFragment.newInstance()
                OFFERS -> BringOffersFragment.newInstance()
                SUPERMARKET -> BringSupermarketFragment.newInstance()
                PROFILE -> BringUserProfileFragment.newInstance()
            }
        }

        return fromFragmentManager

    }

    override fun getCount() = navigationItems.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // Saving the tag lets later getItem calls for this position find the same fragment.
        fragmentTags[position] = fragment.tag
        return fragment
    }

    /**
     * Stays null until the pager first sets a primary item; the tab switch handler reads it to
     * notify the shown page.
     */
    var currentFragment: BringMainViewFragment? = null
        private set

    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        // Each primary page must be a BringMainViewFragment, or this cast throws
        // ClassCastException.
        if (currentFragment != fragment) {
            currentFragment = fragment as BringMainViewFragment
        }
        super.setPrimaryItem(container, position, fragment)
    }

    init {
        fragmentTags = mutableMapOf()
    }
}
