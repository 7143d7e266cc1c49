/*
 * Reports template actions to analytics. Delete and save send a Firebase event in the
 * "TemplateStream" category, with a label built from the action, a "P_" marker for promoted
 * templates, the campaign and an optional uuid suffix. Share and linkout report only the uuid to
 * the user-behaviour tracker. Save, share and linkout also pass promoted templates to the template
 * tracking manager, along with their tracking configuration. The methods keep no state of their
 * own and may be called in any order.
 */
package ch.evtevex.bring.templates

import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.trimToEmpty
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import javax.inject.Inject

class BringTemplateTracker @Inject constructor(
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val userBehaviourTracker: BringUserBehaviourTracking,
    val bringTemplateTrackingManager: BringTemplateTrackingManager
) {
    /**
     * The label joins the action and the rest with an underscore. For example, campaign "Spring"
     * with uuid "abc" on a promoted template gives "Delete_P_Spring_abc", and a non-promoted
     * template with a null uuid gives "Delete_Spring". A uuid that fails isNotNullOrBlank adds
     * nothing to the label.
     */
    fun trackRemoveTemplate(campaign: String, templateUuid: String?, contentOrigin: BringContentOrigin) {
        firebaseAnalyticsTracker.trackGAEvent(
            "TemplateStream",
            String.format(
                "%s_%s%s%s",
                "Delete",
                (if (contentOrigin.isPromotedTemplate) "P_" else ""),
                campaign.trimToEmpty(),
                templateUuid?.let { if (it.isNotNullOrBlank()) "_${it.trimToEmpty()}" else "" } ?: ""
            ),
            null
        )
    }

    fun trackSaveTemplate(campaign: String, templateUuid: String?, contentOrigin: BringContentOrigin, trackingConfiguration: TrackingConfigurationResponse?) {
        firebaseAnalyticsTracker.trackGAEvent(
            "TemplateStream",
            String.format(
                "%s_%s%s%s",
                "Save",
                (if (contentOrigin.isPromotedTemplate) "P_" else ""),
                campaign.trimToEmpty(),
                templateUuid?.let { if (it.isNotNullOrBlank()) "_${it.trimToEmpty()}" else "" } ?: ""
            ),
            null
        )

        // Only promoted templates reach the manager. Delete never does, even for a promoted
        // template.
        if (contentOrigin.isPromotedTemplate) {
            bringTemplateTrackingManager.trackPromotedTemplate(
                "Save-PT",
                campaign,
                contentOrigin,
                trackingConfiguration
            )
        }
    }

    fun trackShareTemplate(templateUuid: String, campaign: String, contentOrigin: BringContentOrigin, trackingConfiguration: TrackingConfigurationResponse?) {
        // Share sends no Firebase event, only the user-behaviour call below.
        userBehaviourTracker.trackInspirationShareTemplate(templateUuid)

        if (contentOrigin.isPromotedTemplate) {
            bringTemplateTrackingManager.trackPromotedTemplate(
                "Share-PT",
                campaign,
                contentOrigin,
                trackingConfiguration
            )
        }
    }

    fun trackTemplateLinkout(templateUuid: String, campaign: String, contentOrigin: BringContentOrigin, trackingConfiguration: TrackingConfigurationResponse?) {
        userBehaviourTracker.trackInspirationLinkoutTemplate(templateUuid)

        if (contentOrigin.isPromotedTemplate) {
            bringTemplateTrackingManager.trackPromotedTemplate(
                "Linkout-PT",
                campaign,
                contentOrigin,
                trackingConfiguration
            )
        }
    }
}
