/*
 * Converts PersonalSearchModel to and from a JSON object with the single key itemKeySortMap, and
 * hands the map itself to a Moshi adapter for Map<String, Int>. fromJson records in a bit mask
 * whether the key was read. If it was, the public constructor is called directly. Otherwise a
 * constructor that takes the map, the mask and a marker is looked up by reflection once, cached,
 * and used so the omitted parameter falls back to its declared default. toJson always writes the
 * key.
 */
package ch.evtevex.bring.search.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PersonalSearchModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalSearchModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemKeySortMap")

  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Integer::class.javaObjectType), emptySet(), "itemKeySortMap")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PersonalSearchModel>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PersonalSearchModel").append(')') }

  public override fun fromJson(reader: JsonReader): PersonalSearchModel {
    var itemKeySortMap: Map<String, Int>? = null
    // All bits start set, and bit 0 set means itemKeySortMap was never read; for example, an empty
    // object {} leaves the mask at -1.
    var _mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemKeySortMap = mapOfStringIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itemKeySortMap", "itemKeySortMap", reader)
          // Clearing bit 0 gives 0xfffffffe (-2), which is the value the check after endObject
          // tests for; a key that is present but null has already thrown above.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (_mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      PersonalSearchModel(
        itemKeySortMap = itemKeySortMap as Map<String, Int>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = PersonalSearchModel::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      }

      // The map argument is still null here, and the set bit 0 tells the constructor to ignore it;
      // the trailing null fills the marker parameter.
      localConstructorRef.newInstance(itemKeySortMap, _mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PersonalSearchModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("itemKeySortMap")
    mapOfStringIntAdapter.toJson(writer, value_.itemKeySortMap)
    writer.endObject()
  }
}
