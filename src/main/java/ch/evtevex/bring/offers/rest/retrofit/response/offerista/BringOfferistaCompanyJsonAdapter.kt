/*
 * Maps a JSON object with "id", "title" and "logo" to a BringOfferistaCompany and back through
 * Moshi. fromJson collects field values while scanning names and marks in a bit mask which of id
 * and logo appeared. It then calls either the plain constructor or the cached default-argument
 * constructor.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BringOfferistaPageResult.PagesItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public
class BringOfferistaCompanyJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaCompany>() {
  /**
   * Indexes match the when branches below: 0 is id, 1 is title and 2 is logo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "logo")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableImageAdapter: JsonAdapter<PagesItem.Image?> =
      moshi.adapter(PagesItem.Image::class.java, emptySet(), "logo")

  @Volatile
  private var constructorRef: Constructor<BringOfferistaCompany>? = null

  override fun fromJson(reader: JsonReader): BringOfferistaCompany {
    var result0: Long = 0L
    var result1: String? = null
    var result2: PagesItem.Image? = null
    // Every bit starts set; reading id clears bit 0 and reading logo clears bit 2, while title is
    // required and has no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name so the reader lands on the next name.
          reader.skipValue()
        }
        0 -> {
          // id
          result0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // title
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          // logo
          result2 = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, so both id and logo were present; {"title":"A"}
    // leaves the mask at -1 and goes to the else branch.
    return if (mask0 == 0xFFFFFFFA.toInt()) {
      BringOfferistaCompany(
        id = result0,
        title = result1 ?: throw Util.missingProperty("title", "title", reader),
        logo = result2
      )
    } else {
      // In the default-argument constructor, each set bit in the mask argument makes that
      // parameter take its default; the lookup result is stored in constructorRef for later calls.
      val localConstructor: Constructor<BringOfferistaCompany> = this.constructorRef ?:
          BringOfferistaCompany::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, PagesItem.Image::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When id was absent, result0 is still 0L, but bit 0 stays set, so id gets its default
      // instead.
      localConstructor.newInstance(
        result0,
        result1 ?: throw Util.missingProperty("title", "title", reader),
        result2,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BringOfferistaCompany?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("logo")
    nullableImageAdapter.toJson(writer, value.logo)

    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BringOfferistaCompany").append(')')
    }
}
