/*
 * Converts BringOfferistaStore, a numeric id and an optional company object, to and from JSON with
 * Moshi. fromJson records in a bitmask which of the two fields appeared. When one is absent, it
 * calls the Kotlin default-argument constructor so the class's own defaults fill the gap. That
 * constructor is looked up by reflection on first need and cached in constructorRef.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOfferistaStoreJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaStore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "company")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableBringOfferistaCompanyAdapter: JsonAdapter<BringOfferistaCompany?> =
      moshi.adapter(BringOfferistaCompany::class.java, emptySet(), "company")

  @Volatile
  private var constructorRef: Constructor<BringOfferistaStore>? = null

  override fun fromJson(reader: JsonReader): BringOfferistaStore {
    // 0L is only a placeholder; whether it is used is decided by bit 0 of mask0, not by this
    // value.
    var id: Long? = 0L
    var company: BringOfferistaCompany? = null
    // All bits start set, meaning every parameter takes its default, and reading a field clears
    // its bit: id is bit 0 and company is bit 1. With only id present the mask ends as -2, so
    // company falls back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // An explicit JSON null is accepted and still clears bit 1, so it replaces any default
          // company with null.
          company = nullableBringOfferistaCompanyAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were present, so the primary constructor can be used directly.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return BringOfferistaStore(
          id = id!!,
          company = company
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BringOfferistaStore> = this.constructorRef ?:
          BringOfferistaStore::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              BringOfferistaCompany::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets this constructor apart from the
      // primary one.
      return localConstructor.newInstance(
          id,
          company,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BringOfferistaStore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("company")
    nullableBringOfferistaCompanyAdapter.toJson(writer, value_.company)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringOfferistaStore)"
}
