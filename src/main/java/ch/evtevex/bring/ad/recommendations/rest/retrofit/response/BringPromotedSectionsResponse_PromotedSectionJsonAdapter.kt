/*
 * Reads and writes PromotedSection JSON objects with twelve properties, through five delegate
 * adapters that are shared by value type. fromJson records each property it meets by clearing one
 * bit in a mask. If all twelve were present, it calls the constructor directly. Otherwise it
 * invokes, through reflection, Kotlin's constructor that takes a default mask, so that constructor
 * defaults apply only to the absent keys. The constructor found that way is cached in a volatile
 * field and reused by later calls, and toJson writes every property in a fixed order.
 */
package ch.evtevex.bring.ad.recommendations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BringPromotedSectionsResponse_PromotedSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringPromotedSectionsResponse.PromotedSection>() {
  /**
   * Each name's index, from 0 to 11, chooses both its when branch and its bit in mask0. Index,
   * branch and bit must stay aligned if this list changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "campaign",
      "sectionId",
      "activeFrom",
      "activeTo",
      "restrictToThemes",
      "initiallyOpen",
      "order",
      "position",
      "name",
      "itemIds",
      "countries")

  /**
   * Shared by uuid, campaign, sectionId, activeFrom and activeTo.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * Shared by restrictToThemes, itemIds and countries.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "restrictToThemes")

  /**
   * Uses the boxed Boolean class, which matches the nullable Boolean? property type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "initiallyOpen")

  /**
   * Shared by order and position, using the boxed Int class.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "name")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "BringPromotedSectionsResponse.PromotedSection" + ")"

  /**
   * Because the field is volatile, a constructor stored by one thread is visible to the others. If
   * two threads race, the lookup just runs more than once.
   */
  @Volatile
  private var constructorRef: Constructor<BringPromotedSectionsResponse.PromotedSection>? = null

  public override fun fromJson(reader: JsonReader): BringPromotedSectionsResponse.PromotedSection {
    // All bits start set, and each key read clears bit i for its index. For example, a JSON object
    // with only uuid and order gives 0xFFFFFFFF with bits 0 and 7 cleared, which is 0xFFFFFF7E.
    var mask0 = -1
    var uuid: String? = null
    var campaign: String? = null
    var sectionId: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    var restrictToThemes: List<String>? = null
    var initiallyOpen: Boolean? = null
    var order: Int? = null
    var position: Int? = null
    var name: Map<String, String>? = null
    var itemIds: List<String>? = null
    var countries: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null. An explicit null therefore
          // overrides the default, while an absent key gets the default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          campaign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          sectionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          activeFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          activeTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          restrictToThemes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          initiallyOpen = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          order = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          name = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          itemIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          countries = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys leave mask0 unchanged, so they never count as a present property.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the mask is checked.
    reader.endObject()
    // 0xfffff000 has exactly its low 12 bits clear, one per property, so equality means every key
    // appeared at least once.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters specified in the constructor
      return BringPromotedSectionsResponse.PromotedSection(
          uuid = uuid,
          campaign = campaign,
          sectionId = sectionId,
          activeFrom = activeFrom,
          activeTo = activeTo,
          restrictToThemes = restrictToThemes,
          initiallyOpen = initiallyOpen,
          order = order,
          position = position,
          name = name,
          itemIds = itemIds,
          countries = countries
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<BringPromotedSectionsResponse.PromotedSection> =
        this.constructorRef ?:
        BringPromotedSectionsResponse.PromotedSection::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType,
        Map::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup runs only when no constructor is cached yet. Its parameter types must match
        // the primary constructor, followed by the Int mask and the marker.
        this.constructorRef = it }
    // Absent properties are passed as null here, but the constructor replaces each one whose bit
    // is still set in mask0 with its default. Only the low 12 bits match parameters. The final
    // null fills the marker slot.
    return localConstructor.newInstance(
        uuid,
        campaign,
        sectionId,
        activeFrom,
        activeTo,
        restrictToThemes,
        initiallyOpen,
        order,
        position,
        name,
        itemIds,
        countries,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringPromotedSectionsResponse.PromotedSection?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, including null ones, and the delegate adapter decides how a null
    // is emitted.
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("sectionId")
    nullableStringAdapter.toJson(writer, value_.sectionId)
    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value_.activeFrom)
    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value_.activeTo)
    writer.name("restrictToThemes")
    nullableListOfStringAdapter.toJson(writer, value_.restrictToThemes)
    writer.name("initiallyOpen")
    nullableBooleanAdapter.toJson(writer, value_.initiallyOpen)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("name")
    nullableMapOfStringStringAdapter.toJson(writer, value_.name)
    writer.name("itemIds")
    nullableListOfStringAdapter.toJson(writer, value_.itemIds)
    writer.name("countries")
    nullableListOfStringAdapter.toJson(writer, value_.countries)
    writer.endObject()
  }
}
