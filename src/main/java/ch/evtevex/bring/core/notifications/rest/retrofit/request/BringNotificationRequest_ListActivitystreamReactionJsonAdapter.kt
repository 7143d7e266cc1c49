/*
 * Converts the ListActivitystreamReaction request to and from a JSON object holding two user UUID
 * strings and a nested reaction payload. fromJson walks the object key by key, matches each name
 * against a fixed option table, and hands each value to a field adapter taken from Moshi at
 * construction. toJson writes the same three keys in a fixed order. Both directions require every
 * field.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringNotificationRequest_ListActivitystreamReactionJsonAdapter(moshi: Moshi) : JsonAdapter<BringNotificationRequest.ListActivitystreamReaction>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options = JsonReader.Options.of("senderPublicUserUuid", "receiverPublicUserUuid", "listActivityStreamReaction")
    /**
     * Shared by both UUID fields, since they have the same type and no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderPublicUserUuid")
    private val listActivitystreamReactionPayloadAdapter: JsonAdapter<ListActivitystreamReactionPayload> = moshi.adapter(ListActivitystreamReactionPayload::class.java, emptySet(), "listActivityStreamReaction")

    override fun fromJson(reader: JsonReader): BringNotificationRequest.ListActivitystreamReaction? {
        reader.beginObject()
        var senderPublicUserUuid: String? = null
        var receiverPublicUserUuid: String? = null
        var listActivityStreamReaction: ListActivitystreamReactionPayload? = null

        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    senderPublicUserUuid = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, separately from an absent key, which
                    // is caught only after the loop.
                    if (senderPublicUserUuid == null) {
                        throw Util.unexpectedNull("senderPublicUserUuid", "senderPublicUserUuid", reader)
                    }
                }
                1 -> {
                    receiverPublicUserUuid = stringAdapter.fromJson(reader)
                    if (receiverPublicUserUuid == null) {
                        throw Util.unexpectedNull("receiverPublicUserUuid", "receiverPublicUserUuid", reader)
                    }
                }
                2 -> {
                    listActivityStreamReaction = listActivitystreamReactionPayloadAdapter.fromJson(reader)
                    if (listActivityStreamReaction == null) {
                        throw Util.unexpectedNull("listActivityStreamReaction", "listActivityStreamReaction", reader)
                    }
                }
                -1 -> {
                    // An unknown key, such as "extra": 1, is dropped together with its whole
                    // value, nested or not, so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen in the object fails here; for example, input with both UUIDs but no
        // listActivityStreamReaction key throws missingProperty for that field.
        return BringNotificationRequest.ListActivitystreamReaction(
                senderPublicUserUuid = senderPublicUserUuid
                        ?: throw Util.missingProperty("senderPublicUserUuid", "senderPublicUserUuid", reader),
                receiverPublicUserUuid = receiverPublicUserUuid
                        ?: throw Util.missingProperty("receiverPublicUserUuid", "receiverPublicUserUuid", reader),
                listActivityStreamReaction = listActivityStreamReaction
                        ?: throw Util.missingProperty("listActivityStreamReaction", "listActivityStreamReaction", reader))
    }

    override fun toJson(writer: JsonWriter, value: BringNotificationRequest.ListActivitystreamReaction?) {
        // A null request cannot be written; callers who need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderPublicUserUuid")
        stringAdapter.toJson(writer, value.senderPublicUserUuid)
        writer.name("receiverPublicUserUuid")
        stringAdapter.toJson(writer, value.receiverPublicUserUuid)
        writer.name("listActivityStreamReaction")
        listActivitystreamReactionPayloadAdapter.toJson(writer, value.listActivityStreamReaction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringNotificationRequest.ListActivitystreamReaction)"
    }
}
