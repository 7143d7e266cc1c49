/*
 * Switches the app bar title as it scrolls. At offset 0, when fully expanded, it shows the large
 * title and blanks the collapsing title. Any other offset hides the large title and shows the list
 * name.
 */
package ch.evtevex.bring.homeview.home

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class BringHomeViewFragmentToolbarTitleOffsetListener(val fragment: BringHomeViewFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            fragment.binding.toolbarLayout.tvExpandedTitle.visibility = View.VISIBLE
            fragment.binding.toolbarLayout.clHome.title = ""
            return
        }
        fragment.binding.toolbarLayout.tvExpandedTitle.visibility = View.GONE
        val clHome = fragment.binding.toolbarLayout.clHome
        // Empty when there is no view state or no list.
        clHome.title = fragment.currentViewState?.currentList?.list?.listName ?: ""
    }
}
