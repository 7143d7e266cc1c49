/*
 * Drops errors from the discounts-on-main switch update unhandled.
 */
package ch.evtevex.bring.settings.ui

import io.reactivex.rxjava3.functions.Consumer

internal object DiscountsOnMainErrorConsumer : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {}
}
