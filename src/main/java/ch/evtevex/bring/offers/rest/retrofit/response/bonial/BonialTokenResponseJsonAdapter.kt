/*
 * Converts BonialTokenResponse to and from a JSON object with Moshi. The constructor takes one
 * String adapter and one Int adapter from the given Moshi, and fromJson and toJson reuse them for
 * every field. Reading matches keys against the prebuilt options table, keeps each value in a
 * nullable local, and builds the response only after the object closes. A null value or a missing
 * key throws instead. Writing emits the five keys in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BonialTokenResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BonialTokenResponse>() {
    /**
     * Key order sets the index that selectName returns, so the cases 0 to 4 in fromJson must
     * follow this list.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "token_type",
            "expires_in",
            "scope",
            "jti")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "access_token")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expires_in")

    
    override fun fromJson(reader: JsonReader): BonialTokenResponse {
        var access_token: String? = null
        var token_type: String? = null
        var expires_in: Int? = null
        var scope: String? = null
        var jti: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. Unknown keys
            // return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> access_token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("access_token", "access_token", reader)
                1 -> token_type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token_type", "token_type", reader)
                2 -> expires_in = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("expires_in", "expires_in", reader)
                3 -> scope = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("scope", "scope", reader)
                4 -> jti = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("jti", "jti", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the loop, so keys may come in any order. For
        // example, {"access_token":"a"} alone fails on token_type, the first absent field.
        reader.endObject()
        return BonialTokenResponse(
                access_token = access_token ?: throw Util.missingProperty("access_token", "access_token", reader),
                token_type = token_type ?: throw Util.missingProperty("token_type", "token_type", reader),
                expires_in = expires_in ?: throw Util.missingProperty("expires_in", "expires_in", reader),
                scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
                jti = jti ?: throw Util.missingProperty("jti", "jti", reader)
        )
    }

    
    override fun toJson(writer: JsonWriter, value_: BonialTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.token_type)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expires_in)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("jti")
        stringAdapter.toJson(writer, value_.jti)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debugging. The 39 is only a starting capacity for
     * the builder.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BonialTokenResponse").append(')')
    }
}
