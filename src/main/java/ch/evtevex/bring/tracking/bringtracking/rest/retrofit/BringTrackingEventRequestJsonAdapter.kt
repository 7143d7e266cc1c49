/*
 * Converts BringTrackingEventRequest to and from a JSON object keyed by its six property names.
 * fromJson collects known keys into nullable locals in any order and skips unknown keys. It builds
 * the object only after the closing brace and fails if a key is absent or null. toJson writes all
 * six keys in a fixed order through one shared String adapter.
 */
package ch.evtevex.bring.tracking.bringtracking.rest.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("WildcardImport", "MagicNumber", "SpacingAroundOperators", "unused")
public class BringTrackingEventRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringTrackingEventRequest>() {
  /**
   * Each name's position here is the branch number selectName returns in fromJson, so reordering
   * this list would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("t", "mt", "c", "a", "l", "v")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "t")

  public override fun fromJson(reader: JsonReader): BringTrackingEventRequest {
    var t: String? = null
    var mt: String? = null
    var c: String? = null
    var a: String? = null
    var l: String? = null
    var v: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails at once, while a repeated key just overwrites the
        // earlier value.
        0 -> t = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("t", "t", reader)
        1 -> mt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mt", "mt", reader)
        2 -> c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c", reader)
        3 -> a = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("a", "a", reader)
        4 -> l = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("l", "l", reader)
        5 -> v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, nested content included, so
          // extra fields don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty here, so no
    // field has a default.
    return BringTrackingEventRequest(
        t = t ?: throw Util.missingProperty("t", "t", reader),
        mt = mt ?: throw Util.missingProperty("mt", "mt", reader),
        c = c ?: throw Util.missingProperty("c", "c", reader),
        a = a ?: throw Util.missingProperty("a", "a", reader),
        l = l ?: throw Util.missingProperty("l", "l", reader),
        v = v ?: throw Util.missingProperty("v", "v", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringTrackingEventRequest?) {
    if (value_ == null) {
      // A null value is refused instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    stringAdapter.toJson(writer, value_.t)
    writer.name("mt")
    stringAdapter.toJson(writer, value_.mt)
    writer.name("c")
    stringAdapter.toJson(writer, value_.c)
    writer.name("a")
    stringAdapter.toJson(writer, value_.a)
    writer.name("l")
    stringAdapter.toJson(writer, value_.l)
    writer.name("v")
    stringAdapter.toJson(writer, value_.v)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BringTrackingEventRequest").append(')') }
}
