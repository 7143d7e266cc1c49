package ch.evtevex.bring.core.notifications.preferences

import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.google.gson.Gson
import javax.inject.Inject

class BringNotificationSettings @Inject constructor(
	val preferences: PreferenceHelper,
) {
	/**
	 * The companion's init block runs once, when this class is first loaded, not per instance.
	 */
	companion object {
		init {
			// Touches the shared Gson instance so PreferenceHelper is initialised with this class
			val gson: Gson = PreferenceHelper.GSON
		}
	}
}
