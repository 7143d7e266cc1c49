/*
 * Rebuilds the lock state of the product icons listed in the map. Every mapped key is locked
 * first. Then each feature in the local feature store unlocks the keys whose product type has a
 * matching product id.
 */
package ch.evtevex.bring.core.icons

import ch.evtevex.bring.featuretoggles.model.BringProduct.BringProductType
import ch.evtevex.bring.featuretoggles.rest.service.BringLocalFeatureStore

import javax.inject.Inject

class BringShareableManager @Inject
constructor(private val localFeatureStore: BringLocalFeatureStore, private val itemLockedManager: BringItemLockedManager) {
	private val lockedIcons: Map<String, BringProductType> = mapOf(
			"kuchenteig" to BringProductType.BRING_PRODUCT_ICON_KUCHENTEIG,
			"kaffeerahm" to BringProductType.BRING_PRODUCT_ICON_KAFFEERAHM,
			"zwieback" to BringProductType.BRING_PRODUCT_ICON_ZWIEBACK,
			"gemüsebrühe" to BringProductType.BRING_PRODUCT_ICON_GEMUESEBRUEHE,
			"pesto" to BringProductType.BRING_PRODUCT_ICON_PESTO)

	fun restoreUnlockedItems() {
		// Locking everything first means icons whose feature is absent end up locked, even if they
		// were unlocked earlier.
		itemLockedManager.lockItems(lockedIcons.keys.toList())
		for (feature in localFeatureStore.allFeatures) {
			unlock(feature.featureId)
		}
	}

	private fun unlock(productId: String) {
		// For example, a feature id equal to the pesto type's product id yields ["pesto"]. An
		// unmatched id yields an empty list, which still triggers a loader update.
		val keysToUnlock = lockedIcons.keys.filter {lockedIcons[it]?.bringProductId == productId}
		itemLockedManager.unlockItems(keysToUnlock)
	}
}
