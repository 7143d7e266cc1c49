/*
 * Moshi adapter for the sponsored-products response, whose only field is "ads", a set of sponsored
 * products. Reading and writing that set is delegated to a set adapter obtained from Moshi.
 * fromJson walks the object's names, skipping unknown ones, and fails when "ads" is null or
 * absent. toJson writes only that field and rejects a null value.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSponsoredProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSponsoredProductsResponse>() {
  /**
   * Index 0 of these options stands for "ads", which the when branch in fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads")

  private val setOfBringSponsoredProductResponseAdapter:
      JsonAdapter<Set<BringSponsoredProductsResponse.BringSponsoredProductResponse>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java,
      BringSponsoredProductsResponse.BringSponsoredProductResponse::class.java), emptySet(), "ads")

  override fun fromJson(reader: JsonReader): BringSponsoredProductsResponse {
    var ads: Set<BringSponsoredProductsResponse.BringSponsoredProductResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "ads" and -1 for any other name.
      when (reader.selectName(options)) {
        // If "ads" repeats, the last value wins; an explicit JSON null throws immediately.
        0 -> ads = setOfBringSponsoredProductResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ads", "ads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "ads" throws only after the whole object has been consumed.
    return BringSponsoredProductsResponse(
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: BringSponsoredProductsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    setOfBringSponsoredProductResponseAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringSponsoredProductsResponse)"
}
