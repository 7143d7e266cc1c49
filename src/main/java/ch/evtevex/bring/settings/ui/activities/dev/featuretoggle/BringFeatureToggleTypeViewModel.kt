/*
 * Holds one feature toggle type's ids, name, selected and default variant ids, open flag, scope
 * and source response.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

data class BringFeatureToggleTypeViewModel(

        val featureToggleTypeId: String,
        val featureToggleName: String,
        val featureToggleVariantId: String,
        val defaultFeatureToggleVariantId: String,
        val isOpen: Boolean,
        val featureToggleTypeResponse: FeatureToggleConfigurationResponse,
        val toggleScope: ToggleState
)
