/*
 * Reads and writes BrochuresResponse as a JSON object with one "result" key, passing the nested
 * object to a Result adapter taken from Moshi. fromJson records in a bitmask which properties it
 * read. It then builds the object with the plain constructor, or with a defaults constructor that
 * it finds by reflection and caches for later calls.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochuresResponse.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrochuresResponseJsonAdapter(
   moshi: Moshi,
) : JsonAdapter<BrochuresResponse>() {
   private val options: JsonReader.Options = JsonReader.Options.of("result")

   private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter<Result?>(Result::class.java, emptySet(),
                                                                                    "result")

   @Volatile
   private var constructorRef: Constructor<BrochuresResponse>? = null

   override fun toString(): String = "GeneratedJsonAdapter(BrochuresResponse)"

   override fun toJson(writer: JsonWriter, value_: BrochuresResponse?) {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("result")
      nullableResultAdapter.toJson(writer, value_.result)
      writer.endObject()
   }

   override fun fromJson(reader: JsonReader): BrochuresResponse = reader.run {
      beginObject()
      var result: BrochuresResponse.Result? = null
      // Each set bit stands for a property not yet read, so -1 starts with every bit set.
      var mask0 = -1
      while (hasNext()) {
         when (selectName(options)) {
            0 -> {
               result = nullableResultAdapter.fromJson(this)
               // Clearing bit 0 for result turns the mask into -2.
               mask0 = mask0 and 0xfffffffe.toInt()
            }

            -1 -> {
               // Unknown name, skip it.
               skipName()
               skipValue()
            }
         }
      }
      endObject()
      // -2 means result was read, so the plain constructor is enough; without it the mask stays -1
      // and the default applies.
      if (mask0 == -2)
         BrochuresResponse(result)
      else {

         // Looked up on first need and kept in the volatile field; concurrent first calls may each
         // look it up and store it.
         val localConstructor: Constructor<BrochuresResponse> =
            this@BrochuresResponseJsonAdapter.constructorRef ?: BrochuresResponse::class.java.getDeclaredConstructor(
               Result::class.java, Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@BrochuresResponseJsonAdapter.constructorRef = it }
         localConstructor.newInstance(result, mask0, null)
      }
   }
}
