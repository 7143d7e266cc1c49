/*
 * Converts a page image between JSON and BringOfferistaPageResult.PagesItem.Image with Moshi.
 * fromJson reads five keys through three shared field adapters and clears one mask bit for each
 * key it finds. If all five are present, the constructor runs directly. Otherwise the reflective
 * defaults constructor is looked up once, cached, and given the mask so that absent fields take
 * their defaults. toJson always writes all five keys.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class BringOfferistaPageResult_PagesItem_ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringOfferistaPageResult.PagesItem.Image>() {
  /**
   * Capacity 62 is the exact length: a 21-character prefix, a 40-character type name and the
   * parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("BringOfferistaPageResult.PagesItem.Image")
      append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("width", "id", "type", "url",
      "height")

  /**
   * Width and height share this adapter, just as type and url share stringAdapter, because only
   * the value type chooses the adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "width")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * Filled on the first call that needs defaults and reused after that.
   */
  @Volatile
  private var constructorRef:
      Constructor<BringOfferistaPageResult.PagesItem.Image>? = null

  public override fun fromJson(reader: JsonReader): BringOfferistaPageResult.PagesItem.Image {
    var width: Int? = 0
    // The bits are width 0, id 1, type 2, url 3 and height 4; a bit still set after the loop means
    // that field was absent.
    var mask0 = -1
    var id: Long? = 0L
    var type: String? = null
    var url: String? = null
    var height: Int? = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          width = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = this.longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for any of the five keys throws at once instead of falling back
          // to a default.
          type = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          url = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          height = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("height", "height", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, so this is true only when every key was
    // read.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BringOfferistaPageResult.PagesItem.Image(
        width = width!!,
        id = id!!,
        type = type as String,
        url = url as String,
        height = height!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BringOfferistaPageResult.PagesItem.Image> =
          this.constructorRef ?: BringOfferistaPageResult.PagesItem.Image::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The argument list is the five fields, then the Int mask and the marker. Example:
      // {"url":"x"} clears only bit 3, giving 0xfffffff7, so width, id, type and height take their
      // defaults. The placeholder values in those slots are ignored.
      return localConstructor.newInstance(
        width,
        id,
        type,
        url,
        height,
        mask0,
        null
      )
    }
  }

  /**
   * Writes width, id, type, url and height in that order; a null value_ throws.
   */
  public override fun toJson(writer: JsonWriter, value_: BringOfferistaPageResult.PagesItem.Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    this.intAdapter.toJson(writer, value_.width)
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("height")
    this.intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
