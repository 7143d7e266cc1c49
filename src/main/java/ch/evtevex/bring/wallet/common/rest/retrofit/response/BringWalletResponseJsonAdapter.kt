/*
 * Converts BringWalletResponse to and from JSON with Moshi, handing each of its three fields to a
 * child adapter that is built once from the Moshi instance. Reading matches each name against a
 * fixed option list, skips unknown names, and uses a bit mask to record whether tracking was seen.
 * Writing emits all three names in a fixed order.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringWalletResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringWalletResponse>() {

  /**
   * Order matters: selectName returns the index in this list, so cases 0, 1 and 2 in fromJson map
   * to loyaltyCards, vouchers and tracking.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("loyaltyCards", "vouchers", "tracking")

  private val listOfBringLoyaltyCardResponseAdapter: JsonAdapter<List<BringLoyaltyCardResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          BringLoyaltyCardResponse::class.java), emptySet(), "loyaltyCards")

  private val listOfBringVoucherResponseAdapter: JsonAdapter<List<BringVoucherResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          BringVoucherResponse::class.java), emptySet(), "vouchers")

  private val trackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  // Cached synthetic constructor used when defaulted parameters are absent.
  @Volatile
  private var constructorRef: Constructor<BringWalletResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BringWalletResponse)"

  override fun fromJson(reader: JsonReader): BringWalletResponse {
    var loyaltyCards: List<BringLoyaltyCardResponse>? = null
    var vouchers: List<BringVoucherResponse>? = null
    var tracking: TrackingConfigurationResponse? = null
    // Every bit starts set, and clearing bit 2 (value 4) records that tracking was read. For
    // example, -1 and 0xfffffffb gives -5, the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a field throws here instead of being stored, so only a
          // missing key reaches the missingProperty checks.
          loyaltyCards = listOfBringLoyaltyCardResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loyaltyCards", "loyaltyCards", reader)
        }
        1 -> {
          vouchers = listOfBringVoucherResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vouchers", "vouchers", reader)
        }
        2 -> {
          tracking = trackingConfigurationResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tracking", "tracking", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The primary constructor is called directly only when tracking was read, so the mask equals
    // -5. The cast is then sound because tracking was assigned a non-null value.
    return if (mask0 == 0xfffffffb.toInt()) {
      BringWalletResponse(
          loyaltyCards = loyaltyCards ?: throw Util.missingProperty("loyaltyCards", "loyaltyCards",
              reader),
          vouchers = vouchers ?: throw Util.missingProperty("vouchers", "vouchers", reader),
          tracking = tracking as TrackingConfigurationResponse
      )
    } else {
      // Otherwise the Kotlin defaults constructor, which takes the mask and a marker, is found by
      // reflection once and cached. The still-set bit 2 makes the class's default value apply for
      // tracking.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BringWalletResponse> = this.constructorRef
          ?: BringWalletResponse::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          TrackingConfigurationResponse::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // loyaltyCards and vouchers have no fallback in either branch, so a missing key for either
      // one throws.
      localConstructor.newInstance(
          loyaltyCards ?: throw Util.missingProperty("loyaltyCards", "loyaltyCards", reader),
          vouchers ?: throw Util.missingProperty("vouchers", "vouchers", reader),
          tracking,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BringWalletResponse?) {
    // A null value is rejected, so callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loyaltyCards")
    listOfBringLoyaltyCardResponseAdapter.toJson(writer, value.loyaltyCards)
    writer.name("vouchers")
    listOfBringVoucherResponseAdapter.toJson(writer, value.vouchers)
    writer.name("tracking")
    trackingConfigurationResponseAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }
}
