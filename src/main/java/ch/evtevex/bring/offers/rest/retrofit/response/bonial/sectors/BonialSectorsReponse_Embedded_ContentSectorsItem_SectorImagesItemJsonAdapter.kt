/*
 * Converts one sector image entry between JSON and a SectorImagesItem, which holds two strings,
 * size and url. Both keys are read with the same string adapter, and each clears its own bit of
 * mask0. If both keys were seen, the primary constructor is called. If either is missing, the
 * defaults constructor is found by reflection, cached in constructorRef, and given mask0. toJson
 * always writes both keys.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialSectorsReponse_Embedded_ContentSectorsItem_SectorImagesItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem>() {
  /**
   * selectName returns 0 for "size", 1 for "url" and -1 for unknown keys, which are skipped
   * together with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("size", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "size")

  @Volatile
  private var constructorRef:
      Constructor<BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem>? = null

  override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem").append(')') }

  override fun fromJson(reader: JsonReader):
      BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem {
    var size: String? = null
    var url: String? = null
    // Bit 0 tracks size and bit 1 tracks url. A JSON null for either key throws before its bit is
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both low bits were cleared. For example, an object with only "url" leaves
    // mask0 at 0xFFFFFFFD, so size is passed as null with bit 0 set and its default is applied.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem(
          size = size!!,
          url = url!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor to apply defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the getDeclaredConstructor signature above: two strings, the
      // int mask, then the marker.
      return localConstructorRef.newInstance(
          size,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value: BonialSectorsReponse.Embedded.ContentSectorsItem.SectorImagesItem?) {
    // Non-null values only. A caller with a possibly null value must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    stringAdapter.toJson(writer, value.size)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
