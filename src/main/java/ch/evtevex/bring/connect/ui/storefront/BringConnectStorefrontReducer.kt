/*
 * Marks the reducers the storefront presenter applies to its view state.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectStorefrontReducer : BringMviReducer<BringConnectStorefrontViewState>
