/*
 * Converts RecommendedSection values to and from JSON objects with Moshi, using three adapters
 * built once in the constructor from the given Moshi instance. Reading matches each property name
 * against the fixed options list, and the index returned by selectName chooses which local
 * variable receives the parsed value. The required fields id, name, attribution and itemIds fail
 * in two places: at once if the JSON value is null, or after the object ends if the property never
 * appeared. activeFrom and activeTo may be null or absent. Writing emits the six names in the same
 * order as the options list.
 */
package ch.evtevex.bring.ad.promotedsections.model

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration.RecommendedSection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class BringPromotedSectionConfiguration_RecommendedSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendedSection?>() {
    /**
     * The position of each name sets the index that selectName returns, and the when branches in
     * fromJson match on that index, so reordering here means renumbering there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "activeFrom", "activeTo", "name", "attribution", "itemIds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activeFrom")
    /**
     * newParameterizedType builds the List<String> type, so Moshi supplies a collection adapter
     * whose elements are read and written as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemIds")

    override fun fromJson(reader: JsonReader): RecommendedSection? {
        // Every field starts as null, so after the loop a null required field means the property
        // was never seen.
        var id: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var name: String? = null
        var attribution: String? = null
        var itemIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, while an explicit JSON null throws
                // here rather than waiting for the final check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> activeFrom = nullableStringAdapter.fromJson(reader)
                2 -> activeTo = nullableStringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                4 -> attribution =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("attribution", "attribution", reader)
                5 -> itemIds = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("itemIds", "itemIds", reader)
            }
        }
        reader.endObject()

        // Absent required properties are caught only here, after endObject; for example, an object
        // with only id, name and attribution fails on itemIds.
        return RecommendedSection(
            id ?: throw missingProperty("id", "id", reader),
            activeFrom,
            activeTo,
            name ?: throw missingProperty("name", "name", reader),
            attribution ?: throw missingProperty("attribution", "attribution", reader),
            itemIds ?: throw missingProperty("itemIds", "itemIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendedSection?) {
        // Nulls are refused because the generated adapter is not null-safe by itself; callers
        // needing nulls wrap it with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value.activeFrom)
        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value.activeTo)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("attribution")
        stringAdapter.toJson(writer, value.attribution)
        writer.name("itemIds")
        listOfStringAdapter.toJson(writer, value.itemIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("BringPromotedSectionConfiguration.RecommendedSection").append(')')
    }
}
