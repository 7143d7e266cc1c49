/*
 * Emits each element of the given list, in order, as a separate observable item.
 */
package ch.evtevex.bring.core.lists.store

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object FlattenListsFunction2 : Function<List<Any>, Observable<Any>> {
	override fun apply(list: List<Any>): Observable<Any> {
		return Observable.fromIterable(list)
	}
}
