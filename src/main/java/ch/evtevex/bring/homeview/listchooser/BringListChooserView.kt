/*
 * Binds the list chooser's MVI view to BringListChooserViewState as its state type.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviView

interface BringListChooserView : BringMviView<BringListChooserViewState>
