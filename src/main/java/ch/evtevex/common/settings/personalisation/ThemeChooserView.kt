package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.mvi.BringMviView

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

interface ThemeChooserView : BringMviView<ThemeChooserViewState> {
    /**
     * Consecutive duplicate selections are filtered out before reaching subscribers.
     */
    val themeSelected: ObservableDistinctUntilChanged<*, *>
}
