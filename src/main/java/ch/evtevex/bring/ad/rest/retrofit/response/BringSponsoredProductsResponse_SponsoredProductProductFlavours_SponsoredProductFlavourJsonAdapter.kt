/*
 * Converts between JSON objects and SponsoredProductFlavour values: two string-to-string maps and
 * a nested engagement action object. fromJson reads keys in any order, dispatches each by its
 * options index to the map adapter or the nested adapter, and skips names it does not know.
 * Missing keys leave their property null. toJson writes the three keys in fixed order, and the
 * nested object is written by the adapter that moshi resolved for it.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringSponsoredProductsResponse_SponsoredProductProductFlavours_SponsoredProductFlavourJsonAdapter(moshi: Moshi) : JsonAdapter<BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>() {
  /**
   * These indices must stay aligned with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("packshotImg", "specification",
      "engagementAction")

  /**
   * Shared by packshotImg and specification even though it was built with the first field's name.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "packshotImg")

  /**
   * The nested type's adapter comes from moshi at construction, so that type must be serializable
   * by this Moshi instance or construction fails.
   */
  private val nullableSponsoredProductEngagementActionResponseAdapter: JsonAdapter<SponsoredProductEngagementActionResponse?> = moshi.adapter(SponsoredProductEngagementActionResponse::class.java,
      emptySet(), "engagementAction")

  override fun toString(): String = buildString(108) { append("GeneratedJsonAdapter(").append("BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour"
      ).append(')') }

  override fun fromJson(reader: JsonReader): BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour {
    var packshotImg: Map<String, String>? = null
    var specification: Map<String, String>? = null
    var engagementAction: SponsoredProductEngagementActionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packshotImg = nullableMapOfStringStringAdapter.fromJson(reader)
        1 -> specification = nullableMapOfStringStringAdapter.fromJson(reader)
        // The whole nested object is consumed by the nested adapter, leaving the reader at the
        // next key of this object.
        2 -> engagementAction = nullableSponsoredProductEngagementActionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour(
        packshotImg = packshotImg,
        specification = specification,
        engagementAction = engagementAction
    )
  }

  override fun toJson(writer: JsonWriter,
      value: BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour?) {
    // Callers that may pass null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packshotImg")
    nullableMapOfStringStringAdapter.toJson(writer, value.packshotImg)
    writer.name("specification")
    nullableMapOfStringStringAdapter.toJson(writer, value.specification)
    writer.name("engagementAction")
    // A null engagementAction is handed to the nullable adapter, which writes a JSON null for it.
    nullableSponsoredProductEngagementActionResponseAdapter.toJson(writer, value.engagementAction)
    writer.endObject()
  }
}
