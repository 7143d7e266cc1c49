/*
 * Rebuilds the whole catalog from the list content captured at construction. Purchase items come
 * from the list's sorted purchase entries, and popular and often-forgotten items come from
 * per-language ID lists resolved against that content. The cells are regenerated afterwards.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationProvider

class InitialLoadReducer(
    val currentListArticleLanguage: String,
    val localUserStore: BringLocalUserStore,
    val listCompilationProvider: BringListCompilationProvider,
    val listContent: BringListContent
) : BringMviReducer<BringListCompilationCatalogViewState> {
    override fun reduce(previousState: BringListCompilationCatalogViewState): BringListCompilationCatalogViewState {
        val catalogViewState = previousState
        val currentListContent: BringListContent = this.listContent
        val purchaseItems = currentListContent.purchaseSorted
        val popularItemIds = BringListCompilationProvider.getDataForLangauge(currentListArticleLanguage).popularCatalogItems
        val oftenForgottenItemIds = BringListCompilationProvider.getDataForLangauge(currentListArticleLanguage).oftenForgottenCatalogItems
        // mapNotNull drops any ID for which getItemByItemId returns null and keeps the configured
        // order. For example, IDs [a, b, c] with b unknown give [a, c].
        val popularItems = popularItemIds.mapNotNull(currentListContent::getItemByItemId).toList()
        val oftenForgottenItems = oftenForgottenItemIds.mapNotNull(currentListContent::getItemByItemId).toList()

        val preCellsState = catalogViewState.copy(
            purchaseItems = purchaseItems,
            popularItems = popularItems,
            oftenForgottenItems = oftenForgottenItems,
        )

        // The cells are generated from preCellsState because generateCells reads the sections from
        // the state. numberOfItemsAdded and columnCount are carried over from previousState.
        val cells = generateCells(localUserStore.me, currentListContent, preCellsState)

        return preCellsState.copy(
            cells = cells,
        )
    }
}
