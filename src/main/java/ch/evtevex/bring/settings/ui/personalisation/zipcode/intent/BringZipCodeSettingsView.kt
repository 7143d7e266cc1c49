/*
 * MVI view contract that renders BringZipCodeSettingsViewState and exposes two relays through
 * which user actions reach the logic behind the view.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.intent

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.settings.ui.personalisation.zipcode.BringZipCodeSettingsViewState

import com.jakewharton.rxrelay3.PublishRelay

interface BringZipCodeSettingsView : BringMviView<BringZipCodeSettingsViewState> {
    /**
     * Emits Unit for each click on save, with no data attached.
     */
    val onZipCodeChangeSaveButtonClicked: PublishRelay<Unit>
    val onZipCodeConfigurationChanged: PublishRelay<OnZipCodeConfigurationChangeIntent>
}
