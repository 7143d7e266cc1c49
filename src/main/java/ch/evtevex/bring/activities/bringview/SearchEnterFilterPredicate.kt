/*
 * Lets entered text through only while the fragment reports isSearching; the text itself is never
 * examined.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Predicate

internal class SearchEnterFilterPredicate(private val lambda: SearchEnterIntentLambda) : Predicate<String> {
	override fun test(text: String): Boolean {
		return lambda.fragment.isSearching
	}
}
