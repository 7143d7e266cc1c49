/*
 * A stateless Rx consumer that drops every click value unread.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object BringViewFragmentMenuItemMoreClickConsumer : Consumer<Any> {
	override fun accept(t: Any) {
		// no-op
	}
}
