/*
 * Converts a Discounts value, two nullable counts and a list of Category, to and from JSON. Each
 * Category element is read by the Category adapter that Moshi resolves for List<Category>.
 * fromJson clears one bit of mask0 per key found. After endObject, it calls the plain constructor
 * when all three keys were seen, or else a cached defaults constructor that fills in the rest.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringDiscountsMappingResponse_DiscountsJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsMappingResponse.Discounts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "total", "categories")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which accepts JSON null; the
   * primitive int type would not allow a null value.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter<List<Category>?>(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<BringDiscountsMappingResponse.Discounts>? = null

  override fun fromJson(reader: JsonReader): BringDiscountsMappingResponse.Discounts {
    var count: Int? = null
    var total: Int? = null
    var categories: List<Category>? = null
    // Bits of absent fields stay set so that the defaults constructor fills them in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          // Bits 0, 1 and 2 stand for count, total and categories, in that order.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"count":3} clears only bit 0, leaving 0xfffffffe. That differs from 0xfffffff8, so
    // total and categories come from the class defaults via reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      return BringDiscountsMappingResponse.Discounts(
          count = count,
          total = total,
          categories = categories
      )
    } else {
      // The Int parameters are looked up as boxed Integer to match the nullable constructor
      // parameters, followed by the primitive int mask and the marker type.
      val localConstructor: Constructor<BringDiscountsMappingResponse.Discounts> = this.constructorRef
          ?: BringDiscountsMappingResponse.Discounts::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          count,
          total,
          categories,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys in table order; null counts and a null list are handed to their adapters
   * as null.
   */
  override fun toJson(writer: JsonWriter, value: BringDiscountsMappingResponse.Discounts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value.categories)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("BringDiscountsMappingResponse.Discounts").append(')')
    }
}
