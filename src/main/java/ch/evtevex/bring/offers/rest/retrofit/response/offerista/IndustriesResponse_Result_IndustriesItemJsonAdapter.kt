/*
 * Reads and writes the JSON object for one industries item, mapping the keys resource, hasOffers,
 * href, id and title onto the item's constructor parameters. fromJson matches each key by its
 * index in options and decodes the value with one of three shared delegate adapters. It rejects
 * explicit nulls and clears one bit in mask0 for each key it reads. If every key appeared it calls
 * the plain constructor; otherwise it looks up the defaults-aware constructor once, caches it in
 * constructorRef, and passes the mask so that missing parameters take their declared defaults.
 * toJson writes all five fields in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndustriesResponse_Result_IndustriesItemJsonAdapter(moshi : Moshi): JsonAdapter<IndustriesResponse.Result.IndustriesItem>() {
  /**
   * The index of each name is the case number in fromJson's when, so reordering these names
   * without renumbering the branches would put values into the wrong fields.
   */
  public final val options : JsonReader.Options =
      JsonReader.Options.of("resource", "hasOffers", "href", "id", "title")

  /**
   * Shared by resource, href and title.
   */
  public final val stringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resource")

  public final val booleanAdapter : JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasOffers")

  public final val longAdapter : JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  /**
   * Volatile so a constructor cached by one thread is visible to others; if two threads race, both
   * do the lookup and one result wins.
   */
  @Volatile
  public var constructorRef : Constructor<IndustriesResponse.Result.IndustriesItem>? = null

  public override fun fromJson(reader: JsonReader): IndustriesResponse.Result.IndustriesItem {
    var result_1: IndustriesResponse.Result.IndustriesItem
    // Starts with all 32 bits set, and bit n is cleared when the key at options index n is read,
    // so any bit still set marks a missing parameter.
    var mask0 = -1
    var resource : String? = null
    // Primitive-typed slots start at false and 0 because the defaults constructor takes
    // primitives, which cannot be null; for a key that never appeared, the declared default
    // replaces this value.
    var hasOffers : Boolean? = false
    var href : String? = null
    var id : Long? = 0
    var title : String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          resource = stringAdapter.fromJson(reader)
          // An explicit JSON null throws here instead of counting as missing, so it never reaches
          // the defaults path.
          if (resource == null) {
            throw Util.unexpectedNull("resource", "resource", reader)
          }

          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          hasOffers = booleanAdapter.fromJson(reader)
          if (hasOffers == null) {
            throw Util.unexpectedNull("hasOffers", "hasOffers", reader)
          }

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          href = stringAdapter.fromJson(reader)
          if (href == null) {
            throw Util.unexpectedNull("href", "href", reader)
          }

          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          id = longAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }

          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }

          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Only the five low bits can be cleared, so 0xffffffe0 means every key was read; reading only
    // resource and id leaves 0xfffffff6, which takes the else branch.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters are present.
      result_1 = IndustriesResponse.Result.IndustriesItem(resource!!, hasOffers!!, href!!, id!!, title!!)
    }

    else {
      // Some parameters are missing: use the synthetic defaults constructor.
      val localConstructor : Constructor<IndustriesResponse.Result.IndustriesItem> = this.constructorRef ?: IndustriesResponse.Result.IndustriesItem::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The Int argument is the mask and the final null fills the marker slot; each parameter
      // whose bit is still set gets its declared default.
      result_1 = localConstructor.newInstance(resource, hasOffers, href, id, title,
          mask0, null)
    }

    return result_1
  }

  public override fun toJson(writer: JsonWriter, value_: IndustriesResponse.Result.IndustriesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("resource")
    this.stringAdapter.toJson(writer, value_.resource)
    writer.name("hasOffers")
    this.booleanAdapter.toJson(writer, value_.hasOffers)
    writer.name("href")
    this.stringAdapter.toJson(writer, value_.href)
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(").append("IndustriesResponse.Result.IndustriesItem").append(')') }
}
