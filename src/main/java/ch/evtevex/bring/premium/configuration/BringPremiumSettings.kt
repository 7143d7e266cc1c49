/*
 * Opens the private premium-data preferences file once and exposes it both as BringPreferences and
 * as RxSharedPreferences, which wrap the same SharedPreferences instance. The nested enum pairs
 * each local preference key with its backend key. reset clears the whole file through the reactive
 * wrapper.
 */
package ch.evtevex.bring.premium.configuration

import android.content.Context
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.persistence.preferences.BringPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringPremiumSettings @Inject constructor(context: Context) : BringFactoryResetWorker {

    val preferenceFileName = "premium-data"

    val preferences: BringPreferences

    val rxPreferences: RxSharedPreferences

    /**
     * Both vals have no initializers, so each must be assigned here exactly once; the also block
     * gives both of them the single SharedPreferences instance.
     */
    init {
        context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE).also {
            preferences = BringPreferences(it)
            rxPreferences = RxSharedPreferences.create(it)
        }
    }

    enum class BringPremiumPreferences(val localKey: String, val backendKey: String) {
        PREMIUM_HIDE_SPONSORED_PRODUCTS("premium-hide-sponsored-products", "premiumHideSponsoredProducts"),
        PREMIUM_HIDE_SPONSORED_TEMPLATES("premium-hide-sponsored-templates", "premiumHideSponsoredTemplates"),
        PREMIUM_HIDE_SPONSORED_POSTS("premium-hide-sponsored-posts", "premiumHideSponsoredPosts"),
        PREMIUM_HIDE_SPONSORED_CATEGORIES("premium-hide-sponsored-categories", "premiumHideSponsoredCategories"),
        PREMIUM_HIDE_OFFERS_ON_MAIN("premium-hide-offers-on-main", "premiumHideOffersOnMain"),
        PREMIUM_HIDE_INSPIRATIONS_BADGE("premium-hide-inspirations-badge", "premiumHideInspirationsBadge"),
        PREMIUM_HIDE_OFFERS_BADGE("premium-hide-offers-badge", "premiumHideOffersBadge")
    }

    /**
     * Reads a key that is not part of BringPremiumPreferences, so it has no backend counterpart in
     * the enum.
     */
    internal fun getPremiumGroup(): String? {
        return preferences.readStringPreference("premium-profile-tracking-group")
    }

    /**
     * Clearing through rxPreferences also empties what preferences reads, because both wrap the
     * same file.
     */
    override fun reset() {
        rxPreferences.clear()
    }
}
