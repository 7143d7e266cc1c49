/*
 * Binds the MVI reducer contract to the search view state, for reducers that drive the search
 * screen.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.activities.base.BringMviReducer
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewState

internal interface ListCompilationSearchReducer : BringMviReducer<ListCompilationSearchViewState>
