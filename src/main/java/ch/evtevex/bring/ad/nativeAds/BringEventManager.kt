/*
 * Keeps a seasonal sponsored section of unlockable items in step with the ad store and the user
 * settings. Each sync result from the injected ad stream replaces the cached ads and rebuilds the
 * section, which is then handed to the model. Unlocking an item records it in the user settings,
 * rebuilds the section and emits the key on a subject. An item's status depends on the campaign
 * window, the country of the list-article language and the item's own start date.
 */
package ch.evtevex.bring.ad.nativeAds

import ch.evtevex.bring.ad.nativeAds.BringEventManager.ItemStatus.*
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.i18n.toAdStyle
import ch.evtevex.bring.lib.i18n.toLocale
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringSection
import ch.evtevex.bring.lib.model.BringSponsoredSection
import ch.evtevex.bring.utils.isActiveNow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

@Singleton
class BringEventManager @Inject constructor(
        private val userSettings: BringUserSettings,
        private val bringModel: BringModel,
        private val localizationSystem: BringLocalizationSystem,
        adsStream: AdStoreSyncResult.AdStoreSyncResultStream
) {
    /**
     * Emits each key that unlockItem unlocks, after the section has been rebuilt.
     */
    val unlocked = PublishSubject.create<String>()
    private val christmas2018Section = BringSponsoredSection().apply {
        identification = "0"
        campaign = "XMAS2018"
        key = "Adventskalender"
        activeFrom = DateTime(2018, 12, 1, 0, 0)
        activeTo = DateTime(2019, 1, 1, 0, 0)
    }
    /**
     * Replaced as a whole on each sync; it is empty until the first sync, so item names fall back
     * to their keys.
     */
    private var adCache: Set<BringAd> = emptySet()
    private val supportedCountries = arrayOf("DE", "CH", "AT")
    private var adStreamSubscription: Disposable? = null

    init {
        if (adStreamSubscription == null) {
            // Results are observed on the main thread, so cache updates and rebuilds happen there;
            // stream errors go to an empty handler.
            adStreamSubscription = adsStream.stream
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ adStoreSyncResult ->
                        adCache = adStoreSyncResult.allAds()
                        loadEventSections()
                    }, {})
        }
    }

    /**
     * Only a CAN_BE_UNLOCKED item changes state. The settings are written before the reload, so
     * the rebuilt item already counts as unlocked and gets no alternative icon.
     */
    fun unlockItem(itemKey: String): Boolean {
        return when (getItemStatus(itemKey)) {
            CAN_BE_UNLOCKED -> {
                userSettings.addUnlockedEventItems(itemKey)
                loadEventSections()
                unlocked.onNext(itemKey)
                return true
            }
            NOT_AVAILABLE -> false
            UNLOCKED -> false
        }
    }

    /**
     * The !! holds because a null event item always yields UNLOCKED, and those pairs are filtered
     * out first.
     */
    fun getAlternativeIcons(): Map<String, String> = getXmasItems()
            .map { it to findEventItemForKey(it) }
            .filter { (key, eventItem) -> getItemStatus(key, eventItem) != UNLOCKED }
            .map { (key, eventItem) -> getAlternativeIconKey(key) to eventItem!!.icon }
            .toMap()

    fun getItemStatus(itemKey: String): ItemStatus {
        return getItemStatus(itemKey, findEventItemForKey(itemKey))
    }

    fun isXmasSection(key: String) = key == "Adventskalender"

    /**
     * Outside the campaign window findEventItemForKey returns null, so every item reports
     * UNLOCKED. Inside the window, a still-locked item is CAN_BE_UNLOCKED once isActiveNow accepts
     * its own activeFrom.
     */
    private fun getItemStatus(itemKey: String, eventItem: EventItem?): ItemStatus {
        return if (eventItem != null && !userSettings.unlockedEventItems.contains(itemKey)) {
            if (isActiveNow(eventItem.activeFrom)) {
                CAN_BE_UNLOCKED
            } else {
                NOT_AVAILABLE
            }
        } else {
            UNLOCKED
        }
    }

    private fun loadEventSections() {
        val bringItems: MutableMap<String, List<BringItem>> = mutableMapOf()
        val sections: MutableList<BringSection> = mutableListOf()
        val customItems: MutableSet<String> = mutableSetOf()

        val xmasItems = getXmasItems()
        // For an unsupported country nothing is passed to the model.
        if (xmasItems.isEmpty()) return
        christmas2018Section.items = xmasItems.toSet()

        // Inside the window the items form their own section; outside it they go to the model only
        // as custom items, with no sections.
        if (isActiveNow(christmas2018Section.activeFrom, christmas2018Section.activeTo)) {
            val section = BringSection().apply {
                name = localizationSystem.getLocalizedString(christmas2018Section.key)
                key = christmas2018Section.key

                christmas2018Section.items.forEach {
                    // Accumulates the items per section key so the map matches the items added to
                    // the section.
                    val sectionItems = bringItems[christmas2018Section.key] ?: emptyList()
                    val bringItem = nordaDexItem(it, this)
                    bringItems[christmas2018Section.key] = sectionItems + bringItem
                    addLast(bringItem)
                }
            }
            sections += section
        } else {
            customItems += christmas2018Section.items
        }
        bringModel.enrichWithSectionContent(bringItems, sections, customItems, true)
    }

    private fun nordaDexItem(itemKey: String, section: BringSection): BringItem {
        return BringItem().apply {
            this.key = itemKey
            this.section = section
            // Uses the first cached ad with this key whose countries include the language's ad
            // style; otherwise the raw key is the name.
            this.name = adCache.firstOrNull { it.key == itemKey && it.countries.contains(userSettings.currentListArticleLanguage.toAdStyle()) }
                    ?.getLocalizedName(userSettings.currentListArticleLanguage.toAdStyle(), itemKey)
                    ?: itemKey

            if (getItemStatus(itemKey) != UNLOCKED) {
                userIconItemId = getAlternativeIconKey(itemKey)
            }
        }
    }

    private fun getXmasItems(): List<String> {
        val userCountry = userSettings.currentListArticleLanguage.toLocale().country
        return if (supportedCountries.contains(userCountry)) {
            // Entries that have no key for this country are skipped.
            XMAS_2018.mapNotNull { it.key[userCountry] }
        } else {
            emptyList()
        }
    }

    /**
     * For example, the key "Zimt" becomes "XMAS-Zimt".
     */
    private fun getAlternativeIconKey(itemKey: String) = "XMAS-$itemKey"

    private fun findEventItemForKey(itemKey: String): EventItem? {
        val userCountry = userSettings.currentListArticleLanguage.toLocale().country
        return if (isActiveNow(christmas2018Section.activeFrom, christmas2018Section.activeTo)) {
            // Matches on the country-specific key, so the same entry can go by different keys in
            // different countries.
            XMAS_2018.firstOrNull { it.key[userCountry] == itemKey }
        } else {
            null
        }
    }

    enum class ItemStatus {
        CAN_BE_UNLOCKED, NOT_AVAILABLE, UNLOCKED
    }

    /**
     * The key map goes from a country code to that country's item key.
     */
    data class EventItem(
            val key: Map<String, String>,
            val icon: String,
            val activeFrom: DateTime
    )
}
