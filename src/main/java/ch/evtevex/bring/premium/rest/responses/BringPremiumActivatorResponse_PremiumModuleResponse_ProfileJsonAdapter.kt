/*
 * Reads and writes a Profile that carries no JSON members: any input object is consumed and
 * discarded, and the output is always an empty object.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class BringPremiumActivatorResponse_PremiumModuleResponse_ProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<Profile>() {
  /**
   * With no names in the table, selectName returns -1 for every member, so each one is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): Profile? {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Profile()
  }

  public override fun toJson(writer: JsonWriter, value_: Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Example: a Profile always serializes as {}, and {"a":[1,2]} parses to Profile().
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Profile)"
}
