package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState
import ch.evtevex.bring.search.common.BringItemSearchManager
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Intents the search screen emits; view holders push user actions into these relays.
 */
internal interface ListCompilationSearchView : BringMviView<BringListCompilationSearchViewState> {
	fun searchQueryIntent(): PublishRelay<String>
	fun searchEnterIntent(): Observable<BringItemSearchManager.BringSearchItem>
	/**
	 * The view holder only ever sends true here.
	 */
	fun clearSearchIntent(): PublishRelay<Boolean>
	fun searchExampleIntent(): PublishRelay<String>
	fun addItemIntent(): Observable<BringItemSearchManager.BringSearchItem>
}
