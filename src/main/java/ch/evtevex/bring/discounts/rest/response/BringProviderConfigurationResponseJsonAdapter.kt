/*
 * Converts between a JSON object and BringProviderConfigurationResponse, whose two provider lists
 * must not be null and whose tracking member may be. fromJson reads the members in any order,
 * hands the lists and the tracking value to adapters obtained from Moshi, and marks each member
 * seen in a bit mask. With all three seen it calls the plain constructor; otherwise it calls a
 * cached reflective constructor that substitutes defaults for the absent members. toJson writes
 * all three members in a fixed order.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringProviderConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringProviderConfigurationResponse>() {

  /**
   * selectName maps favouriteProviders to 0, availableProviders to 1, tracking to 2, and any other
   * name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("favouriteProviders",
      "availableProviders", "tracking")

  private val listOfProviderAdapter: JsonAdapter<List<BringProviderConfigurationResponse.Provider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringProviderConfigurationResponse.Provider::class.java), emptySet(), "favouriteProviders")

  /**
   * Tracking is typed nullable, so a JSON null here becomes null instead of an error.
   */
  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  /**
   * Cached after the first defaults-path parse; concurrent first calls may each look it up, and
   * the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<BringProviderConfigurationResponse>? = null

  /**
   * The capacity of 56 is the 21-character prefix, the 34-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BringProviderConfigurationResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): BringProviderConfigurationResponse {
    var result: BringProviderConfigurationResponse? = null
    // Bits 0, 1 and 2 belong to favouriteProviders, availableProviders and tracking; a bit still
    // set after the loop means that member was absent.
    var mask0 = -1
    var favouriteProviders: List<BringProviderConfigurationResponse.Provider>? = null
    var availableProviders: List<BringProviderConfigurationResponse.Provider>? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          favouriteProviders = listOfProviderAdapter.fromJson(reader)
          // A present but null list is an error, not a request for the default; only a value that
          // passes this check clears bit 0.
          if (favouriteProviders == null) {
            throw Util.unexpectedNull("favouriteProviders", "favouriteProviders", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          availableProviders = listOfProviderAdapter.fromJson(reader)
          if (availableProviders == null) {
            throw Util.unexpectedNull("availableProviders", "availableProviders", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
          // An explicit null still counts as present, so it clears bit 2 and suppresses any
          // default for tracking.
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // All fields were present: use the primary constructor, otherwise the defaults constructor
    if (mask0 == 0xfffffff8.toInt()) {
      // The casts hold here because bits 0 and 1 are cleared only after the null checks above have
      // passed.
      result = BringProviderConfigurationResponse(
          favouriteProviders as List<BringProviderConfigurationResponse.Provider>,
          availableProviders as List<BringProviderConfigurationResponse.Provider>,
          tracking
      )
    } else {
      // Example: only tracking given leaves mask0 at 0xfffffffb; bits 0 and 1 stay set, so both
      // lists come from the defaults while tracking is passed through. The parameter types must
      // match that constructor exactly: two lists, the tracking type, the mask int and the marker.
      val localConstructor: Constructor<BringProviderConfigurationResponse>? = this.constructorRef
          ?: BringProviderConfigurationResponse::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, TrackingConfigurationResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Absent members arrive as null, and their set bits in mask0 make the constructor compute
      // the defaults instead of using those nulls.
      result = localConstructor!!.newInstance(
          favouriteProviders,
          availableProviders,
          tracking,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BringProviderConfigurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favouriteProviders")
    listOfProviderAdapter.toJson(writer, value_.favouriteProviders)
    writer.name("availableProviders")
    listOfProviderAdapter.toJson(writer, value_.availableProviders)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
