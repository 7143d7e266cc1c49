/*
 * Converts JSON objects to and from PostTrackersResponse for Moshi, reading and writing three
 * optional string lists through one shared list adapter. fromJson matches names by their index in
 * options, skips unknown names and leaves any absent list as null. toJson writes all three names
 * back in the same order.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.InspirationStreamPostResponse.PostTrackersResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InspirationStreamContentResponse_InspirationStreamPostResponse_PostTrackersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostTrackersResponse>() {
    /**
     * Indices 0 to 2 in this list are the branch numbers in fromJson, so this order must stay in
     * step with the when cases.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("impression", "primaryAction", "secondaryAction")

    /**
     * One adapter serves impression, primaryAction and secondaryAction, since all three share the
     * type List<String>?.
     */
    @JvmField
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "impression")

    /**
     * There is no presence mask and no reflective path; the constructor is always called with all
     * three values. A missing name and an explicit null both end up as null, and a repeated name
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PostTrackersResponse {
        var impression: List<String>? = null
        var primaryAction: List<String>? = null
        var secondaryAction: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    impression = nullableListOfStringAdapter.fromJson(reader)
                }
                1 -> {
                    primaryAction = nullableListOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    secondaryAction = nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return PostTrackersResponse(
                impression = impression,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction
        )
    }

    /**
     * A null root value throws rather than writing JSON null; null lists inside a non-null value
     * are passed on to the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PostTrackersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("impression")
        nullableListOfStringAdapter.toJson(writer, value_.impression)
        writer.name("primaryAction")
        nullableListOfStringAdapter.toJson(writer, value_.primaryAction)
        writer.name("secondaryAction")
        nullableListOfStringAdapter.toJson(writer, value_.secondaryAction)
        writer.endObject()
    }

    /**
     * 105 = 21 prefix characters + 83 for the nested class name + 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(105) {
            append("GeneratedJsonAdapter(").append("InspirationStreamContentResponse.InspirationStreamPostResponse.PostTrackersResponse")
                .append(')')
        }
    }
}
