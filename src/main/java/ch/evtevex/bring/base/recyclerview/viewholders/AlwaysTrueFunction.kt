/*
 * RxJava function that maps every Unit input to true.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import io.reactivex.rxjava3.functions.Function

object AlwaysTrueFunction : Function<Unit, Boolean> {
	override fun apply(it: Unit) = true
}
