/*
 * Reads and writes CompanyFavourite with Moshi. fromJson walks the object once and matches keys by
 * their index in options. It keeps the last value of a repeated key and skips unknown keys. It
 * then requires favouriteIdentifier and source, and leaves the other three identifiers null when
 * they are absent. toJson writes all five keys in options order.
 */
package ch.evtevex.common.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyFavouriteJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyFavourite>() {
   private val options: JsonReader.Options = JsonReader.Options.of(
      "favouriteIdentifier",
      "source",
      "providerId",
      "companyIdentifier",
      "storeIdentifier"
   )

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "favouriteIdentifier")

   private val offersSourceAdapter: JsonAdapter<OffersSource> = moshi.adapter(OffersSource::class.java, emptySet(), "source")

   /**
    * One nullable adapter serves providerId, companyIdentifier and storeIdentifier, and each of
    * them accepts an explicit JSON null.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "providerId")

   override fun fromJson(reader: JsonReader): CompanyFavourite {
      var favouriteIdentifier: String? = null
      var source: OffersSource? = null
      var providerId: String? = null
      var companyIdentifier: String? = null
      var storeIdentifier: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               favouriteIdentifier = stringAdapter.fromJson(reader)
               // A key that is present but null fails here with unexpectedNull; an absent key is
               // caught later by missingProperty.
               if (favouriteIdentifier == null) {
                  throw Util.unexpectedNull("favouriteIdentifier", "favouriteIdentifier", reader)
               }
            }
            1 -> source = offersSourceAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("source", "source", reader)
            2 -> providerId = nullableStringAdapter.fromJson(reader)
            3 -> companyIdentifier = nullableStringAdapter.fromJson(reader)
            4 -> storeIdentifier = nullableStringAdapter.fromJson(reader)
            -1 -> {
               // Both calls are needed: skipName drops the unmatched key, and skipValue drops its
               // whole value, even a nested object or array.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // An object with only favouriteIdentifier and source yields null for the other three fields.
      // If either required key is missing, this throws only after the whole object has been read.
      return CompanyFavourite(
         favouriteIdentifier = favouriteIdentifier ?: throw Util.missingProperty("favouriteIdentifier", "favouriteIdentifier", reader),
         source = source ?: throw Util.missingProperty("source", "source", reader),
         providerId = providerId,
         companyIdentifier = companyIdentifier,
         storeIdentifier = storeIdentifier
      )
   }

   override fun toJson(writer: JsonWriter, value_: CompanyFavourite?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("favouriteIdentifier")
      stringAdapter.toJson(writer, value_.favouriteIdentifier)
      writer.name("source")
      offersSourceAdapter.toJson(writer, value_.source)
      writer.name("providerId")
      nullableStringAdapter.toJson(writer, value_.providerId)
      writer.name("companyIdentifier")
      nullableStringAdapter.toJson(writer, value_.companyIdentifier)
      writer.name("storeIdentifier")
      nullableStringAdapter.toJson(writer, value_.storeIdentifier)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(CompanyFavourite)"
}
