/*
 * Converts BringEndpoints to and from a JSON object whose keys are the ten property names.
 * fromJson reads keys in any order into nullable locals and builds the object only after the
 * closing brace. It throws if any of the ten keys is missing or holds null. toJson writes all ten
 * keys in a fixed order. Neither direction calls adjustPathIfRequired, so addresses are kept
 * exactly as read or stored.
 */
package ch.evtevex.bring.networking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNUSED_EXPRESSION", "UNCHECKED_CAST")
class BringEndpointsJsonAdapter(moshi: Moshi) : JsonAdapter<BringEndpoints>() {
  /**
   * The position of each key here is the index that selectName returns, so this order must match
   * the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "coreApi",
      "predictionApi", "trackingApi", "partnerApi", "offersApi", "adApi", "discountsApi", "userApi",
      "pushApi")

  /**
   * One String adapter is shared by all ten fields, because every field has the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(BringEndpoints)"

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): BringEndpoints {
    var name: String? = null
    var coreApi: String? = null
    var predictionApi: String? = null
    var trackingApi: String? = null
    var partnerApi: String? = null
    var offersApi: String? = null
    var adApi: String? = null
    var discountsApi: String? = null
    var userApi: String? = null
    var pushApi: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index from options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, naming the field, rather than being treated
        // as missing.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> coreApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coreApi",
            "coreApi", reader)
        2 -> predictionApi = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("predictionApi", "predictionApi", reader)
        3 -> trackingApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingApi",
            "trackingApi", reader)
        4 -> partnerApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerApi",
            "partnerApi", reader)
        5 -> offersApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offersApi",
            "offersApi", reader)
        6 -> adApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adApi", "adApi",
            reader)
        7 -> discountsApi = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("discountsApi", "discountsApi", reader)
        8 -> userApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userApi",
            "userApi", reader)
        9 -> pushApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushApi",
            "pushApi", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first and then its value, so the next loop pass starts at the
          // following key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader is positioned after the object for whoever
    // reads next.
    reader.endObject()
    // A key that never appeared leaves its local null, and the first such field in this argument
    // order triggers a missing-property error.
    return BringEndpoints(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        coreApi = coreApi ?: throw Util.missingProperty("coreApi", "coreApi", reader),
        predictionApi = predictionApi ?: throw Util.missingProperty("predictionApi",
            "predictionApi", reader),
        trackingApi = trackingApi ?: throw Util.missingProperty("trackingApi", "trackingApi", reader),
        partnerApi = partnerApi ?: throw Util.missingProperty("partnerApi", "partnerApi", reader),
        offersApi = offersApi ?: throw Util.missingProperty("offersApi", "offersApi", reader),
        adApi = adApi ?: throw Util.missingProperty("adApi", "adApi", reader),
        discountsApi = discountsApi ?: throw Util.missingProperty("discountsApi", "discountsApi",
            reader),
        userApi = userApi ?: throw Util.missingProperty("userApi", "userApi", reader),
        pushApi = pushApi ?: throw Util.missingProperty("pushApi", "pushApi", reader)
    )
  }

  /**
   * A null value is refused; wrapping the adapter with nullSafe lets it write null instead.
   */
  override fun toJson(writer: JsonWriter, value: BringEndpoints?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written on each call, including empty strings, in the same order as options.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("coreApi")
    stringAdapter.toJson(writer, value.coreApi)
    writer.name("predictionApi")
    stringAdapter.toJson(writer, value.predictionApi)
    writer.name("trackingApi")
    stringAdapter.toJson(writer, value.trackingApi)
    writer.name("partnerApi")
    stringAdapter.toJson(writer, value.partnerApi)
    writer.name("offersApi")
    stringAdapter.toJson(writer, value.offersApi)
    writer.name("adApi")
    stringAdapter.toJson(writer, value.adApi)
    writer.name("discountsApi")
    stringAdapter.toJson(writer, value.discountsApi)
    writer.name("userApi")
    stringAdapter.toJson(writer, value.userApi)
    writer.name("pushApi")
    stringAdapter.toJson(writer, value.pushApi)
    writer.endObject()
  }
}
