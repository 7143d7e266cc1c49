/*
 * Binds the generic MVI reducer contract to BringViewState.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringViewStateReducer : BringMviReducer<BringViewState>
