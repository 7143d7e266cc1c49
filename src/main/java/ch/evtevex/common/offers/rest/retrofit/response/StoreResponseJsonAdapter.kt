/*
 * Converts a store JSON object to and from StoreResponse with Moshi's streaming reader and writer.
 * fromJson matches each key against the options table by index, hands the value to one of five
 * typed adapters built once in the constructor, and builds StoreResponse only after the object is
 * closed. toJson writes all fifteen keys in a fixed order. Only openingHours is required: a JSON
 * null or a missing key makes parsing fail, while every other field may be null or absent.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreResponse>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson; for example "latitude" is at 9 and "openingHours" at 14.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "brn",
        "companyId",
        "companyBrn",
        "providerId",
        "source",
        "title",
        "logoUrl",
        "address",
        "latitude",
        "longitude",
        "website",
        "email",
        "phone",
        "openingHours",
    )
    /**
     * This one adapter serves every String field; the "id" argument is only the property name
     * Moshi puts in its error messages.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> =
        moshi.adapter(SourceResponse::class.java, emptySet(), "source")
    val nullableStoreAddressResponseAdapter: JsonAdapter<StoreAddressResponse?> =
        moshi.adapter(StoreAddressResponse::class.java, emptySet(), "address")
    /**
     * javaObjectType asks for the boxed Double, so a JSON null reads as null instead of failing as
     * a primitive double would; latitude and longitude share this adapter.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    /**
     * Types.newParameterizedType builds List<StoreHoursResponse> at runtime, because a class
     * literal cannot carry the element type.
     */
    val listOfStoreHoursResponseAdapter: JsonAdapter<List<StoreHoursResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StoreHoursResponse::class.java,
        ),
        emptySet(),
        "openingHours",
    )


    override fun fromJson(reader: JsonReader): StoreResponse? {
        reader.beginObject()
        // Every local starts as null, so a key that never appears leaves its field null, and if a
        // key repeats, the last value read wins.
        var id: String? = null
        var brn: String? = null
        var companyId: String? = null
        var companyBrn: String? = null
        var providerId: String? = null
        var source: SourceResponse? = null
        var title: String? = null
        var logoUrl: String? = null
        var address: StoreAddressResponse? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var website: String? = null
        var email: String? = null
        var phone: String? = null
        var openingHours: List<StoreHoursResponse>? = null
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches, and it returns -1 otherwise,
            // leaving that name unread.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> brn = nullableStringAdapter.fromJson(reader)
                2 -> companyId = nullableStringAdapter.fromJson(reader)
                3 -> companyBrn = nullableStringAdapter.fromJson(reader)
                4 -> providerId = nullableStringAdapter.fromJson(reader)
                5 -> source = nullableSourceResponseAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> logoUrl = nullableStringAdapter.fromJson(reader)
                8 -> address = nullableStoreAddressResponseAdapter.fromJson(reader)
                9 -> latitude = nullableDoubleAdapter.fromJson(reader)
                10 -> longitude = nullableDoubleAdapter.fromJson(reader)
                11 -> website = nullableStringAdapter.fromJson(reader)
                12 -> email = nullableStringAdapter.fromJson(reader)
                13 -> phone = nullableStringAdapter.fromJson(reader)
                // This catches an explicit "openingHours": null. A missing key is a separate case,
                // checked after the loop.
                14 -> openingHours = listOfStoreHoursResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("openingHours", "openingHours", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject confirms the closing brace, so an object that is cut short throws here, before
        // any StoreResponse is built.
        reader.endObject()

        // openingHours can still be null here only when the key never appeared, since a JSON null
        // has already thrown; that case raises missingProperty.
        return StoreResponse(
            id,
            brn,
            companyId,
            companyBrn,
            providerId,
            source,
            title,
            logoUrl,
            address,
            latitude,
            longitude,
            website,
            email,
            phone,
            openingHours ?: throw Util.missingProperty("openingHours", "openingHours", reader),
        )
    }

    /**
     * A null value is rejected rather than written, so callers that may pass null need the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: StoreResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The nullable adapters write a null field through writer.nullValue, so the key and its
        // null appear in the output only when the writer serializes nulls.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("brn")
        nullableStringAdapter.toJson(writer, value.brn)
        writer.name("companyId")
        nullableStringAdapter.toJson(writer, value.companyId)
        writer.name("companyBrn")
        nullableStringAdapter.toJson(writer, value.companyBrn)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("source")
        nullableSourceResponseAdapter.toJson(writer, value.source)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("address")
        nullableStoreAddressResponseAdapter.toJson(writer, value.address)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("website")
        nullableStringAdapter.toJson(writer, value.website)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("openingHours")
        // openingHours is non-null, so this always writes a JSON array, even when it is empty.
        listOfStoreHoursResponseAdapter.toJson(writer, value.openingHours)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreResponse)"
}
