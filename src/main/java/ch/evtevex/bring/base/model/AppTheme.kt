package ch.evtevex.bring.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app's colour theme, stored as the lowercase name in the "current-theme" preference; SYSTEM
 * follows the device's dark mode. [trackingValue] is what tracking reports for a change.
 */
@Parcelize
enum class AppTheme(val trackingValue: String) : Parcelable {
	SYSTEM("system"),
	LIGHT("light"),
	DARK("dark")
}
