package ch.evtevex.bring.ad.nativeAds

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64

import ch.evtevex.bring.ad.tracking.BringAdTrackingManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.i18n.toAdStyle
import ch.evtevex.bring.lib.i18n.toLocale
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringSection
import ch.evtevex.bring.lib.model.BringSponsoredSection
import ch.evtevex.bring.lib.model.BringTheme
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.utils.isActiveNow

import com.google.common.base.Optional

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.Normalizer
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.min

import timber.log.Timber

/**
 * Keeps the one in-memory copy of ad data keyed by item key, and decides which ads are valid now.
 * It also feeds them into the model, icons and tracking.
 */
@Singleton
class BringAdManager @Inject constructor(
    private val context: Context,
    adsStream: AdStoreSyncResult.AdStoreSyncResultStream,
    private val bringModel: BringModel,
    private val bringUserListDao: BringLocalListStore,
    private val bringLocalizationSystem: BringLocalizationSystem,
    private val bringUserSettings: BringUserSettings,
    private val bringGoogleAnalyticsTracker: BringGoogleAnalyticsTracker,
    private val adTracker: BringAdTrackingManager,
    private val bringIconLoader: BringIconLoader,
    private val eventManager: BringEventManager,
) {
    // is a single cached representation of ad-data, independent from referenced items, ...
    private val localAdCache = HashMap<String, BringAd>()
    private val trackingCreator = BringSponsoredProductTrackingCreator()
    private val sectionAds = loadSectionAds()
    private var adStreamSubscription: Disposable? = null

    /**
     * The keys of all configured sponsored sections
     */
    val sectionAdsKeys: List<String>
        get() {
            // A new list is built on each access, so callers cannot change the configured
            // sections.
            val keys = mutableListOf<String>()
            for (sponsoredSection in sectionAds) {
                keys.add(sponsoredSection.key)
            }
            return keys
        }
    private val currentListArticleLanguageInAdStyle: String
        get() {
            // Read on every access, so it always follows the current setting.
            val currentListArticleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            return toAdStyle(currentListArticleLanguage)
        }

    /**
     * Stream results are handled on the main thread. The empty error handler means a stream error
     * ends the subscription without crashing, and later syncs are no longer received.
     */
    init {
        if (adStreamSubscription == null) {
            adStreamSubscription = adsStream.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ syncResult ->
                    populateAdCache(syncResult.allAds())
                    // changes in ads detected
                    if (syncResult.haveAdsChanged()) {
                        Timber.i("changes in Ads detected --> will update model")
                        // Only changed syncs touch the model. The cache and icons are refreshed on
                        // every sync.
                        enrichModelWithAds(syncResult.allAds(), syncResult.removedAds(), true)
                    }
                }) { }
        }
    }

    fun adFlavourImageForKey(key: String): Drawable? {
        return getAdByKey(key)
            .takeUnless(::isAdNotValid)
            ?.adFlavourImage
            ?.let {
                // Flag 0 is the default Base64 alphabet. The decoded bytes are turned into a
                // bitmap at the current call, not cached.
                with(Base64.decode(it, 0)) {
                    val bitmap = BitmapFactory.decodeByteArray(this, 0, this.size)
                    // Marks the image as drawn for 320 dpi, so BitmapDrawable scales it relative
                    // to the device density instead of showing it at raw pixel size.
                    bitmap.density = 320
                    BitmapDrawable(context.resources, bitmap)
                }
            }
    }

    fun adEngagementAction(key: String): BringAd.AdEngagementAction? =
        getAdByKey(key)
            .takeUnless(::isAdNotValid)
            ?.engagementAction

    /**
     * Check if the given key is a section ad or some other event
     *
     */
    fun isAdSection(key: String): Boolean {
        return getSectionAdByKey(key) != null || eventManager.isXmasSection(key)
    }

    /**
     * Ad Data changed or initialy loaded, without a changeset of known ad-keys ... are simply all known adKeys
     *
     * @param notifyListeners if this loading should cause BringViewListeners to be updated with changes in the
     * mergeable and known items. NOTE: this looks UI related, but we sometimes want to disable
     * notification if we have calls in chain that alre already have the same logic in place
     *
     * @see BringAdManager#enrichModelWithAds(java.util.Set, java.util.Set, boolean)
     */
    fun loadAds(notifyListeners: Boolean) {
        populateIconLoaderWithAds()
        // All cached ads count as added and none as removed, so the model gets the full current
        // set.
        enrichModelWithAds(localAdCache.values.toSet(), emptySet(), notifyListeners)
    }

    /**
     * @param items      all items that are currently known by the view
     * @param search     the string that is searched for currently
     * @param bringModel bringModel used for filling Items
     */
    fun enrichItemsWithAdsForSearch(items: List<BringItem>, search: String, bringModel: BringModel): List<BringItem> {
        // Searches shorter than 2 characters never get ads and return the input list unchanged.
        if (search.length < 2) {
            return items
        }

        val newItems = items.toMutableList()
        for (ad in localAdCache.values) {
            // An ad joins the results only when it is valid now and the search has at least
            // keywordThreshold characters. For example, a threshold of 4 rejects "mil" but accepts
            // "milk".
            val isAdValidForPrincipal = isValidAd(ad) && search.length >= ad.keywordThreshold
            val adItem = bringModel.getItemByKey(ad.key)
            // Skips items the view already shows, so an ad is never listed twice.
            if (isAdValidForPrincipal && adItem != null && !items.contains(adItem)) {
                val keywords = ad.getKeywords(currentListArticleLanguageInAdStyle)
                if (keywords != null) {
                    // Only the search text is stripped of combining marks ("Café" becomes "Cafe").
                    // The keywords are compared as they are.
                    val normalizedSearch = Normalizer.normalize(search, Normalizer.Form.NFD)
                        .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                    val adKeywordList = keywords.filter {
                        it.lowercase(Locale.getDefault()).contains(normalizedSearch.lowercase(Locale.getDefault()))
                    }
                    if (adKeywordList.isNotEmpty()) {
                        // The position is clamped to the current size. Position 5 with 3 items
                        // appends at index 3. Earlier insertions grow newItems, so they shift
                        // where later ads land.
                        newItems.add(min(newItems.size, ad.position), adItem)
                        // One analytics event is sent per matching keyword, not per ad.
                        for (adKeyword in adKeywordList) {
                            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + ad.campaign, adKeyword)
                        }
                    }
                }
            }
        }
        return newItems.toList()
    }

    /**
     * an ad should only be shown in [BringListFragment] or any other "overview" location if it is a flavour (
     * [BringAd.isAdFlavour]). Otherwise the ad should be shown in detail view. This method should tell wether to show
     * this item in the [BringListFragment] or the detail view.
     *
     * @param key
     */
    fun isAdProduct(key: String): Boolean {
        // An unknown or invalid key is never an ad product.
        getAdByKey(key)?.let { return isValidAd(it) && it.isAdFlavour }
        return false
    }

    fun getAdName(key: String, articleLanguage: String): String =
            getAdByKey(key)?.getLocalizedName(toAdStyle(articleLanguage), key) ?: key

    fun shouldForceEngagementAction(item: BringItem): Boolean {
        // Items in recently purchased are never forced, whatever the ad says.
        if (bringModel.isInRecentlyPurchased(item)) {
            return false
        }
        getAdByKey(item.key)?.let {
            // Once shown, a forced engagement is not forced again unless the ad asks to repeat it.
            // The ad must also be valid and have an engagement action.
            return (!bringUserSettings.getShownForcedEngagementActions().contains(item.key)
                    || it.isForcedEngagementRepeatedly)
                    && isValidAd(it)
                    && it.engagementAction != null
                    && it.isForcedEngagement
        }
        return false
    }

    fun showedForcedEngagementAction(item: BringItem) {
        bringUserSettings.addForcedEngagementAction(item.key)
    }

    /**
     * call this once, when an item is shown in bring (list)
     *
     * @param itemKey item key
     */
    fun trackImpressionItemOnBringView(itemKey: String) {
        getAdByKeyIfValid(itemKey).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            adTracker.executeTracking(trackingCreator.createImpressionTracking(ad, "", toLocale(articleLanguage)))
        }
    }

    fun trackImpressionSearch(itemKey: String) {
        getAdByKeyIfValid(itemKey).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            adTracker.executeTracking(trackingCreator.createSearchImpressionTracking(ad, toLocale(articleLanguage)))
        }
    }

    /**
     * call this when the proposed product will be shown to user
     *
     * @param itemKey
     */
    fun trackImpressionOfRecommendedItem(itemKey: String) {
        getAdByKeyIfValid(itemKey).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            adTracker.executeTracking(trackingCreator.createImpressionTracking(ad, "Recommended", toLocale(articleLanguage)))
        }
    }

    fun trackImpressionAdIntroScreen(key: String) {
        getAdByKeyIfValid(key).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            adTracker.executeTracking(trackingCreator.createImpressionTracking(ad, "Intro-Display", toLocale(articleLanguage)))
        }
    }

    fun trackOrder(itemKey: String) {
        trackOrderForItemKeyAndContext(itemKey, "")
    }

    fun trackOrderFromSearch(itemKey: String, search: String) {
        trackOrderForItemKeyAndContext(itemKey, search)
    }

    /**
     * call this when the item / key is send / added
     *
     * @param itemKey
     */
    fun trackOrderOfRecommendedItem(itemKey: String) {
        trackOrderForItemKeyAndContext(itemKey, "Recommended")
    }

    /**
     * @param itemKey
     * @param templateType the type of template the product appeared in
     */
    fun trackOrderFromTemplateApply(itemKey: String, templateType: String) {
        trackOrderForItemKeyAndContext(itemKey, templateType)
    }

    fun trackOrderFromDeeplinkSourceAndCampaign(itemKey: String, deeplinkUri: Uri) {
        getAdByKeyIfValid(itemKey).orNull()?.let { ad ->
            adTracker.executeTracking(
                trackingCreator.createOrderTrackingFromDeeplink(
                    ad,
                    "Deeplink",
                    deeplinkUri,
                    toLocale(bringUserSettings.getCurrentListArticleLanguage()),
                )
            )
        }
    }

    fun trackAddItemAdIntroScreen(item: BringItem) {
        val key = item.key
        trackOrderForItemKeyAndContext(key, "Intro-AddToList")
    }

    fun trackOrderWithinSponsoredSection(itemKey: String, section: BringSection) {
        // Looks up by the section's key, so the event is tracked only when that section is a valid
        // sponsored section.
        getSectionAdByKey(section.key)
            ?.takeIf(::isValidAdSection)
            ?.let { trackingCreator.createOrderTrackingFromSponsoredSection(it, itemKey) }
            ?.also(adTracker::executeTracking)
    }

    fun trackEngagementAction(itemKey: String) {
        getAdByKeyIfValid(itemKey).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            adTracker.executeTracking(trackingCreator.createEngagementActionTracking(ad, toLocale(articleLanguage)))
        }
    }

    fun trackEngagementLinkOutClicked(itemKey: String) {
        getAdByKeyIfValid(itemKey).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            adTracker.executeTracking(trackingCreator.createEngagementLinkOutTracking(ad, toLocale(articleLanguage)))
        }
    }

    fun trackSkipAdIntroScreen(key: String) {
        // The validity check here is repeated inside trackAdItemEvent, so the event is sent only
        // for a valid ad.
        if (getAdByKeyIfValid(key).isPresent) {
            trackAdItemEvent(key, "Intro-Skip")
        }
    }

    fun trackListActivatorImpression(theme: BringTheme) {
        if (theme.themeActivator.isPromoted) {
            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + theme.key, "activator")
        }
    }

    fun trackInlineActivatorImpression(theme: BringTheme) {
        if (theme.themeActivator.isPromoted) {
            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + theme.key, "inlineActivator")
        }
    }

    fun trackListCarouselImpression(theme: BringTheme) {
        if (theme.themeActivator.isPromoted) {
            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + theme.key, "carousel")
        }
    }

    fun trackInvitationImpression(theme: BringTheme) {
        if (theme.themeActivator.isPromoted) {
            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + theme.key, "invitation")
        }
    }

    fun trackListChooserImpression(theme: BringTheme) {
        if (theme.themeActivator.isPromoted) {
            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + theme.key, "listChooser")
        }
    }

    fun getAdSpec(key: String, articleLanguage: String): String =
        getAdByKey(key)?.getLocalizedSpec(toAdStyle(articleLanguage), "") ?: ""

    /**
     * send an advertising event to GAT for an ad item shown in a template
     *
     * @param key
     * @param templateTypeForTracking
     */
    fun trackTemplateItemImpression(key: String, templateTypeForTracking: String) {
        getAdByKeyIfValid(key).orNull()?.let { ad ->
            bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + ad.campaign, templateTypeForTracking)
        }
    }

    /**
     * @param key item key for which we want the [BringAd] for
     * @return the ad wrapped in an Optional, or an absent Optional if it was not found or is not a valid ad due to
     * time/region filtering
     */
    internal fun getAdByKeyIfValid(key: String): Optional<BringAd> {
        // Returns absent both for unknown keys and for ads that are out of their time window or
        // article language.
        getAdByKey(key)?.takeIf(::isValidAd)?.let { return Optional.of(it) }
        return Optional.absent<BringAd>()
    }

    private fun trackOrderForItemKeyAndContext(key: String, trackLabel: String) {
        getAdByKeyIfValid(key).orNull()?.let { ad ->
            val articleLanguage = bringUserSettings.getCurrentListArticleLanguage()
            val order = trackingCreator.createOrderTracking(ad, trackLabel, toLocale(articleLanguage))
            adTracker.executeTracking(order)
        }
    }

    /**
     * @param key        item key
     * @param trackLabel the event label
     */
    private fun trackAdItemEvent(key: String, trackLabel: String) {
        getAdByKeyIfValid(key).orNull()?.let { bringAd -> bringGoogleAnalyticsTracker.trackAdvertisingEvent("Ad-" + bringAd.campaign, trackLabel) }
    }

    /**
     * Translates a given list of [BringAd]s into the [localAdCache]
     *
     * @param allAds
     */
    private fun populateAdCache(allAds: Set<BringAd>) {
        // The cache is replaced, not merged. Ads missing from allAds disappear. With duplicate
        // keys, the last one iterated wins.
        localAdCache.clear()
        for (ad in allAds) {
            localAdCache[ad.key] = ad
        }
        populateIconLoaderWithAds()
    }

    /**
     * Puts the ad icons and the alternative icons of the [BringEventManager] in [BringIconLoader]
     */
    fun populateIconLoaderWithAds() {
        bringIconLoader.updateBase64AdDrawables(
            localAdCache.values.associate { it.key to it.icon } +
                    eventManager.alternativeIcons,
        )
    }

    /**
     * will augment the [BringModel] with ads located at a given [BringSection] (the one specified by the ad's section)
     * and with the valid [BringSponsoredSection]s.
     *
     * @param addedAds  ads for which new data was received
     * @param removedAds
     * @param notify    specify {@code true} if [BringViewListener]s should be notified because of this change
     */
    private fun enrichModelWithAds(addedAds: Set<BringAd>, removedAds: Set<BringAd>, notify: Boolean) {
        // map all added ads to Items
        val adItemsInCatalogSections = mapAdItemsForSections(addedAds)
        // Sponsored sections may only reference items that valid ads produced in this pass.
        val uniqueItemsInsideIconMap = getAllPresentlyKnownItems(adItemsInCatalogSections)
        // create sponsored sections
        val adSections = createSectionAds(uniqueItemsInsideIconMap)
        // Only keys are passed on, so the model removes by key regardless of the removed ads'
        // other data.
        val removedAdKeys = removedAds.map { it.key }.toSet()
        // let changes be applied to the model
        bringModel.enrichWithSectionContent(adItemsInCatalogSections, adSections, removedAdKeys, notify)
    }

    private fun getAllPresentlyKnownItems(adBringItemsInCatalogSections: Map<String, List<BringItem>>): Map<String, BringItem> {
        // key = item.key, so this ends in a map with distinct/unique values
        return adBringItemsInCatalogSections.values.flatten().associateBy { it.key }
    }

    /**
     * Creates SponsoredSections from dynamic ads
     */
    private fun createSectionAds(uniqueItems: Map<String, BringItem>): List<BringSection> = buildList {
        sectionAds.filter(::isValidAdSection).forEach { sectionAd ->
            BringSection().apply {
                key = sectionAd.key
                name = bringLocalizationSystem.getLocalizedString(sectionAd.key)
            }.also { bringSection ->
                sectionAd.items.forEach { itemId ->
                    uniqueItems[itemId]?.let { item ->
                        BringItem().apply {
                            key = item.key
                            name = item.name
                            section = bringSection
                            specification = item.specification
                        }.also { bringSection.addFirst(it) }
                    } ?: Timber.w("section ad '${sectionAd.key}' contains item '$itemId' which is not in catalog nor configured as ad")
                }
                add(bringSection)
            }
        }
    }

    private fun mapAdItemsForSections(addedAds: Set<BringAd>): Map<String, List<BringItem>> {
        // Read once, so every ad in this pass is filtered and localised with the same language
        // even if the setting changes meanwhile.
        val articleLanguageIOSStype = currentListArticleLanguageInAdStyle

        return addedAds
            .filter(::isValidAd)
            .filter { isValidForLanguage(articleLanguageIOSStype, it) }
            .groupBy(
                { it.section },
                { buildFromAd(it, articleLanguageIOSStype) },
            )
    }

    private fun isValidForLanguage(articleLanguageIOSStype: String, ad: BringAd): Boolean =
        articleLanguageIOSStype in ad.name

    private fun getSectionAdByKey(sectionKey: String): BringSponsoredSection? =
        sectionAds.firstOrNull { sectionKey == it.key }

    private fun loadSectionAds(): List<BringSponsoredSection> = emptyList()

    private fun isValidAdSection(sectionAd: BringSponsoredSection): Boolean =
        // a section ad bound to a theme is only valid for a current list with that theme
        (sectionAd.theme == null || bringUserListDao.getUserList(bringUserSettings.nordaDexListUUID())?.listTheme == sectionAd.theme)
            && isActiveNow(sectionAd.activeFrom, sectionAd.activeTo)

    private fun buildFromAd(ad: BringAd, articleLanguage: String): BringItem =
        BringItem().apply {
            key = ad.key
            specification = ad.specification[articleLanguage] ?: ""
            name = ad.getLocalizedName(articleLanguage, ad.key)
        }

    private fun isAdForArticleLanguage(ad: BringAd, articleLanguage: String): Boolean =
        articleLanguage in ad.countries

    private fun isAdActiveNow(ad: BringAd): Boolean =
        isActiveNow(ad.activeFrom, ad.activeTo)

    private fun isValidAd(ad: BringAd): Boolean =
        isAdActiveNow(ad) && isAdForArticleLanguage(ad, currentListArticleLanguageInAdStyle)

    private fun isAdNotValid(ad: BringAd?): Boolean =
        ad == null || !isValidAd(ad)

    private fun getAdByKey(key: String): BringAd? =
        localAdCache[key]
}
