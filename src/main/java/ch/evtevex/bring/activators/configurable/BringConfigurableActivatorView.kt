/*
 * Declares the activator screen's view as an MVI view that renders ViewState values.
 */
package ch.evtevex.bring.activators.configurable

import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorPresenter.ViewState
import ch.evtevex.bring.base.mvi.BringMviView

interface BringConfigurableActivatorView : BringMviView<ViewState>
