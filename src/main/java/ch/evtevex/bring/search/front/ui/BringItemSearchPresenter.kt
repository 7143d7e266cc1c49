/*
 * Drives an item-search screen in MVI style. A starting state is built from empty defaults plus
 * settings read from the interactor. Each view event is handed to an interactor method that turns
 * it into a stream of reducers, and other interactor streams feed reducers without any view input.
 * Two more streams emit strings instead of reducers. On reattach, only article-language changes
 * are observed.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.model.SearchViewState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringItemSearchPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringItemSearchInteractor
) : BringMviBasePresenter<BringItemSearchView, BringItemSearchViewState, BringItemSearchReducer>(
    crashReporting,
    false,
    false
) {

    /**
     * A getter, so each read builds a fresh state from the interactor's current column count,
     * article language, purchase-conditions toggle and list style. Arguments are positional, so
     * their order must match the state constructor.
     */
    override val initialValue: BringItemSearchViewState
        get() = BringItemSearchViewState(
            BringSearchConfig(),
            "",
            interactor.columnCount,
            emptyList(),
            emptyList(),
            BringRecommendedSectionInSearch(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            null,
            BringMatchingDiscounts(),
            null,
            emptyList(),
            false,
            BringItemCellMapper(
                emptyList(),
                emptyMap(),
                interactor.userSettings.currentListArticleLanguage,
                emptyList(),
                emptyList(),
                interactor.itemPurchaseConditionsToggle.enabled
            ),
            interactor.personalisationManager.listStyle,
            false,
            false,
            SearchViewState.EMPTY_SHEET
        )

    /**
     * Four streams wrap view intents; the other six are started by the interactor alone and take
     * no view input.
     */
    override fun buildIntents(): List<Observable<out BringItemSearchReducer>> {
        return listOf(
            interactor.searchEnter(intent { it.searchEnterIntent }),
            interactor.searchText(intent { it.searchTextIntent }),
            interactor.searchClearText(intent { it.clearTextClickEvent }),
            interactor.onBottomSheetStateChanged(intent { it.bottomSheetState }),
            interactor.checkForPantryListChanges(),
            interactor.checkForRecommendedSectionChanges(),
            interactor.checkForPurchaseChanges(),
            interactor.onItemEventIntent(intent { it.itemEventIntent }),
            interactor.observeListContentChanges(),
            interactor.checkForSponsoredProductsSync()
        )
    }

    /**
     * Both streams are typed as Observable<String>, so they can supply no reducers to the state.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.onItemNavigationEventIntent(intent { it.itemNavigationEventIntent }),
            interactor.assignDiscount(intent { it.assignDiscountEvent })
        )
    }

    // Takes the cached search config if present, otherwise the searchfront config from storage or backend
    override fun initialDataLoad(): Observable<out BringItemSearchReducer> {
        return interactor.loadInitialData()
    }

    /**
     * Reattach adds only the language stream, not the full intent set.
     */
    override fun onReattach(): Observable<out BringItemSearchReducer> {
        return interactor.observeListArticleLanguageChanges()
    }
}
