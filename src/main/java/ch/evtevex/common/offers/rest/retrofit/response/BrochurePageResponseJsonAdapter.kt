/*
 * Converts between JSON objects and BrochurePageResponse values for Moshi, reading the keys
 * number, linkouts, image and discounts. Each field goes through a child adapter that the
 * constructor fetches once from the Moshi instance, so lists and nested objects use whatever
 * adapters Moshi resolves for their types. Reading accepts keys in any order, skips unknown keys
 * and leaves a field null when its key is absent. Writing names all four keys in a fixed order and
 * hands each value, null included, to its child adapter.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BrochurePageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochurePageResponse>() {
  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * depend on it. Reordering this list without moving the branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "linkouts", "image", "discounts")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, so the adapter can give back null
   * for a JSON null instead of needing a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "number")

  /**
   * Generic arguments are erased from List::class.java, so Types.newParameterizedType rebuilds
   * List of BrochureLinkoutResponse at runtime for Moshi to find the element adapter.
   */
  private val nullableListOfBrochureLinkoutResponseAdapter:
      JsonAdapter<List<BrochureLinkoutResponse>?> =
      moshi.adapter<List<BrochureLinkoutResponse>?>(Types.newParameterizedType(List::class.java,
      BrochureLinkoutResponse::class.java), emptySet(), "linkouts")

  private val nullableBrochureImageResponseAdapter: JsonAdapter<BrochureImageResponse?> =
      moshi.adapter<BrochureImageResponse?>(BrochureImageResponse::class.java, emptySet(), "image")

  private val nullableListOfBrochureDiscountResponseAdapter:
      JsonAdapter<List<BrochureDiscountResponse>?> =
      moshi.adapter<List<BrochureDiscountResponse>?>(Types.newParameterizedType(List::class.java,
      BrochureDiscountResponse::class.java), emptySet(), "discounts")

  public override fun fromJson(reader: JsonReader): BrochurePageResponse {
    var number: Int? = null
    var linkouts: List<BrochureLinkoutResponse>? = null
    var image: BrochureImageResponse? = null
    var discounts: List<BrochureDiscountResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> number = nullableIntAdapter.fromJson(reader)
        1 -> linkouts = nullableListOfBrochureLinkoutResponseAdapter.fromJson(reader)
        2 -> image = nullableBrochureImageResponseAdapter.fromJson(reader)
        3 -> discounts = nullableListOfBrochureDiscountResponseAdapter.fromJson(reader)
        -1 -> {
          // Both the unknown key and its whole value, including nested arrays or objects, are
          // consumed, so the reader stays positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A repeated key overwrites the earlier value, so {"number":3,"number":5} yields number 5.
    reader.endObject()
    return BrochurePageResponse(
        number = number,
        linkouts = linkouts,
        image = image,
        discounts = discounts
    )
  }

  public override fun toJson(writer: JsonWriter, value: BrochurePageResponse?): Unit {
    // A null top-level value throws here instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    nullableIntAdapter.toJson(writer, value.number)
    writer.name("linkouts")
    nullableListOfBrochureLinkoutResponseAdapter.toJson(writer, value.linkouts)
    writer.name("image")
    nullableBrochureImageResponseAdapter.toJson(writer, value.image)
    writer.name("discounts")
    nullableListOfBrochureDiscountResponseAdapter.toJson(writer, value.discounts)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact label length, 21 + 20 + 1, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BrochurePageResponse").append(')') }
}
