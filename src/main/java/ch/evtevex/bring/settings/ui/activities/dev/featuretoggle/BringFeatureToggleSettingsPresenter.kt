/*
 * Builds the feature toggle settings screen's state stream by giving each view intent stream to
 * the interactor, which turns it into a stream of FeatureToggleReducer values. The three resulting
 * streams cover refresh, per-toggle events and resetting assignment overwrites. initialValue
 * supplies a loading state that holds a single loading cell.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringFeatureToggleSettingsPresenter @Inject constructor(
    private val featureToggleSettingsInteractor: BringFeatureToggleSettingsInteractor,
    userSettings: BringUserSettings,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringFeatureToggleSettingsView, BringFeatureToggleSettingsViewState, FeatureToggleReducer>(crashReporting, false, false) {

    /**
     * Each intent source goes through its own interactor method, so refresh, toggle events and
     * reset each yield a separate reducer stream, and all three are returned together.
     */
    override fun buildIntents(): List<Observable<out FeatureToggleReducer>> {
        val initialConfigurationEvent = featureToggleSettingsInteractor
            .loadFeatureToggleConfiguration(intent(BringFeatureToggleSettingsView::refreshIntent))

        val wrappedEventSources = featureToggleSettingsInteractor
            .featureToggleSettingsEvents(intent(BringFeatureToggleSettingsView::featureToggleSettingsEvents))

        val resetConfigurationIntent = featureToggleSettingsInteractor
            .resetFeatureToggleAssignmentOverwrites(intent(BringFeatureToggleSettingsView::resetFeatureToggleAssignmentOverwritesIntent))

        return listOf(initialConfigurationEvent, wrappedEventSources, resetConfigurationIntent)
    }

    /**
     * No intent here yields side effects alone, so only the reducer streams from buildIntents
     * drive this screen.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return emptyList()
    }

    override val initialValue: BringFeatureToggleSettingsViewState =
        BringFeatureToggleSettingsViewState.Loading(FeatureToggleSettingCellHolder.LoadingCellHolder(BringLoadingStateCell()))
}
