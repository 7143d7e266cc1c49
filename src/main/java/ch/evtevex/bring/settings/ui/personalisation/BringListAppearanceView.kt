package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviView

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

interface BringListAppearanceView : BringMviView<BringListAppearanceViewState> {

    /**
     * Consecutive equal selections are dropped, so reselecting the current style triggers no
     * tracking or preference write.
     */
    val styleSelectedIntent: ObservableDistinctUntilChanged<BringListStyle, BringListStyle>

    val bringPurchaseStyleChangedIntent: ObservableDistinctUntilChanged<Boolean, Boolean>

}
