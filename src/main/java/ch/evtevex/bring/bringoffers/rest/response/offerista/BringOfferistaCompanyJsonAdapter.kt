/*
 * Moshi adapter for BringOfferistaCompany, with fields id (Long), title (String) and logo
 * (nullable Image). Reading records in a bit mask which defaulted parameters were actually
 * present. If all of them were present, the primary constructor is called directly; otherwise
 * Kotlin's synthetic defaults constructor is found through reflection, cached, and given the mask
 * so that the class's own defaults fill the missing values.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class BringOfferistaCompanyJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaCompany>() {
  /**
   * Option indexes 0, 1 and 2 match the branches below and also the mask bits 0, 1 and 2.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "title", "logo")

  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  val nullableImageAdapter: JsonAdapter<BringOfferistaPageResult.PagesItem.Image?> =
      moshi.adapter(BringOfferistaPageResult.PagesItem.Image::class.java, emptySet(), "logo")

  @Volatile
  var constructorRef: Constructor<BringOfferistaCompany>? = null

  override fun fromJson(reader: JsonReader): BringOfferistaCompany {
    // All bits start set; clearing a bit marks that the parameter was read, and a set bit asks the
    // defaults constructor to use the declared default.
    var _mask0 = -1
    // 0L is only a placeholder: while bit 0 is still set, the defaults constructor ignores it and
    // uses the declared default for id.
    var id: Long? = 0L
    var title: String? = null
    var logo: BringOfferistaPageResult.PagesItem.Image? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          _mask0 = _mask0 and 0x0000_0001.inv()
        }
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> {
          // A JSON null is a valid logo and still counts as read, so bit 2 is cleared either way.
          logo = nullableImageAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x0000_0004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Title has no default, so bit 1 stays set: reading id clears bit 0 and logo clears bit 2,
    // giving -1 & ~1 & ~4 = 0xFFFFFFFA; if only title and logo arrive, the mask is 0xFFFFFFFB and
    // the reflective path runs instead.
    if (_mask0 == 0xffff_fffa.toInt()) {
      // All parameters with defaults were read, so the constructor can be called directly.
      return BringOfferistaCompany(
          id as Long,
          title ?: throw Util.missingProperty("title", "title", reader),
          logo
      )
    }
    // The defaults constructor has the three fields plus an Int mask and a marker parameter; it is
    // looked up once and kept in the volatile field, so later calls reuse it and concurrent first
    // calls each store an equivalent constructor.
    val localConstructor: Constructor<BringOfferistaCompany> = this.constructorRef ?:
        BringOfferistaCompany::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, BringOfferistaPageResult.PagesItem.Image::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The trailing null fills the marker parameter, and title is still required on this path too.
    return localConstructor.newInstance(
        id,
        title ?: throw Util.missingProperty("title", "title", reader),
        logo,
        _mask0,
        null
    )
  }

  /**
   * All three keys are always written, so a null logo is emitted as an explicit JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BringOfferistaCompany?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("logo")
    nullableImageAdapter.toJson(writer, value_.logo)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BringOfferistaCompany").append(')')
    }
}
