/*
 * Returns the previous state untouched, so applying it changes nothing.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.mvi.BringMviReducer

object NoOpReducer : BringMviReducer<BringBundleActivatorViewState> {
    override fun reduce(previousState: BringBundleActivatorViewState) = previousState
}
