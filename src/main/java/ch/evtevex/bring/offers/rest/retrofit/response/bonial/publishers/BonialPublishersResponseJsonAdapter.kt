/*
 * Converts BonialPublishersResponse to and from JSON with Moshi. fromJson reads the object key by
 * key and hands each value to a field adapter. It records in a bit mask which of the four
 * properties were present, then builds the object either with the plain constructor or with a
 * defaults-filling constructor found by reflection and cached in constructorRef. toJson writes all
 * four keys in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BonialPublishersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonialPublishersResponse>() {
    /**
     * The index order here (0 id, 1 displayName, 2 publisherType, 3 _links) must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "displayName",
            "publisherType",
            "_links")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    private val nullableLinksAdapter: JsonAdapter<BonialPublishersResponse.Links?> = moshi
        .adapter(BonialPublishersResponse.Links::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<BonialPublishersResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BonialPublishersResponse)"

    override fun fromJson(reader: JsonReader): BonialPublishersResponse {
        var result: BonialPublishersResponse? = null
        reader.beginObject()

        // Starts at 0 rather than null so that an absent id still passes a valid int to the
        // reflective constructor, which then applies the default.
        var id: Int? = 0

        var displayName: String? = null

        var publisherType: String? = null

        var links: BonialPublishersResponse.Links? = null

        // All 32 bits start set, and each property read clears its bit (id 1, displayName 2,
        // publisherType 4, links 8), so a bit still set marks a property that takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id, displayName or publisherType throws here,
                    // while a null for _links is accepted.
                    id = intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("id",
                            "id",
                            reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("displayName",
                            "displayName",
                            reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    publisherType = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("publisherType",
                            "publisherType",
                            reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // This is -1 with its low four bits cleared, which means all four keys were present, so
        // the casts below never meet an unset string.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            result = BonialPublishersResponse(id = id as Int,
                    displayName = displayName as String,
                    publisherType = publisherType as String,
                    links = links)
        }
        else {
            val localConstructor: Constructor<BonialPublishersResponse>? = this.constructorRef
            val constructor: Constructor<BonialPublishersResponse> = localConstructor ?: 
            BonialPublishersResponse::class
                        .java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        BonialPublishersResponse.Links::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: JSON with only id and displayName leaves mask 0xFFFFFFFC, so publisherType
            // becomes "" and links becomes null; the trailing null fills the marker parameter.
            result = constructor.newInstance(id, displayName, publisherType, links, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BonialPublishersResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("publisherType")
        stringAdapter.toJson(writer, value.publisherType)
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
