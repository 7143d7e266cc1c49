/*
 * Sends tracking for a click on a promoted-section activator. trackActivatorClick builds one
 * placeholder from the section id and campaign and uses it for two dispatches. The first reads the
 * tracking config of the matching promoted section and selects the trigger by name. The second
 * looks up the same trigger name in the user-behaviour tracking configuration.
 */
package ch.evtevex.bring.homeview.tracking

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import javax.inject.Inject

class BringPromotedSectionTrackingManager @Inject internal constructor(
    private val promotedSectionManager: BringPromotedSectionManager,
    private val trackingDispatcher: TrackingDispatcher,
    private val trackingConfigurationStore: BringTrackingConfigurationStore,
) {

    /**
     * The trigger name is the key in both lookups, so it must match the names used in the section
     * tracking config and in the user-behaviour configuration.
     */
    sealed class PromotedSectionTrigger(val triggerName: String) {
        class ToggleFeatureActivatorClick(triggerName: String) : PromotedSectionTrigger(triggerName)
    }

    fun trackActivatorClick(
        sectionId: String,
        campaign: String,
        trigger: PromotedSectionTrigger.ToggleFeatureActivatorClick,
    ) {
        // Each dispatch converts this same placeholder into replacements, so both carry the same
        // section id and campaign.
        val placeholder = PromotedSectionPlaceholder(sectionId, campaign)

        // Only the first section with this id is used; if none matches, or it has no tracking
        // config, this path sends nothing.
        promotedSectionManager.localPromotedSectionStore.promotedSectionConfig.promotedSections
            .firstOrNull { it.sectionId == sectionId }
            ?.tracking?.let { trackingConfig ->
                trackingDispatcher.handleTracking(
                    trigger = TrackingConfigurationResponse.getTrigger(trackingConfig, trigger.triggerName),
                    placeholderReplacements = placeholder.toTrackingReplacements(),
                )
            }

        // This lookup always runs, so a section with configured tracking is reported through both
        // paths: the trigger of the same name in the app's user-behaviour tracking configuration.
        trackingConfigurationStore.getTrackingConfigurationForTriggerOrNull(
            BringTrackingConfigurationStore.Companion.Domain.USER_BEHAVIOUR,
            trigger.triggerName,
        )?.let { trackingDispatcher.handleTracking(it, placeholder.toTrackingReplacements()) }
    }
}
