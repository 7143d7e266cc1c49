/*
 * Holds one selectable variant of a feature toggle type for the developer settings list, keeping
 * the raw server variant response alongside its display fields and active flag.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

data class BringFeatureToggleVariantViewModel(
    val featureToggleVariantId: String,
    val featureToggleTypeId: String,
    val name: String,
    val description: String,
    val payload: Map<String, Any?>,
    val isActive: Boolean,
    val featureToggleVariantResponse: FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant,
    val featureToggleId: String,
)
