/*
 * Moves the main view pager to the screen of the tapped bottom-navigation item, using the screen's
 * ordinal as the page index, and returns true so the item shows as selected.
 */
package ch.evtevex.bring.activities

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class BringMainViewActivityNavigationItemListener(val activity: BringMainViewActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean = activity.run {
        viewBinding.vpMainViewFragment.currentItem = bottomViewAdapter.getScreenForMenuItemId(item.itemId).ordinal
        true
    }
}
