/*
 * A stateless Rx consumer that accepts a Boolean and ignores it.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object BringViewFragmentOnStartBooleanConsumer : Consumer<Boolean> {
	override fun accept(t: Boolean) {
		// no-op
	}
}
