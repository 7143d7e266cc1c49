/*
 * Moves the theme chooser to a ChangedTheme state for a new theme, and returns the previous state
 * object when the theme is unchanged.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.model.AppTheme

class UpdateThemeReducer(
    val theme: AppTheme,
) : BringMviReducer<BringThemeChooserViewState> {
    override fun reduce(previousState: BringThemeChooserViewState): BringThemeChooserViewState {
        return if (previousState.theme != theme) BringThemeChooserViewState.ChangedTheme(theme) else previousState
    }
}
