/*
 * Converts the user-created response JSON to and from BringUserCreatedResponse. uuid, publicUuid,
 * access_token and refresh_token are required non-null strings. email is nullable and is the only
 * property tracked in the Int mask. fromJson uses the primary constructor when email appeared in
 * the body, and otherwise a cached reflective constructor that applies the default for email.
 * toJson writes all five keys in order.
 */
package ch.evtevex.bring.security.account.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringUserCreatedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserCreatedResponse>() {

    /**
     * Indexes 0 to 4 match the branches of fromJson; email is index 4 and tied to mask bit 0x10.
     */
    @JvmField
    val options: JsonReader.Options

    @JvmField
    val stringAdapter: JsonAdapter<String>

    /**
     * Reads and writes email, allowing JSON null.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Looked up on the first body without email and cached; volatile makes the stored value
     * visible across threads.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<BringUserCreatedResponse>? = null

    init {
        val options = JsonReader.Options.of("uuid", "publicUuid", "access_token", "refresh_token",
            "email"
        )
        this.options = options
        val adapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "uuid")
        this.stringAdapter = adapter
        val adapter1 = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "email")
        this.nullableStringAdapter = adapter1
    }

    override fun fromJson(reader: JsonReader): BringUserCreatedResponse {
        var result_uuid: String? = null
        var result_publicUuid: String? = null
        var result_accessToken: String? = null
        var result_refreshToken: String? = null
        var result_email: String? = null
        // Starts at -1 with all bits set; only bit 4 (0x10) is ever cleared, when email is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result_uuid = this.stringAdapter.fromJson(reader)
                    result_uuid ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    result_publicUuid = this.stringAdapter.fromJson(reader)
                    result_publicUuid ?: throw Util.unexpectedNull("publicUuid", "publicUuid", reader)
                }
                2 -> {
                    result_accessToken = this.stringAdapter.fromJson(reader)
                    result_accessToken ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                3 -> {
                    result_refreshToken = this.stringAdapter.fromJson(reader)
                    result_refreshToken ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                }
                4 -> {
                    // Clearing the bit even for a null value makes an explicit "email": null
                    // produce null instead of the default.
                    result_email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with 0x10 cleared is 0xffffffef, so this branch runs exactly when email was present.
        // A body lacking email keeps mask0 at -1 and goes to the reflective call.
        return if (mask0 == 0xffffffef.toInt()) {
            BringUserCreatedResponse(
                uuid = result_uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                publicUuid = result_publicUuid ?: throw Util.missingProperty("publicUuid", "publicUuid", reader),
                accessToken = result_accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken = result_refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                email = result_email
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Five Strings, the Int mask and the marker type; this list must follow the
                // property types and order of BringUserCreatedResponse or the lookup throws.
                constructorRef = BringUserCreatedResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Absent required values still throw missingProperty; in this branch result_email is
            // always null, and mask0 of -1 tells the constructor to use the default for email.
            val localResult = constructorRef.newInstance(
                result_uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                result_publicUuid ?: throw Util.missingProperty("publicUuid", "publicUuid", reader),
                result_accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                result_refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                result_email, mask0, null
            )
            localResult
        }
    }

    override fun toJson(writer: JsonWriter, value_: BringUserCreatedResponse?) {
        // Null input throws NullPointerException rather than writing JSON null; wrap with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("publicUuid")
        this.stringAdapter.toJson(writer, value_.publicUuid)
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BringUserCreatedResponse)"
    }
}
