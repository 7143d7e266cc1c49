/*
 * Common type for changes folded into BringItemDetailsViewState.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringItemDetailsReducer : BringMviReducer<BringItemDetailsViewState>
