/*
 * Maps any pantry list change error, whatever its type, to BringItemSearchReducerNoop.
 */
package ch.evtevex.bring.search.front.ui

import io.reactivex.rxjava3.functions.Function

object PantryListChangesErrorHandler : Function<Throwable, BringItemSearchReducer> {
	override fun apply(it: Throwable): BringItemSearchReducer {
		return BringItemSearchReducerNoop
	}
}
