/*
 * Converts BringDiscountResponse to and from a JSON object with 23 named properties, each of them
 * nullable. fromJson matches each name against the options table and passes its value to a shared
 * adapter for that type. It records which properties appeared in the bit mask mask0. When all 23
 * appeared it calls the primary constructor; otherwise it calls the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes the same names in
 * the same order, and Highlight and TrackingConfigurationResponse values go to whatever adapters
 * the Moshi instance returns for them.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountResponse.Highlight
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class BringDiscountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringDiscountResponse>() {
  /**
   * The index of each name is the number selectName returns, the when branch that handles it and
   * the bit cleared in mask0. Names must keep this order, and the branches and masks must move
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discountUuid",
      "providerDiscountId", "imageUrl", "name", "description", "currency", "price", "oldPrice",
      "insteadOf", "discount", "category", "region", "activeFrom", "activeTo", "mappingItem",
      "newItemId", "newItemIcon", "newItemSpec", "newItemSection", "existingItemSpec", "highlight",
      "tag", "tracking")

  /**
   * One adapter reads and writes all 17 String? properties, although it is requested under the
   * name discountUuid.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "discountUuid")

  /**
   * The boxed Long type lets a JSON null come back as null; price and oldPrice share this adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "price")

  /**
   * activeFrom and activeTo share this adapter, and the Moshi lookup for it runs once, when this
   * adapter is built.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "activeFrom")

  private val nullableHighlightAdapter: JsonAdapter<Highlight?> =
      moshi.adapter(Highlight::class.java, emptySet(), "highlight")

  private val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  @Volatile
  private var constructorRef: Constructor<BringDiscountResponse>? = null

  override fun fromJson(reader: JsonReader): BringDiscountResponse {
    // Every local starts as null, so a property absent from the JSON stays null here; mask0 later
    // decides whether that null reaches the object or the constructor default is used instead.
    var discountUuid: String? = null
    var providerDiscountId: String? = null
    var imageUrl: String? = null
    var name: String? = null
    var description: String? = null
    var currency: String? = null
    var price: Long? = null
    var oldPrice: Long? = null
    var insteadOf: String? = null
    var discount: String? = null
    var category: String? = null
    var region: String? = null
    var activeFrom: DateTime? = null
    var activeTo: DateTime? = null
    var mappingItem: String? = null
    var newItemId: String? = null
    var newItemIcon: String? = null
    var newItemSpec: String? = null
    var newItemSection: String? = null
    var existingItemSpec: String? = null
    var highlight: Highlight? = null
    var tag: String? = null
    var tracking: TrackingConfigurationResponse? = null
    // A set bit marks a parameter that was not read and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, or -1 for an unlisted name. A repeated name is
      // read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          discountUuid = nullableStringAdapter.fromJson(reader)
          // Reading a property clears its bit even when the JSON value is an explicit null, so
          // null is passed on rather than the default. Option n clears bit n; here 0xfffffffe
          // clears bit 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          providerDiscountId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          price = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          oldPrice = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          insteadOf = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          discount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          activeFrom = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          activeTo = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          mappingItem = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          newItemId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          newItemIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          newItemSpec = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          newItemSection = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          existingItemSpec = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          highlight = nullableHighlightAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
          // This last option, index 22, clears bit 22.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 through 22 are all clear only when every one of the 23 names was read, which leaves
    // 0xff800000. For example, a body that lacks only "price" keeps bit 6 set, giving 0xff800040,
    // and takes the else branch.
    if (mask0 == 0xff800000.toInt()) {
      return BringDiscountResponse(
          discountUuid = discountUuid,
          providerDiscountId = providerDiscountId,
          imageUrl = imageUrl,
          name = name,
          description = description,
          currency = currency,
          price = price,
          oldPrice = oldPrice,
          insteadOf = insteadOf,
          discount = discount,
          category = category,
          region = region,
          activeFrom = activeFrom,
          activeTo = activeTo,
          mappingItem = mappingItem,
          newItemId = newItemId,
          newItemIcon = newItemIcon,
          newItemSpec = newItemSpec,
          newItemSection = newItemSection,
          existingItemSpec = existingItemSpec,
          highlight = highlight,
          tag = tag,
          tracking = tracking
      )
    } else {
      // Some values are missing, so use the synthetic constructor that fills in defaults.
      val localConstructor: Constructor<BringDiscountResponse> = this.constructorRef
          ?: BringDiscountResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              DateTime::class.java, DateTime::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Highlight::class.java, String::class.java, TrackingConfigurationResponse::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // getDeclaredConstructor needs the constructor's parameter types in order, followed by Int
      // and the marker class, and throws NoSuchMethodException if they don't match. The Int
      // argument is mask0, which tells the constructor which parameters take their defaults, and
      // the trailing null fills the marker slot.
      return localConstructor.newInstance(
          discountUuid,
          providerDiscountId,
          imageUrl,
          name,
          description,
          currency,
          price,
          oldPrice,
          insteadOf,
          discount,
          category,
          region,
          activeFrom,
          activeTo,
          mappingItem,
          newItemId,
          newItemIcon,
          newItemSpec,
          newItemSection,
          existingItemSpec,
          highlight,
          tag,
          tracking,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BringDiscountResponse?) {
    // A null value is rejected here instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 23 names are written in options order, including those with null values; whether a
    // null-valued name appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("discountUuid")
    nullableStringAdapter.toJson(writer, value_.discountUuid)
    writer.name("providerDiscountId")
    nullableStringAdapter.toJson(writer, value_.providerDiscountId)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value_.price)
    writer.name("oldPrice")
    nullableLongAdapter.toJson(writer, value_.oldPrice)
    writer.name("insteadOf")
    nullableStringAdapter.toJson(writer, value_.insteadOf)
    writer.name("discount")
    nullableStringAdapter.toJson(writer, value_.discount)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.name("activeFrom")
    nullableDateTimeAdapter.toJson(writer, value_.activeFrom)
    writer.name("activeTo")
    nullableDateTimeAdapter.toJson(writer, value_.activeTo)
    writer.name("mappingItem")
    nullableStringAdapter.toJson(writer, value_.mappingItem)
    writer.name("newItemId")
    nullableStringAdapter.toJson(writer, value_.newItemId)
    writer.name("newItemIcon")
    nullableStringAdapter.toJson(writer, value_.newItemIcon)
    writer.name("newItemSpec")
    nullableStringAdapter.toJson(writer, value_.newItemSpec)
    writer.name("newItemSection")
    nullableStringAdapter.toJson(writer, value_.newItemSection)
    writer.name("existingItemSpec")
    nullableStringAdapter.toJson(writer, value_.existingItemSpec)
    writer.name("highlight")
    nullableHighlightAdapter.toJson(writer, value_.highlight)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * The capacity 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BringDiscountResponse").append(')')
    }
}
