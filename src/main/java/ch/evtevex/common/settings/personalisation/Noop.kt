/*
 * A single shared reducer for the theme-chooser state that never applies any change to it.
 */
package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Returns the state unchanged.
 */
object Noop : BringMviReducer<ThemeChooserViewState> {

	override fun reduce(previousState: ThemeChooserViewState): ThemeChooserViewState {
		return previousState
	}
}
