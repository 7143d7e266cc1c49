/*
 * Collects optional values for discount tracking and turns them into the placeholder replacements
 * that the tracking model takes. toTrackingReplacements keys each value by its property name and
 * drops every null entry, so the map holds only the fields that are set. Validity enters the map
 * as its lowercase value string.
 */
package ch.evtevex.bring.discounts.model

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

/**
 * Placeholder values of the discount tracking. Unset fields are not replaced.
 */
data class BringTrackingDiscountPlaceholder(
    val providerId: String? = null,
    val campaign: String? = null,
    val userBehaviourCampaign: String? = null,
    val discountUuid: String? = null,
    val providerDiscountId: String? = null,
    val itemId: String? = null,
    val discountCount: Int? = null,
    val origin: String? = null,
    val validity: Validity? = null,
    val storeUuid: String? = null,
    val providerStoreId: String? = null,
    val storeName: String? = null,
) {

    enum class Validity(val value: String) {
        CURRENT("current"),
        UPCOMING("upcoming"),
    }

    /**
     * Example: providerId "p1", discountCount 3 and validity UPCOMING give {providerId=p1,
     * discountCount=3, validity=upcoming}. discountCount stays an Int, and a placeholder with no
     * fields set gives an empty map.
     */
    fun toTrackingReplacements(): TrackingPlaceholderReplacements {
        return TrackingPlaceholderReplacements(
            mapOf(
                "providerId" to providerId,
                "campaign" to campaign,
                "userBehaviourCampaign" to userBehaviourCampaign,
                "discountUuid" to discountUuid,
                "providerDiscountId" to providerDiscountId,
                "itemId" to itemId,
                "discountCount" to discountCount,
                "origin" to origin,
                "validity" to validity?.value,
                "storeUuid" to storeUuid,
                "providerStoreId" to providerStoreId,
                "storeName" to storeName,
            ).filterValues { it != null }
        )
    }
}
