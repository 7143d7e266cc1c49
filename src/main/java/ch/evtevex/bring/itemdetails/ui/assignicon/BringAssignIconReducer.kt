/*
 * Narrows the base reducer type to the icon chooser's view state.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringAssignIconReducer : BringMviReducer<BringAssignIconViewState>
