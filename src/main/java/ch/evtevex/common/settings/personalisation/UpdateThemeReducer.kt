/*
 * Moves the theme-chooser state to ChangedTheme with the given theme, but hands back the same
 * previous state object when the theme already matches.
 */
package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.mvi.BringMviReducer

class UpdateThemeReducer(val theme: AppTheme) : BringMviReducer<ThemeChooserViewState> {

	override fun reduce(previousState: ThemeChooserViewState): ThemeChooserViewState {
		val previousViewState = previousState

		return if (previousViewState.theme != theme)
			ThemeChooserViewState.ChangedTheme(theme)
		else
			previousViewState
	}
}
