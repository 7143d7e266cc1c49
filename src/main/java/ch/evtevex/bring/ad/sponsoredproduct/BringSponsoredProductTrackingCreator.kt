/*
 * Builds the sponsored-product tracking payloads for each ad interaction: impressions in browse,
 * recommended, search and keyword views, adds and removes, item-detail opens and link-outs. Each
 * public method passes up to three lists to createInternal, which wraps them in a
 * BringAdTrackingEvent. The lists are at most one internal BringTrackingEvent, the product's
 * third-party tracker URLs for the locale's language, and at most one Google Analytics event.
 * Nothing is sent here. The events are only assembled, and the shown
 * BringSponsoredProductTrackingManager.executeTracking later replaces URL parameters and
 * dispatches them.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import android.net.Uri
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProduct
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.bringtracking.model.TrackingMetricType
import org.joda.time.DateTime
import java.util.Locale

/**
 * Holds no state, so one instance can build events for any number of products.
 */
class BringSponsoredProductTrackingCreator {

    /**
     * The internal label "Impression-SP-Browse" tells browse impressions apart from recommended
     * ones, which share the same URL trackers and the same GA event.
     */
    fun createImpressionBrowseTracking(sponsoredProduct: BringSponsoredProduct, gaContext: String, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Impression-SP-Browse"),
                trackerUrls = impressionUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = impressionGA(sponsoredProduct, gaContext)
        )
    }

    fun createImpressionRecommendedBrowseTracking(sponsoredProduct: BringSponsoredProduct, gaContext: String, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Impression-SP-Recommended"),
                trackerUrls = impressionUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = impressionGA(sponsoredProduct, gaContext)
        )
    }

    /**
     * The GA label is "browse", plus "-" and the context when one is given, so gaContext "Main"
     * gives "browse-Main".
     */
    private fun impressionGA(sponsoredProduct: BringSponsoredProduct, gaContext: String): List<BringAdGoogleAnalyticsTrackingEvent> {
        return listOf(BringAdGoogleAnalyticsTrackingEvent("Ad-${sponsoredProduct.campaign}", appendContext("browse", gaContext)))
    }

    /**
     * Unlike the browse variants, the GA label here is the fixed "search" and ignores any context,
     * while the query goes into the internal event's value.
     */
    fun createImpressionSearchTracking(sponsoredProduct: BringSponsoredProduct, locale: Locale, searchQuery: String): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Impression-SP-Search-V1", searchQuery),
                trackerUrls = impressionUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = searchImpressionGA(sponsoredProduct)
        )
    }

    /**
     * No locale is taken, so this V2 event carries no third-party tracker URLs, only the internal
     * and GA events.
     */
    fun createImpressionSearchTrackingV2(sponsoredProduct: BringSponsoredProduct, searchQuery: String): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Impression-SP-Search-V2", searchQuery),
                googleAnalyticsTrackingEvents = searchImpressionGAV2(sponsoredProduct)
        )
    }

    /**
     * The keyword is both the internal event's value and the GA label itself, with no prefix, and
     * no tracker URLs are attached.
     */
    fun createImpressionFromKeywordTracking(sponsoredProduct: BringSponsoredProduct, keyword: String): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Impression-SP-Keyword-V1", keyword),
                googleAnalyticsTrackingEvents = listOf(BringAdGoogleAnalyticsTrackingEvent(
                        "Ad-${sponsoredProduct.campaign}",
                        keyword
                ))
        )
    }

    /**
     * The GA label gets a "-V2" suffix, so keyword "milk" gives "milk-V2", keeping it apart from
     * the V1 label for the same keyword.
     */
    fun createImpressionFromKeywordTrackingV2(sponsoredProduct: BringSponsoredProduct, keyword: String): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Impression-SP-Keyword-V2", keyword),
                googleAnalyticsTrackingEvents = listOf(BringAdGoogleAnalyticsTrackingEvent(
                        "Ad-${sponsoredProduct.campaign}",
                        "$keyword-V2"
                ))
        )
    }

    /**
     * Adds use the order tracker URLs rather than the impression ones. The GA label is "Order" or
     * "Order-<context>".
     */
    fun createAddProductTracking(sponsoredProduct: BringSponsoredProduct, gaContext: String, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Add-SP-Browse"),
                trackerUrls = orderUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = orderGA(sponsoredProduct, appendContext("Order", gaContext))
        )
    }

    /**
     * Removal records only the internal event: no tracker URLs and no GA event.
     */
    fun createRemoveProductTracking(sponsoredProduct: BringSponsoredProduct): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Remove-SP-Browse")
        )
    }

    fun createAddProductFromRecommendedSectionTracking(sponsoredProduct: BringSponsoredProduct, gaContext: String, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Add-SP-Recommended"),
                trackerUrls = orderUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = orderGA(sponsoredProduct, appendContext("Order", gaContext))
        )
    }

    /**
     * The template campaign is recorded as the internal event's value, while GA gets the same
     * order label as the other add paths.
     */
    fun createAddProductFromTemplateApplyTracking(sponsoredProduct: BringSponsoredProduct, templateCampaign: String, gaContext: String, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Add-SP-Template", templateCampaign),
                trackerUrls = orderUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = orderGA(sponsoredProduct, appendContext("Order", gaContext))
        )
    }

    /**
     * This is the only builder that fills uriWithUTMParams. With a null deeplink the field is "",
     * and the manager then tracks the GA event without UTM data.
     */
    fun createAddProductFromDeeplinkTracking(sponsoredProduct: BringSponsoredProduct, gaContext: String, deeplink: Uri?, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Add-SP-Deeplink", buildUtmParametersValue(deeplink)),
                trackerUrls = orderUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = listOf(BringAdGoogleAnalyticsTrackingEvent(
                        action = "Ad-${sponsoredProduct.campaign}",
                        label = appendContext("Order", gaContext),
                        uriWithUTMParams = deeplink?.toString() ?: ""
                ))
        )
    }

    /**
     * Condenses the deeplink's UTM query parameters into one readable value for the internal
     * event. A null deeplink yields "".
     */
    private fun buildUtmParametersValue(deeplink: Uri?): String {
        return deeplink?.let {
            val utmSource = deeplink.getQueryParameter("utm_source")
            val utmCampaign = deeplink.getQueryParameter("utm_campaign")
            val utmMedium = deeplink.getQueryParameter("utm_medium")

            // This return exits buildUtmParametersValue directly, so the elvis fallback only
            // applies when deeplink is null. For example,
            // ?utm_source=a&utm_medium=b&utm_campaign=c gives "utm_source=a, utm_medium=b,
            // utm_campaign=c", always listed in source, medium, campaign order.
            return "utm_source=$utmSource, utm_medium=$utmMedium, utm_campaign=$utmCampaign"
        } ?: ""
    }

    fun createAddProductFromSearchTracking(sponsoredProduct: BringSponsoredProduct, gaContext: String, locale: Locale, searchQuery: String): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Add-SP-Search", searchQuery),
                trackerUrls = orderUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = orderGA(sponsoredProduct, appendContext("Order", gaContext))
        )
    }

    fun createRemoveProductFromSearchTracking(sponsoredProduct: BringSponsoredProduct, searchQuery: String): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Remove-SP-Search", searchQuery)
        )
    }

    /**
     * uriWithUTMParams is set to "" on purpose, so the manager uses its two-argument GA call for
     * these order events.
     */
    private fun orderGA(sponsoredProduct: BringSponsoredProduct, gaAction: String): List<BringAdGoogleAnalyticsTrackingEvent> {
        return listOf(
                BringAdGoogleAnalyticsTrackingEvent("Ad-${sponsoredProduct.campaign}", gaAction, uriWithUTMParams = "")
        )
    }

    /**
     * Opening item details uses the engagement tracker URLs and the fixed GA label
     * "engagementAction-List".
     */
    fun createEngagementActionTracking(sponsoredProduct: BringSponsoredProduct, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Open-SP-ItemDetails"),
                trackerUrls = engagementActionUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = engagementActionGA(sponsoredProduct)
        )
    }

    /**
     * Link-outs use their own linkout tracker URL list, separate from engagement, with the GA
     * label "linkOut".
     */
    fun createEngagementLinkOutTracking(sponsoredProduct: BringSponsoredProduct, locale: Locale): BringAdTrackingEvent {
        return createInternal(
                bringTrackers = bringTrackers(sponsoredProduct, "Linkout-SP"),
                trackerUrls = engagementActionLinkoutUrlTrackers(sponsoredProduct, locale),
                googleAnalyticsTrackingEvents = engagementLinkOutClickedGA(sponsoredProduct)
        )
    }

    /**
     * Always yields exactly one event. The campaign is the action, the caller's label names the
     * interaction, and value defaults to "" when there is no query, keyword or extra data.
     */
    private fun bringTrackers(sponsoredProduct: BringSponsoredProduct, label: String, value: String = ""): List<BringTrackingEvent> {
        return listOf(BringTrackingEvent(
                timestamp = DateTime.now(),
                metricType = TrackingMetricType.SAMPLE,
                category = "AdTracking",
                action = sponsoredProduct.campaign,
                label = label,
                value = value
        ))
    }

    /**
     * Picks the impression URL list by language code only, for example "de" for a German locale.
     * Missing trackers, or no list for that language, give an empty list, so callers never receive
     * null.
     */
    private fun impressionUrlTrackers(sponsoredProduct: BringSponsoredProduct, locale: Locale): List<String> {
        return sponsoredProduct.trackers?.getImpression(locale.language) ?: emptyList()
    }

    private fun orderUrlTrackers(sponsoredProduct: BringSponsoredProduct, locale: Locale): List<String> {
        return sponsoredProduct.trackers?.getOrder(locale.language) ?: emptyList()
    }

    private fun engagementActionUrlTrackers(sponsoredProduct: BringSponsoredProduct, locale: Locale): List<String> {
        return sponsoredProduct.trackers?.getEngagement(locale.language) ?: emptyList()
    }

    private fun engagementActionLinkoutUrlTrackers(sponsoredProduct: BringSponsoredProduct, locale: Locale): List<String> {
        return sponsoredProduct.trackers?.getLinkout(locale.language) ?: emptyList()
    }

    /**
     * All three lists default to empty, which lets removal and V2 builders omit the parts they do
     * not send.
     */
    private fun createInternal(
            bringTrackers: List<BringTrackingEvent> = emptyList(),
            trackerUrls: List<String> = emptyList(),
            googleAnalyticsTrackingEvents: List<BringAdGoogleAnalyticsTrackingEvent> = emptyList()
    ): BringAdTrackingEvent {
        return BringAdTrackingEvent(
                trackingEvents = bringTrackers,
                trackerUrls = trackerUrls,
                googleAnalyticsTrackingEvents = googleAnalyticsTrackingEvents
        )
    }

    /**
     * Joins the base and context with "-" only when the context has non-whitespace text. ("Order",
     * "Shop") gives "Order-Shop", while ("Order", " ") gives just "Order".
     */
    private fun appendContext(baseAction: String, context: String): String = StringBuilder().apply {
        append(baseAction)
        if (context.isNotBlank()) {
            append("-" + context)
        }
    }.toString()

    private fun searchImpressionGA(sponsoredProduct: BringSponsoredProduct) =
            listOf(BringAdGoogleAnalyticsTrackingEvent("Ad-${sponsoredProduct.campaign}", "search"))

    private fun searchImpressionGAV2(sponsoredProduct: BringSponsoredProduct) =
            listOf(BringAdGoogleAnalyticsTrackingEvent("Ad-${sponsoredProduct.campaign}", "search-v2"))

    private fun engagementActionGA(sponsoredProduct: BringSponsoredProduct) =
            listOf(BringAdGoogleAnalyticsTrackingEvent("Ad-${sponsoredProduct.campaign}", "engagementAction-List"))

    private fun engagementLinkOutClickedGA(sponsoredProduct: BringSponsoredProduct) =
            listOf(BringAdGoogleAnalyticsTrackingEvent("Ad-${sponsoredProduct.campaign}", "linkOut"))

}
