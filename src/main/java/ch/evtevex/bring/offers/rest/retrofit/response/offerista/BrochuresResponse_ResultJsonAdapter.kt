/*
 * Reads and writes BrochuresResponse.Result as an object with "offers" and "total", using a Moshi
 * list adapter for the offer items and an Int adapter for the count. fromJson records in a two-bit
 * mask which keys appeared. It takes the plain constructor when both did, and otherwise a cached
 * defaults constructor.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochuresResponse.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrochuresResponse_ResultJsonAdapter(
   moshi: Moshi,
) : JsonAdapter<Result>() {
   private val options: JsonReader.Options = JsonReader.Options.of("offers", "total")

   private val nullableListOfOffersItemAdapter: JsonAdapter<List<Result.OffersItem?>?> =
      moshi.adapter<List<Result.OffersItem?>?>(Types.newParameterizedType(List::class.java, Result.OffersItem::class.java),
                                               emptySet(),
                                               "offers")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "total")

   @Volatile
   private var constructorRef: Constructor<Result>? = null

   override fun toJson(writer: JsonWriter, value_: Result?) {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("offers")
      nullableListOfOffersItemAdapter.toJson(writer, value_.offers)
      writer.name("total")
      intAdapter.toJson(writer, value_.total)
      writer.endObject()
   }

   override fun fromJson(reader: JsonReader): Result = reader.run {
      beginObject()
      var offers: List<Result.OffersItem?>? = null
      var total: Int = 0
      // Bit 0 marks offers as unread and bit 1 marks total as unread; -1 starts with every bit
      // set.
      var mask0 = -1
      while (hasNext()) {
         when (selectName(options)) {
            0 -> {
               offers = nullableListOfOffersItemAdapter.fromJson(this)
               mask0 = mask0 and 0xfffffffe.toInt()
            }

            1 -> {
               // An explicit null for total throws, because the property is a non-null Int; if the
               // key repeats, the last value wins.
               total = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("total", "total", this)
               mask0 = mask0 and 0xfffffffd.toInt()
            }

            -1 -> {
               // Unknown name, skip it.
               skipName()
               skipValue()
            }
         }
      }
      endObject()
      // Reading both keys gives -1 & ~1 & ~2 = -4. With only total present the mask is -3, bit 0
      // stays set, and the defaults constructor leaves offers null.
      if (mask0 == -4)
         Result(offers, total)
      else {

         val localConstructor: Constructor<Result> = this@BrochuresResponse_ResultJsonAdapter.constructorRef
            ?: Result::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                                                         Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this@BrochuresResponse_ResultJsonAdapter.constructorRef = it
            }
         // The mask tells the constructor which arguments to replace with their defaults; the
         // trailing null fills the marker parameter.
         localConstructor.newInstance(offers, total, mask0, null)
      }
   }

   override fun toString(): String = "GeneratedJsonAdapter(BrochuresResponse.Result)"
}
