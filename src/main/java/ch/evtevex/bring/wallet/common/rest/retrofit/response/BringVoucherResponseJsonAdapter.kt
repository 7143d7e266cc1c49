/*
 * Converts BringVoucherResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object's names once and matches each against the options table by index. It
 * hands each value to one of three nullable adapters and skips unknown names. toJson writes all
 * eighteen keys in table order. The three adapters are built once from the supplied Moshi and are
 * shared by reading and writing.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BringVoucherResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BringVoucherResponse>() {
    /**
     * The index of each name here is its case number in fromJson's when, so reordering or
     * inserting a name shifts every later index and both places must change together. Options.of
     * encodes the names up front so that selectName can match them without building Strings.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("uuid", "activeFrom", "activeTo",
            "campaign", "code", "codeType", "isAd", "name", "showOnMain", "description", "discount",
            "retailer", "imageUrl", "thumbImageUrl", "linkText", "link", "order", "backgroundColor")

    /**
     * Shared by all fifteen String properties. The "uuid" argument only names the property in
     * Moshi's error messages, and a JSON null comes back as Kotlin null.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * javaObjectType asks for boxed java.lang.Boolean rather than primitive boolean, so isAd and
     * showOnMain can be read and written as null.
     */
    @JvmField
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isAd")

    /**
     * Boxed Integer for the same reason. A non-integral number such as 1.5 in "order" makes
     * reading throw instead of truncating.
     */
    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "order")

    /**
     * Any key absent from the payload keeps its initial null. A key that appears twice ends with
     * its last value, because the loop simply reassigns. The reader must be positioned at an
     * object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): BringVoucherResponse {
        reader.beginObject()
        var uuid: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var campaign: String? = null
        var code: String? = null
        var codeType: String? = null
        var isAd: Boolean? = null
        var name: String? = null
        var showOnMain: Boolean? = null
        var description: String? = null
        var discount: String? = null
        var retailer: String? = null
        var imageUrl: String? = null
        var thumbImageUrl: String? = null
        var linkText: String? = null
        var link: String? = null
        var order: Int? = null
        var backgroundColor: String? = null
        // Runs until the object's closing brace. For example, {"code":"A1","extra":5} sets code
        // through case 4 and then takes the -1 branch for "extra".
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index. On -1 it leaves the name
            // unread, so that branch must skip the name itself.
            when (reader.selectName(this.options)) {
                0 -> uuid = this.nullableStringAdapter.fromJson(reader)
                1 -> activeFrom = this.nullableStringAdapter.fromJson(reader)
                2 -> activeTo = this.nullableStringAdapter.fromJson(reader)
                3 -> campaign = this.nullableStringAdapter.fromJson(reader)
                4 -> code = this.nullableStringAdapter.fromJson(reader)
                5 -> codeType = this.nullableStringAdapter.fromJson(reader)
                6 -> isAd = this.nullableBooleanAdapter.fromJson(reader)
                7 -> name = this.nullableStringAdapter.fromJson(reader)
                8 -> showOnMain = this.nullableBooleanAdapter.fromJson(reader)
                9 -> description = this.nullableStringAdapter.fromJson(reader)
                10 -> discount = this.nullableStringAdapter.fromJson(reader)
                11 -> retailer = this.nullableStringAdapter.fromJson(reader)
                12 -> imageUrl = this.nullableStringAdapter.fromJson(reader)
                13 -> thumbImageUrl = this.nullableStringAdapter.fromJson(reader)
                14 -> linkText = this.nullableStringAdapter.fromJson(reader)
                15 -> link = this.nullableStringAdapter.fromJson(reader)
                16 -> order = this.nullableIntAdapter.fromJson(reader)
                17 -> backgroundColor = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, including any nested object or array, so the next
                    // iteration starts at a name.
                    reader.skipValue()
                }
            }
        }
        // Fails if members remain unread. It pops the reader back to the enclosing context so the
        // caller can keep reading.
        reader.endObject()
        // Named arguments keep each value on the right property even if the data class's parameter
        // order changes.
        return BringVoucherResponse(
                uuid = uuid,
                activeFrom = activeFrom,
                activeTo = activeTo,
                campaign = campaign,
                code = code,
                codeType = codeType,
                isAd = isAd,
                name = name,
                showOnMain = showOnMain,
                description = description,
                discount = discount,
                retailer = retailer,
                imageUrl = imageUrl,
                thumbImageUrl = thumbImageUrl,
                linkText = linkText,
                link = link,
                order = order,
                backgroundColor = backgroundColor
        )
    }

    /**
     * Writes one object whose keys follow the options table order. Whether a key with a null value
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BringVoucherResponse?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("activeFrom")
        this.nullableStringAdapter.toJson(writer, value.activeFrom)
        writer.name("activeTo")
        this.nullableStringAdapter.toJson(writer, value.activeTo)
        writer.name("campaign")
        this.nullableStringAdapter.toJson(writer, value.campaign)
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value.code)
        writer.name("codeType")
        this.nullableStringAdapter.toJson(writer, value.codeType)
        writer.name("isAd")
        this.nullableBooleanAdapter.toJson(writer, value.isAd)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("showOnMain")
        this.nullableBooleanAdapter.toJson(writer, value.showOnMain)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("discount")
        this.nullableStringAdapter.toJson(writer, value.discount)
        writer.name("retailer")
        this.nullableStringAdapter.toJson(writer, value.retailer)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("thumbImageUrl")
        this.nullableStringAdapter.toJson(writer, value.thumbImageUrl)
        writer.name("linkText")
        this.nullableStringAdapter.toJson(writer, value.linkText)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value.link)
        writer.name("order")
        this.nullableIntAdapter.toJson(writer, value.order)
        writer.name("backgroundColor")
        this.nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    /**
     * The label shown when the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BringVoucherResponse)"
    }
}
