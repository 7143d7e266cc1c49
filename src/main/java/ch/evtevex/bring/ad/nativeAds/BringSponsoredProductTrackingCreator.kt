/*
 * Builds ad tracking events for sponsored products and sponsored sections. Each event pairs the
 * tracker URLs for the user's language with one Google Analytics event. Every public method goes
 * through createSponsoredProductTracking, which passes the constant "SponsoredProduct" along with
 * the campaign, action label, URLs and GA events. Each GA event uses the campaign prefixed with
 * "Ad-" as its first value. The class has no fields, so every result depends only on the
 * arguments.
 */
package ch.evtevex.bring.ad.nativeAds

import android.net.Uri
import ch.evtevex.bring.ad.tracking.BringAdGoogleAnalyticsTrackingEvent
import ch.evtevex.bring.ad.tracking.BringAdTrackingEvent
import ch.evtevex.bring.lib.model.BringSponsoredSection
import ch.evtevex.bring.utils.extensions.orDefault
import java.util.Locale
import javax.inject.Singleton

@Singleton
class BringSponsoredProductTrackingCreator {

    /**
     * The action is always "Impression", but the GA label carries the context. For context "List"
     * the label is "browse-List", and for a blank context it is just "browse".
     */
    fun createImpressionTracking(sponsoredProduct: BringAd, context: String, locale: Locale): BringAdTrackingEvent =
        createSponsoredProductTracking(
            sponsoredProduct.campaign,
            "Impression",
            sponsoredProduct.trackers.getImpression(locale.language),
            listOf(impressionGA(sponsoredProduct, context))
        )

    /**
     * Search impressions take no context, so both the action and the GA label are fixed strings.
     */
    fun createSearchImpressionTracking(sponsoredProduct: BringAd, locale: Locale): BringAdTrackingEvent =
        createSponsoredProductTracking(
            sponsoredProduct.campaign,
            "Impression-Search",
            sponsoredProduct.trackers.getImpression(locale.language),
            listOf(searchImpressionGA(sponsoredProduct))
        )

    /**
     * One label serves as both the action and the GA label, so context "Main" gives "Order-Main"
     * for both. No deeplink is given, so orderGA receives null as its third argument.
     */
    fun createOrderTracking(sponsoredProduct: BringAd, context: String, locale: Locale): BringAdTrackingEvent {
        val orderLabel = appendContext("Order", context)
        return createSponsoredProductTracking(
            sponsoredProduct.campaign,
            orderLabel,
            sponsoredProduct.trackers.getOrder(locale.language),
            listOf(orderGA(sponsoredProduct, orderLabel, uriWithUTMParams = null))
        )
    }

    /**
     * Works like createOrderTracking, except that the deeplink's full string form is passed into
     * the GA event.
     */
    fun createOrderTrackingFromDeeplink(
        sponsoredProduct: BringAd,
        context: String,
        deeplink: Uri,
        locale: Locale
    ): BringAdTrackingEvent {
        val orderLabel = appendContext("Order", context)
        return createSponsoredProductTracking(
            sponsoredProduct.campaign,
            orderLabel,
            sponsoredProduct.trackers.getOrder(locale.language),
            listOf(orderGA(sponsoredProduct, orderLabel, deeplink.toString()))
        )
    }

    /**
     * Sponsored sections pass an empty tracker URL list, so the event carries only the GA event.
     * Its label is the ordered item's key rather than an action name.
     */
    fun createOrderTrackingFromSponsoredSection(
        sectionAd: BringSponsoredSection,
        itemKey: String
    ): BringAdTrackingEvent =
        createSponsoredProductTracking(
            sectionAd.campaign,
            "Order-SponsoredSection",
            emptyList(),
            listOf(orderFromSponsoredSectionGA(sectionAd, itemKey))
        )

    /**
     * The action and the GA label are the same fixed string, and the engagement tracker URLs come
     * from the locale's language.
     */
    fun createEngagementActionTracking(sponsoredProduct: BringAd, locale: Locale): BringAdTrackingEvent =
        createSponsoredProductTracking(
            sponsoredProduct.campaign,
            "engagementAction-List",
            sponsoredProduct.trackers.getEngagement(locale.language),
            listOf(engagementActionGA(sponsoredProduct))
        )

    /**
     * The link-out tracker URLs are chosen by language, just as the other product events choose
     * theirs.
     */
    fun createEngagementLinkOutTracking(sponsoredProduct: BringAd, locale: Locale): BringAdTrackingEvent =
        createSponsoredProductTracking(
            sponsoredProduct.campaign,
            "linkOut",
            sponsoredProduct.trackers.getLinkout(locale.language),
            listOf(engagementLinkOutClickedGA(sponsoredProduct))
        )

    private fun createSponsoredProductTracking(
        campaign: String,
        action: String,
        trackerUrls: List<String>,
        googleAnalyticsTrackingEvents: List<BringAdGoogleAnalyticsTrackingEvent>
    ): BringAdTrackingEvent =
        BringAdTrackingEvent(campaign, "SponsoredProduct", action, trackerUrls, googleAnalyticsTrackingEvents)

    /**
     * A hyphen is added only when context has non-whitespace text. For example, ("Order", "Main")
     * gives "Order-Main", while ("Order", " ") gives "Order".
     */
    private fun appendContext(baseAction: String, context: String) =
        baseAction + if (context.isNotBlank()) "-" + context else ""

    private fun impressionGA(sponsoredProduct: BringAd, context: String) =
        BringAdGoogleAnalyticsTrackingEvent("Ad-" + sponsoredProduct.campaign, appendContext("browse", context))

    private fun searchImpressionGA(sponsoredProduct: BringAd) =
        BringAdGoogleAnalyticsTrackingEvent("Ad-" + sponsoredProduct.campaign, "search")

    private fun orderGA(sponsoredProduct: BringAd, label: String, uriWithUTMParams: String?) =
        BringAdGoogleAnalyticsTrackingEvent("Ad-" + sponsoredProduct.campaign, label, uriWithUTMParams.orDefault(""))

    private fun orderFromSponsoredSectionGA(sectionAd: BringSponsoredSection, itemKey: String) =
        BringAdGoogleAnalyticsTrackingEvent("Ad-" + sectionAd.campaign, itemKey)

    private fun engagementActionGA(sponsoredProduct: BringAd) =
        BringAdGoogleAnalyticsTrackingEvent("Ad-" + sponsoredProduct.campaign, "engagementAction-List")

    private fun engagementLinkOutClickedGA(sponsoredProduct: BringAd) =
        BringAdGoogleAnalyticsTrackingEvent("Ad-" + sponsoredProduct.campaign, "linkOut")
}
