/*
 * Converts a page item between JSON and BringOfferistaPageResult.PagesItem with Moshi. fromJson
 * reads the object once and passes each known key to a field adapter built from the Moshi
 * instance. It records in a bit mask which of the three keys it saw. When all three keys appear,
 * the constructor is called directly. Otherwise the mask goes to the Kotlin defaults constructor,
 * so each absent parameter takes its declared default. toJson writes the three fields back in a
 * fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class BringOfferistaPageResult_PagesItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringOfferistaPageResult.PagesItem>() {
  /**
   * Capacity 56 is the exact length of the result: 21 characters of prefix, 34 of type name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BringOfferistaPageResult.PagesItem").append(')')
  }

  /**
   * The index order here must match the branches in fromJson: number is 0, links is 1 and image is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "links", "image")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "number")

  private val listOfLinkAdapter: JsonAdapter<List<BringOfferistaPageResult.PagesItem.Link>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringOfferistaPageResult.PagesItem.Link::class.java), emptySet(), "links")

  private val nullableImageAdapter: JsonAdapter<BringOfferistaPageResult.PagesItem.Image?> =
      moshi.adapter(BringOfferistaPageResult.PagesItem.Image::class.java, emptySet(), "image")

  /**
   * Caches the defaults constructor after the first reflective lookup. If the first calls run at
   * the same time, each may do the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<BringOfferistaPageResult.PagesItem>? = null

  public override fun fromJson(reader: JsonReader): BringOfferistaPageResult.PagesItem {
    var number: Int? = 0
    // Every bit starts set, and reading a key clears its bit (number bit 0, links bit 1, image bit
    // 2). A bit that is still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    var links: List<BringOfferistaPageResult.PagesItem.Link>? = null
    var image: BringOfferistaPageResult.PagesItem.Image? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for number or links throws, while a null image is accepted. A repeated key
          // overwrites the earlier value.
          number = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("number", "number", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          links = this.listOfLinkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "links", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = this.nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so this holds only when all three keys
    // were read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BringOfferistaPageResult.PagesItem(
        number = number!!,
        links = links as List<BringOfferistaPageResult.PagesItem.Link>,
        image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BringOfferistaPageResult.PagesItem> =
          this.constructorRef ?: BringOfferistaPageResult.PagesItem::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          List::class.java,
          BringOfferistaPageResult.PagesItem.Image::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: the input {"number":3} leaves mask0 at 0xfffffffe. Bits 1 and 2 stay set, so
      // links and image take their defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        number,
        links,
        image,
        mask0,
        null
      )
    }
  }

  /**
   * A null value_ throws rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: BringOfferistaPageResult.PagesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    this.intAdapter.toJson(writer, value_.number)
    writer.name("links")
    this.listOfLinkAdapter.toJson(writer, value_.links)
    writer.name("image")
    this.nullableImageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
