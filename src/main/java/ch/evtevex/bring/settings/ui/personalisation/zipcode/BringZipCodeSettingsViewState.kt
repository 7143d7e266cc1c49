package ch.evtevex.bring.settings.ui.personalisation.zipcode

import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress

internal sealed class BringZipCodeSettingsViewState {
    internal data object InitialState : BringZipCodeSettingsViewState()
    internal data object ZipCodeLoadingState : BringZipCodeSettingsViewState()
    internal data object ZipCodeValidState : BringZipCodeSettingsViewState()
    internal data object ZipCodeEmptyState : BringZipCodeSettingsViewState()
    /**
     * The defaults describe a manual save that changed the zip code.
     */
    internal data class ZipCodeSaveCompleted(
        val source: ZipCodeChangeSource = ZipCodeChangeSource.MANUAL,
        val isZipCodeChanged: Boolean = true,
    ) : BringZipCodeSettingsViewState()
    internal data object ZipCodeSaveFailed : BringZipCodeSettingsViewState()
    /**
     * Holds either the overwritten address or the resolved one, whichever the presenter produced.
     */
    internal data class CurrentAddress(val address: ZipCurrentAddress) : BringZipCodeSettingsViewState()
}
