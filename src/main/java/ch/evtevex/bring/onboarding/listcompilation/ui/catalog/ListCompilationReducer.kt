/*
 * Binds the MVI reducer contract to the catalog view state type.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.activities.base.BringMviReducer

internal interface ListCompilationReducer : BringMviReducer<ListCompilationCatalogViewState>
