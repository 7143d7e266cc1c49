/*
 * Reads and writes BonialSectorsReponse by matching its two JSON keys and delegating each nested
 * value to an adapter obtained from Moshi. While reading, a bit mask records which defaulted
 * parameters were present. That mask picks either the plain constructor or the Kotlin
 * default-argument constructor, which is found by reflection and cached.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialSectorsReponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BonialSectorsReponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links")

  private val embeddedAdapter: JsonAdapter<BonialSectorsReponse.Embedded> =
      moshi.adapter(BonialSectorsReponse.Embedded::class.java, emptySet(), "embedded")

  private val nullableLinksAdapter: JsonAdapter<BonialSectorsReponse.Links?> =
      moshi.adapter(BonialSectorsReponse.Links::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<BonialSectorsReponse>? = null

  override fun fromJson(reader: JsonReader): BonialSectorsReponse {
    var embedded: BonialSectorsReponse.Embedded? = null
    var links: BonialSectorsReponse.Links? = null
    // Each set bit marks a defaulted parameter not yet seen, and bit 1 belongs to links; starting
    // at -1 means nothing has been supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // A JSON null for _embedded throws here, because the property is non-null.
           embedded = embeddedAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("embedded", "_embedded", reader)
        }
        1 -> {
           links = nullableLinksAdapter.fromJson(reader)
           // Clearing bit 1 records that _links was present even when its value was null, so the
           // constructor default is not applied.
           mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the body do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: with _links present, mask0 becomes -1 and 0xfffffffd, which is 0xfffffffd, or
    // -3. The values are equal, so every defaulted parameter was given and the plain constructor
    // is used.
    return if (mask0 == 0xfffffffd.toInt()) {
      BonialSectorsReponse(
          embedded = embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
        links = links
      )
    } else {
      // Otherwise the synthetic constructor, which takes the mask and a marker argument, applies
      // the links default. It is looked up once and kept in the volatile field, and a concurrent
      // first call only repeats the lookup.
      val localConstructor: Constructor<BonialSectorsReponse> = this.constructorRef ?:
          BonialSectorsReponse::class.java.getDeclaredConstructor(BonialSectorsReponse.Embedded::class.java,
          BonialSectorsReponse.Links::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
          links,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, and a null links value is handed to the nullable adapter as is.
   */
  override fun toJson(writer: JsonWriter, value_: BonialSectorsReponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    embeddedAdapter.toJson(writer, value_.embedded)
    writer.name("_links")
    nullableLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BonialSectorsReponse").append(')') }
}
