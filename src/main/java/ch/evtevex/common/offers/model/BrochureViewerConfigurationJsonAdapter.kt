/*
 * Reads and writes BrochureViewerConfiguration with Moshi, mapping the JSON keys fallbackPath and
 * autoOpenBrochures. fromJson records in a bit mask which keys it has seen. When both keys arrive
 * it calls the primary constructor; otherwise it calls the Kotlin defaults constructor through
 * reflection and caches that constructor in constructorRef. toJson writes both keys in a fixed
 * order.
 */
package ch.evtevex.common.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see BrochureViewerConfiguration
 */
class BrochureViewerConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<BrochureViewerConfiguration>() {
   /**
    * The index that selectName returns follows this order, so in fromJson 0 is fallbackPath and 1
    * is autoOpenBrochures.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("fallbackPath", "autoOpenBrochures")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fallbackPath")

   private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "autoOpenBrochures"
   )

   /**
    * Volatile so that a constructor cached by one thread is seen by the others; a race only means
    * two threads each look it up once.
    */
   @Volatile
   private var constructorRef: Constructor<BrochureViewerConfiguration>? = null

   override fun fromJson(reader: JsonReader): BrochureViewerConfiguration {
      var fallbackPath: String? = null
      var autoOpenBrochures: List<String>? = null
      // Starts with every bit set; a bit still set at the end tells the defaults constructor to
      // use that parameter's default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               fallbackPath = nullableStringAdapter.fromJson(reader)

               // Clear bit 0
               mask0 = mask0 and 1.inv()
            }
            1 -> {
               autoOpenBrochures = listOfStringAdapter.fromJson(reader)
               // An explicit JSON null is rejected here, unlike fallbackPath, which accepts null.
               if (autoOpenBrochures == null) {
                  throw Util.unexpectedNull("autoOpenBrochures", "autoOpenBrochures", reader)
               } else {
                  // Clear bit 1
                  mask0 = mask0 and 2.inv()
               }
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // When both keys are read, -1 and ~1 gives -2, and then ~2 gives -4. Reading only
      // fallbackPath leaves -2, so bit 1 still asks for the autoOpenBrochures default.
      return if (mask0 == -4) {
         @Suppress("UNCHECKED_CAST")
         BrochureViewerConfiguration(fallbackPath, autoOpenBrochures as List<String>)
      } else {
         // Reflectively invoke the synthetic defaults constructor
         val localConstructor: Constructor<BrochureViewerConfiguration> = this.constructorRef
            ?: BrochureViewerConfiguration::class.java.getDeclaredConstructor(
               String::class.java,
               List::class.java,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
         // The trailing null fills the slot for the default-constructor marker.
         localConstructor.newInstance(
            fallbackPath,
            autoOpenBrochures,
            mask0,
            null
         )
      }
   }

   override fun toJson(writer: JsonWriter, value_: BrochureViewerConfiguration?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("fallbackPath")
      nullableStringAdapter.toJson(writer, value_.fallbackPath)
      writer.name("autoOpenBrochures")
      listOfStringAdapter.toJson(writer, value_.autoOpenBrochures)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(BrochureViewerConfiguration)"
}
