/*
 * Discards the Unit emitted by the header mapping, since rendering already happened there.
 */
package ch.evtevex.bring.onboarding.welcome

import io.reactivex.rxjava3.functions.Consumer

object LoadHeaderIgnoreConsumer : Consumer<Unit> {
	override fun accept(ignore: Unit) {}
}
