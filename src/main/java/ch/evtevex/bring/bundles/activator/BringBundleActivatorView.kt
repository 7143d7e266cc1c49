package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BringBundleActivatorView : BringMviView<BringBundleActivatorViewState> {
    /**
     * Emissions start loading the bundle into the state.
     */
    val loadBundle: PublishRelay<*>

    val clickEvent: PublishRelay<*>
}
