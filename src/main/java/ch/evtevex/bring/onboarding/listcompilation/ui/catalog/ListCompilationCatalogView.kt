package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

interface ListCompilationCatalogView : BringMviView<BringListCompilationCatalogViewState> {

    /**
     * Item click stream; the star projections leave its element types open.
     */
    fun itemClicked(): ObservableMap<*, *>
}
