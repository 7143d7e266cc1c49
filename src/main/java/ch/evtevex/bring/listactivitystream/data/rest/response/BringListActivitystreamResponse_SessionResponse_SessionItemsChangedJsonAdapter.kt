/*
 * Converts a session's changed-items record between JSON and the SessionItemsChanged value, with
 * the keys uuid, sessionDate, publicUserUuid, purchase and recently. The child adapters are looked
 * up once from the given Moshi when the adapter is built, and both fromJson and toJson reuse them.
 * fromJson keeps each key in a local nullable and builds the value only after the closing brace,
 * so the keys may come in any order. toJson writes every key back in one fixed order.
 */
package ch.evtevex.bring.listactivitystream.data.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import org.joda.time.DateTime

class BringListActivitystreamResponse_SessionResponse_SessionItemsChangedJsonAdapter(moshi: Moshi) : JsonAdapter<BringListActivitystreamResponse.SessionResponse.SessionItemsChanged>() {
    /**
     * selectName returns the position of a matched key in this list (0 to 4), or -1 for any other
     * key, so this order must match the branches in fromJson.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("uuid", "sessionDate", "publicUserUuid", "purchase", "recently")
    /**
     * One String adapter serves both uuid and publicUserUuid.
     */
    @JvmField val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    @JvmField val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "sessionDate")
    /**
     * The element type is kept by building List<BringActivityStreamItemResponse> with
     * Types.newParameterizedType, since a plain List class literal would lose it; purchase and
     * recently share this adapter.
     */
    @JvmField val listOfBringActivityStreamItemResponseAdapter: JsonAdapter<List<BringListActivitystreamResponse.BringActivityStreamItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringListActivitystreamResponse.BringActivityStreamItemResponse::class.java), emptySet(), "purchase")
    override fun fromJson(reader: JsonReader): BringListActivitystreamResponse.SessionResponse.SessionItemsChanged {
        return reader.run { 
            var uuid: String? = null
            var sessionDate: DateTime? = null
            var publicUserUuid: String? = null
            var purchase: List<BringListActivitystreamResponse.BringActivityStreamItemResponse>? = null
            var recently: List<BringListActivitystreamResponse.BringActivityStreamItemResponse>? = null
            beginObject()
            while (hasNext()) {
                // A repeated key overwrites the earlier value, so {"uuid":"a","uuid":"b",...} ends
                // with uuid "b".
                when (selectName(options)) { 
                    0 -> {
                        // A key given as JSON null fails here with unexpectedNull, while a key
                        // that never appears fails only after the loop, with missingProperty.
                        uuid = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("uuid", "uuid", this)
                    }
                    1 -> {
                        sessionDate = dateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull("sessionDate", "sessionDate", this)
                    }
                    2 -> {
                        publicUserUuid = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("publicUserUuid", "publicUserUuid", this)
                    }
                    3 -> {
                        purchase = listOfBringActivityStreamItemResponseAdapter.fromJson(this) ?: throw Util.unexpectedNull("purchase", "purchase", this)
                    }
                    4 -> {
                        recently = listOfBringActivityStreamItemResponseAdapter.fromJson(this) ?: throw Util.unexpectedNull("recently", "recently", this)
                    }
                    -1 -> {
                        // Unknown name: skip it together with its value
                        skipName()
                        skipValue()
                    }
                }
            }
            // Consumes the closing brace before the value is built, which leaves the reader just
            // past this object for whoever called it.
            endObject()
            // All five keys are required, and the first one still unset makes construction throw,
            // so a partial object is never returned.
            BringListActivitystreamResponse.SessionResponse.SessionItemsChanged(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", this),
                    sessionDate = sessionDate ?: throw Util.missingProperty("sessionDate", "sessionDate", this),
                    publicUserUuid = publicUserUuid ?: throw Util.missingProperty("publicUserUuid", "publicUserUuid", this),
                    purchase = purchase ?: throw Util.missingProperty("purchase", "purchase", this),
                    recently = recently ?: throw Util.missingProperty("recently", "recently", this)
            )
        }
    }

    /**
     * A null value is refused rather than written as JSON null, and wrapping the adapter with
     * nullSafe covers that case.
     */
    override fun toJson(writer: JsonWriter, value_: BringListActivitystreamResponse.SessionResponse.SessionItemsChanged?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // No property is ever omitted, and the keys come out in the same order as the options
            // list.
            beginObject()
            name("uuid")
            stringAdapter.toJson(writer, value_.uuid)
            name("sessionDate")
            dateTimeAdapter.toJson(writer, value_.sessionDate)
            name("publicUserUuid")
            stringAdapter.toJson(writer, value_.publicUserUuid)
            name("purchase")
            listOfBringActivityStreamItemResponseAdapter.toJson(writer, value_.purchase)
            name("recently")
            listOfBringActivityStreamItemResponseAdapter.toJson(writer, value_.recently)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringListActivitystreamResponse.SessionResponse.SessionItemsChanged)"
    }

}
