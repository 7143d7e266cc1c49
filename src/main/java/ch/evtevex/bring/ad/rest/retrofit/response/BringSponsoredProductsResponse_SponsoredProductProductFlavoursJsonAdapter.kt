/*
 * Converts between JSON objects and SponsoredProductProductFlavours values, a list of flavours
 * plus a string-to-string title map. fromJson records in a bit mask which of the two keys were
 * present. When both were present, it calls the normal constructor. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, so that absent properties take their declared
 * defaults instead of null. That reflective constructor is looked up once and cached in
 * constructorRef. toJson always writes both keys.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringSponsoredProductsResponse_SponsoredProductProductFlavoursJsonAdapter(moshi: Moshi) : JsonAdapter<BringSponsoredProductsResponse.SponsoredProductProductFlavours>() {
  @Volatile
  private var constructorRef: Constructor<BringSponsoredProductsResponse.SponsoredProductProductFlavours>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("flavours", "title")

  /**
   * Flavour elements are converted by whatever adapter moshi resolves for SponsoredProductFlavour.
   */
  private val nullableListOfSponsoredProductFlavourAdapter: JsonAdapter<List<BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SponsoredProductFlavour::class.java), emptySet(), "flavours")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "title")

  override fun toString(): String = buildString(84) { append("GeneratedJsonAdapter(").append("BringSponsoredProductsResponse.SponsoredProductProductFlavours").append(')') }

  override fun fromJson(reader: JsonReader): BringSponsoredProductsResponse.SponsoredProductProductFlavours {
    var flavours: List<BringSponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>? = null
    var title: Map<String, String>? = null
    // Each bit still set marks a property absent from the JSON, to be filled with its default value.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flavours = nullableListOfSponsoredProductFlavourAdapter.fromJson(reader)
          // The Long 0xffffffff minus 1 is 0xfffffffe, which toInt makes -2, clearing bit 0. A
          // JSON null also clears the bit, so an explicit null overrides the default.
          mask = mask and (0xffffffff - (1 shl 0)).toInt()
        }
        1 -> {
          title = nullableMapOfStringStringAdapter.fromJson(reader)
          // This clears bit 1 (0xffffffff minus 2 gives 0xfffffffd). After both keys are read, the
          // mask is 0xfffffffc.
          mask = mask and (0xffffffff - (1 shl 1)).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffc only when both bits were cleared, meaning every property came
    // from the JSON and no defaults are needed.
    return if (mask == 0xfffffffc.toInt()) {
      BringSponsoredProductsResponse.SponsoredProductProductFlavours(
          flavours = flavours,
          title = title
      )
    } else {
      // The looked-up signature is the two properties, then an int mask, then the marker type. It
      // must match the constructor Kotlin emits for defaulted parameters, or
      // getDeclaredConstructor throws.
      val localConstructor: Constructor<BringSponsoredProductsResponse.SponsoredProductProductFlavours> = this.constructorRef ?:
          BringSponsoredProductsResponse.SponsoredProductProductFlavours::class.java.getDeclaredConstructor(List::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: with only "title" present, the mask is 0xfffffffe and 0xfffffffd combined, which
      // is -3; bit 0 is still set, so flavours gets its default while title keeps the parsed
      // value. The trailing null fills the marker parameter.
      localConstructor.newInstance(flavours,
          title,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value: BringSponsoredProductsResponse.SponsoredProductProductFlavours?) {
    // Writing null requires the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flavours")
    nullableListOfSponsoredProductFlavourAdapter.toJson(writer, value.flavours)
    writer.name("title")
    nullableMapOfStringStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
