/*
 * Models the screen's four states, each carrying the cell holder to show. Because cellHolder is a
 * base property, callers can read it without checking which state they have.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

sealed class BringFeatureToggleSettingsViewState(val cellHolder: FeatureToggleSettingCellHolder) {

    data class Loading(val loadingCellHolder: FeatureToggleSettingCellHolder.LoadingCellHolder) : BringFeatureToggleSettingsViewState(loadingCellHolder)
    data class NoData(val configurationCellHolder: FeatureToggleSettingCellHolder.NoDataCellHolder) : BringFeatureToggleSettingsViewState(configurationCellHolder)
    /**
     * Error builds its own ErrorCellHolder from msg, so callers pass only the message text.
     */
    data class Error(val msg: String) : BringFeatureToggleSettingsViewState(FeatureToggleSettingCellHolder.ErrorCellHolder(ErrorCell(msg)))
    data class Configuration(val configurationCellHolder: FeatureToggleSettingCellHolder.ConfigurationCellHolder) : BringFeatureToggleSettingsViewState(configurationCellHolder)

}
