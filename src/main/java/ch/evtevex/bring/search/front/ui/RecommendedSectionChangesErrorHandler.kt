/*
 * Maps any error in recommended section changes to BringItemSearchReducerNoop, whatever its type.
 */
package ch.evtevex.bring.search.front.ui

import io.reactivex.rxjava3.functions.Function

object RecommendedSectionChangesErrorHandler : Function<Throwable, BringItemSearchReducer> {
	override fun apply(it: Throwable): BringItemSearchReducer {
		return BringItemSearchReducerNoop
	}
}
