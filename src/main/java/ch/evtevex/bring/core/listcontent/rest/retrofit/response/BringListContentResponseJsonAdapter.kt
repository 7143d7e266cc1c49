/*
 * Reads and writes BringListContentResponse as a JSON object through Moshi. It hands status to the
 * adapter Moshi supplies for BringListStatus and hands items to Moshi's adapter for
 * BringItemsResponse. fromJson gathers the three keys into locals, skips unknown keys and builds
 * the object after endObject. uuid and status are required and non-null, while items may be absent
 * or null.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import ch.evtevex.bring.core.model.BringListStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringListContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringListContentResponse>() {
    /**
     * Index 0 is uuid, 1 is status and 2 is items, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "status", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "uuid")

    private val bringListStatusAdapter: JsonAdapter<BringListStatus> =
            moshi.adapter(BringListStatus::class.java, setOf(), "status")

    /**
     * The nested adapter is resolved once at construction and parses the whole purchase and
     * recently subtree in a single call.
     */
    private val nullableBringItemsResponseAdapter: JsonAdapter<BringListContentResponse.BringItemsResponse?> =
            moshi.adapter(BringListContentResponse.BringItemsResponse::class.java, setOf(), "items")

    /**
     * Capacity 46 equals the 21-character prefix, the 24-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BringListContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BringListContentResponse {
        var uuid: String? = null
        var status: BringListStatus? = null
        var items: BringListContentResponse.BringItemsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
                // A status that its adapter reads as null fails here, not at construction.
                1 -> status = bringListStatusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                        reader)
                2 -> items = nullableBringItemsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here in parameter order, uuid before status; items stays null
        // when absent.
        return BringListContentResponse(
                uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
                status = status ?: throw missingProperty("status", "status", reader),
                items = items,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringListContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("status")
        bringListStatusAdapter.toJson(writer, value_.status)
        writer.name("items")
        nullableBringItemsResponseAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
