/*
 * Converts a JSON object to and from a BringBrochureDiscountAttribute with Moshi. fromJson reads
 * each key into a local variable, requires uuid and source, and leaves the other five fields null
 * when they are absent. toJson writes all seven names in a fixed order. Both directions share one
 * non-null and one nullable String adapter, created once from the Moshi instance.
 */
package ch.evtevex.bring.core.listcontent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringBrochureDiscountAttributeJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringBrochureDiscountAttribute>() {
    /**
     * The position of each name in this list is the number selectName returns in fromJson, so
     * reordering the list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "source",
        "companyBrn",
        "newItemSection",
        "newItemIcon",
        "activeFrom",
        "activeTo"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "companyBrn"
    )

    override fun fromJson(reader: JsonReader): BringBrochureDiscountAttribute? {
        var uuid: String? = null
        var source: String? = null
        var companyBrn: String? = null
        var newItemSection: String? = null
        var newItemIcon: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, so an extra key such as "discount" is skipped together
            // with its value and does not fail parsing; a repeated known key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for uuid or source throws here at once, while a key
                    // that never appears fails only after the object ends.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                }
                // The last five fields accept both an explicit null and a missing key, and either
                // way they end up null.
                2 -> companyBrn = nullableStringAdapter.fromJson(reader)
                3 -> newItemSection = nullableStringAdapter.fromJson(reader)
                4 -> newItemIcon = nullableStringAdapter.fromJson(reader)
                5 -> activeFrom = nullableStringAdapter.fromJson(reader)
                6 -> activeTo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // missingProperty is thrown at this point if uuid or source never appeared in the object.
        return BringBrochureDiscountAttribute(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            companyBrn = companyBrn,
            newItemSection = newItemSection,
            newItemIcon = newItemIcon,
            activeFrom = activeFrom,
            activeTo = activeTo
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringBrochureDiscountAttribute?) {
        // A null value is rejected, so callers that must write nulls wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("companyBrn")
        // Null fields are still passed to the writer, and the writer's serializeNulls setting
        // decides whether the name appears in the output.
        nullableStringAdapter.toJson(writer, value_.companyBrn)
        writer.name("newItemSection")
        nullableStringAdapter.toJson(writer, value_.newItemSection)
        writer.name("newItemIcon")
        nullableStringAdapter.toJson(writer, value_.newItemIcon)
        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value_.activeFrom)
        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value_.activeTo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringBrochureDiscountAttribute)"
}
