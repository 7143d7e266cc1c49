/*
 * Models the section leads JSON payload as Moshi-generated data classes: a response holding a lead
 * list and optional tracking, where each lead carries its texts, links, optional activity window
 * and external tracker lists.
 */
package ch.evtevex.bring.ad.sectionlead.rest

import androidx.annotation.Keep

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import com.squareup.moshi.JsonClass

/**
 * A missing sectionLeads key yields an empty list and a missing tracking key yields null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BringSectionLeadsResponse(
  val sectionLeads: List<SectionLead> = emptyList(),
  val tracking: TrackingConfigurationResponse? = null
) {
    /**
     * id is the only non-nullable field of a lead.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SectionLead(
      val id: String,
      val campaign: String?,
      val sectionId: String?,
      val activeFrom: String? = null,
      val activeTo: String? = null,
      val isInsideSection: Boolean? = null,
      val leadText: String?,
      val imageUrl: String?,
      val linkoutUrl: String?,
      val trackers: ExternalTrackersResponse? = null,
      val tracking: TrackingConfigurationResponse? = null
    )

    /**
     * Either tracker list may be null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ExternalTrackersResponse(
      val impression: List<String>?,
      val linkout: List<String>?
    )
}
