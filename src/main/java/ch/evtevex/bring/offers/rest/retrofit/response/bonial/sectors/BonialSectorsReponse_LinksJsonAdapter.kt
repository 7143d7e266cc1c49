/*
 * Converts the links block of a sectors response between JSON and a Links object with two optional
 * BonialHref values, profile and self. One nullable BonialHref adapter serves both keys. Each key
 * clears its own bit of mask0. If either key is absent, the defaults constructor is called through
 * a cached reflective Constructor, so the declared defaults fill the gaps.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialSectorsReponse_LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BonialSectorsReponse.Links>() {
  /**
   * selectName returns 0 for "profile" and 1 for "self", and the branches below rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "self")

  private val nullableBonialHrefAdapter: JsonAdapter<BonialHref?> =
      moshi.adapter(BonialHref::class.java, emptySet(), "profile")

  @Volatile
  private var constructorRef: Constructor<BonialSectorsReponse.Links>? = null

  override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("BonialSectorsReponse.Links").append(')') }

  override fun fromJson(reader: JsonReader): BonialSectorsReponse.Links {
    var profile: BonialHref? = null
    var self: BonialHref? = null
    // Bit 0 tracks profile and bit 1 tracks self. JSON nulls are accepted and still count as
    // present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = nullableBonialHrefAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          self = nullableBonialHrefAdapter.fromJson(reader)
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
    // An empty object {} leaves mask0 at -1, so both values come from the defaults constructor.
    // Only when both keys appear is the primary constructor used.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BonialSectorsReponse.Links(
          profile = profile,
          self = self
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor to apply defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: BonialSectorsReponse.Links::class.java.getDeclaredConstructor(BonialHref::class.java, BonialHref::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Cached on first use, so only the first read that misses a key pays for the
      // getDeclaredConstructor lookup.
      return localConstructorRef.newInstance(
          profile,
          self,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BonialSectorsReponse.Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always emitted. Null hrefs go to the nullable adapter.
    writer.name("profile")
    nullableBonialHrefAdapter.toJson(writer, value.profile)
    writer.name("self")
    nullableBonialHrefAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
