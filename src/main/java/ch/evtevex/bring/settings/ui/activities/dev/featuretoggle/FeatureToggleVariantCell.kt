/*
 * A list row for one toggle variant. Rows count as the same item when they share a variant id, and
 * their content matches only when the whole view models are equal.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class FeatureToggleVariantCell(val featureToggleVariantViewModel: BringFeatureToggleVariantViewModel)
    : BringRecyclerViewCell {
    /**
     * View type 2 sets variant rows apart from the legend row, which uses 3.
     */
    override val viewType: Int = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // A change to the active flag alone keeps the same row identity.
        return other is FeatureToggleVariantCell && other.featureToggleVariantViewModel.featureToggleVariantId == featureToggleVariantViewModel.featureToggleVariantId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FeatureToggleVariantCell && other.featureToggleVariantViewModel == featureToggleVariantViewModel
    }
}
