/*
 * Collects the values that fill placeholders in inspiration stream tracking. Every field defaults
 * to null, so callers set only what they know, and the map of replacements is built on demand.
 */
package ch.evtevex.bring.inspirations.model

import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

public data class BringInspirationStreamTrackingPlaceholder(
  val filterId: String? = null,
  val ratio: Int? = null,
  val campaign: String? = null,
  val contentOrigin: BringContentOrigin? = null,
  val specialsId: String? = null,
  val category: String? = null,
  val specialsCampaign: String? = null,
) {
  /**
   * Keeps only the non-null entries, so a placeholder whose value is unset gets no replacement at
   * all.
   */
  public fun toTrackingReplacements(): TrackingPlaceholderReplacements = let {
    TrackingPlaceholderReplacements(mapOf(
        "campaign" to campaign,
        "ratio" to ratio,
        "category" to contentOrigin?.trackingCategory,
        "specialsId" to specialsId,
        "category" to (category ?: contentOrigin?.trackingCategory),
        "specialsCampaign" to specialsCampaign
        ).filterValues { it != null })
  }
}
