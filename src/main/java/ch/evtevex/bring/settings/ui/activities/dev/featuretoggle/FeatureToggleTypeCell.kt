/*
 * List cell for one feature toggle type under view type 1, whose diff methods identify it by type
 * id and compare the whole view model for content changes.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class FeatureToggleTypeCell(val featureToggleTypeViewModel: BringFeatureToggleTypeViewModel) :
    BringRecyclerViewCell {
    override val viewType: Int = 1

    /**
     * Counts as the same item when the type ids match, even if the open state or the variant
     * differ.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is FeatureToggleTypeCell && featureToggleTypeViewModel.featureToggleTypeId == other.featureToggleTypeViewModel.featureToggleTypeId

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is FeatureToggleTypeCell && (featureToggleTypeViewModel == other.featureToggleTypeViewModel)

    /**
     * Builds a partial-update bundle flagging which of isOpen, the selected variant id and the
     * toggle scope differ, so a bound view can update only those parts. For example, a row that
     * was only expanded yields a bundle holding just is_open_changed. A cell of another type gets
     * null, and a matching cell with none of the three changed gets an empty bundle rather than
     * null.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        if (other is FeatureToggleTypeCell) {
            return Bundle().apply {
                if (other.featureToggleTypeViewModel.isOpen != featureToggleTypeViewModel.isOpen) {
                    putBoolean("is_open_changed", true)
                }
                if (other.featureToggleTypeViewModel.featureToggleVariantId != featureToggleTypeViewModel.featureToggleVariantId) {
                    putBoolean("toggle_variant_changed", true)
                }
                if (other.featureToggleTypeViewModel.toggleScope != featureToggleTypeViewModel.toggleScope) {
                    putBoolean("toggle_scope_changed", true)
                }
            }
        }

        return null
    }
}
