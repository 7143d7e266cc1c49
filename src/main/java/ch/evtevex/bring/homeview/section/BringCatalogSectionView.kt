/*
 * Declares the view contract: three relays through which the screen pushes a section id to load,
 * item events and navigation events into the presenter.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent

import com.jakewharton.rxrelay3.PublishRelay

interface BringCatalogSectionView : BringMviView<BringCatalogSectionViewState> {
    val initialLoad: PublishRelay<String>
    val itemEventIntent: PublishRelay<ItemEvent>
    val navigationEventIntent: PublishRelay<NavigationEvent>
}
