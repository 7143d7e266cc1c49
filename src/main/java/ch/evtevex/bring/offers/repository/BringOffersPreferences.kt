/*
 * Keeps offers data in the private "offers-data" shared preferences as JSON strings, encoded and
 * decoded by Moshi adapters built once per instance. Read brochures are one JSON map from brochure
 * id to a Long value, and the set of read ids is taken from that map's keys each time it is asked
 * for. Liked companies are one JSON list, replaced as a whole by the setter. A missing key decodes
 * to an empty map or list, never to null.
 */
package ch.evtevex.bring.offers.repository

import android.content.Context
import android.content.SharedPreferences
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class BringOffersPreferences @Inject constructor(
    context: Context
) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("offers-data", Context.MODE_PRIVATE)
    val readBrochuresRelay: PublishRelay<Set<Long>> = PublishRelay.create()

    val moshiWithBaseAdapters: Moshi = Moshi.Builder().buildWithBaseAdapters()

    /**
     * Types.newParameterizedType builds the List<BringCompanyFavourite> runtime type, because a
     * plain class literal would lose the element type to erasure.
     */
    val companyFavouriteAdapter: JsonAdapter<List<BringCompanyFavourite>> = moshiWithBaseAdapters.adapter(Types.newParameterizedType(List::class.java, BringCompanyFavourite::class.java))

    /**
     * javaObjectType gives the boxed java.lang.Long, which a generic type argument needs; the
     * primitive long class cannot stand in a Map type.
     */
    val longLongMapAdapter: JsonAdapter<Map<Long, Long>> =
        moshiWithBaseAdapters.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType, Long::class.javaObjectType))

    /**
     * Brochure id -> time it was read, as stored under "read-brochures".
     */
    val readBrochuresWithTimestamp: Map<Long, Long>
        get() {
            val getString: String? = sharedPreferences.getString("read-brochures", null)
            val readBrochureTimestampMap: Map<Long, Long>? = getString?.let { jsonString ->
                longLongMapAdapter.fromJson(jsonString)
            }

            // Covers both a missing key and fromJson returning null for a stored JSON null
            // literal.
            return readBrochureTimestampMap ?: emptyMap()
        }

    /**
     * Decodes the stored JSON again on every call, so the returned set is a snapshot that does not
     * follow later writes.
     */
    fun getReadBrochures(): Set<Long> = readBrochuresWithTimestamp.keys

    var likedBrochures: List<BringCompanyFavourite>
        get() = sharedPreferences.getString("liked-offers-companies", null)
            ?.let { companyFavouriteAdapter.fromJson(it) }
            .orEmpty()
        set(value) {
            // apply() writes to disk in the background, but the getter sees the new value at once
            // through the preferences' in-memory copy.
            sharedPreferences.edit().putString("liked-offers-companies", companyFavouriteAdapter.toJson(value)).apply()
        }
}
