/*
 * Maps any non-null input to true and discards the value itself.
 */
package ch.evtevex.bring.connect.rest.service

private object ClearBasketAlwaysTrue : Function1<Any, Boolean> {
	override fun invoke(it: Any): Boolean = true
}
