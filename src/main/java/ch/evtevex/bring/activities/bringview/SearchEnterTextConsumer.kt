/*
 * First step of the enter-key pipeline, running before the isSearching filter: when the fragment
 * is not searching, it pushes true into endSearchIntent.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal class SearchEnterTextConsumer(private val lambda: SearchEnterIntentLambda) : Consumer<String> {
	override fun accept(t: String?) {
		if (!lambda.fragment.isSearching) {
			lambda.fragment.endSearchIntent.accept(true)
		}
	}
}
