/*
 * Ties the mapping screen's reducer to BringConnectMappingViewState as its state type.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectMappingStateReducer : BringMviReducer<BringConnectMappingViewState>
