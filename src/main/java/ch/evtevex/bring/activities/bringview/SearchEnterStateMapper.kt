/*
 * Maps each entered string to the fragment's current search state, ignoring the string; throws if
 * the view state or its search state is null.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Function

internal class SearchEnterStateMapper(private val lambda: SearchEnterIntentLambda) : Function<String, BringViewSearchState> {
	override fun apply(string: String): BringViewSearchState {
		return lambda.fragment.currentViewState!!.searchState!!
	}
}
