/*
 * Reads and writes LegacyCompanyFavourite with Moshi, using the keys uuid, companyId and storeId.
 * fromJson requires uuid and companyId, leaves storeId null when it is absent, and skips unknown
 * keys. toJson writes all three keys in that order.
 */
package ch.evtevex.common.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyCompanyFavouriteJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyCompanyFavourite>() {
   private val options: JsonReader.Options = JsonReader.Options.of("uuid", "companyId", "storeId")

   /**
    * Shared by uuid and companyId, and both of them reject JSON null.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storeId")

   override fun fromJson(reader: JsonReader): LegacyCompanyFavourite {
      var uuid: String? = null
      var companyId: String? = null
      // Holds the value read from the storeId key, which is passed on as storeId.
      var providerId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               uuid = stringAdapter.fromJson(reader)
               if (uuid == null) {
                  throw Util.unexpectedNull("uuid", "uuid", reader)
               }
            }
            1 -> {
               companyId = stringAdapter.fromJson(reader)
               if (companyId == null) {
                  throw Util.unexpectedNull("companyId", "companyId", reader)
               }
            }
            // Both a string and an explicit null are accepted for storeId.
            2 -> providerId = nullableStringAdapter.fromJson(reader)
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // A missing uuid or companyId throws missingProperty only after the object is fully
      // consumed; for {"uuid":"u","companyId":"c"}, storeId comes out null.
      return LegacyCompanyFavourite(
         uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
         companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
         storeId = providerId
      )
   }

   override fun toJson(writer: JsonWriter, value_: LegacyCompanyFavourite?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("uuid")
      stringAdapter.toJson(writer, value_.uuid)
      writer.name("companyId")
      stringAdapter.toJson(writer, value_.companyId)
      writer.name("storeId")
      nullableStringAdapter.toJson(writer, value_.storeId)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(LegacyCompanyFavourite)"
}
