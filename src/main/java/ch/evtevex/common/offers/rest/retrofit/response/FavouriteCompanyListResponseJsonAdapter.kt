/*
 * Reads and writes FavouriteCompanyListResponse as a JSON object whose only known key,
 * companyFavourites, holds a list of FavouriteCompanyResponse. Unlike the other properties in this
 * package, this one is required. fromJson rejects both an explicit null and a missing key, and
 * ignores any other key.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class FavouriteCompanyListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteCompanyListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyFavourites")
    /**
     * newParameterizedType keeps the element type at run time, so Moshi supplies a list adapter
     * that parses each element with its adapter for FavouriteCompanyResponse.
     */
    private val listOfFavouriteCompanyResponseAdapter: JsonAdapter<List<FavouriteCompanyResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FavouriteCompanyResponse::class.java),
            setOf(), "companyFavourites"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FavouriteCompanyListResponse {
        var companyFavourites: List<FavouriteCompanyResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    companyFavourites = listOfFavouriteCompanyResponseAdapter.fromJson(reader)
                    // An explicit "companyFavourites": null fails here with an unexpected-null
                    // error, before the rest of the object is read.
                    if (companyFavourites == null) {
                        throw Util.unexpectedNull(
                            "companyFavourites",
                            "companyFavourites", reader
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, as in {} or {"other":1}, and that fails as a
        // missing property. An empty array yields an empty list and passes.
        return FavouriteCompanyListResponse(
            companyFavourites = companyFavourites ?: throw Util.missingProperty(
                "companyFavourites", "companyFavourites", reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FavouriteCompanyListResponse?) {
        // This method itself never writes a null value; only the nullSafe() wrapper can do that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyFavourites")
        listOfFavouriteCompanyResponseAdapter.toJson(writer, value.companyFavourites)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FavouriteCompanyListResponse)"
    }
}
