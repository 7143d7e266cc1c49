/*
 * Maps the ShoppingDone request to and from JSON holding just the sender's public user UUID.
 * Parsing accepts the key at any position among other keys, which are skipped, and builds the
 * request only once the object is closed; writing emits one key. A missing or null sender is an
 * error rather than a default.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringNotificationRequest_ShoppingDoneJsonAdapter(moshi: Moshi) : JsonAdapter<BringNotificationRequest.ShoppingDone>() {

    private val options = JsonReader.Options.of("senderPublicUserUuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderPublicUserUuid")

    override fun fromJson(reader: JsonReader): BringNotificationRequest.ShoppingDone? {
        reader.beginObject()
        var senderPublicUserUuid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For {"senderPublicUserUuid":"u1","x":[1,2]} the first key matches index 0,
                    // and the array under x is skipped whole.
                    senderPublicUserUuid = stringAdapter.fromJson(reader)
                    if (senderPublicUserUuid == null) {
                        throw Util.unexpectedNull("senderPublicUserUuid", "senderPublicUserUuid", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no sender key appears anywhere in the object, construction is aborted with
        // missingProperty.
        return BringNotificationRequest.ShoppingDone(senderPublicUserUuid
                ?: throw Util.missingProperty("senderPublicUserUuid", "senderPublicUserUuid", reader))
    }

    override fun toJson(writer: JsonWriter, value: BringNotificationRequest.ShoppingDone?) {
        // Writing null throws; nullSafe() turns that case into JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderPublicUserUuid")
        stringAdapter.toJson(writer, value.senderPublicUserUuid)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringNotificationRequest.ShoppingDone)"
    }
}
