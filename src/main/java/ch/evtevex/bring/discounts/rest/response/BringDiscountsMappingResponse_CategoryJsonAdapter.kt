/*
 * Converts a Category, a name with a list of BringDiscountResponse items, to and from JSON. The
 * list adapter is built for the parameterized type List<BringDiscountResponse>, so Moshi reads
 * each element with the element type's own adapter. fromJson tracks present keys in mask0. When a
 * key is missing, it calls a reflectively found defaults constructor, so the class's default
 * values apply instead of null.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringDiscountsMappingResponse_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsMappingResponse.Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "discounts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val nullableListOfBringDiscountResponseAdapter: JsonAdapter<List<BringDiscountResponse>?> = moshi.adapter<List<BringDiscountResponse>?>(Types.newParameterizedType(List::class.java, BringDiscountResponse::class.java), emptySet(), "discounts")

  @Volatile
  private var constructorRef: Constructor<BringDiscountsMappingResponse.Category>? = null

  override fun fromJson(reader: JsonReader): BringDiscountsMappingResponse.Category {
    var name: String? = null
    var discounts: List<BringDiscountResponse>? = null
    // Bits of absent fields stay set so that the defaults constructor fills them in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Bit 0 marks name as present and bit 1 marks discounts. Clearing happens after the
          // value is read, so a JSON null still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          discounts = nullableListOfBringDiscountResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared. If, say, only name arrived, mask0 stays
    // 0xfffffffd and discounts takes its default from the constructor below.
    if (mask0 == 0xfffffffc.toInt()) {
      return BringDiscountsMappingResponse.Category(
          name = name,
          discounts = discounts
      )
    } else {
      // The signature String, List, int, marker is looked up once and stored in constructorRef. It
      // must match the Category constructor's parameter order, or getDeclaredConstructor throws.
      val localConstructor: Constructor<BringDiscountsMappingResponse.Category> = this.constructorRef
          ?: BringDiscountsMappingResponse.Category::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          discounts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BringDiscountsMappingResponse.Category?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("discounts")
    nullableListOfBringDiscountResponseAdapter.toJson(writer, value.discounts)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("BringDiscountsMappingResponse.Category").append(')')
    }
}
