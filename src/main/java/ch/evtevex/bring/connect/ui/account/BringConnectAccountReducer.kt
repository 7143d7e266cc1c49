/*
 * Marks reducers that transform the connect account view state.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectAccountReducer : BringMviReducer<BringConnectAccountViewState>
