/*
 * Keeps the set of locked item keys and hands the whole set to the icon loader after every lock or
 * unlock call, so the loader always sees the current state.
 */
package ch.evtevex.bring.core.icons

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringItemLockedManager @Inject
constructor(private val iconLoader: BringIconLoader) {
	private var lockedItems: Set<String> = emptySet()

	fun unlockItems(unlockedKeys: List<String>) {
		// Unlocking keys that are not locked changes nothing, but the loader is still notified.
		lockedItems = lockedItems - unlockedKeys
		this.notifyIconLoader()
		timber.log.Timber.i("unlocked items " + unlockedKeys)
	}

	fun lockItems(lockedKeys: List<String>) {
		lockedItems = lockedItems + lockedKeys
		this.notifyIconLoader()
		timber.log.Timber.i("locked items " + lockedKeys)
	}

	private fun notifyIconLoader() {
		iconLoader.updateLockedIcons(lockedItems)
	}
}
