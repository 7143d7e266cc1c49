/*
 * Turns a list into an observable that emits each element in order, then completes.
 */
package ch.evtevex.bring.core.lists.store

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object FlattenListsFunction : Function<List<Any>, Observable<Any>> {
	override fun apply(list: List<Any>): Observable<Any> {
		return Observable.fromIterable(list)
	}
}
