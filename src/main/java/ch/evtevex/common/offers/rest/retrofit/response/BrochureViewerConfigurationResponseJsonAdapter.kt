/*
 * Converts between JSON and BrochureViewerConfigurationResponse for Moshi, where
 * fallbackOffersPath is optional and autoOpenBrochures is required. Enforcing the required list
 * takes two checks at different times: an explicit null fails as soon as that key's value is read,
 * and a missing key fails only after the whole object has been consumed. Both checks throw Moshi's
 * JsonDataException, which carries the property name and the reader path.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BrochureViewerConfigurationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrochureViewerConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fallbackOffersPath",
      "autoOpenBrochures")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fallbackOffersPath")

  /**
   * This list type is non-null, unlike the other adapters in this group, which matches the
   * required property.
   */
  private val listOfBrochureIdResponseAdapter: JsonAdapter<List<BrochureIdResponse>> =
      moshi.adapter<List<BrochureIdResponse>>(Types.newParameterizedType(List::class.java,
      BrochureIdResponse::class.java), emptySet(), "autoOpenBrochures")

  public override fun fromJson(reader: JsonReader): BrochureViewerConfigurationResponse {
    var fallbackOffersPath: String? = null
    var autoOpenBrochures: List<BrochureIdResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fallbackOffersPath = nullableStringAdapter.fromJson(reader)
        // For example, {"autoOpenBrochures": null} throws at this point, while an empty array is
        // accepted and becomes an empty list.
        1 -> autoOpenBrochures = listOfBrochureIdResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("autoOpenBrochures", "autoOpenBrochures", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that never contains autoOpenBrochures, for example {"fallbackOffersPath":"x"},
    // reaches this point with the local still null and throws from missingProperty.
    return BrochureViewerConfigurationResponse(
        fallbackOffersPath = fallbackOffersPath,
        autoOpenBrochures = autoOpenBrochures ?: throw Util.missingProperty("autoOpenBrochures",
            "autoOpenBrochures", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BrochureViewerConfigurationResponse?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fallbackOffersPath")
    nullableStringAdapter.toJson(writer, value.fallbackOffersPath)
    writer.name("autoOpenBrochures")
    listOfBrochureIdResponseAdapter.toJson(writer, value.autoOpenBrochures)
    writer.endObject()
  }

  /**
   * The capacity 57 equals the label length, 21 + 35 + 1.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BrochureViewerConfigurationResponse").append(')') }
}
