/*
 * Converts one promoted template between JSON and
 * `BringSpecialsFrontResponse.Model.PromotedTemplate` using Moshi. `fromJson` matches each key
 * against `options` by index, reads the value with one of the adapters built once in the
 * constructor, and then builds the model. The model is built only after the whole object has been
 * read, because missing required keys can only be detected at that point. `toJson` writes the same
 * thirteen keys in the order of `options`, and each key uses the same adapter it is read with.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSpecialsFrontResponse_Model_PromotedTemplateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringSpecialsFrontResponse.Model.PromotedTemplate>() {
  /**
   * The position of each name in this list is the index that `selectName` returns, so the branches
   * in `fromJson` depend on this order. Inserting a name here means renumbering every branch after
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "contentUuid", "contentSrcUrl",
      "type", "tags", "title", "attribution", "campaign", "imageUrl", "isPromoted", "isAd", "likeCount",
      "tracking")

  /**
   * One adapter is shared by all five required string fields; the name passed to Moshi is only the
   * first property it serves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * `javaObjectType` asks for the boxed `Boolean`, so a JSON null for isPromoted or isAd can come
   * back as null instead of a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPromoted")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "likeCount")

  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  override fun toString(): String = "GeneratedJsonAdapter(BringSpecialsFrontResponse.Model.PromotedTemplate)"

  /**
   * Each field starts as null, and null means "not seen yet". If a key appears twice, the later
   * value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): BringSpecialsFrontResponse.Model.PromotedTemplate {
    var uuid: String? = null
    var contentUuid: String? = null
    var contentSrcUrl: String? = null
    var type: String? = null
    var tags: List<String>? = null
    var title: String? = null
    var attribution: String? = null
    var campaign: String? = null
    var imageUrl: String? = null
    var isPromoted: Boolean? = null
    var isAd: Boolean? = null
    var likeCount: Int? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "tags" sits at index 4 and goes to the list adapter, while an
      // unlisted key such as "extra" yields -1.
      when (reader.selectName(options)) {
        // A required key that is present but null fails here with `unexpectedNull`. A required key
        // that is absent is only caught after the loop, with `missingProperty`.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> contentUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUuid",
            "contentUuid", reader)
        2 -> contentSrcUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentSrcUrl",
            "contentSrcUrl", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        4 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        // Optional fields take whatever the nullable adapter returns, so an explicit null and an
        // absent key both leave them null.
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> attribution = nullableStringAdapter.fromJson(reader)
        7 -> campaign = nullableStringAdapter.fromJson(reader)
        8 -> imageUrl = nullableStringAdapter.fromJson(reader)
        9 -> isPromoted = nullableBooleanAdapter.fromJson(reader)
        10 -> isAd = nullableBooleanAdapter.fromJson(reader)
        11 -> likeCount = nullableIntAdapter.fromJson(reader)
        12 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed along with the name, or the next `hasNext`/`selectName`
          // would land on that value instead of the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Elvis checks reject a template that lacks any of uuid, contentUuid, contentSrcUrl, type
    // or tags, even if every other field was read.
    return BringSpecialsFrontResponse.Model.PromotedTemplate(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        contentUuid = contentUuid ?: throw Util.missingProperty("contentUuid", "contentUuid", reader),
        contentSrcUrl = contentSrcUrl ?: throw Util.missingProperty("contentSrcUrl", "contentSrcUrl", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        title = title,
        attribution = attribution,
        campaign = campaign,
        imageUrl = imageUrl,
        isPromoted = isPromoted,
        isAd = isAd,
        likeCount = likeCount,
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BringSpecialsFrontResponse.Model.PromotedTemplate?) {
    // This adapter does not accept a null template; callers that may pass null must use the
    // `nullSafe()` wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including optional ones holding null; whether those nulls appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("contentUuid")
    stringAdapter.toJson(writer, value_.contentUuid)
    writer.name("contentSrcUrl")
    stringAdapter.toJson(writer, value_.contentSrcUrl)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("attribution")
    nullableStringAdapter.toJson(writer, value_.attribution)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("isPromoted")
    nullableBooleanAdapter.toJson(writer, value_.isPromoted)
    writer.name("isAd")
    nullableBooleanAdapter.toJson(writer, value_.isAd)
    writer.name("likeCount")
    nullableIntAdapter.toJson(writer, value_.likeCount)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
