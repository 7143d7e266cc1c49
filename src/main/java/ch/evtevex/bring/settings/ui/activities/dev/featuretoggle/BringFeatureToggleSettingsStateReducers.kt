/*
 * Reducer helpers that set which variant cell is marked active.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

// Rebuilds the cell only when the variant's active state has to change.
internal fun setActiveStateOfVariant(cell: FeatureToggleVariantCell, activeVariantId: String): FeatureToggleVariantCell {
    val viewModel = cell.featureToggleVariantViewModel
    // A variant is active only when its id equals activeVariantId. For example, with
    // activeVariantId "b", an active cell "a" is rebuilt inactive, an inactive cell "b" is rebuilt
    // active, and cells that already match are returned as they are.
    val isSelected = viewModel.featureToggleVariantId == activeVariantId
    if (isSelected == viewModel.isActive) {
        return cell
    }
    return FeatureToggleVariantCell(
        BringFeatureToggleVariantViewModel(
            viewModel.featureToggleVariantId,
            viewModel.featureToggleTypeId,
            viewModel.name,
            viewModel.description,
            viewModel.payload,
            isSelected,
            viewModel.featureToggleVariantResponse,
            viewModel.featureToggleId
        )
    )
}
