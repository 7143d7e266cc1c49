/*
 * Maps each item and drops null results, so only non-null values of R are emitted.
 */
package ch.evtevex.bring.utils.extensions

import io.reactivex.rxjava3.core.Observable

fun <T : Any, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> {
	return this.flatMap { it: T ->
		val output = transform(it)
		if (output != null) {
			Observable.just(output)
		} else {
			Observable.empty<R>()
		}
	}
}
