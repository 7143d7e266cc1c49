/*
 * Declares the catalog screen's MVI view, which renders BringListCompilationCatalogViewState and
 * exposes item tile clicks as a stream.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.homeview.common.viewholders.ItemClickedEvent
import io.reactivex.rxjava3.core.Observable

interface ListCompilationCatalogView : BringMviView<BringListCompilationCatalogViewState> {

    /**
     * Clicks on item tiles.
     */
    fun itemClicked(): Observable<ItemClickedEvent>
}
