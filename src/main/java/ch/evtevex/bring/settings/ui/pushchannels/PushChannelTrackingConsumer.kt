/*
 * Records analytics for a push channel toggle, but only after a successful update.
 */
package ch.evtevex.bring.settings.ui.pushchannels

import ch.evtevex.bring.lib.push.BringPushChannel

import io.reactivex.rxjava3.functions.Consumer

class PushChannelTrackingConsumer(
	private val fragment: BringPushChannelsFragment, private val channel: BringPushChannel, private val switchValue: Any
) : Consumer<Any> {
	override fun accept(response: Any) {
		if (response as Boolean) {
			// The event name comes from the channel, and the action is ON or OFF depending on the
			// new switch value.
			fragment.firebaseAnalyticsTracker.trackGAEvent(channel.trackingName, if (switchValue as Boolean) "ON" else "OFF", null)
		}
	}
}
