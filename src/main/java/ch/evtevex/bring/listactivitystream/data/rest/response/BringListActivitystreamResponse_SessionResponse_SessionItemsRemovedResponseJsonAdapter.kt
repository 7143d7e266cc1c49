/*
 * Converts a session's removed-items record between JSON and SessionItemsRemovedResponse, with the
 * keys uuid, sessionDate, publicUserUuid and items. It works like the changed-items adapter but
 * has a single item list. The constructor resolves the child adapters from Moshi once, and
 * fromJson and toJson share them. Reading gathers the keys in any order, then checks that all four
 * are present.
 */
package ch.evtevex.bring.listactivitystream.data.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import org.joda.time.DateTime

class BringListActivitystreamResponse_SessionResponse_SessionItemsRemovedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringListActivitystreamResponse.SessionResponse.SessionItemsRemovedResponse>() {
    /**
     * Branch numbers in fromJson are positions in this list, so adding or reordering a key means
     * renumbering the when branches.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("uuid", "sessionDate", "publicUserUuid", "items")
    @JvmField val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Joda DateTime has no built-in Moshi support, so the Moshi passed in must be able to supply
     * an adapter for it, or this lookup fails when the adapter is built.
     */
    @JvmField val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "sessionDate")
    @JvmField val listOfBringActivityStreamItemResponseAdapter: JsonAdapter<List<BringListActivitystreamResponse.BringActivityStreamItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringListActivitystreamResponse.BringActivityStreamItemResponse::class.java), emptySet(), "items")
    override fun fromJson(reader: JsonReader): BringListActivitystreamResponse.SessionResponse.SessionItemsRemovedResponse {
        return reader.run { 
            var uuid: String? = null
            var sessionDate: DateTime? = null
            var publicUserUuid: String? = null
            var items: List<BringListActivitystreamResponse.BringActivityStreamItemResponse>? = null
            beginObject()
            while (hasNext()) {
                // An unmatched key returns -1; the name and its whole value, even a nested object,
                // are then skipped.
                when (selectName(options)) { 
                    0 -> {
                        uuid = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("uuid", "uuid", this)
                    }
                    1 -> {
                        sessionDate = dateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull("sessionDate", "sessionDate", this)
                    }
                    2 -> {
                        publicUserUuid = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("publicUserUuid", "publicUserUuid", this)
                    }
                    3 -> {
                        // An empty JSON array is accepted and gives an empty list; only null or an
                        // absent key is rejected.
                        items = listOfBringActivityStreamItemResponseAdapter.fromJson(this) ?: throw Util.unexpectedNull("items", "items", this)
                    }
                    -1 -> {
                        // Unknown name: skip it together with its value
                        skipName()
                        skipValue()
                    }
                }
            }
            // The closing brace must be consumed before the value is built, so that a caller
            // reading an enclosing array or object resumes at the right token.
            endObject()
            // Missing keys are checked in declaration order, so an object that has only "items"
            // reports uuid as missing.
            BringListActivitystreamResponse.SessionResponse.SessionItemsRemovedResponse(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", this),
                    sessionDate = sessionDate ?: throw Util.missingProperty("sessionDate", "sessionDate", this),
                    publicUserUuid = publicUserUuid ?: throw Util.missingProperty("publicUserUuid", "publicUserUuid", this),
                    items = items ?: throw Util.missingProperty("items", "items", this)
            )
        }
    }

    /**
     * Throws on null instead of writing JSON null; callers that need nullable output wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BringListActivitystreamResponse.SessionResponse.SessionItemsRemovedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("uuid")
            stringAdapter.toJson(writer, value_.uuid)
            name("sessionDate")
            dateTimeAdapter.toJson(writer, value_.sessionDate)
            name("publicUserUuid")
            stringAdapter.toJson(writer, value_.publicUserUuid)
            name("items")
            listOfBringActivityStreamItemResponseAdapter.toJson(writer, value_.items)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringListActivitystreamResponse.SessionResponse.SessionItemsRemovedResponse)"
    }

}
