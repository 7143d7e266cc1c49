/*
 * Undoes a switch change that was accepted early, once the update reports failure.
 */
package ch.evtevex.bring.settings.ui.pushchannels

import androidx.preference.SwitchPreference

import io.reactivex.rxjava3.functions.Consumer

class PushChannelRevertConsumer(private val switchPreference: SwitchPreference, private val switchValue: Any) : Consumer<Any> {
	override fun accept(response: Any) {
		// Any result that is not a Boolean makes this cast throw; false sets the switch back to
		// the opposite of the value just chosen.
		if (!(response as Boolean)) {
			switchPreference.setChecked(!(switchValue as Boolean))
		}
	}
}
