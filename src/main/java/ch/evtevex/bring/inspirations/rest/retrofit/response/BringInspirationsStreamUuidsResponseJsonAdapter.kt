/*
 * Converts the JSON object holding a list of entries and an optional tracking block to and from
 * BringInspirationsStreamUuidsResponse, handing each value to an adapter obtained from the given
 * Moshi. Reading fills local variables key by key and skips unknown keys. It then picks how to
 * build the result: the plain constructor when tracking was present, otherwise a reflective
 * constructor that lets tracking take its declared default. That reflective constructor is looked
 * up once and cached in constructorRef for later reads.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse.EntryResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BringInspirationsStreamUuidsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringInspirationsStreamUuidsResponse>() {
  /**
   * The key order here fixes the indices that selectName returns: 0 for entries, 1 for tracking
   * and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entries", "tracking")

  private val listOfEntryResponseAdapter: JsonAdapter<List<EntryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EntryResponse::class.java),
      emptySet(), "entries")

  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  public override fun toString(): String = "GeneratedJsonAdapter(BringInspirationsStreamUuidsResponse)"

  override fun fromJson(reader: JsonReader): BringInspirationsStreamUuidsResponse {
    var entries: List<EntryResponse>? = null
    var tracking: TrackingConfigurationResponse? = null

    // Cleared bits mark the parameters that were read and must not take their default value.
    var bitOptions = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for entries fails at once, while a missing entries key fails
          // only after the whole object is read.
          entries = listOfEntryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
              "entries", reader)
        }
        1 -> {
          tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
          // Only tracking has a mask bit, so an explicit JSON null still counts as supplied and
          // bypasses the default.
          bitOptions = bitOptions and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"entries":[]} leaves the mask at -1, so the else branch runs. Adding
    // "tracking":null makes the mask -3, which equals 0x2.inv(), so the direct constructor
    // receives null.
    return if (bitOptions == 0x2.inv()) {
      BringInspirationsStreamUuidsResponse(
          entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
          tracking = tracking
      )
    } else {
      // The constructor is resolved on first use and stored, and the volatile field makes the
      // stored value visible to other threads.
      val localConstructor: Constructor<BringInspirationsStreamUuidsResponse> = this.constructorRef
          ?: BringInspirationsStreamUuidsResponse::class.java.getDeclaredConstructor(List::class.java,
          TrackingConfigurationResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter, and bitOptions tells the constructor which
      // arguments to replace with their defaults.
      localConstructor.newInstance(
          entries ?: throw Util.missingProperty("entries", "entries", reader),
          tracking,
          bitOptions,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BringInspirationsStreamUuidsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfEntryResponseAdapter.toJson(writer, value.entries)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<BringInspirationsStreamUuidsResponse>? = null
}
