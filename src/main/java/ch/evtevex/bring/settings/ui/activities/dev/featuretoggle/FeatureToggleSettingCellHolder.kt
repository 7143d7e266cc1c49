/*
 * Alternative contents of the settings screen: a configuration list of toggle type holders, or a
 * single loading, no-data or error cell.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell

sealed class FeatureToggleSettingCellHolder {
    /**
     * Reducers replace this list through copy with a freshly built ArrayList rather than editing
     * it in place.
     */
    data class ConfigurationCellHolder(
        val featureToggleTypeCellHolders: ArrayList<FeatureToggleTypeCellHolder>,
    ) : FeatureToggleSettingCellHolder()

    data class LoadingCellHolder(var cell: BringLoadingStateCell) : FeatureToggleSettingCellHolder()

    data class NoDataCellHolder(var cell: TextCell) : FeatureToggleSettingCellHolder()

    data class ErrorCellHolder(var cell: ErrorCell) : FeatureToggleSettingCellHolder()
}
