/*
 * Converts BringLoyaltyCardResponse to and from JSON with Moshi. fromJson reads the object's keys
 * in any order into nullable locals, then builds the data class and throws if a required field is
 * absent. toJson writes all nine fields in a fixed order. The helper adapters for String, Boolean,
 * nullable String and Int are fetched from the Moshi instance once, at construction.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringLoyaltyCardResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringLoyaltyCardResponse>() {
  /**
   * The position of each name in this list is the case number used in fromJson's when. Reordering
   * the list without changing the cases would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "code", "retailer",
      "codeType", "showOnMain", "backgroundColor", "logoImage", "order")

  /**
   * This one adapter is shared by all five required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showOnMain")

  /**
   * This has the same String type as stringAdapter, but fromJson never null-checks its result, so
   * a JSON null for backgroundColor or logoImage is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BringLoyaltyCardResponse").append(')') }

  /**
   * A required key whose value is JSON null fails at once with unexpectedNull. A key that never
   * appears fails only after the object ends, with missingProperty. If a key appears twice, the
   * later value wins. For example, in {"uuid":"a","extra":1,...} the key extra selects -1 and is
   * skipped.
   */
  override fun fromJson(reader: JsonReader): BringLoyaltyCardResponse {
      var uuid: String? = null
      var name: String? = null
      var code: String? = null
      var retailer: String? = null
      var codeType: String? = null
      var showOnMain: Boolean? = null
      var backgroundColor: String? = null
      var logoImage: String? = null
      var order: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                  reader)
              1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
              2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                  reader)
              3 -> retailer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retailer",
                  "retailer", reader)
              4 -> codeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeType",
                  "codeType", reader)
              5 -> showOnMain = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("showOnMain", "showOnMain", reader)
              // These two fields have no null check. If they are absent or null, they simply stay
              // null.
              6 -> backgroundColor = nullableStringAdapter.fromJson(reader)
              7 -> logoImage = nullableStringAdapter.fromJson(reader)
              8 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                  reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      // The whole object is consumed first, so the checks for required fields below see every key
      // that was present.
      reader.endObject()
      // backgroundColor and logoImage pass through unchecked, while the seven other fields must
      // have been set by the loop above.
      return BringLoyaltyCardResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          retailer = retailer ?: throw Util.missingProperty("retailer", "retailer", reader),
          codeType = codeType ?: throw Util.missingProperty("codeType", "codeType", reader),
          showOnMain = showOnMain ?: throw Util.missingProperty("showOnMain", "showOnMain", reader),
          backgroundColor = backgroundColor,
          logoImage = logoImage,
          order = order ?: throw Util.missingProperty("order", "order", reader)
      )
  }

  /**
   * A null value is rejected outright. Nullable fields inside a non-null value are still written
   * through nullableStringAdapter, which accepts null.
   */
  override fun toJson(writer: JsonWriter, value_: BringLoyaltyCardResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys are written in declaration order: uuid first and order last.
      writer.beginObject()
      writer.name("uuid")
      stringAdapter.toJson(writer, value_.uuid)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("code")
      stringAdapter.toJson(writer, value_.code)
      writer.name("retailer")
      stringAdapter.toJson(writer, value_.retailer)
      writer.name("codeType")
      stringAdapter.toJson(writer, value_.codeType)
      writer.name("showOnMain")
      booleanAdapter.toJson(writer, value_.showOnMain)
      writer.name("backgroundColor")
      nullableStringAdapter.toJson(writer, value_.backgroundColor)
      writer.name("logoImage")
      nullableStringAdapter.toJson(writer, value_.logoImage)
      writer.name("order")
      intAdapter.toJson(writer, value_.order)
      writer.endObject()
  }
}
