/*
 * Builds the first search state from injected data. It takes the list's purchase items, the search
 * examples for the article language and a zeroed added-items counter, then rebuilds the cells from
 * the result.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationProvider
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState

internal class InitialLoadReducer(
		private val currentListArticleLanguage: String,
		private val listCompilationProvider: BringListCompilationProvider,
		private val listContent: BringListContent)
	: BringMviReducer<BringListCompilationSearchViewState> {

	/**
	 * Cells are generated after the copy, so they are built from the new purchase items and
	 * examples rather than the previous ones.
	 */
	override fun reduce(previousState: BringListCompilationSearchViewState): BringListCompilationSearchViewState = previousState
			.copy(itemsInPurchase = listContent.purchaseSorted,
					itemSearchExamples = BringListCompilationProvider.getDataForLangauge(currentListArticleLanguage).itemSearchExamples,
					numberOfItemsAdded = 0)
			.let { it.copy(cells = generateCells(it, previousState.columnCount)) }

}
