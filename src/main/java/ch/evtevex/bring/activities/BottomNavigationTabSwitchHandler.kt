package ch.evtevex.bring.activities

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import ch.evtevex.bring.base.activities.base.BringMainViewFragment

/**
 * Bridges tab changes requested from code with ViewPager page callbacks: arguments for a tab wait
 * here until that page is shown.
 */
abstract class BottomNavigationTabSwitchHandler(private val bottomViewAdapter: BottomViewAdapter) : ViewPager.OnPageChangeListener {
    private var currentTab: Int = 0
    /**
     * Keyed by tab index. A null value acts the same as a missing entry.
     */
    private var pendingArguments: MutableMap<Int, Bundle?> = mutableMapOf()
    /**
     * Keyed by fragment class name, so two instances of the same class count as shown once.
     */
    private val alreadyShownAtLeastOnceFragments: MutableSet<String> = mutableSetOf()
    private var lastSettledPosition: Int = -1

    abstract fun onCurrentFragmentUpdated(fragment: BringMainViewFragment?)

    override fun onPageSelected(position: Int) {
        bottomViewAdapter.currentFragment?.tabSelected()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset != 0f || position == lastSettledPosition) {
            return
        }
        lastSettledPosition = position
        val currentFragment = bottomViewAdapter.currentFragment

        // The first settled callback for a page takes its pending arguments. Later callbacks for
        // that page pass null to handleNewArguments.
        val remove = if (pendingArguments[position] != null) pendingArguments.remove(position) else null

        val didTheFragmentGetDisplayedForTheFirstTime = notifyForDisplayedForFirstTime(currentFragment, remove)

        // On the first display, willBeDisplayedForFirstTime replaces willBeDisplayed.
        if (!didTheFragmentGetDisplayedForTheFirstTime) {
            currentFragment?.willBeDisplayed()
        }

        currentFragment?.handleNewArguments(remove)

        onCurrentFragmentUpdated(currentFragment)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * When the same tab is selected again, the current [BringMainViewFragment] gets the new
     * arguments and a chance to react to the refresh call. Otherwise the arguments are kept
     * pending until the new tab is displayed.
     *
     * @return true if the tab has to change
     */
    fun updateTabIndex(newTabIndex: Int, args: Bundle?): Boolean {
        // currentTab starts at 0, so a first request for tab 0 counts as the same tab and
        // refreshes in place.
        val needsToChangeTab = currentTab != newTabIndex

        updateCurrentFragmentStateOrPutInPending(needsToChangeTab, newTabIndex, args)
        // Updated only after the comparison and dispatch above, which need the previous tab.
        currentTab = newTabIndex

        return needsToChangeTab
    }

    private fun updateCurrentFragmentStateOrPutInPending(needsToChangeTab: Boolean, newTabIndex: Int, args: Bundle?) {
        val currentFragment = bottomViewAdapter.currentFragment

        val needsToUpdateFragment = !needsToChangeTab && currentFragment != null

        if (needsToUpdateFragment) {
            // needsToUpdateFragment already rules out null here.
            currentFragment!!.handleNewArguments(args)
            currentFragment.refresh()
        } else {
            currentFragment?.willBeHidden()
            // Overwrites any arguments still pending for that tab.
            pendingArguments[newTabIndex] = args
        }
    }

    /**
     * @return indicates if the fragment was displayed for the first time
     */
    private fun notifyForDisplayedForFirstTime(currentFragment: BringMainViewFragment?, args: Bundle?): Boolean {
        if (currentFragment != null && !alreadyShownAtLeastOnceFragments.contains(currentFragment.javaClass.name)) {
            currentFragment.willBeDisplayedForFirstTime(args)
            alreadyShownAtLeastOnceFragments.add(currentFragment.javaClass.name)
            return true
        }
        return false
    }

}
