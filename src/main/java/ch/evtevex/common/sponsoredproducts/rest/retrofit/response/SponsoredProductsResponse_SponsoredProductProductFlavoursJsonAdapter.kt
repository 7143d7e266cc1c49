/*
 * Converts SponsoredProductsResponse.SponsoredProductProductFlavours to and from JSON with the
 * keys flavours and title. While reading, mask records which keys were present. When both keys
 * appear, the constructor is called directly. Otherwise, the Kotlin defaults constructor is looked
 * up, cached in constructorRef and called with the mask, so parameters for missing keys take their
 * declared defaults.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SponsoredProductsResponse_SponsoredProductProductFlavoursJsonAdapter(
  moshi: Moshi
) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductProductFlavours>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flavours", "title")

  private val nullableListOfSponsoredProductFlavourAdapter:
          JsonAdapter<List<SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>?>
  = moshi.adapter(Types.newParameterizedType(List::class.java,
          SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour::class.java),
      emptySet(), "flavours")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Filled on first use. If two threads miss at once, each looks the constructor up and stores the
   * same one.
   */
  @Volatile
  private var constructorRef: Constructor<SponsoredProductsResponse.SponsoredProductProductFlavours>? =
      null

  override
      fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductProductFlavours? {
    var flavours:
            List<SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>? =
        null
    var title: String? = null
    // Starts with every bit set. Reading flavours clears bit 0 and reading title clears bit 1, and
    // a bit still set tells the defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flavours = nullableListOfSponsoredProductFlavourAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"x"} clears only bit 1, leaving mask -3 rather than -4, so the
    // reflective path runs and flavours takes its declared default. A key given as JSON null still
    // clears its bit.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SponsoredProductsResponse.SponsoredProductProductFlavours(
          flavours = flavours,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SponsoredProductsResponse.SponsoredProductProductFlavours> =
          this.constructorRef ?:
          SponsoredProductsResponse.SponsoredProductProductFlavours::class.java.getDeclaredConstructor(
              List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: both values, the mask as a primitive int,
      // and null for the DEFAULT_CONSTRUCTOR_MARKER parameter.
      localConstructor.newInstance(
          flavours,
          title,
          mask,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.SponsoredProductProductFlavours?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flavours")
    nullableListOfSponsoredProductFlavourAdapter.toJson(writer, value_.flavours)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override
      fun toString(): String =
      "GeneratedJsonAdapter(SponsoredProductsResponse.SponsoredProductProductFlavours)"
}
