package ch.evtevex.bring.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where an invitation to a list was started. [trackingName] is sent with the invitation to the
 * backend and to tracking.
 */
@Parcelize
enum class BringInvitationSource(val trackingName: String) : Parcelable {
	ONBOARDING("Onboarding"),
	MAIN_LIST("MainList"),
	LIST_CHOOSER("ListChooser"),
	LIST_MEMBERS("ListMembers"),
	LIST_MESSAGES("ListMessages"),
	SHARE_LIST("ShareList"),
	SHARE_ACTIVATOR("ShareActivator"),
	CREATE_LIST("CreateList"),
	DEEPLINK("Deeplink")
}
