/*
 * Converts the migration response JSON, which carries two required token strings, to and from
 * BringMigrateToSecureApiResponse. fromJson reads keys until the object ends and skips unknown
 * ones. It then builds the result with the plain constructor, since no property has a default.
 * toJson writes both keys back in the same order.
 */
package ch.evtevex.bring.security.account.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringMigrateToSecureApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringMigrateToSecureApiResponse>() {

    @JvmField
    val options: JsonReader.Options

    @JvmField
    val stringAdapter: JsonAdapter<String>

    init {
        // Index 0 is access_token and 1 is refresh_token, matching the when branches in fromJson.
        val options = JsonReader.Options.of("access_token", "refresh_token"
        )
        this.options = options
        // Non-null adapter shared by both tokens.
        val adapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "accessToken")
        this.stringAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): BringMigrateToSecureApiResponse {
        var result_accessToken: String? = null
        var result_refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result_accessToken = this.stringAdapter.fromJson(reader)
                    // Error messages pass the Kotlin property name first and the JSON key second,
                    // for example accessToken and access_token.
                    result_accessToken ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    result_refreshToken = this.stringAdapter.fromJson(reader)
                    result_refreshToken ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's whole value after its name was skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A token key never seen fails here with missingProperty; one sent as null already failed
        // above with unexpectedNull. A repeated key keeps its last value.
        return BringMigrateToSecureApiResponse(
                accessToken = result_accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken = result_refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BringMigrateToSecureApiResponse?) {
        // Null input throws instead of writing JSON null; nullSafe() is the way to accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringMigrateToSecureApiResponse)"
    }
}
