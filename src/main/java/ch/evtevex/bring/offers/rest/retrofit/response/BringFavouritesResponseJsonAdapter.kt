/*
 * Converts BringFavouritesResponse, which has a single companyFavourites list, to and from JSON.
 * Each list element goes through Moshi's adapter for BringCompanyFavouriteResponse. Because the
 * property has a default, fromJson records in a bit mask whether it was read. If it was read, the
 * plain constructor is called. If it was absent, a reflective constructor that takes the mask
 * applies the default empty list. That constructor is looked up on first need and cached in a
 * volatile field shared by later calls.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringFavouritesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringFavouritesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyFavourites")
    /**
     * Types.newParameterizedType builds the List<BringCompanyFavouriteResponse> type, so Moshi can
     * find the element adapter.
     */
    private val listOfBringCompanyFavouriteResponseAdapter: JsonAdapter<List<BringCompanyFavouriteResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BringCompanyFavouriteResponse::class.java),
            setOf(),
            "companyFavourites"
        )

    /**
     * Marked volatile so a constructor stored by one thread is visible to others. Two threads
     * racing may both look it up and store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<BringFavouritesResponse>? = null

    override fun fromJson(reader: JsonReader): BringFavouritesResponse? {
        var companyFavourites: List<BringCompanyFavouriteResponse>? = null
        // All bits start set. Bit 0 stands for companyFavourites and is cleared once the key is
        // read, turning -1 into 0xFFFFFFFE.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than using the default. Only a missing
                    // key gets the empty list.
                    companyFavourites = listOfBringCompanyFavouriteResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "companyFavourites",
                            "companyFavourites",
                            reader
                        )
                    mask = mask and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was read; otherwise the synthetic constructor applies the default.
        return if (mask == 0xFFFFFFFE.toInt()) {
            BringFavouritesResponse(
                companyFavourites = companyFavourites as List<BringCompanyFavouriteResponse>
            )
        } else {
            val localConstructor: Constructor<BringFavouritesResponse> = this.constructorRef ?:
            BringFavouritesResponse::class.java.getDeclaredConstructor(List::class.java , Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Example: {} leaves the mask at -1 with bit 0 set, so this constructor fills
            // companyFavourites with emptyList(). The null argument stands in for the marker
            // parameter.
            localConstructor.newInstance(
                companyFavourites,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BringFavouritesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyFavourites")
        // The list is always written, even when empty, so {} read back is written as
        // {"companyFavourites":[]}.
        listOfBringCompanyFavouriteResponseAdapter.toJson(writer, value_.companyFavourites)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringFavouritesResponse)"
}
