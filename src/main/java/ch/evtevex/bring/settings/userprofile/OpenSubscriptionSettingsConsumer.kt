/*
 * Sends a view intent for the Play Store subscriptions page from the navigator's fragment,
 * ignoring the flag.
 */
package ch.evtevex.bring.settings.userprofile

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.functions.Consumer

class OpenSubscriptionSettingsConsumer(private val interactor: BringUserProfileInteractor?) : Consumer<Boolean> {
	override fun accept(it: Boolean) {
		val navigator = interactor!!.navigator
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
		// With no fragment the intent is built but never started.
		navigator.fragment?.get()?.startActivity(intent)
	}
}
