/*
 * Keeps the set of locked item keys and pushes each change to the icon loader, which stores the
 * set and clears its bitmap cache.
 */
package ch.evtevex.bring.lib.icons

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringItemLockedManager @Inject constructor(
    private val iconLoader: BringIconLoader,
) {

    var lockedItems: Set<String> = emptySet()
        private set

    fun unlockItem(key: String) {
        unlockItems(listOf(key))
    }

    fun unlockItems(unlockedKeys: List<String>) {
        // Set arithmetic drops duplicates and ignores keys that were not locked.
        lockedItems = lockedItems - unlockedKeys
        notifyIconLoader()
        Timber.i("unlocked items $unlockedKeys")
    }

    fun lockItems(lockedKeys: List<String>) {
        lockedItems = lockedItems + lockedKeys
        notifyIconLoader()
        Timber.i("locked items $lockedKeys")
    }

    private fun notifyIconLoader() {
        iconLoader.updateLockedIcons(lockedItems)
    }
}
