package ch.evtevex.bring.specials.tracking

import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.inspirations.tracking.BringInspirationsTrackingManager
import ch.evtevex.bring.specials.model.BringSpecialsTrackingPlaceholder
import ch.evtevex.bring.specials.store.BringSpecialsFrontStore
import ch.evtevex.bring.templates.BringTemplateTrackingManager
import ch.evtevex.bring.templates.model.BringTemplateTrackingPlaceholder
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import javax.inject.Inject

/**
 * Tracking of the specials landing. Every event is looked up first in the tracking of the
 * specials front, then in the tracking of the module or cell that caused it.
 */
class BringSpecialsTrackingManager @Inject constructor(
    val specialsFrontStore: BringSpecialsFrontStore,
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    val sectionLeadTrackingManager: BringSectionLeadTrackingManager,
    val templateTrackingManager: BringTemplateTrackingManager,
    val inspirationsTrackingManager: BringInspirationsTrackingManager,
    private val trackingDispatcher: TrackingDispatcher,
) {

    /**
     * [listUuid] is the uuid of the specials landing; a null [configuration] tracks only with the
     * front's tracking.
     */
    fun track(
        eventName: String,
        listUuid: String,
        placeholder: TrackingPlaceholderReplacements,
        configuration: TrackingConfigurationResponse? = null,
    ) {
        val frontTracking = specialsFrontStore.getSpecialsFrontConfig(listUuid).tracking
        trackingDispatcher.handleOptionalTracking(
            TrackingConfigurationResponse.getTrigger(frontTracking, eventName),
            placeholder,
        )
        trackingDispatcher.handleOptionalTracking(
            TrackingConfigurationResponse.getTrigger(configuration, eventName),
            placeholder,
        )
    }

    /**
     * The specials campaign is read from the stored front of [listUuid].
     */
    fun createPlaceholder(listUuid: String, campaign: String? = null): TrackingPlaceholderReplacements {
        return BringSpecialsTrackingPlaceholder(
            specialsId = listUuid,
            specialsCampaign = specialsFrontStore.getSpecialsFrontConfig(listUuid).campaign,
            campaign = campaign,
            itemId = null,
        ).toTrackingReplacements()
    }

    fun trackPromotedTemplateImpression(
        campaign: String?,
        specialsId: String,
        category: String?,
        moduleTrackingConfig: TrackingConfigurationResponse?,
        cellTrackingConfig: TrackingConfigurationResponse?,
    ) {
        val front = specialsFrontStore.getSpecialsFrontConfig(specialsId)
        templateTrackingManager.track(
            "Impression-PT-SpecialsLanding",
            BringTemplateTrackingPlaceholder(campaign, specialsId, front.campaign, category),
            front.tracking,
            moduleTrackingConfig,
            cellTrackingConfig,
        )
    }
}
