/*
 * Converts BringCompanyFavouriteResponse to and from JSON. fromJson accepts the keys uuid,
 * companyId and storeId in any order and skips any other key. uuid and companyId must be present
 * and non-null. storeId may be null or absent, and in both cases it stays null. toJson writes all
 * three names in a fixed order and passes storeId to the nullable adapter even when it is null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringCompanyFavouriteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringCompanyFavouriteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "companyId",
        "storeId"
    )
    /**
     * The non-null String adapter serves both uuid and companyId. A null it returns is turned into
     * an unexpectedNull error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "uuid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "storeId")

    override fun fromJson(reader: JsonReader): BringCompanyFavouriteResponse? {
        var uuid: String? = null
        var companyId: String? = null
        var storeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> companyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                // There is no null check here. {"uuid":"a","companyId":"b","storeId":null} yields
                // storeId = null, the same result as omitting the key.
                2 -> storeId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"uuid":"a"} ends the loop with companyId still null, so missingProperty is
        // thrown for "companyId".
        return BringCompanyFavouriteResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            storeId = storeId
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringCompanyFavouriteResponse?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(BringCompanyFavouriteResponse)"
}
