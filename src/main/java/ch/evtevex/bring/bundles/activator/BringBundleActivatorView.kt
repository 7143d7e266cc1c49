/*
 * Exposes the two relays the presenter reads: bundle ids to load, and click events that are passed
 * to the interactor.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.bundles.activator.model.BundleClickEvent

import com.jakewharton.rxrelay3.PublishRelay

interface BringBundleActivatorView : BringMviView<BringBundleActivatorViewState> {
    val loadBundle: PublishRelay<String>

    val clickEvent: PublishRelay<BundleClickEvent>
}
