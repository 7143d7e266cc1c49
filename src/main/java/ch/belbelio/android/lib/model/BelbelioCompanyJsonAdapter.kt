/*
 * Converts BelbelioCompany to and from JSON objects. fromJson reads keys in any order by matching
 * them against options, skips keys it does not know, rejects an explicit null for either required
 * string and fails at the end if one is absent. toJson always writes all three names in a fixed
 * order.
 */
package ch.belbelio.android.lib.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelbelioCompanyJsonAdapter(moshi: Moshi) : JsonAdapter<BelbelioCompany>() {

    /**
     * Positions 0 to 2 here are the case labels in fromJson, so reordering this list changes which
     * field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerId", "companyIdentifier", "storeIdentifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "providerId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storeIdentifier")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BelbelioCompany)"
    }

    override fun fromJson(reader: JsonReader): BelbelioCompany {
        var providerId: String? = null

        var companyIdentifier: String? = null

        var storeIdentifier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not listed in options, which falls to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    providerId = stringAdapter.fromJson(reader)
                    // For example {"providerId":null} fails here with unexpectedNull, while an
                    // absent key only fails later in missingProperty.
                    providerId ?: throw Util.unexpectedNull("providerId", "providerId", reader)
                }

                1 -> {
                    companyIdentifier = stringAdapter.fromJson(reader)
                    companyIdentifier ?: throw Util.unexpectedNull("companyIdentifier", "companyIdentifier", reader)
                }

                2 -> {
                    // Null is accepted here. A repeated key overwrites the earlier value for every
                    // field.
                    storeIdentifier = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BelbelioCompany(
            providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
            companyIdentifier = companyIdentifier ?: throw Util.missingProperty("companyIdentifier", "companyIdentifier", reader),
            storeIdentifier = storeIdentifier
        )
    }

    override fun toJson(writer: JsonWriter, value_: BelbelioCompany?) {
        if (value_ == null) {
            // Writing a null instance requires wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("companyIdentifier")
        stringAdapter.toJson(writer, value_.companyIdentifier)
        writer.name("storeIdentifier")
        nullableStringAdapter.toJson(writer, value_.storeIdentifier)
        writer.endObject()
    }
}
