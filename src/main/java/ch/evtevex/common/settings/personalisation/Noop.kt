package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Returns the state unchanged, but still fails on non-ThemeChooserViewState input.
 */
object Noop : BringMviReducer {

	override fun reduce(previousState: Any): Any {
		val previousViewState = previousState as ThemeChooserViewState
		return previousViewState
	}
}
