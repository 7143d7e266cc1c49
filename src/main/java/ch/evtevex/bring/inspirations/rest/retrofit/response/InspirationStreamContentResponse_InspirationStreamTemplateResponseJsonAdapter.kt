/*
 * Converts between JSON objects and InspirationStreamTemplateResponse values with Moshi, one
 * object per call. fromJson walks the object's names once, matches each against the options table
 * and reads its value through the per-type adapters built in the constructor. It then builds the
 * result either with a direct constructor call or, when tags is absent, through the reflective
 * default-argument constructor cached in constructorRef. The mask0 bitmask carries the record of
 * which defaulted parameters were left out from the read loop to that choice. toJson writes every
 * property back under the same names in a fixed order. uuid, contentUuid, contentSrcUrl and isAd
 * must be present and non-null; all other properties may be missing or null.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.InspirationStreamTemplateResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapter takes a Moshi instance and asks it for every nested adapter once, at construction,
 * so that each parse or write reuses the same adapters.
 */
@Suppress("ArrayInDataClass", "DEPRECATION", "RedundantEmptyInitializerBlock", "RedundantUnitReturnType", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class InspirationStreamContentResponse_InspirationStreamTemplateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspirationStreamTemplateResponse>() {
  /**
   * Each name's position here is its case label in the when of fromJson, so reordering or
   * inserting a name means renumbering those cases; selectName returns -1 for any name not in this
   * list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "contentUuid",
      "contentSrcUrl", "title", "attribution", "imageUrl", "linkOutUrl", "isPromoted",
      "attributionSubtitle", "isAd", "type", "campaign", "likeCount", "tags", "tracking",
      "attributionIcon", "imageWidth", "imageHeight", "description", "contentVersion", "name",
      "text", "author", "importCount", "enableQuantityChange")

  /**
   * Shared by the three required string properties; a JSON null read through it yields null, which
   * fromJson turns into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Uses the boxed Boolean type so that isPromoted and enableQuantityChange can hold null, whereas
   * booleanAdapter below uses the primitive type for the required isAd.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPromoted")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAd")

  /**
   * Reads the five optional Int properties: likeCount, imageWidth, imageHeight, contentVersion and
   * importCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likeCount")

  /**
   * Built from a parameterized List<String> type so that the list's elements are read as strings;
   * used only for tags.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "tags")

  private val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  /**
   * Holds the default-argument constructor after its first reflective lookup, so later parses
   * without tags skip getDeclaredConstructor. It is volatile so that a value stored by one thread
   * is seen by others; a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InspirationStreamTemplateResponse>? = null

  /**
   * Each local starts as null, meaning not yet seen, and a name that occurs twice keeps its last
   * value. Required properties are checked twice: an explicit JSON null fails inside the loop with
   * unexpectedNull, while a missing name fails after the loop with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): InspirationStreamTemplateResponse {
    var uuid: String? = null
    var contentUuid: String? = null
    var contentSrcUrl: String? = null
    var title: String? = null
    var attribution: String? = null
    var imageUrl: String? = null
    var linkOutUrl: String? = null
    var isPromoted: Boolean? = null
    var attributionSubtitle: String? = null
    var isAd: Boolean? = null
    var type: String? = null
    var campaign: String? = null
    var likeCount: Int? = null
    var tags: List<String>? = null
    var tracking: TrackingConfigurationResponse? = null
    var attributionIcon: String? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var description: String? = null
    var contentVersion: Int? = null
    var name: String? = null
    var text: String? = null
    var author: String? = null
    var importCount: Int? = null
    var enableQuantityChange: Boolean? = null
    // -1 has all 32 bits set, which marks every defaulted parameter as still missing; the only bit
    // ever cleared here is bit 13, for tags.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is uuid; a value that is present but null stops the parse at once instead of
        // waiting for the missing-property check.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> contentUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentUuid", "contentUuid", reader)
        2 -> contentSrcUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentSrcUrl", "contentSrcUrl", reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> attribution = nullableStringAdapter.fromJson(reader)
        5 -> imageUrl = nullableStringAdapter.fromJson(reader)
        6 -> linkOutUrl = nullableStringAdapter.fromJson(reader)
        7 -> isPromoted = nullableBooleanAdapter.fromJson(reader)
        8 -> attributionSubtitle = nullableStringAdapter.fromJson(reader)
        // isAd is a primitive Boolean in the constructor, so null is rejected here just as it is
        // for the required strings.
        9 -> isAd = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAd", "isAd", reader)
        10 -> type = nullableStringAdapter.fromJson(reader)
        11 -> campaign = nullableStringAdapter.fromJson(reader)
        12 -> likeCount = nullableIntAdapter.fromJson(reader)
        // tags is the only property whose presence is recorded in mask0, so a JSON null here still
        // counts as present and is passed on as null instead of being replaced by the default.
        13 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          // Clear bit 13: tags was present, so its default value is not applied.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        15 -> attributionIcon = nullableStringAdapter.fromJson(reader)
        16 -> imageWidth = nullableIntAdapter.fromJson(reader)
        17 -> imageHeight = nullableIntAdapter.fromJson(reader)
        18 -> description = nullableStringAdapter.fromJson(reader)
        19 -> contentVersion = nullableIntAdapter.fromJson(reader)
        20 -> name = nullableStringAdapter.fromJson(reader)
        21 -> text = nullableStringAdapter.fromJson(reader)
        22 -> author = nullableStringAdapter.fromJson(reader)
        23 -> importCount = nullableIntAdapter.fromJson(reader)
        24 -> enableQuantityChange = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the whole object has been read before any required-property
    // check runs.
    reader.endObject()
    // Example: with tags present, mask0 is -1 with bit 13 (0x2000) cleared, which is 0xffffdfff,
    // so the plain constructor is called. With tags absent, mask0 stays -1 and the else branch
    // lets the constructor supply the default for tags.
    return if (mask0 == 0xffffdfff.toInt()) {
      @Suppress("UNCHECKED_CAST")
      InspirationStreamTemplateResponse(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        contentUuid = contentUuid ?: throw Util.missingProperty("contentUuid", "contentUuid",
            reader),
        contentSrcUrl = contentSrcUrl ?: throw Util.missingProperty("contentSrcUrl",
            "contentSrcUrl", reader),
        title = title,
        attribution = attribution,
        imageUrl = imageUrl,
        linkOutUrl = linkOutUrl,
        isPromoted = isPromoted,
        attributionSubtitle = attributionSubtitle,
        isAd = isAd ?: throw Util.missingProperty("isAd", "isAd", reader),
        type = type,
        campaign = campaign,
        likeCount = likeCount,
        tags = tags,
        tracking = tracking,
        attributionIcon = attributionIcon,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        description = description,
        contentVersion = contentVersion,
        name = name,
        text = text,
        author = author,
        importCount = importCount,
        enableQuantityChange = enableQuantityChange
      )
    } else {
      // These parameter types must match the constructor's declared parameters exactly and in
      // order, followed by the Int mask and the marker type that Kotlin adds for default
      // arguments; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor: Constructor<InspirationStreamTemplateResponse> = this.constructorRef ?:
          InspirationStreamTemplateResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaObjectType, List::class.java, TrackingConfigurationResponse::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the same order as the type list above. mask0 supplies the bits the
      // constructor reads to decide where defaults apply, and the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          contentUuid ?: throw Util.missingProperty("contentUuid", "contentUuid", reader),
          contentSrcUrl ?: throw Util.missingProperty("contentSrcUrl", "contentSrcUrl", reader),
          title,
          attribution,
          imageUrl,
          linkOutUrl,
          isPromoted,
          attributionSubtitle,
          isAd ?: throw Util.missingProperty("isAd", "isAd", reader),
          type,
          campaign,
          likeCount,
          tags,
          tracking,
          attributionIcon,
          imageWidth,
          imageHeight,
          description,
          contentVersion,
          name,
          text,
          author,
          importCount,
          enableQuantityChange,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes all 25 names in the same order as options, each through the same adapter that reads it,
   * so each property keeps its JSON name and type on a round trip.
   */
  public override fun toJson(writer: JsonWriter, value_: InspirationStreamTemplateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("contentUuid")
    stringAdapter.toJson(writer, value_.contentUuid)
    writer.name("contentSrcUrl")
    stringAdapter.toJson(writer, value_.contentSrcUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("attribution")
    nullableStringAdapter.toJson(writer, value_.attribution)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("linkOutUrl")
    nullableStringAdapter.toJson(writer, value_.linkOutUrl)
    writer.name("isPromoted")
    nullableBooleanAdapter.toJson(writer, value_.isPromoted)
    writer.name("attributionSubtitle")
    nullableStringAdapter.toJson(writer, value_.attributionSubtitle)
    writer.name("isAd")
    booleanAdapter.toJson(writer, value_.isAd)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("likeCount")
    nullableIntAdapter.toJson(writer, value_.likeCount)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.name("attributionIcon")
    nullableStringAdapter.toJson(writer, value_.attributionIcon)
    writer.name("imageWidth")
    nullableIntAdapter.toJson(writer, value_.imageWidth)
    writer.name("imageHeight")
    nullableIntAdapter.toJson(writer, value_.imageHeight)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("contentVersion")
    nullableIntAdapter.toJson(writer, value_.contentVersion)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("importCount")
    nullableIntAdapter.toJson(writer, value_.importCount)
    writer.name("enableQuantityChange")
    nullableBooleanAdapter.toJson(writer, value_.enableQuantityChange)
    writer.endObject()
  }

  /**
   * Names the adapter by the nested type it handles.
   */
  public override fun toString(): String =
      "GeneratedJsonAdapter(${"InspirationStreamContentResponse.InspirationStreamTemplateResponse"})"
}
