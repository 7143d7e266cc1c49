package ch.evtevex.bring.mainview.bottomnavigation

import ch.evtevex.bring.featuretoggles.FeatureToggle

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The bottom navigation is different, depending on feature-toggles.
 */
@Singleton
class BringBottomNavigationProvider @Inject constructor(offersEnabled: FeatureToggle) {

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

	enum class BottomNavigationItem {
		LIST,
		INSPIRATION,
		OFFERS,
		PROFILE
	}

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
