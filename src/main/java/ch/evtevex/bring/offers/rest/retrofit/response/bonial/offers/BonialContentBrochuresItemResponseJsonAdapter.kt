/*
 * Reads and writes a brochure item JSON object as a BonialContentBrochuresItemResponse through
 * Moshi. fromJson matches each key against a fixed name table and decodes its value with a child
 * adapter for that type. It also records in a bit mask which constructor parameters that have
 * defaults were seen. When all of them were seen it calls the constructor directly; otherwise it
 * uses a reflective default-argument constructor that is looked up once and cached. toJson writes
 * all fourteen properties back in a fixed order with the same child adapters.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers.BonialPublishersResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores.BonialStoreResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BonialContentBrochuresItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BonialContentBrochuresItemResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; the JSON key "_links" feeds the links property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageCount",
            "id",
            "type",
            "title",
            "validFrom",
            "validUntil",
            "publishedFrom",
            "publishedUntil",
            "brochureImages",
            "hideValidityDate",
            "_links",
            "externalTracking",
            "stores",
            "publisher")

    /**
     * One Int adapter serves both pageCount and id; the name argument is only the property name
     * given to the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageCount")

    /**
     * Shared by all six String properties, so type, title, the validity dates and the publish
     * dates are decoded and encoded the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableListOfBrochureImagesItemAdapter: JsonAdapter<List<BonialContentBrochuresItemResponse.BrochureImagesItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    BonialContentBrochuresItemResponse.BrochureImagesItem::class.java), emptySet(), "brochureImages")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java,
                    emptySet(),
                    "hideValidityDate")

    private val nullableBonialLinksAdapter: JsonAdapter<BonialLinks?> = moshi.adapter(BonialLinks::class.java,
            emptySet(),
            "links")

    private val nullableExternalTrackingAdapter: JsonAdapter<BonialContentBrochuresItemResponse.ExternalTracking?> =
            moshi.adapter(BonialContentBrochuresItemResponse.ExternalTracking::class.java,
                    emptySet(), "externalTracking")

    private val nullableListOfBonialStoreResponseAdapter: JsonAdapter<List<BonialStoreResponse>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, BonialStoreResponse::class.java), emptySet(), "stores")

    private val nullableBonialPublishersResponseAdapter: JsonAdapter<BonialPublishersResponse?> = moshi.adapter(
            BonialPublishersResponse::class.java, emptySet(), "publisher")

    /**
     * Filled on the first partial object so later ones skip getDeclaredConstructor; volatile so a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<BonialContentBrochuresItemResponse>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${BonialContentBrochuresItemResponse::class.java.simpleName})"

    /**
     * Unknown keys are skipped, a JSON null for a non-null property throws unexpectedNull, and a
     * repeated key overwrites the earlier value without changing the mask.
     */
    override fun fromJson(reader: JsonReader): BonialContentBrochuresItemResponse {
        // Starts at 0 rather than null because the reflective path passes it to a primitive int
        // parameter, where null cannot be unboxed; id and hideValidityDate are seeded the same
        // way.
        var pageCount: Int? = 0
        var id: Int? = 0
        var type: String? = null
        var title: String? = null
        var validFrom: String? = null
        var validUntil: String? = null
        var publishedFrom: String? = null
        var publishedUntil: String? = null
        var brochureImages: List<BonialContentBrochuresItemResponse.BrochureImagesItem>? = null
        var hideValidityDate: Boolean? = false
        var links: BonialLinks? = null
        var externalTracking: BonialContentBrochuresItemResponse.ExternalTracking? = null
        var stores: List<BonialStoreResponse>? = null
        var publisher: BonialPublishersResponse? = null
        // Bits still set in mask0 mark constructor parameters that fall back to their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so the reader stands at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pageCount",
                                    "pageCount",
                                    reader)
                    // Clearing bit 0 marks pageCount as supplied, so its default is not used.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                // validFrom and validUntil clear no mask bit: they have no default, so their
                // absence is reported as missingProperty after the loop instead.
                4 -> validFrom = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                5 -> validUntil = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validUntil", "validUntil", reader)
                6 -> {
                    publishedFrom = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publishedFrom", "publishedFrom", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    publishedUntil = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publishedUntil", "publishedUntil", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    brochureImages = nullableListOfBrochureImagesItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    hideValidityDate = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hideValidityDate",
                                    "hideValidityDate",
                                    reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    links = nullableBonialLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    externalTracking = nullableExternalTrackingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    stores = nullableListOfBonialStoreResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                // publisher also clears no bit; when absent it stays null and is passed on as is.
                13 -> publisher = nullableBonialPublishersResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffe030 is -1 with bits 0 to 3 and 6 to 12 cleared, meaning every defaulted property
        // was present; bits 4, 5 and 13 upward stay set because no branch clears them. Example: if
        // "stores" is missing, bit 12 (0x1000) stays set, mask0 is 0xfffff030, and the else branch
        // runs.
        return if (mask0 == 0xffffe030.toInt()) {
            // Every defaulted property was read on this path, so the casts and !! only hold values
            // that the loop has already checked for null.
            BonialContentBrochuresItemResponse(
                    pageCount = pageCount!!,
                    id = id!!,
                    type = type as String,
                    title = title as String,
                    validFrom = validFrom
                            ?: throw Util.missingProperty("validFrom", "validFrom", reader),
                    validUntil = validUntil
                            ?: throw Util.missingProperty("validUntil", "validUntil", reader),
                    publishedFrom = publishedFrom as String,
                    publishedUntil = publishedUntil as String,
                    brochureImages = brochureImages,
                    hideValidityDate = hideValidityDate!!,
                    links = links,
                    externalTracking = externalTracking,
                    stores = stores,
                    publisher = publisher)
        } else {
            // The parameter types must follow the constructor's declaration order, then the Int
            // mask and the marker type that select the default-argument constructor.
            val localConstructor =
                this.constructorRef
                        ?: BonialContentBrochuresItemResponse::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        BonialLinks::class.java,
                        BonialContentBrochuresItemResponse.ExternalTracking::class.java,
                        List::class.java,
                        BonialPublishersResponse::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Parameters whose bit is still set in mask0 take their declared default instead of
            // the value passed; the trailing null fills the marker slot.
            localConstructor.newInstance(
                    pageCount,
                    id,
                    type,
                    title,
                    validFrom
                            ?: throw Util.missingProperty("validFrom", "validFrom", reader),
                    validUntil
                            ?: throw Util.missingProperty("validUntil", "validUntil", reader),
                    publishedFrom,
                    publishedUntil,
                    brochureImages,
                    hideValidityDate,
                    links,
                    externalTracking,
                    stores,
                    publisher,
                    mask0,
                    null)
        }
    }

    /**
     * Every property is written, including optional ones that are null, which go to the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: BonialContentBrochuresItemResponse?) {
        if (value_ == null) {
            // Only a non-null instance can be written; a caller that needs null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageCount")
        intAdapter.toJson(writer,
                value_.pageCount)
        writer.name("id")
        intAdapter.toJson(writer,
                value_.id)
        writer.name("type")
        stringAdapter.toJson(writer,
                value_.type)
        writer.name("title")
        stringAdapter.toJson(writer,
                value_.title)
        writer.name("validFrom")
        stringAdapter.toJson(writer,
                value_.validFrom)
        writer.name("validUntil")
        stringAdapter.toJson(writer,
                value_.validUntil)
        writer.name("publishedFrom")
        stringAdapter.toJson(writer,
                value_.publishedFrom)
        writer.name("publishedUntil")
        stringAdapter.toJson(writer,
                value_.publishedUntil)
        writer.name("brochureImages")
        nullableListOfBrochureImagesItemAdapter.toJson(writer,
                value_.brochureImages)
        writer.name("hideValidityDate")
        booleanAdapter.toJson(writer,
                value_.hideValidityDate)
        // Written under "_links" to mirror the key read in fromJson.
        writer.name("_links")
        nullableBonialLinksAdapter.toJson(writer,
                value_.links)
        writer.name("externalTracking")
        nullableExternalTrackingAdapter.toJson(writer,
                value_.externalTracking)
        writer.name("stores")
        nullableListOfBonialStoreResponseAdapter.toJson(writer,
                value_.stores)
        writer.name("publisher")
        nullableBonialPublishersResponseAdapter.toJson(writer,
                value_.publisher)
        writer.endObject()
    }
}
