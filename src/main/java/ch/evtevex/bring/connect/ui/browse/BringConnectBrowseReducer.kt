/*
 * Common state-transition type returned by the browse presenter's reducer streams.
 */
package ch.evtevex.bring.connect.ui.browse

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectBrowseReducer : BringMviReducer<BringConnectBrowseViewState>
