/*
 * Keeps a fixed set of icon keys locked unless a feature held in the local feature store, or a
 * purchase made through this class, unlocks them. The lockedIcons map connects each icon key to a
 * product type. Unlocking runs from a product id back to the icon keys whose product type has that
 * id. restoreUnlockedItems rebuilds the lock state from the stored features. purchaseIcon unlocks
 * the icon at once and then registers the purchase with the user service, syncing the feature
 * store only when the server reports success.
 */
package ch.evtevex.bring.lib.icons

import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringProduct
import ch.evtevex.bring.lib.model.BringProduct.BringProductType.*
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import ch.evtevex.bring.lib.rest.service.BringUserService
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringShareableManager @Inject constructor(
        private val userService: BringUserService,
        private val userSettings: BringUserSettings,
        private val localFeatureStore: BringLocalFeatureStore,
        private val itemLockedManager: BringItemLockedManager) {
  
    /**
     * Each key is an icon key given to BringItemLockedManager. Each value's bringProductId is what
     * unlock compares against feature and product ids.
     */
    private val lockedIcons: Map<String, BringProduct.BringProductType> = mapOf(
            "kuchenteig" to BRING_PRODUCT_ICON_KUCHENTEIG,
            "kaffeerahm" to BRING_PRODUCT_ICON_KAFFEERAHM,
            "zwieback" to BRING_PRODUCT_ICON_ZWIEBACK,
            "schmand" to BRING_PRODUCT_ICON_SCHMAND,
            "gemüsebrühe" to BRING_PRODUCT_ICON_GEMUESEBRUEHE,
            "pesto" to BRING_PRODUCT_ICON_PESTO
    )
    
    /**
     * Every icon is locked first and then each stored feature is unlocked in turn, so only icons
     * backed by a stored feature end up unlocked. Running these steps in the other order would
     * leave every icon locked.
     */
    fun restoreUnlockedItems() {
        itemLockedManager.lockItems(lockedIcons.keys.toList())
        for (feature in localFeatureStore.allFeatures) {
            unlock(feature.featureId)
        }
    }
    
    /**
     * Collects every icon key whose product id equals productId and passes them to unlockItems in
     * one call. An unknown id passes an empty list.
     */
    fun unlock(productId: String) {
        lockedIcons.keys.filter {
            lockedIcons[it]?.bringProductId == productId
        }.run(itemLockedManager::unlockItems)
    }
    
    /**
     * An unknown key gives a null product, so a null product id is sent. The email argument holds
     * the user UUID from settings, and each call uses a fresh random request id.
     */
    fun purchaseIcon(key: String) {
        Timber.i("unlocking icon: %s", key)
        val product = lockedIcons[key]
        val email = userSettings.bringUserUUID
        val requestId = UUID.randomUUID().toString()
        val note = "shareable experiment"
        val locale: String? = null
        // The icon is unlocked locally before the purchase request is sent, and neither error
        // callback locks it again.
        itemLockedManager.unlockItem(key)

        // register the purchase, then sync the features on success
        userService
                .purchase(product?.bringProductId, email, requestId, note, locale, "BRING")
                .subscribe(Consumer { succesful ->
                    if (succesful) {
                        // Runs only when the server answers true; a false answer does nothing and
                        // logs nothing.
                        localFeatureStore.sync().subscribe(
                                Consumer { _ -> Timber.i("Could sync all features") },
                                Consumer { thr -> Timber.e(thr, "Failed to sync local feature store.") }
                        )

                    }
                }, Consumer { thr -> Timber.e(thr, "Failed to register purchase.") })


    }
}
