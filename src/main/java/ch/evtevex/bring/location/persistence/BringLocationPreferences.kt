/*
 * Keeps the last server location lookup in a private SharedPreferences file called location-data,
 * written as JSON through a Moshi adapter. updateLastServerLocation stores the JSON with a
 * timestamp, and lastServerLocation reads the JSON back and parses it again on every access, so
 * nothing is cached in memory.
 */
package ch.evtevex.bring.location.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.location.model.ServerLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

@Singleton
class BringLocationPreferences @Inject
constructor(context: Context) {

    val sharedPreferences: SharedPreferences
    val moshiAdapter: JsonAdapter<ServerLocation>

    // Null when no JSON has been stored under the key yet; otherwise the stored string is handed
    // to the adapter.
    val lastServerLocation: ServerLocation?
        get() = sharedPreferences.getString(KEY_GEO_LOCATION, null)?.let { serverLocationGeoLookupJson ->
            moshiAdapter.fromJson(serverLocationGeoLookupJson)
        }

    init {
        this.moshiAdapter = Moshi.Builder().buildWithBaseAdapters().adapter(ServerLocation::class.java)
        this.sharedPreferences = context.getSharedPreferences("location-data", Context.MODE_PRIVATE)
    }

    fun updateLastServerLocation(geoLocation: ServerLocation, now: DateTime) {
        val serverLocationGeoLookupJson = moshiAdapter.toJson(geoLocation)
        // Both values go into a single edit block, so they are applied together; since commit is
        // not requested, the write goes through apply and completes asynchronously.
        sharedPreferences.edit {
            putLong(KEY_CREATED_AT, now.millis)
            putString(KEY_GEO_LOCATION, serverLocationGeoLookupJson)
        }
    }

    companion object {
        private const val KEY_GEO_LOCATION = "last-geo-lookup"
        private const val KEY_CREATED_AT = "last-geo-lookup-timestamp"
    }
}
