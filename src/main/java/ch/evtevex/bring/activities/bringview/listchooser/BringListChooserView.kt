/*
 * Binds the list chooser view contract to BringListChooserState as its state type.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringListChooserView : BringMvpView<BringListChooserState>
