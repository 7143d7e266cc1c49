/*
 * Opens the screens reachable from the list chooser, using the given activity to start them.
 * Invitation and welcome are reached through internal deeplink URIs, while list settings and list
 * creation are started by activity class. Each method builds an intent, puts its extras and starts
 * it; some also override the transition animation. closeListChooser finishes the activity.
 */
package ch.evtevex.bring.homeview.listchooser

import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.settings.ui.lists.settings.BringListSettingsActivity

class BringHomeListChooserNavigator(val activity: BringBaseActivity) {

	fun showShareList(listUuid: String, source: BringInvitationSource) {
		// The list to invite into and the invitation source travel as extras on the deeplink
		// intent.
		val idl = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/list/invite"))
		idl.putExtra("listUuid", listUuid)
		// The cast selects the Parcelable overload of putExtra for the source.
		idl.putExtra("INVITATION_SOURCE", source as Parcelable)
		idl.putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.DONE)
		activity.startActivity(idl)
	}

	fun showWelcome() {
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/welcome"))
		// The extras mark the welcome screen as dismissable and say no list needs to be created.
		intent.putExtra("dismissable", true)
		intent.putExtra("NEEDS_TO_CREATE_LIST", false)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	fun showListSettings(listUuid: String) {
		val intent = Intent(activity, BringListSettingsActivity::class.java)
		intent.putExtra("listUuid", listUuid)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	/**
	 * Opens list creation with a back button and the themes to choose from.
	 */
	fun showCreateList(themes: List<BringListTheme>) {
		val intent = Intent(activity, BringCreateListActivity::class.java)
		intent.putExtra("showBack", true)
		// Wrapped in an ArrayList because putParcelableArrayListExtra accepts only that type.
		intent.putParcelableArrayListExtra("themes", ArrayList(themes))
		activity.startActivity(intent)
	}

	/**
	 * Leaves the chooser with the same animation as the back button.
	 */
	fun closeListChooser() {
		activity.finish()
		activity.overridePendingTransition(R.anim.anim_home_list_chooser_enter, R.anim.anim_home_list_chooser_exit)
	}
}
