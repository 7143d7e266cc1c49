/*
 * Reads and writes the JSON object of a store publisher, mapping the keys publisherType,
 * displayName and id onto BonialStoreResponse.Publisher. fromJson walks the object once, matching
 * each key against the options table and recording in a bitmask which properties appeared. The
 * mask then picks between the plain constructor and the cached defaults constructor, and toJson
 * writes the three keys back in fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialStoreResponse_PublisherJsonAdapter(moshi: Moshi) : JsonAdapter<BonialStoreResponse.Publisher>() {
  /**
   * Key order here fixes the indexes 0, 1 and 2 that selectName returns, so it must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publisherType", "displayName", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publisherType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Looked up on the first incomplete object and reused after that; two threads racing here may
   * both look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BonialStoreResponse.Publisher>? = null

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("BonialStoreResponse.Publisher").append(')') }

  override fun fromJson(reader: JsonReader): BonialStoreResponse.Publisher {
    var publisherType: String? = null
    var displayName: String? = null
    var id: Int? = 0
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          publisherType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publisherType", "publisherType", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three bits turns -1 into -1 and the inverse of 7, which is -8; with id absent
    // the mask stays at -4 and the else branch runs.
    if (mask == -8) {
      return BonialStoreResponse.Publisher(
          publisherType = publisherType as String,
          displayName = displayName as String,
          id = id!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The Int after the fields carries the mask and the marker slot takes null, so Kotlin
        // applies the declared default to each defaulted parameter whose bit is still set; an
        // absent id is passed as the 0 it was initialised to.
        localConstructor = BonialStoreResponse.Publisher::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          publisherType,
          displayName,
          id,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BonialStoreResponse.Publisher?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publisherType")
    stringAdapter.toJson(writer, value.publisherType)
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
