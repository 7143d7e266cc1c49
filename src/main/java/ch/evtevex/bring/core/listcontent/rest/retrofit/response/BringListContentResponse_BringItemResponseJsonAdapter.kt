/*
 * Converts JSON objects to and from BringListContentResponse.BringItemResponse with Moshi. Reading
 * makes one pass over the object's names and matches each against the options table. Each value
 * goes to an adapter that was fetched from the Moshi instance at construction, and unknown names
 * are skipped. The required uuid and itemId fail both when their value is JSON null and when the
 * name is absent. Writing emits all four names in a fixed order.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringListContentResponse_BringItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringListContentResponse.BringItemResponse>() {
    /**
     * selectName returns the position of a name in this list, so this order decides which when
     * branch handles it; for example, "specification" yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "itemId",
        "specification",
        "attributes")

    /**
     * This one String adapter decodes and encodes both uuid and itemId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "specification")

    /**
     * Types.newParameterizedType builds the List<BringItemAttributeResponse> type at runtime,
     * because a Class object alone cannot carry the element type.
     */
    private val nullableListOfBringItemAttributeResponseAdapter:
            JsonAdapter<List<BringItemAttributeResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                BringItemAttributeResponse::class.java), emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): BringListContentResponse.BringItemResponse? {
        reader.beginObject()
        // The locals start as null so that a name that never appears can be detected after the
        // loop.
        var uuid: String? = null
        var itemId: String? = null
        var specification: String? = null
        var attributes: List<BringItemAttributeResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A uuid that is present but JSON null fails here with unexpectedNull, which is a
                // different error from the missingProperty thrown for an absent key.
                0 -> uuid = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("uuid", "uuid", reader)
                1 -> itemId = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("itemId", "itemId", reader)
                // Both an absent name and a JSON null leave specification and attributes null.
                2 -> specification = this.nullableStringAdapter.fromJson(reader)
                3 -> attributes =
                        this.nullableListOfBringItemAttributeResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that the reader stops at the next
                    // name, whatever nesting the value has.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace before the result is built.
        reader.endObject()
        // If a key repeats, its last value wins. An input such as {"uuid":"a"} fails here on
        // itemId.
        return BringListContentResponse.BringItemResponse(uuid = uuid ?: throw
        Util.missingProperty("uuid", "uuid", reader), itemId = itemId ?: throw
        Util.missingProperty("itemId", "itemId", reader),
            specification = specification, attributes = attributes)
    }

    override fun toJson(writer: JsonWriter,
                        value_: BringListContentResponse.BringItemResponse?) {
        // A null value is rejected; nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("itemId")
        this.stringAdapter.toJson(writer, value_.itemId)
        writer.name("specification")
        this.nullableStringAdapter.toJson(writer, value_.specification)
        writer.name("attributes")
        this.nullableListOfBringItemAttributeResponseAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    /**
     * This only describes the adapter for debugging, and 64 is just the buffer's starting
     * capacity.
     */
    override fun toString(): String =
           buildString(64) {
               append("GeneratedJsonAdapter").append('(').append("BringListContentResponse.BringItemResponse").append(')')
           }
}
