package ch.evtevex.bring.mainview.bottomnavigation

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.BringMainViewActivityTabSwitchHandler

import timber.log.Timber

/**
 * Page-change listener for the bottom tabs. Both callbacks are final, so subclasses cannot change
 * how fragments are notified.
 */
abstract class BottomNavigationTabSwitchHandler(val bottomViewAdapter: BottomViewAdapter) :
    ViewPager.SimpleOnPageChangeListener() {

    var currentTab: Int = 0
    val pendingArguments: MutableMap<Int, Bundle> = mutableMapOf()
    /**
     * Keyed by fragment class name, so two tabs sharing one fragment class get the first-time
     * callback only once between them.
     */
    val alreadyShownAtLeastOnceFragments = mutableSetOf<String>()

    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only act once the page has settled, not on every frame of a drag or settle.
        if (positionOffset != 0f) return

        val appearingFragment = bottomViewAdapter.currentFragment
        // Queued arguments are removed on the first settled scroll callback for that position, so
        // they are delivered at most once. The value is null when nothing was queued.
        val newFragmentArguments = pendingArguments.remove(position)

        if (appearingFragment != null && !alreadyShownAtLeastOnceFragments.contains(appearingFragment::class.java.name)) {
            appearingFragment.willBeDisplayedForFirstTime(newFragmentArguments)
            alreadyShownAtLeastOnceFragments += appearingFragment::class.java.name
        } else {
            appearingFragment?.willBeDisplayed()
        }

        // Called on every appearance, after either display callback, even when the arguments are
        // null.
        appearingFragment?.handleNewArguments(newFragmentArguments)

        // Keep the activity's current fragment and the checked bottom navigation item in sync
        val activity: BringMainViewActivity = (this as BringMainViewActivityTabSwitchHandler).activity
        activity.currentFragment = appearingFragment
        val fragment = appearingFragment as Fragment
        var navigationItem: BringBottomNavigationProvider.BottomNavigationItem? = null
        // first() throws when no mapped fragment has this tag. That is caught and logged, and the
        // checked menu item stays as it was.
        try {
            navigationItem = activity.bottomViewAdapter.navigationFragmentMap
                .filter { (_, value) -> fragment.tag == value.tag }
                .keys
                .first()
        } catch (e: Exception) {
            Timber.e("Could not find the BottomNavigationItem for the current tag " + fragment.tag)
        }
        if (navigationItem != null) {
            activity.viewBinding.bottomNavigation.menu.findItem(navigationItem.id).isChecked = true
        }
    }

    final override fun onPageSelected(position: Int) {
        bottomViewAdapter.currentFragment?.tabSelected()
    }

}
