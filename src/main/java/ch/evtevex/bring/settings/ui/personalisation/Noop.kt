/*
 * Reducer that returns the previous theme chooser state unchanged.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvi.BringMviReducer

object Noop : BringMviReducer<BringThemeChooserViewState> {
    override fun reduce(previousState: BringThemeChooserViewState): BringThemeChooserViewState = previousState
}
