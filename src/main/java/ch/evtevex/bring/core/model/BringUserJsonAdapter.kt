/*
 * Converts a BringUser to and from a JSON object with the keys email, name, publicUuid, photoPath
 * and pushEnabled. fromJson reads the keys in any order into locals and records in a bit mask
 * which ones appeared. It then builds the user directly when all five were read, or through a
 * cached reflective constructor otherwise. toJson writes the same keys in a fixed order, and both
 * directions share the delegate adapters obtained once from Moshi.
 */
package ch.evtevex.bring.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringUserJsonAdapter(moshi: Moshi) : JsonAdapter<BringUser>() {
    /**
     * A key's position here is the index selectName returns, so the when branches 0 to 4 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name", "publicUuid", "photoPath",
            "pushEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Used for name and publicUuid, where fromJson turns a null result into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "pushEnabled")

    /**
     * Looked up on the first read that lacks a field and reused after that; Volatile makes the
     * stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BringUser>? = null

    override fun fromJson(reader: JsonReader): BringUser {
        var pushEnabled: Boolean? = false
        reader.beginObject()
        var email: String? = null
        var name: String? = null
        var publicUuid: String? = null
        var photoPath: String? = null
        // Starts with every bit set, and each field read clears its own bit (email bit 0 through
        // pushEnabled bit 4), so a bit still set marks a key absent from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    publicUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicUuid", "publicUuid", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    photoPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    pushEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushEnabled", "pushEnabled", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown keys give -1, and both the name and its value must be skipped so the
                    // reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equality holds only when all five keys were read. With only name and publicUuid,
        // bits 1 and 2 are cleared, giving 0xFFFFFFF9, so the reflective branch runs.
        return if (mask == 0xFFFFFFE0.toInt()) {
            BringUser(
                    email = email,
                    name = name!!,
                    publicUuid = publicUuid!!,
                    photoPath = photoPath,
                    pushEnabled = pushEnabled!!
            )
        } else {
            val localConstructorRef = constructorRef
                    ?: BringUser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask and a null marker fill the two trailing parameters of the looked-up
            // signature.
            localConstructorRef.newInstance(email, name, publicUuid, photoPath, pushEnabled, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BringUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("publicUuid")
        stringAdapter.toJson(writer, value.publicUuid)
        writer.name("photoPath")
        nullableStringAdapter.toJson(writer, value.photoPath)
        writer.name("pushEnabled")
        booleanAdapter.toJson(writer, value.pushEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringUser)"
}
