package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Each method gives the presenter one stream of user actions to hand to the interactor.
 */
interface BringFeatureToggleSettingsView : BringMviView<BringFeatureToggleSettingsViewState> {
    fun refreshIntent(): ObservableRefCount<*>

    fun featureToggleSettingsEvents(): ObservableDoOnEach<*>

    fun resetFeatureToggleAssignmentOverwritesIntent(): PublishSubject<*>
}
