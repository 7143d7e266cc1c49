/*
 * Parses and writes the embedded object, whose one known key, content:sectors, holds the sector
 * list. The list adapter is requested for a parameterized List type, so Moshi applies the item
 * adapter to each element. Other keys are ignored on reading, and on writing only the list is
 * emitted.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BonialSectorsReponse_EmbeddedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BonialSectorsReponse.Embedded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content:sectors")

  private val listOfContentSectorsItemAdapter: JsonAdapter<List<BonialSectorsReponse.Embedded.ContentSectorsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BonialSectorsReponse.Embedded.ContentSectorsItem::class.java), emptySet(), "contentSectors")

  override fun fromJson(reader: JsonReader): BonialSectorsReponse.Embedded {
    var contentSectors: List<BonialSectorsReponse.Embedded.ContentSectorsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // An explicit null list throws at once, while an absent key throws only after the
           // object closes. Either way, Embedded is never built without a list.
           contentSectors = listOfContentSectorsItemAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("contentSectors", "content:sectors", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value must be consumed so the reader stays aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask or reflective constructor is needed here, because the only property has no default
    // value.
    return BonialSectorsReponse.Embedded(
        contentSectors = contentSectors ?: throw Util.missingProperty("contentSectors", "content:sectors",
            reader)
    )
  }

  /**
   * A null Embedded is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BonialSectorsReponse.Embedded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content:sectors")
    listOfContentSectorsItemAdapter.toJson(writer, value_.contentSectors)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BonialSectorsReponse.Embedded").append(')') }
}
