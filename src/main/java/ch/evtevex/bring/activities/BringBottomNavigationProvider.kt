/*
 * Builds the ordered list of bottom navigation tabs once per singleton: list and inspiration
 * first, offers and supermarket only when their managers allow them, and profile last. Tab index
 * lookups and the hasOffersTab and hasSupermarketTab checks all read that one frozen list. The
 * managers' flags are therefore read only on first access, and later changes do not show.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.offers.manager.BringOffersManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringBottomNavigationProvider @Inject constructor(
	connectManager: BringConnectManager,
	offersManager: BringOffersManager,
) {

	/**
	 * Example: if offers are enabled and there is no supermarket tab, the list is [LIST,
	 * INSPIRATION, OFFERS, PROFILE], with PROFILE at index 3.
	 */
	val bottomNavigationItems: List<BottomNavigationItem> by lazy {
		mutableListOf<BottomNavigationItem>().apply {
			add(BottomNavigationItem.LIST)
			add(BottomNavigationItem.INSPIRATION)

			if (offersManager.isEnabled()) {
				add(BottomNavigationItem.OFFERS)
			}

			if (connectManager.hasSupermarketTab()) {
				add(BottomNavigationItem.SUPERMARKET)
			}
			add(BottomNavigationItem.PROFILE)
		}.toList()
	}

	/**
	 * Returns -1 for a tab that is not shown, such as SUPERMARKET when it is hidden.
	 */
	fun getTabIndex(navigationItem: BottomNavigationItem): Int {
		return bottomNavigationItems.indexOf(navigationItem)
	}

	/**
	 * An index outside the list gives null instead of throwing.
	 */
	fun getNavigationItemForTabIndex(tabIndex: Int): BottomNavigationItem? {
		return bottomNavigationItems.getOrNull(tabIndex)
	}

	/**
	 * Null whenever the supermarket tab was left out of the list.
	 */
	val supermarketNavigationItem: BottomNavigationItem?
		get() = if (this.hasSupermarketTab()) BottomNavigationItem.SUPERMARKET else null

	val offersNavigationItem: BottomNavigationItem?
		get() = if (this.hasOffersTab()) BottomNavigationItem.OFFERS else null

	val inspirationNavigationItem: BottomNavigationItem
		get() = BottomNavigationItem.INSPIRATION

	val listNavigationItem: BottomNavigationItem
		get() = BottomNavigationItem.LIST

	fun hasOffersTab(): Boolean {
		return bottomNavigationItems.contains(BottomNavigationItem.OFFERS)
	}

	fun hasSupermarketTab(): Boolean {
		return bottomNavigationItems.contains(BottomNavigationItem.SUPERMARKET)
	}

	enum class BottomNavigationItem {
		LIST,
		INSPIRATION,
		OFFERS,
		SUPERMARKET,
		PROFILE,
	}
}
