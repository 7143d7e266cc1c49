/*
 * Groups one feature toggle type cell with its variant cells.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

data class FeatureToggleTypeCellHolder(
        val featureToggleTypeCell: FeatureToggleTypeCell,

        val variants: ArrayList<FeatureToggleVariantCell>
)
