/*
 * MVI view typed on BringThemeChooserViewState, which the theme reducers produce.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvi.BringMviView

interface BringThemeChooserView : BringMviView<BringThemeChooserViewState>
