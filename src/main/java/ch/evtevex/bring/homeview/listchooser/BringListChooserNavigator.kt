package ch.evtevex.bring.homeview.listchooser

import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.base.R as BaseR
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker

class BringListChooserNavigator(val activity: BringBaseActivity) {

	fun getIntentForDeeplinkPath(path: String?): Intent {
		// The path is appended verbatim and should start with "/"; a null path becomes the text
		// "null".
		val uri = Uri.parse("bring://deeplink.nordadex.com/internal$path")
		return Intent(Intent.ACTION_VIEW, uri)
	}

	fun showWelcome() {
		val intent = BaseR.string.nordaDexWelcomeActivityIntent(true, BringOnboardingFlowTracker.ViewSource.ANONYMOUS)
		intent.putExtra("NEEDS_TO_CREATE_LIST", false)
		activity.startActivity(intent)
		// Must directly follow startActivity to animate that transition.
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}
}
