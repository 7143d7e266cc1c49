/*
 * Converts the tracker part of a section lead response between JSON and ExternalTrackersResponse,
 * which holds two string lists, impression and linkout. Reading matches each key against a fixed
 * options table and parses each list through one shared list adapter, while writing emits both
 * keys in that same order through the same adapter.
 */
package ch.evtevex.bring.ad.sectionlead.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringSectionLeadsResponse_ExternalTrackersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSectionLeadsResponse.ExternalTrackersResponse>() {

    /**
     * The order here sets the selectName results used below: 0 means impression and 1 means
     * linkout.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("impression", "linkout")

    /**
     * Both fields are lists of strings, so one adapter serves both; the "impression" argument only
     * labels it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "impression")

    override fun toString(): String = "GeneratedJsonAdapter(BringSectionLeadsResponse.ExternalTrackersResponse)"

    override fun fromJson(reader: JsonReader): BringSectionLeadsResponse.ExternalTrackersResponse {
        var convertedClass: BringSectionLeadsResponse.ExternalTrackersResponse? = null
        var impression: List<String>? = null
        var linkout: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 branch handles any key not in options, skipping its name and value so unknown
            // fields don't fail parsing. A repeated key overwrites the earlier list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    impression = nullableListOfStringAdapter.fromJson(reader)
                }
                1 -> {
                    linkout = nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so an empty object {} yields both lists as null.
        convertedClass = BringSectionLeadsResponse.ExternalTrackersResponse(
                impression = impression,
                linkout = linkout
        )
        return convertedClass
    }

    /**
     * Both keys are written every time, in options order, whether or not their lists are null.
     */
    override fun toJson(writer: JsonWriter, value: BringSectionLeadsResponse.ExternalTrackersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("impression")
        nullableListOfStringAdapter.toJson(writer, value.impression)
        writer.name("linkout")
        nullableListOfStringAdapter.toJson(writer, value.linkout)
        writer.endObject()
    }
}
