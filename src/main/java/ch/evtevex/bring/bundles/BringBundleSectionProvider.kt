/*
 * Decides whether a bundle also gets its own list section. getBundleSection builds a
 * sponsored-section descriptor with a fixed activity window and a key made from
 * FEATURE_BUNDLE_PREFIX. getSectionForBundleId returns a filled BringSection only for the bundle
 * whose id equals that key, with the bundle's items copied in order and named in the current list
 * article language.
 */
package ch.evtevex.bring.bundles

import ch.evtevex.bring.bundles.model.BringBundle
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.i18n.toLocale
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringSection
import ch.evtevex.bring.lib.model.BringSponsoredSection
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.misc.fromNullableMapOrDefault
import ch.evtevex.bring.utils.isActiveNow
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringBundleSectionProvider @Inject constructor(

	private val featureManager: BringFeatureManager,

	private val bringLocalUserSettingsStore: BringLocalUserSettingsStore) {

    fun getBundleSection(bundles: BringBundle): BringSection? {

        // A new descriptor is built on every call, with its window and key fixed in code rather
        // than read from any store.
        val festive2018Section = BringSponsoredSection()
        festive2018Section.activeFrom = DateTime(2018, DateTimeConstants.DECEMBER, 12, 0, 0, 0, 0)
        festive2018Section.activeTo = DateTime(2019, DateTimeConstants.JANUARY, 1, 0, 0, 0, 0)
        festive2018Section.key = FEATURE_BUNDLE_PREFIX + ".festive2018"

        return getSectionForBundleId(toLocale(bringLocalUserSettingsStore.currentListArticleLanguage), bundles, festive2018Section)
    }

    private fun getSectionForBundleId(listLocale: Locale, bundle: BringBundle, sponsoredSection: BringSponsoredSection): BringSection? {

        // All three conditions must hold: the id equals the key, the window is active now, and the
        // feature is enabled. Otherwise the result is null and the manager adds no section. The !!
        // relies on the key set just above.
        if (bundle.bundleId == sponsoredSection.key && isActiveNow(sponsoredSection.activeFrom, sponsoredSection.activeTo) && featureManager.isFeatureEnabled(sponsoredSection.key!!)) {
            val section = BringSection()
            section.name = fromNullableMapOrDefault(listLocale, bundle.name)
            section.key = bundle.bundleId
            mapBringItems(listLocale, bundle.items, section)
            return section
        } else {
            return null
        }
    }

    private fun mapBringItems(listLocale: Locale, bundleItems: List<BringBundle.Item>?, section: BringSection) {
        // Null items leave the section empty. Each copied item keeps a reference back to its
        // section.
        bundleItems?.reversed()?.forEach {
            val bringItem = BringItem()
            bringItem.key = it.key
            bringItem.name = fromNullableMapOrDefault(listLocale, it.name)
            bringItem.section = section
            // Iterating in reverse and adding to the front keeps the bundle's item order in the section.
            section.addFirst(bringItem)
        }
    }

}
