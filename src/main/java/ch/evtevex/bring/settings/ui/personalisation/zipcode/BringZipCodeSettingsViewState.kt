/*
 * Lists the states the zip code settings screen can be in. A reducer replaces the whole state with
 * one of them, so each state carries only its own data.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode

import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress

sealed class BringZipCodeSettingsViewState {
    data object InitialState : BringZipCodeSettingsViewState()
    data object ZipCodeLoadingState : BringZipCodeSettingsViewState()
    data object ZipCodeValidState : BringZipCodeSettingsViewState()
    data object ZipCodeEmptyState : BringZipCodeSettingsViewState()
    /**
     * The defaults describe a manual save that changed the zip code.
     */
    data class ZipCodeSaveCompleted(
        val source: ZipCodeChangeSource = ZipCodeChangeSource.MANUAL,
        val isZipCodeChanged: Boolean = true,
    ) : BringZipCodeSettingsViewState()
    data object ZipCodeSaveFailed : BringZipCodeSettingsViewState()
    data class CurrentAddress(val address: ZipCurrentAddress) : BringZipCodeSettingsViewState()
}
