/*
 * Holds the ids of a specials item for tracking and turns them into placeholder replacements keyed
 * by field name, leaving out every null field.
 */
package ch.evtevex.bring.specials.model

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

/**
 * JvmOverloads lets Java callers omit category, which is then null.
 */
data class BringSpecialsTrackingPlaceholder @JvmOverloads constructor(
    val specialsId: String?,
    val specialsCampaign: String?,
    val campaign: String?,
    val itemId: String?,
    val category: String? = null) {

    /**
     * With only specialsId "a" and itemId "b" set, the map holds just those two keys.
     */
    fun toTrackingReplacements() = TrackingPlaceholderReplacements(mapOf("specialsId" to specialsId,
        "specialsCampaign" to specialsCampaign,
        "campaign" to campaign,
        "itemId" to itemId,
        "category" to category).mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
}
