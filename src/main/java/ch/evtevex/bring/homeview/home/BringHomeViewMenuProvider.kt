/*
 * Supplies the home screen's toolbar menu. Inflation stores the two top buttons' MenuItems on the
 * fragment. On selection, each fixed button sends the action item the current view state assigns
 * to it into the fragment's menuItemIntent relay. The more button opens a bottom sheet with the
 * remaining items and feeds the sheet's selections into the host fragment's relay. Menu
 * preparation adds a badge entry keyed by the first button's id.
 */
package ch.evtevex.bring.homeview.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import ch.evtevex.bring.R
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import ch.evtevex.bring.homeview.menu.BringViewBottomMenuSheet
import ch.evtevex.bring.utils.extensions.isActivityAtLeast
import com.jakewharton.rxrelay3.PublishRelay

class BringHomeViewMenuProvider(private val fragment: BringHomeViewFragment) : MenuProvider {

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.bring_menu_home_view, menu)
		// onPrepareMenu reads firstVisibleMenuItem. If the item is not in the menu, findItem
		// leaves it null and onPrepareMenu returns without adding a badge.
		fragment.firstVisibleMenuItem = menu.findItem(R.id.btnTopFirst)
		fragment.secondVisibleMenuItem = menu.findItem(R.id.btnTopSecond)
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		val menuItemIntent: PublishRelay<BringViewMenuItem.ActionMenuItem> = fragment.menuItemIntent
		when (menuItem.itemId) {
			R.id.btnTopFirst -> {
				// With no view state or no configured item, nothing is emitted, but the click is
				// still reported as handled.
				fragment
					.currentViewState
					?.menuItems
					?.firstAlwaysVisibleMenuItem
					?.let(menuItemIntent::accept)
					?: return true
			}

			R.id.btnTopSecond -> {
				fragment
					.currentViewState
					?.menuItems
					?.secondAlwaysVisibleMenuItem
					?.let(menuItemIntent::accept)
					?: return true
			}

			R.id.btnTopMore -> {
				val menuItems = fragment
					.currentViewState
					?.menuItems
					?: return true
				val navigator = fragment.navigator
				val hostFragment = navigator.fragment
				// The sheet opens only while the host's activity is at least resumed. Otherwise
				// the click is consumed without effect.
				if (hostFragment != null && hostFragment.isActivityAtLeast(Lifecycle.State.RESUMED)) {
					// Shows the remaining menu items in a bottom sheet and forwards its selections
					val sheet = BringViewBottomMenuSheet()
					sheet.arguments = Bundle().apply {
						putParcelableArray("menuItems", menuItems.otherItems.toTypedArray())
					}
					sheet.showNow(hostFragment.parentFragmentManager, "BringViewBottomMenuSheet")
					navigator.firebaseAnalyticsTracker.trackGAEvent("MainViewMenu", "Open", null)
					sheet.menuItemIntent.subscribe(hostFragment.menuItemIntent)
				}
			}

			else -> return false
		}
		return true
	}

	override fun onPrepareMenu(menu: Menu) {
		// Pairs the first item's id with the plain badge drawable, adds the pair to the fragment's
		// badge collection and writes the result back.
		fragment
			.menuBadgeDrawables
			.plus(
				fragment
					.firstVisibleMenuItem
					?.itemId
					?.to(
						fragment.plainBadgeDrawable,
					) ?: return,
			)
			.also { fragment.menuBadgeDrawables = it }
	}
}
