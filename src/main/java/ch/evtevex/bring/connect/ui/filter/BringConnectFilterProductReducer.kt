/*
 * Marks the reducers that produce a new filter-screen view state.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectFilterProductReducer : BringMviReducer<BringConnectFilterProductViewState>
