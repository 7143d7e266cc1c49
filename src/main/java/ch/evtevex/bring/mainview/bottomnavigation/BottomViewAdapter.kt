/*
 * Serves the bottom navigation tabs as ViewPager pages, where each position maps to the fragment
 * of the enabled navigation item at that index. instantiateItem and setPrimaryItem queue their
 * adds, attaches and visibility changes on one shared pending transaction. finishUpdate commits
 * that transaction at once and clears it, so the pager must call finishUpdate after each batch.
 * fragmentTags keeps the tag each position's fragment carries, so a later instantiation can find
 * that fragment again. currentFragment follows whichever page the pager makes primary.
 */
package ch.evtevex.bring.mainview.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction

import ch.evtevex.bring.mainview.BringMainTabFragment

class BottomViewAdapter(
    val fragmentManager: FragmentManager,
    val enabledNavigationItems: List<BringBottomNavigationProvider.BottomNavigationItem>,
    val navigationFragmentMap: Map<BringBottomNavigationProvider.BottomNavigationItem, Fragment>
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Keyed by page position, this holds the tag the fragment had when instantiateItem returned
     * it, and is the second lookup tried for that position.
     */
    val fragmentTags: MutableMap<Int, String?> = mutableMapOf()
    /**
     * Set only by setPrimaryItem, which casts, so every primary page must be a
     * BringMainTabFragment or a ClassCastException is thrown.
     */
    var currentFragment: BringMainTabFragment? = null

    /**
     * The pager adapter's own bookkeeping, kept here because this class adds and attaches the
     * fragments itself: the pending transaction, the primary page and the behavior the adapter was
     * created with.
     */
    private var mCurTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null
    /**
     * Fixed to BEHAVIOR_SET_USER_VISIBLE_HINT, so the userVisibleHint branches below are the ones
     * taken.
     */
    private val mBehavior: Int = BEHAVIOR_SET_USER_VISIBLE_HINT

    /**
     * getValue throws NoSuchElementException when an enabled item has no entry in
     * navigationFragmentMap.
     */
    override fun getItem(position: Int): Fragment =
        navigationFragmentMap.getValue(enabledNavigationItems[position])

    override fun getCount(): Int {
        return enabledNavigationItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The transaction is started lazily and shared with setPrimaryItem until finishUpdate
        // commits it.
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }
        val itemId = position.toLong()

        // The tag has the form android:switcher:<containerId>:<position>, so container id 7 at
        // position 2 gives android:switcher:7:2.
        var fragment: Fragment? = fragmentManager.findFragmentByTag(
            "android:switcher:" + container.id + ":" + itemId
        )
        // A fragment already known to the manager under this tag is reattached rather than added a
        // second time.
        if (fragment != null) {
            mCurTransaction!!.attach(fragment)
        } else {
            // If that tag is unknown, the tag remembered for this position is tried next, and then
            // the instance from the navigation map.
            fragment = fragmentManager.findFragmentByTag(fragmentTags[position])
            if (fragment == null) {
                fragment = navigationFragmentMap.getValue(enabledNavigationItems[position])
            }
            mCurTransaction!!.add(
                container.id,
                fragment,
                "android:switcher:" + container.id + ":" + itemId
            )
        }
        // Pages that are not primary stay out of the options menu and are marked not visible until
        // setPrimaryItem promotes them.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.userVisibleHint = false
            }
        }
        fragmentTags[position] = fragment.tag
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        // This uses equality while the check below uses identity, so currentFragment is updated
        // even when the primary page itself is unchanged.
        if (currentFragment != fragment) {
            currentFragment = (fragment as BringMainTabFragment)
        }
        if (fragment !== mCurrentPrimaryItem) {
            val fm = fragmentManager
            val mBehavior = this.mBehavior
            // The previous primary page loses its menu and visible hint before the new one gains
            // them.
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem!!.setMenuVisibility(false)
                if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (mCurTransaction == null) {
                        mCurTransaction = fm.beginTransaction()
                    }
                    mCurTransaction!!.setMaxLifecycle(mCurrentPrimaryItem!!, Lifecycle.State.STARTED)
                } else {
                    mCurrentPrimaryItem!!.userVisibleHint = false
                }
            }
            (fragment as Fragment).setMenuVisibility(true)
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (mCurTransaction == null) {
                    mCurTransaction = fm.beginTransaction()
                }
                mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                fragment.userVisibleHint = true
            }
            mCurrentPrimaryItem = fragment
        }
    }

    /**
     * Commits what instantiateItem and setPrimaryItem queued before the adapter commits its own.
     */
    override fun finishUpdate(container: ViewGroup) {
        // Commits synchronously and without throwing after state has been saved, then drops the
        // transaction so the next batch starts a fresh one.
        mCurTransaction?.commitNowAllowingStateLoss()
        mCurTransaction = null
        super.finishUpdate(container)
    }
}
