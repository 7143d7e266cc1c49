/*
 * Reads and writes BrochureDiscount as a JSON object through Moshi. fromJson collects each known
 * key into a local while scanning, skips unknown keys, and builds the object only after endObject.
 * toJson writes all seven keys in a fixed order using the same two String adapters. uuid and
 * source are required and non-null; the other five may be absent or null.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringItemAttributeResponse_BrochureDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<BringItemAttributeResponse.BrochureDiscount>() {
    /**
     * Positions must match the when branches in fromJson: uuid is 0 and activeTo is 6, so
     * reordering the names remaps every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "source", "companyBrn", "newItemSection",
            "newItemIcon", "activeFrom", "activeTo")

    /**
     * Both String adapters come from one Moshi lookup; whether a field is required or optional is
     * enforced by the elvis checks in fromJson, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "companyBrn")

    /**
     * Capacity 65 is exact: a 21-character prefix, a 43-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("BringItemAttributeResponse.BrochureDiscount").append(')')
    }

    override fun fromJson(reader: JsonReader): BringItemAttributeResponse.BrochureDiscount {
        var uuid: String? = null
        var source: String? = null
        var companyBrn: String? = null
        var newItemSection: String? = null
        var newItemIcon: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails at once with the reader's path; a
                // repeated key simply overwrites the earlier value.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
                1 -> source = stringAdapter.fromJson(reader) ?: throw unexpectedNull("source", "source", reader)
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
        // Absent required keys are caught only here, with uuid checked before source.
        return BringItemAttributeResponse.BrochureDiscount(
                uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
                source = source ?: throw missingProperty("source", "source", reader),
                companyBrn = companyBrn,
                newItemSection = newItemSection,
                newItemIcon = newItemIcon,
                activeFrom = activeFrom,
                activeTo = activeTo,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringItemAttributeResponse.BrochureDiscount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        // A null optional value still has its name written; the writer's serializeNulls setting
        // decides whether the pair appears in the output.
        writer.name("companyBrn")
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
}
