/*
 * Converts DiscountFavouriteProviders to and from a JSON object with one required "title" string,
 * using Moshi; unknown keys are skipped on read, and writing emits only title.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_DiscountFavouriteProvidersJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.DiscountFavouriteProviders>() {

    /**
     * selectName returns 0 for "title" and -1 for any other key, which then goes to the skip
     * branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.DiscountFavouriteProviders {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here; if the key repeats, the last value wins.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Title is still null here only when the key never appeared, e.g. for {}, and
        // missingProperty throws.
        return OffersFrontResponse.Module.DiscountFavouriteProviders(title = title ?: throw Util.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value: OffersFrontResponse.Module.DiscountFavouriteProviders?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Capacity 75 = 21 for the prefix, 53 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.DiscountFavouriteProviders")
        append(')') }
}
