/*
 * Ties the generic MVI reducer to the category overview's view state.
 */
package ch.evtevex.bring.connect.ui.categories

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectCategoryOverviewReducer : BringMviReducer<BringConnectCategoryOverviewViewState>
