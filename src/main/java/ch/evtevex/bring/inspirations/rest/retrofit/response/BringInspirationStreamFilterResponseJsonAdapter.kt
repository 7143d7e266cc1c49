/*
 * Reads and writes the JSON form of one inspiration stream filter with Moshi. fromJson walks the
 * object key by key, matches each name against the fixed options table and hands the value to a
 * per-type adapter. Once the object is closed, it checks the required fields and builds the
 * response. toJson writes every field in the same order as the options table. All adapters are
 * resolved once in init and reused on every call.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringInspirationStreamFilterResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<BringInspirationStreamFilterResponse>() {
    /**
     * Order matters: fromJson's when-branches use positions 0 to 10 of this table, so any name
     * added or reordered here must be matched there.
     */
    val options: JsonReader.Options
    /**
     * Shared by id and name; fromJson turns a JSON null from it into an error, so those two fields
     * are never null in the result.
     */
    val stringAdapter: JsonAdapter<String>
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableBooleanAdapter: JsonAdapter<Boolean?>
    val listOfStringAdapter: JsonAdapter<List<String>>
    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?>
    override fun fromJson(reader: JsonReader): BringInspirationStreamFilterResponse {
        var id: String? = null
        var name: String? = null
        var backgroundColor: String? = null
        var foregroundColor: String? = null
        var imageUrl: String? = null
        var campaign: String? = null
        var isPromoted: Boolean? = null
        var isSpecial: Boolean? = null
        var isAd: Boolean? = null
        var tags: List<String>? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unknown name. An unknown key such
            // as "foo" is skipped together with its value, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for id throws right away, while an absent id only
                    // fails after the object is closed.
                    id
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    name
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                // Optional fields stay null when they are absent or null in the JSON.
                2 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                3 -> foregroundColor = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> campaign = nullableStringAdapter.fromJson(reader)
                6 -> isPromoted = nullableBooleanAdapter.fromJson(reader)
                7 -> isSpecial = nullableBooleanAdapter.fromJson(reader)
                8 -> isAd = nullableBooleanAdapter.fromJson(reader)
                9 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                    tags
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                }
                10 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id, name and tags must all appear: {"id":"a","name":"b"} fails with a missing-property
        // error for tags, while {"id":"a","name":"b","tags":[]} yields an object whose other
        // fields are all null.
        return BringInspirationStreamFilterResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                backgroundColor = backgroundColor,
                foregroundColor = foregroundColor,
                imageUrl = imageUrl,
                campaign = campaign,
                isPromoted = isPromoted,
                isSpecial = isSpecial,
                isAd = isAd,
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                tracking = tracking)
    }

    /**
     * A null value is refused rather than written, so a caller that needs nullable support must
     * wrap this adapter.
     */
    override fun toJson(writer: JsonWriter, value: BringInspirationStreamFilterResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("backgroundColor")
        // Whether a null optional field shows up in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("foregroundColor")
        nullableStringAdapter.toJson(writer, value.foregroundColor)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.name("isPromoted")
        nullableBooleanAdapter.toJson(writer, value.isPromoted)
        writer.name("isSpecial")
        nullableBooleanAdapter.toJson(writer, value.isSpecial)
        writer.name("isAd")
        nullableBooleanAdapter.toJson(writer, value.isAd)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringInspirationStreamFilterResponse)"
    }

    init {
        options = JsonReader.Options.of("id", "name", "backgroundColor", "foregroundColor", "imageUrl",
                "campaign", "isPromoted", "isSpecial", "isAd", "tags", "tracking")
        // The third argument is the field name Moshi uses in error messages from that adapter.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "backgroundColor")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPromoted")
        val type1 = Types.newParameterizedType(List::class.java, String::class.java)
        listOfStringAdapter = moshi.adapter(type1, emptySet(), "tags")
        nullableTrackingConfigurationResponseAdapter = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")
    }
}
