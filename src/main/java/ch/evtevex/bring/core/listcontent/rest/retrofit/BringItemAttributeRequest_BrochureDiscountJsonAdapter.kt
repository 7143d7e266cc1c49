/*
 * Converts BrochureDiscount to and from a JSON object. fromJson reads fields in any order into
 * local nullable variables and matches each name against a prebuilt options table. It builds the
 * object only after the closing brace, which is when it checks that uuid and source were present.
 * toJson writes all seven names in a fixed order, using the non-null adapter for the two required
 * fields and the nullable adapter for the rest.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringItemAttributeRequest_BrochureDiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringItemAttributeRequest.BrochureDiscount>() {
  /**
   * The order of these names fixes the indexes 0 to 6 used in fromJson, so reordering or inserting
   * a name means updating every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "source", "companyBrn",
      "newItemSection", "newItemIcon", "activeFrom", "activeTo")

  /**
   * The field name passed here is only used to label errors from this adapter, which also serves
   * source.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "companyBrn")

  public override fun fromJson(reader: JsonReader): BringItemAttributeRequest.BrochureDiscount {
    var uuid: String? = null
    var source: String? = null
    var companyBrn: String? = null
    var newItemSection: String? = null
    var newItemIcon: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for uuid fails at once, while an absent uuid fails later at
        // construction; for example {"uuid":null} throws here.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        // For the optional fields, an explicit null and a missing key both leave the value null.
        2 -> companyBrn = nullableStringAdapter.fromJson(reader)
        3 -> newItemSection = nullableStringAdapter.fromJson(reader)
        4 -> newItemIcon = nullableStringAdapter.fromJson(reader)
        5 -> activeFrom = nullableStringAdapter.fromJson(reader)
        6 -> activeTo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next hasNext and selectName
          // would land on the unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, because each branch simply overwrites its
    // variable.
    return BringItemAttributeRequest.BrochureDiscount(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        companyBrn = companyBrn,
        newItemSection = newItemSection,
        newItemIcon = newItemIcon,
        activeFrom = activeFrom,
        activeTo = activeTo
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringItemAttributeRequest.BrochureDiscount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("companyBrn")
    nullableStringAdapter.toJson(writer, value_.companyBrn)
    writer.name("newItemSection")
    nullableStringAdapter.toJson(writer, value_.newItemSection)
    writer.name("newItemIcon")
    nullableStringAdapter.toJson(writer, value_.newItemIcon)
    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value_.activeFrom)
    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value_.activeTo)
    writer.endObject()
  }

  /**
   * The 64 is only an initial buffer size for the name string.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("BringItemAttributeRequest.BrochureDiscount")
      append(')')
    }
}
