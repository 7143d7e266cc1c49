/*
 * Reads and writes the JSON object for a toggle state with Moshi, covering five keys: id, name,
 * tracking, stateAssignmentTracking and payload. fromJson walks the object once and matches each
 * key by its index in options. It passes each value to one of the per-type adapters built in the
 * constructor. A bit mask records which optional keys appeared, and ToggleState is then built
 * either directly or through the cached synthetic defaults constructor. toJson writes the same
 * five keys in a fixed order with the same adapters.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureTogglesAssignmentResponse_FeatureToggleAssignmentResponse_ToggleStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<ToggleState>() {
  /**
   * The order here drives fromJson: selectName returns 0 for id through 4 for payload, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "tracking", "stateAssignmentTracking",
      "payload")

  /**
   * Shared by id and name; a JSON null for either reads back as null and is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableMapOfStringListOfConfigurableTrackingAdapter:
      JsonAdapter<Map<String, List<ConfigurableTracking>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)),
      emptySet(), "tracking")

  private val nullableListOfConfigurableTrackingAdapter:
      JsonAdapter<List<ConfigurableTracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java),
      emptySet(), "stateAssignmentTracking")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<ToggleState>? = null

  public override fun toString(): String = buildString(98) {
      append("GeneratedJsonAdapter(").append("FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState").append(')')
      }

  public override fun fromJson(reader: JsonReader): ToggleState {
    // Starts with every bit set; reading tracking, stateAssignmentTracking or payload clears bit
    // 2, 3 or 4, so a set bit means that key was absent.
    var mask0 = -1
    var id: String? = null
    var name: String? = null
    var tracking: Map<String, List<ConfigurableTracking>>? = null
    var stateAssignmentTracking: List<ConfigurableTracking>? = null
    var payload: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here, while a missing id fails only after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          tracking = nullableMapOfStringListOfConfigurableTrackingAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed on
          // instead of the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          stateAssignmentTracking = nullableListOfConfigurableTrackingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          payload = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three optional keys were present;
    // with only tracking present the mask is 0xfffffffb and the reflective path runs.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ToggleState(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          tracking = tracking,
          stateAssignmentTracking = stateAssignmentTracking,
          payload = payload
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ToggleState> = this.constructorRef ?:
          ToggleState::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Map::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which defaulted parameters to fill with their
      // defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          tracking,
          stateAssignmentTracking,
          payload,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ToggleState?) {
    if (value_ == null) {
      // Null values are refused here, so nullable use needs nullSafe() to handle them before this
      // method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in the order of options, even when the optional values are null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tracking")
    nullableMapOfStringListOfConfigurableTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("stateAssignmentTracking")
    nullableListOfConfigurableTrackingAdapter.toJson(writer, value_.stateAssignmentTracking)
    writer.name("payload")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
