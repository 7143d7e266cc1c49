/*
 * Converts between a nineteen-member JSON object and BringProviderConfigurationResponse.Provider.
 * Most members are nullable strings or booleans that simply stay null when absent. Capabilities
 * and selectedStores are non-null lists with defaults, and showDiscountsIfNotFavoured is a
 * required non-null boolean. fromJson reads the members in any order and keeps a bit mask that
 * only the two list members clear, so those two alone decide between the plain constructor and the
 * cached reflective defaults constructor. toJson writes all nineteen members in the same order as
 * the options list.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringProviderConfigurationResponse_ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<BringProviderConfigurationResponse.Provider>() {

  /**
   * Indices 0 to 18 follow this order and match the constructor parameter positions, so
   * capabilities at 11 and selectedStores at 12 own mask bits 0x800 and 0x1000.
   */
  private val options:JsonReader.Options = JsonReader.Options.of("providerId", "campaign",
      "userBehaviourCampaign", "name", "claim", "providerColor", "chooserLogoUrl", "landingPageLogoUrl",
      "landingPageHeaderImageUrl", "discountLogoUrl", "discountDefaultSort", "capabilities",
      "selectedStores", "discountsOnOffersDataPath", "mappingDiscountsOnOffersDataPath", "newProvider",
      "displayCurrencySymbol", "currency", "showDiscountsIfNotFavoured")

  /**
   * One adapter is shared by every nullable string member, even though it is requested under the
   * name providerId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "providerId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "capabilities")

  private val listOfSelectedStoreAdapter: JsonAdapter<List<BringProviderConfigurationResponse.SelectedStore>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringProviderConfigurationResponse.SelectedStore::class.java), emptySet(), "selectedStores")

  /**
   * The object-type adapter lets newProvider and displayCurrencySymbol hold null, while
   * booleanAdapter serves the non-null showDiscountsIfNotFavoured.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newProvider")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "showDiscountsIfNotFavoured")

  /**
   * Cached after the first defaults-path parse; concurrent first calls may each look it up, and
   * the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<BringProviderConfigurationResponse.Provider>? = null

  /**
   * The capacity of 65 is the 21-character prefix, the 43 characters of
   * BringProviderConfigurationResponse.Provider and the closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("BringProviderConfigurationResponse.Provider")
      .append(')') }

  override fun fromJson(reader: JsonReader):BringProviderConfigurationResponse.Provider {
    var result: BringProviderConfigurationResponse.Provider? = null
    // Only bits 11 and 12 are ever cleared, once their list has been read and checked; all other
    // bits stay set throughout the parse.
    var mask0 = -1
    var providerId:String? = null
    var campaign:String? = null
    var userBehaviourCampaign:String? = null
    var name:String? = null
    var claim:String? = null
    var providerColor:String? = null
    var chooserLogoUrl:String? = null
    var landingPageLogoUrl:String? = null
    var landingPageHeaderImageUrl:String? = null
    var discountLogoUrl:String? = null
    var discountDefaultSort:String? = null
    var capabilities:List<String>? = null
    var selectedStores:List<BringProviderConfigurationResponse.SelectedStore>? = null
    var discountsOnOffersDataPath:String? = null
    var mappingDiscountsOnOffersDataPath:String? = null
    var newProvider:Boolean? = null
    var displayCurrencySymbol:Boolean? = null
    var currency:String? = null
    var showDiscountsIfNotFavoured:Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Nullable members need no mask bit: absence and an explicit null both leave null, which
        // the constructor takes as is; a repeated name keeps the last value.
        0 -> providerId = nullableStringAdapter.fromJson(reader)
        1 -> campaign = nullableStringAdapter.fromJson(reader)
        2 -> userBehaviourCampaign = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> claim = nullableStringAdapter.fromJson(reader)
        5 -> providerColor = nullableStringAdapter.fromJson(reader)
        6 -> chooserLogoUrl = nullableStringAdapter.fromJson(reader)
        7 -> landingPageLogoUrl = nullableStringAdapter.fromJson(reader)
        8 -> landingPageHeaderImageUrl = nullableStringAdapter.fromJson(reader)
        9 -> discountLogoUrl = nullableStringAdapter.fromJson(reader)
        10 -> discountDefaultSort = nullableStringAdapter.fromJson(reader)
        11 -> {
          capabilities = listOfStringAdapter.fromJson(reader)
          // An explicit null for capabilities is rejected; only a present non-null list clears bit
          // 11, so the default is skipped.
          if (capabilities == null) {
            throw Util.unexpectedNull("capabilities", "capabilities", reader)
          }
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          selectedStores = listOfSelectedStoreAdapter.fromJson(reader)
          if (selectedStores == null) {
            throw Util.unexpectedNull("selectedStores", "selectedStores", reader)
          }
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> discountsOnOffersDataPath = nullableStringAdapter.fromJson(reader)
        14 -> mappingDiscountsOnOffersDataPath = nullableStringAdapter.fromJson(reader)
        15 -> newProvider = nullableBooleanAdapter.fromJson(reader)
        16 -> displayCurrencySymbol = nullableBooleanAdapter.fromJson(reader)
        17 -> currency = nullableStringAdapter.fromJson(reader)
        // This member has no mask bit because it has no default; an explicit null fails here, and
        // absence fails later when the object is built.
        18 -> {
          showDiscountsIfNotFavoured = booleanAdapter.fromJson(reader)
          if (showDiscountsIfNotFavoured == null) {
            throw Util.unexpectedNull("showDiscountsIfNotFavoured",
                "showDiscountsIfNotFavoured", reader)
          }
        }
      }
    }
    reader.endObject()
    // Both defaulted fields were present: use the primary constructor, otherwise the defaults constructor
    if (mask0 == 0xffffe7ff.toInt()) {
      // Reached only when both lists were seen, so their casts hold; the required boolean is still
      // checked because it may be missing.
      result = BringProviderConfigurationResponse.Provider(
          providerId,
          campaign,
          userBehaviourCampaign,
          name,
          claim,
          providerColor,
          chooserLogoUrl,
          landingPageLogoUrl,
          landingPageHeaderImageUrl,
          discountLogoUrl,
          discountDefaultSort,
          capabilities as List<String>,
          selectedStores as List<BringProviderConfigurationResponse.SelectedStore>,
          discountsOnOffersDataPath,
          mappingDiscountsOnOffersDataPath,
          newProvider,
          displayCurrencySymbol,
          currency,
          showDiscountsIfNotFavoured
              ?: throw Util.missingProperty("showDiscountsIfNotFavoured",
                  "showDiscountsIfNotFavoured", reader)
      )
    } else {
      // Example: capabilities present but selectedStores absent gives mask0 = -1 and not 0x800 =
      // 0xfffff7ff; bit 12 stays set, so selectedStores takes its default. The type list must
      // match parameter for parameter: the nineteen property types with the primitive boolean
      // last, then the mask int and the marker.
      val localConstructor: Constructor<BringProviderConfigurationResponse.Provider>? =
          this.constructorRef ?:
          BringProviderConfigurationResponse.Provider::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, List::class.java,
              List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The set bits of members without defaults have no effect; only bits 11 and 12 select
      // defaults. A missing showDiscountsIfNotFavoured throws before the reflective call is made.
      result = localConstructor!!.newInstance(
          providerId,
          campaign,
          userBehaviourCampaign,
          name,
          claim,
          providerColor,
          chooserLogoUrl,
          landingPageLogoUrl,
          landingPageHeaderImageUrl,
          discountLogoUrl,
          discountDefaultSort,
          capabilities,
          selectedStores,
          discountsOnOffersDataPath,
          mappingDiscountsOnOffersDataPath,
          newProvider,
          displayCurrencySymbol,
          currency,
          showDiscountsIfNotFavoured
              ?: throw Util.missingProperty("showDiscountsIfNotFavoured",
                  "showDiscountsIfNotFavoured", reader),
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BringProviderConfigurationResponse.Provider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("userBehaviourCampaign")
    nullableStringAdapter.toJson(writer, value_.userBehaviourCampaign)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("claim")
    nullableStringAdapter.toJson(writer, value_.claim)
    writer.name("providerColor")
    nullableStringAdapter.toJson(writer, value_.providerColor)
    writer.name("chooserLogoUrl")
    nullableStringAdapter.toJson(writer, value_.chooserLogoUrl)
    writer.name("landingPageLogoUrl")
    nullableStringAdapter.toJson(writer, value_.landingPageLogoUrl)
    writer.name("landingPageHeaderImageUrl")
    nullableStringAdapter.toJson(writer, value_.landingPageHeaderImageUrl)
    writer.name("discountLogoUrl")
    nullableStringAdapter.toJson(writer, value_.discountLogoUrl)
    writer.name("discountDefaultSort")
    nullableStringAdapter.toJson(writer, value_.discountDefaultSort)
    writer.name("capabilities")
    listOfStringAdapter.toJson(writer, value_.capabilities)
    writer.name("selectedStores")
    listOfSelectedStoreAdapter.toJson(writer, value_.selectedStores)
    writer.name("discountsOnOffersDataPath")
    nullableStringAdapter.toJson(writer, value_.discountsOnOffersDataPath)
    writer.name("mappingDiscountsOnOffersDataPath")
    nullableStringAdapter.toJson(writer, value_.mappingDiscountsOnOffersDataPath)
    writer.name("newProvider")
    nullableBooleanAdapter.toJson(writer, value_.newProvider)
    writer.name("displayCurrencySymbol")
    nullableBooleanAdapter.toJson(writer, value_.displayCurrencySymbol)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("showDiscountsIfNotFavoured")
    booleanAdapter.toJson(writer, value_.showDiscountsIfNotFavoured)
    writer.endObject()
  }
}
