package ch.evtevex.bring.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a screen was opened, passed in the "SCREEN_ORIGIN" extra: from a push notification, from a
 * deeplink that came from outside the app, or from the app's own menu.
 */
@Parcelize
enum class ScreenOrigin : Parcelable {
	PUSH_NOTIFICATION,
	EXTERNAL_DEEPLINK,
	MAIN_MENU
}
