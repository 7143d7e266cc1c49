/*
 * Builds Intents that open internal screens through a bring deeplink URI, each screen with its own
 * path. Every builder starts from getInternalDeeplinkIntent and then adds extras under fixed
 * string keys, which receivers must read back by the same names.
 */
package ch.evtevex.bring.base.activities

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption

object BringDeeplinkIntents {
	/**
	 * The direction is not escaped, so "assign/icon" becomes two path segments of
	 * .../internal/assign/icon.
	 */
	fun getInternalDeeplinkIntent(direction: String): Intent {
		return Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/${direction}"))
	}

	fun createAssignIconIntent(itemId: String,
									selectOnly: Boolean = false,
									navigationBackwardPresentationOption: NavigationBackwardPresentationOption): Intent {
		val intent = getInternalDeeplinkIntent("assign/icon")
		intent.putExtra("ITEM_KEY", itemId)
		// The cast picks the String overload, so the listUuid extra is present with a null value
		// rather than missing.
		intent.putExtra("listUuid", null as String?)
		intent.putExtra("selectOnly", selectOnly)
		intent.putExtra(
				"NAVIGATION_BACKWARD_PRESENTATION_OPTION",
				navigationBackwardPresentationOption
		)
		return intent
	}

	fun createAssignSectionIntent(itemId: String,
								  selectOnly: Boolean = false,
								  navigationBackwardPresentationOption: NavigationBackwardPresentationOption,
								  itemName: String? = null,
								  sectionName: String? = null): Intent {
		val intent = getInternalDeeplinkIntent("assign/section")
		intent.putExtra("ITEM_KEY", itemId)
		intent.putExtra("ITEM_NAME", itemName)
		intent.putExtra("SECTION_NAME", sectionName)
		intent.putExtra("selectOnly", selectOnly)
		intent.putExtra("listUuid", null as String?)
		intent.putExtra(
				"NAVIGATION_BACKWARD_PRESENTATION_OPTION",
				navigationBackwardPresentationOption
		)
		return intent
	}

	/**
	 * Only trailing defaults are dropped, so Java overloads still need listUuid before source.
	 */
	@JvmOverloads
	fun createShareListIntent(listUuid: String? = null,
							  source: BringInvitationSource,
							  navigationBackwardPresentationOption:
							  NavigationBackwardPresentationOption =
									  NavigationBackwardPresentationOption.BACK): Intent {
		val intent = getInternalDeeplinkIntent("view/list/invite")
		intent.putExtra("listUuid", listUuid)
		// The cast selects the Parcelable overload, so source must be read back as a Parcelable.
		intent.putExtra("INVITATION_SOURCE", source as Parcelable)
		intent.putExtra(
				"NAVIGATION_BACKWARD_PRESENTATION_OPTION",
				navigationBackwardPresentationOption
		)
		return intent
	}
}
