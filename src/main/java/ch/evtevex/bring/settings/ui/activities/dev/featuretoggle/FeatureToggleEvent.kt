/*
 * User actions from the feature toggle screen: tapping a toggle type, picking a variant, or
 * tapping a type's more control, each carrying the view model involved.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

sealed class FeatureToggleEvent {
    data class ToggleTypeCLicked(val toggleType: BringFeatureToggleTypeViewModel) : FeatureToggleEvent()
    data class ToggleVariantSelected(val toggleVariant: BringFeatureToggleVariantViewModel) : FeatureToggleEvent()
    data class ToggleTypeMoreClicked(val toggleType: BringFeatureToggleTypeViewModel) : FeatureToggleEvent()
}
