/*
 * Reads and writes a template response as a JSON object through Moshi. fromJson walks the object
 * key by key and routes each known key by its index in options to one of four adapters built once
 * in init: a non-null string adapter, a nullable string adapter, a nullable int adapter or a
 * nullable string list adapter. uuid, type and contentSrcUrl are required. An explicit JSON null
 * for any of them fails at once, while a missing key fails only after the whole object is read.
 * toJson always writes all seven keys in a fixed order and writes null for optional values that
 * are absent.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringTemplateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringTemplateResponse>() {
    @JvmField
    val options: JsonReader.Options
    @JvmField
    val stringAdapter: JsonAdapter<String>
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?>
    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?>
    @JvmField
    val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    override fun fromJson(reader: JsonReader): BringTemplateResponse {
        var uuid: String? = null
        var type: String? = null
        var contentSrcUrl: String? = null
        var linkOutUrl: String? = null
        var name: String? = null
        var likeCount: Int? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options, so adding or reordering a key there
            // requires matching changes to these branches.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // A JSON null for uuid is rejected here with an error naming the property,
                    // instead of silently leaving uuid unset.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    contentSrcUrl = stringAdapter.fromJson(reader)
                    if (contentSrcUrl == null) {
                        throw Util.unexpectedNull("contentSrcUrl", "contentSrcUrl", reader)
                    }
                }
                3 -> linkOutUrl = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> likeCount = nullableIntAdapter.fromJson(reader)
                6 -> tags = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject so that a required key anywhere in the object counts;
        // for example, {"type":"a","contentSrcUrl":"b"} reaches this point and fails with a
        // missing uuid error.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (contentSrcUrl == null) {
            throw Util.missingProperty("contentSrcUrl", "contentSrcUrl", reader)
        }
        // Optional fields absent from the JSON stay null, and a repeated key keeps the last value
        // read.
        return BringTemplateResponse(uuid, type, contentSrcUrl, linkOutUrl, name, likeCount, tags)
    }

    override fun toJson(writer: JsonWriter, value_: BringTemplateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("contentSrcUrl")
        stringAdapter.toJson(writer, value_.contentSrcUrl)
        writer.name("linkOutUrl")
        nullableStringAdapter.toJson(writer, value_.linkOutUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("likeCount")
        nullableIntAdapter.toJson(writer, value_.likeCount)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringTemplateResponse)"
    }

    init {
        options = JsonReader.Options.of(
            "uuid",
            "type",
            "contentSrcUrl",
            "linkOutUrl",
            "name",
            "likeCount",
            "tags"
        )
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "uuid")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "linkOutUrl")
        // javaObjectType requests the boxed Integer adapter, which can carry null, rather than the
        // primitive int one.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "likeCount")
        // A parameterized List<String> type is passed so each array element is decoded as a
        // string.
        nullableListOfStringAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                ), emptySet(), "tags"
            )
    }
}
