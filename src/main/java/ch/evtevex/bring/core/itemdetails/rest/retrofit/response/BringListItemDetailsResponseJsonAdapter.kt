/*
 * Converts BringListItemDetailsResponse to and from JSON with Moshi. fromJson reads each known key
 * into a local variable by its index in the options table and skips unknown keys. It builds the
 * object only after the closing brace. The three required fields fail on an explicit null and on
 * absence. The four optional ones take null for either case. toJson writes all seven names in
 * declaration order.
 */
package ch.evtevex.bring.core.itemdetails.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RemoveRedundantQualifierName")
class BringListItemDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringListItemDetailsResponse>() {
    /**
     * The order here fixes the indexes 0 to 6 used in fromJson's when branches; reordering without
     * changing the branches would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "uuid",
            "listUuid",
            "itemId",
            "userIconItemId",
            "userSectionId",
            "imageUrl",
            "assignedTo"
    )
    /**
     * Used for the three required fields; a null it returns is turned into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Used for the four optional fields, where null is a valid value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userIconItemId")

    override fun fromJson(reader: JsonReader): BringListItemDetailsResponse {
        var uuid: String? = null
        var listUuid: String? = null
        var itemId: String? = null
        var userIconItemId: String? = null
        var userSectionId: String? = null
        var imageUrl: String? = null
        var assignedTo: String? = null
        var result: BringListItemDetailsResponse
        reader.beginObject()
        // Keys may come in any order; if a key repeats, the last value wins because each branch
        // overwrites its variable.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    // An explicit "uuid": null throws unexpectedNull at that key, before the rest
                    // is read.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    continue@loop
                }
                1 -> {
                    listUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listUuid", "listUuid", reader)
                    continue@loop
                }
                2 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                    continue@loop
                }
                3 -> {
                    // Both null and a missing key leave userIconItemId null; the two cannot be
                    // told apart afterwards.
                    userIconItemId = nullableStringAdapter.fromJson(reader)
                    continue@loop
                }
                4 -> {
                    userSectionId = nullableStringAdapter.fromJson(reader)
                    continue@loop
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    continue@loop
                }
                6 -> {
                    assignedTo = nullableStringAdapter.fromJson(reader)
                    continue@loop
                }
                else -> continue@loop
            }
        }
        reader.endObject()
        // Missing required keys are checked in argument order, so the first one absent is
        // reported; for {"uuid":"a","listUuid":"b"} uuid and listUuid are set, itemId stays null
        // and missingProperty names itemId.
        @Suppress("USELESS_ELVIS")
        result = BringListItemDetailsResponse(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                listUuid ?: throw Util.missingProperty("listUuid", "listUuid", reader),
                itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                userIconItemId,
                userSectionId,
                imageUrl,
                assignedTo
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: BringListItemDetailsResponse?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null.
        @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("listUuid")
        stringAdapter.toJson(writer, value.listUuid)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("userIconItemId")
        // Null optional values go to the writer as null; whether the name is kept in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.userIconItemId)
        writer.name("userSectionId")
        nullableStringAdapter.toJson(writer, value.userSectionId)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("assignedTo")
        nullableStringAdapter.toJson(writer, value.assignedTo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringListItemDetailsResponse)"
    }
}
