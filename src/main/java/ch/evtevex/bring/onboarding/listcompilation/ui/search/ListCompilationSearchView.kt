package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState
import ch.evtevex.bring.search.common.BringItemSearchManager
import io.reactivex.rxjava3.core.Observable

/**
 * Intents the search screen emits; view holders push user actions into the adapter's relays.
 */
interface ListCompilationSearchView : BringMviView<BringListCompilationSearchViewState> {
	/** Text typed into the search field. */
	fun searchQueryIntent(): Observable<String>
	/** Keyboard "done": the item the current query would add. */
	fun searchEnterIntent(): Observable<BringItemSearchManager.BringSearchItem>
	/**
	 * The view holder only ever sends true here.
	 */
	fun clearSearchIntent(): Observable<Boolean>
	/** A tapped search example, used as query. */
	fun searchExampleIntent(): Observable<String>
	/** A tap on an item tile (list item or search result), with the query it was found by. */
	fun addItemIntent(): Observable<AddItemFromSearchEvent>
}
