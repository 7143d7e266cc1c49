/*
 * Holds a promoted section's id and campaign and turns them into tracking placeholder
 * replacements.
 */
package ch.evtevex.bring.homeview.tracking

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import java.util.LinkedHashMap

data class PromotedSectionPlaceholder(val sectionId: String?, val campaign: String?) {

  fun toTrackingReplacements(): TrackingPlaceholderReplacements {
    // only placeholders with a value are replaced
    val replacements = LinkedHashMap<String, String>()
    // Null values are skipped, so sectionId "7" with a null campaign yields only sectionId to 7.
    // The LinkedHashMap keeps sectionId before campaign.
    for ((key, value) in mapOf("sectionId" to sectionId, "campaign" to campaign)) {
      if (value != null) {
        replacements[key] = value
      }
    }
    return TrackingPlaceholderReplacements(replacements)
  }
}
