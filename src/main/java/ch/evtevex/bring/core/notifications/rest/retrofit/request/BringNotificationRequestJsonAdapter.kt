/*
 * Reads and writes BringNotificationRequest with Moshi as a JSON object with the keys arguments,
 * listNotificationType and senderPublicUserUuid. The options table fixes the key order, so
 * selectName returns 0, 1 or 2 for those keys and -1 for any other. The two delegate adapters are
 * built once from the Moshi instance and handle the field values. fromJson collects each field in
 * a local and builds the object only after endObject, so every key must appear with a non-null
 * value.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringNotificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BringNotificationRequest>() {
    /**
     * The position of each name here is the branch number matched in fromJson. Reordering it would
     * send values into the wrong locals.
     */
    val options: JsonReader.Options = JsonReader.Options.of("arguments", "listNotificationType",
        "senderPublicUserUuid")

    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "arguments")

    /**
     * This one adapter serves both string fields, even though it is built with the
     * listNotificationType name.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "listNotificationType")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BringNotificationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BringNotificationRequest? {
        var arguments: List<String>? = null
        var listNotificationType: String? = null
        var senderPublicUserUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key throws at once. An absent key throws only after
                // the object has been read.
                0 ->
                    arguments = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "arguments", "arguments", reader)
                1 ->
                    listNotificationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "listNotificationType", "listNotificationType", reader)
                2 ->
                    senderPublicUserUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "senderPublicUserUuid", "senderPublicUserUuid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"arguments":[],"listNotificationType":"x"} reaches here with
        // senderPublicUserUuid still null and fails with a missing-property error.
        return BringNotificationRequest(
            arguments = arguments ?: throw Util.missingProperty("arguments", "arguments", reader),
            listNotificationType = listNotificationType ?: throw Util.missingProperty(
                "listNotificationType", "listNotificationType", reader),
            senderPublicUserUuid = senderPublicUserUuid ?: throw Util.missingProperty(
                "senderPublicUserUuid", "senderPublicUserUuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringNotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("arguments")
        listOfStringAdapter.toJson(writer, value_.arguments)
        writer.name("listNotificationType")
        stringAdapter.toJson(writer, value_.listNotificationType)
        writer.name("senderPublicUserUuid")
        stringAdapter.toJson(writer, value_.senderPublicUserUuid)
        writer.endObject()
    }
}
