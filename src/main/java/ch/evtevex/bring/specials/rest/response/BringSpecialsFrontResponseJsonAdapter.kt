/*
 * Reads and writes BringSpecialsFrontResponse with Moshi. fromJson stores each of nine known keys
 * in a local and clears a bit in a mask for each defaulted constructor parameter that appears. If
 * all eight defaulted parameters appeared, it calls the constructor directly. Otherwise it
 * reflectively calls a constructor that also takes the mask, so the class fills each absent
 * parameter with its own default. That constructor is looked up once and cached in a volatile
 * field shared by all calls, and toJson writes all nine properties in the order of the option
 * list.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse.Module
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringSpecialsFrontResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSpecialsFrontResponse>() {
  /**
   * Volatile makes a constructor cached by one thread visible to others. Racing threads may each
   * look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BringSpecialsFrontResponse>? = null

  /**
   * The position of each name here is the index selectName returns, which the when cases and mask
   * bits below depend on. Reordering names means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "campaign",
      "landingPageHeaderImageUrl", "landingPageHeaderTitle", "landingPageHeaderSubtitle", "modules", "isAd",
      "adIndicatorText", "tracking")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaign")

  private val listOfModuleAdapter: JsonAdapter<List<Module>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Module::class.java), emptySet(), "modules")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isAd")

  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  override fun toString(): String = "GeneratedJsonAdapter(BringSpecialsFrontResponse)"

  override fun fromJson(reader: JsonReader): BringSpecialsFrontResponse {
    var uuid: String? = null
    var campaign: String? = null
    var landingPageHeaderImageUrl: String? = null
    var landingPageHeaderTitle: String? = null
    var landingPageHeaderSubtitle: String? = null
    var modules: List<Module>? = null
    // false is only a placeholder: if "isAd" is absent its bit stays set and the defaults
    // constructor ignores this value.
    var isAd: Boolean = false
    var adIndicatorText: String? = null
    var tracking: TrackingConfigurationResponse? = null

    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // uuid is required: a JSON null fails here, and an absent key fails when the object is
        // built.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> {
          campaign = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through instead of the default.
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          landingPageHeaderImageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          landingPageHeaderTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          landingPageHeaderSubtitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          // modules has a default but may not be null: an explicit null fails rather than falling
          // back to the default.
          modules = listOfModuleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modules", "modules", reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          isAd = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAd", "isAd", reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          adIndicatorText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
          mask = mask and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 8 (0x1FE) from -1 leaves 0xFFFFFE01. For example, JSON without "tracking"
    // keeps bit 8 set, giving 0xFFFFFF01, so the reflective path is taken.
    return if (mask == 0xFFFFFE01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BringSpecialsFrontResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          campaign = campaign,
          landingPageHeaderImageUrl = landingPageHeaderImageUrl,
          landingPageHeaderTitle = landingPageHeaderTitle,
          landingPageHeaderSubtitle = landingPageHeaderSubtitle,
          modules = modules as List<Module>,
          isAd = isAd,
          adIndicatorText = adIndicatorText,
          tracking = tracking
      )
    } else {
      // Some defaulted properties are missing, use the synthetic defaults constructor.
      (constructorRef ?: run {
        // The types are the nine properties in declaration order followed by the int mask and the
        // marker. Any mismatch with the class makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val constructorParameterTypes = arrayOf(String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            TrackingConfigurationResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        val constructor = BringSpecialsFrontResponse::class.java
            .getDeclaredConstructor(*constructorParameterTypes)
        constructorRef = constructor
        constructor
      }).newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          campaign,
          landingPageHeaderImageUrl,
          landingPageHeaderTitle,
          landingPageHeaderSubtitle,
          modules,
          isAd,
          adIndicatorText,
          tracking,
          mask,
          null
      ) as BringSpecialsFrontResponse
    }
  }

  override fun toJson(writer: JsonWriter, value: BringSpecialsFrontResponse?) {
    // A null value is rejected; the nullSafe wrapper handles nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options list.
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value.campaign)
    writer.name("landingPageHeaderImageUrl")
    nullableStringAdapter.toJson(writer, value.landingPageHeaderImageUrl)
    writer.name("landingPageHeaderTitle")
    nullableStringAdapter.toJson(writer, value.landingPageHeaderTitle)
    writer.name("landingPageHeaderSubtitle")
    nullableStringAdapter.toJson(writer, value.landingPageHeaderSubtitle)
    writer.name("modules")
    listOfModuleAdapter.toJson(writer, value.modules)
    writer.name("isAd")
    booleanAdapter.toJson(writer, value.isAd)
    writer.name("adIndicatorText")
    nullableStringAdapter.toJson(writer, value.adIndicatorText)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }
}
