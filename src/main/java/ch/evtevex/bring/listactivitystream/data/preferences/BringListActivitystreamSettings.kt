/*
 * Stores, per list, the last seen activity-stream module timestamp as a string within one shared
 * map preference.
 */
package ch.evtevex.bring.listactivitystream.data.preferences

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.google.gson.Gson
import javax.inject.Inject
import org.joda.time.DateTime

class BringListActivitystreamSettings @Inject constructor(val preferences: PreferenceHelper) {

	fun setLastSeenModuleTimestamp(listUuid: String, timestamp: DateTime) {
		// Whole map is read, the listUuid entry added or replaced, then written back, so other
		// lists' entries survive.
		preferences.writeMapPreference(BringPreferenceKey.LIST_ACTIVITY_STREAM_LAST_SEEN_MODULE_TIMESTAMPS, preferences.readMapPreference(BringPreferenceKey.LIST_ACTIVITY_STREAM_LAST_SEEN_MODULE_TIMESTAMPS) + (listUuid to timestamp.toString()))
	}

	companion object {
		init {
			val gson: Gson = PreferenceHelper.GSON
		}
	}
}
