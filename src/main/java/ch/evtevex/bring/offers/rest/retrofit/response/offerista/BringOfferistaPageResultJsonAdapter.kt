/*
 * Maps a JSON object with "total" and "pages" to a BringOfferistaPageResult and back through
 * Moshi. fromJson reads known names into local slots and skips unknown ones. It records each field
 * it finds in a bit mask, and that mask decides whether the constructor is called directly or
 * through the cached default-argument constructor.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BringOfferistaPageResult.PagesItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public
class BringOfferistaPageResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOfferistaPageResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  private val nullableListOfPagesItemAdapter: JsonAdapter<List<PagesItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PagesItem::class.java), emptySet(),
      "pages")

  @Volatile
  private var constructorRef: Constructor<BringOfferistaPageResult>? = null

  override fun fromJson(reader: JsonReader): BringOfferistaPageResult {
    var result0: Int = 0
    var result1: List<PagesItem>? = null
    // Bit 0 is cleared once total is read and bit 1 once pages is read, so each set bit means that
    // parameter uses its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // total
          result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // pages
          result1 = nullableListOfPagesItemAdapter.fromJson(reader)
          // An explicit JSON null for pages still clears the bit, so pages becomes null by that
          // path rather than by its default.
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both bits are cleared; {"total":3} leaves the mask at -2 and takes the
    // reflective branch, where pages gets its default.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      BringOfferistaPageResult(
        total = result0,
        pages = result1
      )
    } else {
      // The constructor is looked up once and kept in constructorRef; its parameters are the two
      // fields, then the mask and a marker.
      val localConstructor: Constructor<BringOfferistaPageResult> = this.constructorRef ?:
          BringOfferistaPageResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        result0,
        result1,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BringOfferistaPageResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)

    writer.name("pages")
    nullableListOfPagesItemAdapter.toJson(writer, value.pages)

    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BringOfferistaPageResult").append(')')
    }
}
