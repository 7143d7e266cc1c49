package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.utils.extensions.searchEnterObserver

import io.reactivex.Observable

// Enter in the search field ends the search when not searching; while searching it emits the current search state.
internal class SearchEnterIntentLambda(val fragment: BringHomeViewFragment) : () -> Observable<BringViewSearchState> {
	override fun invoke(): Observable<BringViewSearchState> {
		// requireView throws IllegalStateException when the fragment has no view, so invoke only
		// while the view exists.
		val searchField = fragment.requireView().findViewById<BringEditText>(R.id.bringSearchField)
		// doOnNext runs before filter, so the end-search check sees every Enter, including ones
		// filtered out.
		return searchField.searchEnterObserver()
			.doOnNext(SearchEnterTextConsumer(this))
			.filter(SearchEnterFilterPredicate(this))
			.map(SearchEnterStateMapper(this))
	}
}
