/*
 * Converts NameConfig to and from a JSON object with the keys name, threshold and matchType, each
 * required and non-null. Reading walks the keys in any order into nullable locals and builds the
 * config only after the object closes. Writing emits the same keys in a fixed order through the
 * same per-field adapters, which are taken from the Moshi instance in the constructor.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.MatchType
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.NameConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SponsoredProduct_NameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NameConfig>() {
    /**
     * Key order here fixes the indices selectName returns in fromJson: 0 for name, 1 for
     * threshold, 2 for matchType, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "threshold", "matchType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "threshold")

    private val matchTypeAdapter: JsonAdapter<MatchType> =
        moshi.adapter(MatchType::class.java, emptySet(), "matchType")

    override fun fromJson(reader: JsonReader): NameConfig {
        // Locals stay null until their key is seen; a repeated key overwrites the earlier value,
        // so the last occurrence wins.
        var name: String? = null
        var threshold: Int? = null
        var matchType: MatchType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once with
                // unexpectedNull, before the rest of the object is read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name", "name",
                    reader
                )
                1 -> threshold = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "threshold",
                    "threshold", reader
                )
                2 -> matchType = matchTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "matchType",
                    "matchType", reader
                )
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays on the next
                    // key; they are dropped and never written back out.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so {"name":"x","threshold":3} fails with
        // missingProperty for matchType; fields are checked in this order, so the first missing
        // one is the one reported.
        return NameConfig(
            name = name ?: throw missingProperty("name", "name", reader),
            threshold = threshold ?: throw missingProperty(
                "threshold",
                "threshold", reader
            ),
            matchType = matchType ?: throw missingProperty(
                "matchType", "matchType",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: NameConfig?) {
        // Null is rejected rather than written as JSON null; callers wanting null output must use
        // the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("threshold")
        intAdapter.toJson(writer, value.threshold)
        writer.name("matchType")
        matchTypeAdapter.toJson(writer, value.matchType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProduct.NameConfig)"
}
