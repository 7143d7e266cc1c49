/*
 * Turns a list of navigation item kinds into the tabs of a bottom bar and then sets the bar's
 * shared look. setupWithActivity clears the bar and adds one item per entry in list order, so
 * calling it again rebuilds the tabs instead of appending. The activity argument is used only to
 * resolve colour resources.
 */
package ch.evtevex.bring.views.bottomnavigation

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringBottomNavigationProvider
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

class BringBottomNavigation(context: Context?, attrs: AttributeSet?) : AHBottomNavigation(context, attrs) {

	/**
	 * Repeated entries in navigationItems are not merged, so each one adds its own tab.
	 */
	fun setupWithActivity(context: Activity, navigationItems: List<BringBottomNavigationProvider.BottomNavigationItem>) {
		removeAllItems()

		for (item in navigationItems) {
			val ahBottomNavigationItem: AHBottomNavigationItem

			// Each item is built from a title string, an icon drawable and a colour resource.
			// Every kind passes the same white colour, so the item colour never tells one tab from
			// another.
			when(item) {
				BringBottomNavigationProvider.BottomNavigationItem.LIST -> {
					ahBottomNavigationItem = AHBottomNavigationItem(R.string.TAB_LISTS, R.drawable.ic_bring_tab_lists, R.color.bring_white)
					addItem(ahBottomNavigationItem)
				}
				BringBottomNavigationProvider.BottomNavigationItem.INSPIRATION -> {
					ahBottomNavigationItem = AHBottomNavigationItem(R.string.TAB_INSPIRATION, R.drawable.ic_bring_tab_templates, R.color.bring_white)
					addItem(ahBottomNavigationItem)
				}
				BringBottomNavigationProvider.BottomNavigationItem.OFFERS -> {
					ahBottomNavigationItem = AHBottomNavigationItem(R.string.TAB_OFFERS, R.drawable.ic_bring_tab_offers, R.color.bring_white)
					addItem(ahBottomNavigationItem)
				}
				BringBottomNavigationProvider.BottomNavigationItem.SUPERMARKET -> {
					ahBottomNavigationItem = AHBottomNavigationItem(R.string.TAB_SUPERMARKET, R.drawable.ic_bring_tab_supermarket, R.color.bring_white)
					addItem(ahBottomNavigationItem)
				}
				BringBottomNavigationProvider.BottomNavigationItem.PROFILE -> {
					ahBottomNavigationItem = AHBottomNavigationItem(R.string.TAB_PROFILE, R.drawable.ic_bring_tab_profile, R.color.bring_white)
					addItem(ahBottomNavigationItem)
				}
			}
		}

		// Styling is set after all items are added. With forceTint on, icons are tinted from
		// accentColor for the selected tab and from inactiveColor for the others.
		forceTint = true
		// With coloured mode off, the bar uses defaultBackgroundColor and ignores each item's own
		// colour.
		isColored = false
		notificationBackgroundColor = ContextCompat.getColor(context, R.color.bring_new_template_content)
		titleState = TitleState.ALWAYS_SHOW
		defaultBackgroundColor = ContextCompat.getColor(context, R.color.bring_black_light)
		accentColor = ContextCompat.getColor(context, R.color.bring_white)
		inactiveColor = ContextCompat.getColor(context, R.color.bring_white_50)
		isUseElevation = true
		// Turns off the library's hide-on-scroll translation, so the bar stays in place.
		isBehaviorTranslationEnabled = false
	}
}
