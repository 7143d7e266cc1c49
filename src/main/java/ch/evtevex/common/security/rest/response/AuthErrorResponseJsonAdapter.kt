/*
 * Converts AuthErrorResponse to and from a JSON object with the keys message and errorcode,
 * handing each value to Moshi's String and Int adapters. fromJson accepts both keys in any order
 * and skips unknown keys. It fails when either value is null or absent. toJson always writes both
 * keys and rejects a null value.
 */
package ch.evtevex.common.security.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthErrorResponse>() {

    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("message", "errorcode")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun toString(): String = "GeneratedJsonAdapter(AuthErrorResponse)"

    override fun fromJson(reader: JsonReader): AuthErrorResponse {
        var message: String? = null
        var errorcode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> errorcode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorcode", reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the unmatched name, so both
                    // the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object has been read. A repeated key
        // keeps its last value.
        return AuthErrorResponse(message = message ?: throw Util.missingProperty("message", "message", reader), errorCode = errorcode ?: throw Util.missingProperty("errorCode", "errorcode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("errorcode")
        intAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

}
