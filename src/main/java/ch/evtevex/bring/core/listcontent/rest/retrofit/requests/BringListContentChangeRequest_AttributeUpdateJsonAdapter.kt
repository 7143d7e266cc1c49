/*
 * Converts an AttributeUpdate change request to and from a JSON object with the keys uuid, itemId
 * and attribute, using Moshi's streaming reader and writer. fromJson matches each key against
 * options and hands each value to one of two adapters taken from the Moshi instance at
 * construction. It also keeps a bit mask recording whether attribute appeared. That mask decides
 * between the primary constructor and a reflectively found defaults constructor, which is cached
 * in constructorRef after its first lookup. toJson writes the same three keys back in a fixed
 * order.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import ch.evtevex.bring.core.listcontent.rest.retrofit.BringItemAttributeRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest.AttributeUpdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class BringListContentChangeRequest_AttributeUpdateJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttributeUpdate>() {
    /**
     * Holds Kotlin's synthetic defaults constructor once fromJson has looked it up. Volatile makes
     * the cached reference visible to other threads. Two threads racing on the first lookup may
     * both resolve it, and both get the same constructor.
     */
    @Volatile
    public var constructorRef: Constructor<AttributeUpdate>? = null

    /**
     * selectName returns the index of the matched key in this list, or -1 for any other key, so
     * the order here must match the branches of the when in fromJson.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("uuid", "itemId", "attribute")

    /**
     * Shared by uuid and itemId; both are non-null strings, and fromJson rejects a JSON null for
     * either.
     */
    public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * attribute may be null, so a JSON null here is stored as null rather than raising an error.
     */
    public val nullableBringItemAttributeRequestAdapter: JsonAdapter<BringItemAttributeRequest?> =
        moshi.adapter(BringItemAttributeRequest::class.java, emptySet(), "attribute")

    public override fun fromJson(reader: JsonReader): AttributeUpdate? {
        return reader.run {
            var uuid: String? = null
            var itemId: String? = null
            var attribute: BringItemAttributeRequest? = null
            // Starts with every bit set, and each optional property clears its own bit when read.
            // Only bit 2 (attribute) is ever cleared here.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A JSON null fails here with unexpectedNull, while an absent key leaves
                        // uuid null and fails later with missingProperty.
                        uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    1 -> {
                        itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                    2 -> {
                        attribute = nullableBringItemAttributeRequestAdapter.fromJson(reader)
                        // The bit is cleared even when the JSON value is null, so an explicit null
                        // is passed through as null instead of being replaced by the property's
                        // default.
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                }
            }
            endObject()
            // All defaulted properties were present, so the primary constructor can be used directly.
            if (mask0 == 0b11111111111111111111111111111011.toInt()) {
                AttributeUpdate(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    attribute = attribute
                )
            } else {
                // Reached only when attribute was absent: mask0 is still -1, so bit 2 stays set
                // and the constructor uses the default value for that parameter.
                val localConstructor = this@BringListContentChangeRequest_AttributeUpdateJsonAdapter.constructorRef ?:
                AttributeUpdate::class.java.getDeclaredConstructor(String::class.java, String::class.java, BringItemAttributeRequest::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@BringListContentChangeRequest_AttributeUpdateJsonAdapter.constructorRef = it}
                // The argument order must match the parameter types in getDeclaredConstructor,
                // followed by the mask and a null for the marker parameter.
                localConstructor.newInstance(
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    attribute,
                    mask0,
                    null
                )
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AttributeUpdate?) {
        // There is no null output for a null value, so nullable callers need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("uuid")
            stringAdapter.toJson(writer, value_.uuid)
            name("itemId")
            stringAdapter.toJson(writer, value_.itemId)
            name("attribute")
            // With a writer that does not serialize nulls, Moshi drops both the name and a null
            // attribute.
            nullableBringItemAttributeRequestAdapter.toJson(writer, value_.attribute)
            endObject()
        }
    }

    /**
     * The capacity of 67 equals 21 characters of prefix, 45 of type name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(67) {
            append("GeneratedJsonAdapter(").append("BringListContentChangeRequest.AttributeUpdate").append(')')
        }
}
