/*
 * Converts the login response JSON object to and from BringLoginResponse using Moshi. Reading
 * walks the object key by key and keeps each recognised value in a local. It also clears one bit
 * of an Int mask for each of the four properties that may be left out: name, email, bringListUUID
 * and photoPath. When all four were seen, it calls the primary constructor directly. Otherwise it
 * calls a cached reflective constructor that takes the mask, so the missing ones get their
 * defaults. Writing emits all eight keys in a fixed order.
 */
package ch.evtevex.bring.security.account.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringLoginResponse>() {

    /**
     * Key names in the order selectName reports them; indexes 0 to 7 are the branch labels in
     * fromJson, so adding or reordering keys means updating those branches together.
     */
    @JvmField
    val options: JsonReader.Options

    /**
     * One adapter serves every property that must not be null: uuid, publicUuid, access_token,
     * refresh_token and email.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String>

    /**
     * Used for name, bringListUUID and photoPath, which accept JSON null.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Filled on the first read that needs defaults and reused afterwards; volatile makes the
     * stored value visible to other threads, and a racing second lookup just stores the same
     * constructor again.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<BringLoginResponse>? = null

    init {
        val options = JsonReader.Options.of("uuid", "publicUuid", "access_token", "refresh_token",
            "name", "email", "bringListUUID", "photoPath"
        )
        this.options = options
        val adapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "uuid")
        this.stringAdapter = adapter
        val adapter1 = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "name")
        this.nullableStringAdapter = adapter1
    }

    override fun fromJson(reader: JsonReader): BringLoginResponse {
        var result_uuid: String? = null
        var result_publicUuid: String? = null
        var result_accessToken: String? = null
        var result_refreshToken: String? = null
        var result_name: String? = null
        var result_email: String? = null
        var result_bringListUUID: String? = null
        var result_photoPath: String? = null
        // All 32 bits start set; bits 4 to 7 (0x10, 0x20, 0x40, 0x80) are cleared when name,
        // email, bringListUUID or photoPath is read, even if the value is null, so an explicit
        // null still overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result_uuid = this.stringAdapter.fromJson(reader)
                    // A required key sent as null fails here at once; a required key that is
                    // absent fails only after the object ends, with missingProperty. A repeated
                    // key keeps its last value.
                    result_uuid ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    result_publicUuid = this.stringAdapter.fromJson(reader)
                    result_publicUuid ?: throw Util.unexpectedNull("publicUuid", "publicUuid", reader)
                }
                2 -> {
                    result_accessToken = this.stringAdapter.fromJson(reader)
                    result_accessToken ?: throw Util.unexpectedNull("access_token", "access_token", reader)
                }
                3 -> {
                    result_refreshToken = this.stringAdapter.fromJson(reader)
                    result_refreshToken ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                }
                4 -> {
                    result_name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    result_email = this.stringAdapter.fromJson(reader)
                    // email may be omitted but not sent as null.
                    result_email ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    result_bringListUUID = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    result_photoPath = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name was consumed just above, and this drops its whole value,
                    // objects or arrays included, so extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two are equal only when bits 4 to 7 are all cleared: -1 with 0x10, 0x20, 0x40 and
        // 0x80 removed gives 0xffffff0f. A body without photoPath ends at 0xffffff8f and takes the
        // reflective branch. Because email passed the non-null check, the cast below holds
        // whenever this branch runs.
        return if (mask0 == 0xffffff0f.toInt()) {
            BringLoginResponse(
                uuid = result_uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                publicUuid = result_publicUuid ?: throw Util.missingProperty("publicUuid", "publicUuid", reader),
                access_token = result_accessToken ?: throw Util.missingProperty("access_token", "access_token", reader),
                refresh_token = result_refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
                name = result_name,
                email = result_email as String,
                bringListUUID = result_bringListUUID,
                photoPath = result_photoPath
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Eight Strings, then the mask, then the marker type; this list must match the
                // property types and order of BringLoginResponse or the lookup throws.
                constructorRef = BringLoginResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Required values are still checked here; the marker slot gets null, and the set bits
            // in mask0 pick the parameters that take their defaults.
            val localResult = constructorRef.newInstance(
                result_uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                result_publicUuid ?: throw Util.missingProperty("publicUuid", "publicUuid", reader),
                result_accessToken ?: throw Util.missingProperty("access_token", "access_token", reader),
                result_refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
                result_name,
                result_email,
                result_bringListUUID,
                result_photoPath, mask0, null
            )
            localResult
        }
    }

    /**
     * A null value throws; wrap with nullSafe() to allow it. The nullable properties go through
     * nullableStringAdapter, so a null there follows the writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value_: BringLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("publicUuid")
        this.stringAdapter.toJson(writer, value_.publicUuid)
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.access_token)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, value_.refresh_token)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("bringListUUID")
        this.nullableStringAdapter.toJson(writer, value_.bringListUUID)
        writer.name("photoPath")
        this.nullableStringAdapter.toJson(writer, value_.photoPath)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringLoginResponse)"
    }
}
