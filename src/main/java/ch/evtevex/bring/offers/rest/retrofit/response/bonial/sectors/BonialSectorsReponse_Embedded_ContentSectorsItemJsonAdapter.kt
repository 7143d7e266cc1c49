/*
 * Converts one sector entry between JSON and a ContentSectorsItem with Moshi. fromJson matches
 * each key against options, reads its value with a child adapter fetched once in the constructor,
 * and clears one bit of mask0 per key seen. If all four keys were seen it calls the primary
 * constructor. Otherwise it calls the defaults constructor, found by reflection and kept in
 * constructorRef. toJson writes the four keys back in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialSectorsReponse_Embedded_ContentSectorsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BonialSectorsReponse.Embedded.ContentSectorsItem>() {
  /**
   * The order here must match the when in fromJson: selectName returns 0 for "_links", 1 for
   * "sectorImages", 2 for "name", 3 for "id" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_links", "sectorImages", "name",
      "id")

  private val nullableLinksAdapter: JsonAdapter<BonialSectorsReponse.Links?> =
      moshi.adapter(BonialSectorsReponse.Links::class.java, emptySet(), "Links")

  private val nullableListOfSectorImagesItemAdapter:
      JsonAdapter<List<BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem::class.java), emptySet(),
      "sectorImages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  @Volatile
  private var constructorRef:
      Constructor<BonialSectorsReponse.Embedded.ContentSectorsItem>? = null

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("BonialSectorsReponse.Embedded.ContentSectorsItem").append(')') }

  override fun fromJson(reader: JsonReader): BonialSectorsReponse.Embedded.ContentSectorsItem {
    var Links: BonialSectorsReponse.Links? = null
    var sectorImages: List<BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem>? =
        null
    var name: String? = null
    // id starts at 0 rather than null because the reflective path passes it to a primitive int
    // parameter, and newInstance cannot take null there.
    var id: Int? = 0
    // All bits start set, and each key read clears its own bit (bit 0 for _links up to bit 3 for
    // id). A key given twice is read twice, and the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored and still clears the bit, so the constructor default
          // is not used for this key.
          Links = nullableLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          sectorImages = nullableListOfSectorImagesItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // name is non-null in the model, so a JSON null fails here with an exception that names
          // the key and the reader path.
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF0 means all four low bits were cleared. For example, a body without "id" leaves
    // mask0 at 0xFFFFFFF8, with bit 3 still set, so the else branch runs.
    if (mask0 == 0xFFFFFFF0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BonialSectorsReponse.Embedded.ContentSectorsItem(
          Links = Links,
          sectorImages = sectorImages,
          name = name!!,
          id = id!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor to apply defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: BonialSectorsReponse.Embedded.ContentSectorsItem::class.java.getDeclaredConstructor(BonialSectorsReponse.Links::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 acts as the defaults constructor's bit mask, so every parameter whose bit is still
      // set takes its declared default. The trailing null fills the marker parameter.
      return localConstructorRef.newInstance(
          Links,
          sectorImages,
          name,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BonialSectorsReponse.Embedded.ContentSectorsItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written whatever the input held. Null values go to the nullable adapters, which
    // accept them.
    writer.name("_links")
    nullableLinksAdapter.toJson(writer, value.Links)
    writer.name("sectorImages")
    nullableListOfSectorImagesItemAdapter.toJson(writer, value.sectorImages)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
