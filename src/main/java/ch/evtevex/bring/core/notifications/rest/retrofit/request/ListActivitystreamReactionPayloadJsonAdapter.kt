/*
 * Converts ListActivitystreamReactionPayload to and from a JSON object with three required,
 * non-null string fields: moduleUuid, moduleType and reactionType. fromJson accepts the fields in
 * any order and matches each by the index that the options table gives it. toJson always writes
 * the fields in one fixed order. One String adapter, taken from the Moshi instance, reads and
 * writes every value.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "ArrayInDataClass", "RedundantVisibilityModifier")
public class ListActivitystreamReactionPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListActivitystreamReactionPayload>() {
    /**
     * The order of names here sets the indices that selectName returns in fromJson: 0 is
     * moduleUuid, 1 is moduleType and 2 is reactionType. If this order changes, the when branches
     * must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("moduleUuid", "moduleType",
            "reactionType")

    /**
     * One adapter serves all three fields, since each field is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "moduleUuid")

    /**
     * The capacity of 55 matches the built text exactly: "GeneratedJsonAdapter(" has 21
     * characters, the class name has 33 and ")" has 1.
     */
    public override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("ListActivitystreamReactionPayload").append(')') }

    public override fun fromJson(reader: JsonReader): ListActivitystreamReactionPayload {
        var moduleUuid: String? = null
        var moduleType: String? = null
        var reactionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field fails at once here; it is not treated as if
                // the key were absent.
                0 -> moduleUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "moduleUuid", "moduleUuid", reader)
                1 -> moduleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "moduleType", "moduleType", reader)
                2 -> reactionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reactionType", "reactionType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped after the name so the reader moves past the whole
                    // unknown entry; extra keys such as "foo": 1 are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty. When a key appears twice, the last
        // value read is kept, because each repeat reassigns the local variable.
        return ListActivitystreamReactionPayload(
            moduleUuid = moduleUuid ?: throw Util.missingProperty("moduleUuid",
                "moduleUuid", reader),
            moduleType = moduleType ?: throw Util.missingProperty("moduleType", "moduleType",
                reader),
            reactionType = reactionType ?: throw Util.missingProperty("reactionType",
                "reactionType", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ListActivitystreamReactionPayload?) {
        if (value == null) {
            // A null payload cannot be written by this adapter; a caller that wants JSON null must
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moduleUuid")
        stringAdapter.toJson(writer, value.moduleUuid)
        writer.name("moduleType")
        stringAdapter.toJson(writer, value.moduleType)
        writer.name("reactionType")
        stringAdapter.toJson(writer, value.reactionType)
        writer.endObject()
    }
}
