/*
 * Gathers optional tracking values for a sponsored product and turns them into placeholder
 * replacements keyed by fixed names. Only fields that are set end up in the result, so every field
 * defaults to null and callers fill in just the ones they need.
 */
package ch.evtevex.bring.ad.sponsoredproduct.tracking

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

data class BringSponsoredProductPlaceholder(
    val campaign: String? = null,
    val revenue: Int? = null,
    val searchQuery: String? = null,
    val complementaryLink: String? = null,
    val templateCampaign: String? = null,
    val keyword: String? = null,
    val itemLink: String? = null,
    val specification: String? = null,
    val itemId: String? = null,
    val specialsCampaign: String? = null,
    val specialsId: String? = null,
    val currency: String? = null,
    val productName: String? = null,
    val threshold: Int? = null,
) {
    /**
     * Keys are string literals, so renaming a property leaves its key unchanged. Int values such
     * as revenue stay Ints rather than being turned into strings.
     */
    fun toTrackingReplacements(): TrackingPlaceholderReplacements {
        // Example: with only campaign = "c" and revenue = 5 set, the map holds exactly two
        // entries, campaign and revenue, and the other twelve keys are absent.
        return TrackingPlaceholderReplacements(
            listOf(
                Pair("campaign", campaign),
                Pair("revenue", revenue),
                Pair("searchQuery", searchQuery),
                Pair("complementaryLink", complementaryLink),
                Pair("templateCampaign", templateCampaign),
                Pair("keyword", keyword),
                Pair("itemLink", itemLink),
                Pair("specification", specification),
                Pair("itemId", itemId),
                Pair("specialsCampaign", specialsCampaign),
                Pair("specialsId", specialsId),
                Pair("currency", currency),
                Pair("productName", productName),
                Pair("threshold", threshold),
            )
                .filter { it.second != null }
                .toMap()
        )
    }
}
