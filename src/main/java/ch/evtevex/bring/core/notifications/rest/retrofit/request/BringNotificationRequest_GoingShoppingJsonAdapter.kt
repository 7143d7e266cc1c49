/*
 * Reads and writes GoingShopping as a JSON object with the single string field
 * senderPublicUserUuid. Reading skips unknown keys and throws if the field is null or absent.
 * Writing rejects a null value unless the adapter is wrapped with nullSafe.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringNotificationRequest_GoingShoppingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringNotificationRequest.GoingShopping>() {
    /**
     * selectName returns 0 for this name and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("senderPublicUserUuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderPublicUserUuid")

    override fun fromJson(reader: JsonReader): BringNotificationRequest.GoingShopping {
        var senderPublicUserUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"x":1,"senderPublicUserUuid":"a"}, key x gives -1 and is skipped, then index 0
            // reads "a".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here; a repeated key overwrites the earlier value.
                0 -> senderPublicUserUuid =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "senderPublicUserUuid",
                            "senderPublicUserUuid",
                            reader,
                        )
            }
        }
        reader.endObject()
        // A key that never appeared leaves the value null, so missingProperty is thrown.
        return BringNotificationRequest.GoingShopping(
            senderPublicUserUuid = senderPublicUserUuid
                ?: throw Util.missingProperty("senderPublicUserUuid", "senderPublicUserUuid", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BringNotificationRequest.GoingShopping?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderPublicUserUuid")
        stringAdapter.toJson(writer, value_.senderPublicUserUuid)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(")
        append("BringNotificationRequest.GoingShopping")
        append(')')
    }
}
