/*
 * Converts between JSON objects and OffersConfigurationResponse values with Moshi, where the
 * single key "providers" is required and decoded by a list adapter built from the Moshi instance
 * passed in. fromJson matches each name against a prebuilt options table, hands the matching value
 * to the list adapter, and skips any other name together with its value. The response is built
 * only after the object is closed. toJson writes the same single key in the other direction.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [OffersConfigurationResponse].
 */
class OffersConfigurationResponseJsonAdapter(moshi: Moshi): JsonAdapter<OffersConfigurationResponse>() {
    /**
     * selectName returns 0 for "providers" and -1 for any name not in this table, and these
     * numbers pick the branch in fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("providers")

    @JvmField
    val listOfProviderResponseAdapter: JsonAdapter<List<ProviderResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProviderResponse::class.java), emptySet(), "providers")

    @Suppress("DEPRECATION", "JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun fromJson(reader: JsonReader): OffersConfigurationResponse {
        var providers: List<ProviderResponse>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // An explicit JSON null fails here, while a missing key is caught only after the loop;
            // if the key appears twice, the last value wins.
            0 -> providers = listOfProviderResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providers", "providers", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return OffersConfigurationResponse(
            providers = providers ?: throw Util.missingProperty("providers", "providers", reader)
        )
    }

    @Suppress("JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun toJson(writer: JsonWriter, value_: OffersConfigurationResponse?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providers")
        listOfProviderResponseAdapter.toJson(writer, value_.providers)
        writer.endObject()
    }

    /**
     * The capacity of 49 is exactly the label's length: 20 + 1 + 27 + 1 characters.
     */
    override fun toString(): String {
        return buildString(49) {
          append("GeneratedJsonAdapter")
          append('(')
          append("OffersConfigurationResponse")
          append(')')
        }
    }
}
