/*
 * Builds deeplink intents and opens the welcome screen with custom transition animations from the
 * hosting activity.
 */
package ch.evtevex.bring.homeview.listchooser

import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.nordaDexWelcomeActivityIntent
import ch.evtevex.bring.base.base.BringBaseActivity

class BringListChooserNavigator(val activity: BringBaseActivity) {

	fun getIntentForDeeplinkPath(path: String?): Intent {
		// The path is appended directly after "/internal", so it needs a leading slash. A null
		// path becomes the literal text "null".
		val uri = Uri.parse("bring://deeplink.nordadex.com/internal$path")
		return Intent(Intent.ACTION_VIEW, uri)
	}

	fun showWelcome() {
		val intent = nordaDexWelcomeActivityIntent(true)
		intent.putExtra("NEEDS_TO_CREATE_LIST", false)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}
}
