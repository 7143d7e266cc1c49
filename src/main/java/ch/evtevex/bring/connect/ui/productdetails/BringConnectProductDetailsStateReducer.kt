/*
 * Names the reducer type for product-details view state; because it is a fun interface, a lambda
 * can implement it.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.base.activities.base.BringMviReducer

fun interface BringConnectProductDetailsStateReducer : BringMviReducer<BringConnectProductDetailsViewState>
