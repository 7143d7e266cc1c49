/*
 * Tracks a register click and opens the welcome screen through an internal deep link, marked
 * dismissable and with NEEDS_TO_CREATE_LIST set to false.
 */
package ch.evtevex.bring.settings.userprofile

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.functions.Consumer

class RegisterIntentConsumer(private val interactor: BringUserProfileInteractor?) : Consumer<Boolean> {
	override fun accept(it: Boolean) {
		// Tracked before the fragment check, so the click counts even when no screen opens.
		interactor!!.trackToFirebaseMenuClick("Register")
		interactor.navigator.fragment?.get()?.let { fragment ->
			val rootLevelLaunchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/welcome"))
			rootLevelLaunchIntent.putExtra("dismissable", true)
			rootLevelLaunchIntent.putExtra("NEEDS_TO_CREATE_LIST", false)
			fragment.startActivity(rootLevelLaunchIntent)
		}
	}
}
