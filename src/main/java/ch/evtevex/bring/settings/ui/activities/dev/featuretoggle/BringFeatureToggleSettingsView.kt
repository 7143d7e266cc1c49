/*
 * Declares the three intent streams the presenter passes to the interactor: refresh, per-toggle
 * events and resets of assignment overwrites.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.core.Observable

interface BringFeatureToggleSettingsView : BringMviView<BringFeatureToggleSettingsViewState> {
    fun refreshIntent(): Observable<Boolean>

    fun featureToggleSettingsEvents(): Observable<FeatureToggleEvent>

    fun resetFeatureToggleAssignmentOverwritesIntent(): Observable<FeatureToggleResetEvent>
}
