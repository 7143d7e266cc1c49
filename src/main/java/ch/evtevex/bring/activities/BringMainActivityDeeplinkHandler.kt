/*
 * Matches an intent to a tab by its URI's last path segment or its "view" extra.
 */
package ch.evtevex.bring.activities

import android.content.Intent

object BringMainActivityDeeplinkHandler {
	@JvmStatic
	fun isTabNavigationDeeplink(tabName: String, intent: Intent): Boolean {
		return intent.data?.lastPathSegment == tabName || intent.extras?.get("view") == tabName
	}
}
