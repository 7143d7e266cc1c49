/*
 * Converts between JSON objects and TemplateTrackersResponse, whose three properties are all
 * optional lists of strings. fromJson reads names through the options table into locals, skips
 * unknown names, and passes the locals straight to the constructor, so a missing name becomes
 * null. toJson writes the three names back in the same order.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.TemplateTrackersResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ArrayInDataClass", "DEPRECATION", "RedundantEmptyInitializerBlock", "RedundantUnitReturnType", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class InspirationStreamContentResponse_TemplateTrackersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateTrackersResponse>() {
  /**
   * Positions 0 to 2 are the case labels in fromJson; any other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("impressionStream",
      "impressionApply", "linkout")

  /**
   * One adapter serves all three properties because they share the type List<String>?.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "impressionStream")

  /**
   * No property is required, so an empty object {} yields an instance with three null lists; a
   * repeated name keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): TemplateTrackersResponse {
    var impressionStream: List<String>? = null
    var impressionApply: List<String>? = null
    var linkout: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> impressionStream = nullableListOfStringAdapter.fromJson(reader)
        1 -> impressionApply = nullableListOfStringAdapter.fromJson(reader)
        2 -> linkout = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is passed as a named argument with no mask, so any defaults declared on the
    // constructor are never used by this adapter.
    return TemplateTrackersResponse(
        impressionStream = impressionStream,
        impressionApply = impressionApply,
        linkout = linkout
    )
  }

  /**
   * A null value_ throws; each list, null or not, is written through the shared adapter under its
   * fixed name.
   */
  public override fun toJson(writer: JsonWriter, value_: TemplateTrackersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("impressionStream")
    nullableListOfStringAdapter.toJson(writer, value_.impressionStream)
    writer.name("impressionApply")
    nullableListOfStringAdapter.toJson(writer, value_.impressionApply)
    writer.name("linkout")
    nullableListOfStringAdapter.toJson(writer, value_.linkout)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"InspirationStreamContentResponse.TemplateTrackersResponse"})"
}
