package ch.evtevex.bring.mainview.bottomnavigation

import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import androidx.annotation.IdRes
import ch.evtevex.bring.R
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The bottom navigation is different, depending on feature-toggles.
 */
@Singleton
class BringBottomNavigationProvider @Inject constructor(@Named("offersEnabled") offersEnabled: BinaryFeatureToggle) {

	/**
	 * Built once on first access, so the toggle is read only then; later toggle changes leave this
	 * singleton's tabs unchanged.
	 */
	private val bottomNavigationItemsLazy: Lazy<List<BottomNavigationItem>> = lazy {
		val items: MutableList<BottomNavigationItem> = mutableListOf()

		//default type
		items.add(BottomNavigationItem.LIST)
		// Insertion order is the tab order, with offers placed before profile when enabled.
		items.add(BottomNavigationItem.INSPIRATION)
		if (offersEnabled.isEnabled) {
			//optional type
			items.add(BottomNavigationItem.OFFERS)
		}
		items.add(BottomNavigationItem.PROFILE)
		return@lazy items.toList()
	}

	/**
	 * id is the item of the bottom navigation menu that stands for the tab.
	 */
	enum class BottomNavigationItem(@IdRes val id: Int) {
		LIST(R.id.menuTabLists),
		INSPIRATION(R.id.menuTabInspiration),
		OFFERS(R.id.menuTabOffers),
		PROFILE(R.id.menuTabProfile)
	}

	/**
	 * The tab of a bottom navigation menu item, or null when that tab is not offered.
	 */
	fun getItemById(@IdRes id: Int): BottomNavigationItem? = bottomNavigationItems.firstOrNull { it.id == id }

	val bottomNavigationItems: List<BottomNavigationItem>
		get() = bottomNavigationItemsLazy.value

	/**
	 * @return - the navigation Item of the offers-tab, or null, if the offers-tab is currently not visible.
	 */
	fun getOffersNavigationItem(): BottomNavigationItem? {
		// Null whenever the toggle was off at first access.
		return if (bottomNavigationItems.contains(BottomNavigationItem.OFFERS)) {
			BottomNavigationItem.OFFERS
		} else null
	}
}
