/*
 * Drops the result of a discounts-on-main switch update unused.
 */
package ch.evtevex.bring.settings.ui

import io.reactivex.rxjava3.functions.Consumer

internal object DiscountsOnMainSuccessConsumer : Consumer<Boolean> {
	override fun accept(aBoolean: Boolean) {}
}
