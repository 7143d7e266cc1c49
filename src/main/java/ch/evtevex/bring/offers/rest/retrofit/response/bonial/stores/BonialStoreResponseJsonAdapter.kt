/*
 * Reads and writes a store JSON object with Moshi, mapping thirteen keys to the constructor
 * parameters of BonialStoreResponse. fromJson walks the object once, storing each recognised value
 * in a local and clearing that key's bit in a mask. After the object closes, the mask selects
 * either the plain constructor or Kotlin's defaults constructor, which is found by reflection and
 * cached in constructorRef. toJson writes every property back under the same keys. The nested
 * Links and Publisher values go to adapters obtained from the Moshi instance at construction.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialStoreResponseJsonAdapter(
     moshi: Moshi
) : JsonAdapter<BonialStoreResponse>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson rely on
     * this exact order; inserting a key would shift every later index.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
         "zip", "area", "country", "lng", "city", "streetNumber", "_links",
         "displayName", "street", "name", "publisher", "id", "lat")

    /**
     * Only zip goes through this adapter, so a JSON null for zip is accepted rather than rejected.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
         emptySet(), "zip")

    /**
     * Shared by all non-null string keys; the null check sits at each call site in fromJson, where
     * unexpectedNull names the failing key.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
         "area")

    val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(),
         "lng")

    val nullableLinksAdapter: JsonAdapter<BonialStoreResponse.Links?> =
         moshi.adapter<BonialStoreResponse.Links?>(BonialStoreResponse.Links::class.java, emptySet(),
         "links")

    val nullablePublisherAdapter: JsonAdapter<BonialStoreResponse.Publisher?> =
         moshi.adapter<BonialStoreResponse.Publisher?>(BonialStoreResponse.Publisher::class.java, emptySet(),
         "publisher")

    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Filled lazily with the reflective defaults constructor; volatile so a value stored by one
     * thread is seen by others, and two racing threads may each look it up and store an equivalent
     * constructor.
     */
    @Volatile
    var constructorRef: Constructor<BonialStoreResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BonialStoreResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BonialStoreResponse {
        var result: BonialStoreResponse? = null
        // All bits start set, and bit i is cleared when the key at options index i is read, so a
        // set bit among the low 13 marks an absent key. A repeated key overwrites its local and
        // clears an already clear bit.
        var mask0 = 0.inv()
        var zip: String? = null
        var area: String? = null
        var country: String? = null
        // The primitive fields start at zero rather than null so they can fill the primitive
        // parameters of the defaults constructor when absent; the set mask bit makes that
        // constructor ignore the placeholder.
        var lng: Double? = 0.0
        var city: String? = null
        var streetNumber: String? = null
        var links: BonialStoreResponse.Links? = null
        var displayName: String? = null
        var street: String? = null
        var name: String? = null
        var publisher: BonialStoreResponse.Publisher? = null
        var id: Int? = 0
        var lat: Double? = 0.0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is kept and still clears the bit, so it overrides any
                    // default for zip.
                    zip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A JSON null here throws a JsonDataException naming the key and the reader's
                    // path; the same rule holds for every non-null key below.
                    area = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("area", "area", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
                         reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    city = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streetNumber", "streetNumber", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    // Links, like publisher below, accepts null; a present object is parsed by the
                    // nested adapter.
                    links = nullableLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    displayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    street = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("street", "street", reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    publisher = nullablePublisherAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                         reader)
                    mask0 = mask0 and 4096.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After selectName returns -1 the name is still pending, so both the name and
                    // its whole value, nested objects included, are skipped to keep the reader on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 13 fields were present: use the primary constructor, else the defaults constructor.
        if (mask0 == 0xffffe000.toInt()) {
            // Every !! here holds because a bit is cleared only after its local was assigned a
            // non-null value.
            result = BonialStoreResponse(
                 zip = zip,
                 area = area!!,
                 country = country!!,
                 lng = lng!!,
                 city = city!!,
                 streetNumber = streetNumber!!,
                 links = links,
                 displayName = displayName!!,
                 street = street!!,
                 name = name!!,
                 publisher = publisher,
                 id = id!!,
                 lat = lat!!
            )
        } else {
            // The defaults constructor takes the thirteen values, one Int mask and a marker
            // argument; getDeclaredConstructor throws NoSuchMethodException if the class has no
            // such signature.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BonialStoreResponse> =
                 this.constructorRef ?: BonialStoreResponse::class.java.getDeclaredConstructor(String::class.java,
                 String::class.java, String::class.java, Double::class.javaPrimitiveType,
                 String::class.java, String::class.java, BonialStoreResponse.Links::class.java,
                 String::class.java, String::class.java, String::class.java,
                 BonialStoreResponse.Publisher::class.java, Int::class.javaPrimitiveType,
                 Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Example: with only area and id present, bits 2 and 2048 are cleared, mask0 is
            // 0xfffff7fd, and every other parameter takes its declared default while the zeros and
            // nulls passed for it are ignored. Boxed lng, id and lat are unboxed by reflection.
            result = localConstructor.newInstance(
                 zip,
                 area,
                 country,
                 lng,
                 city,
                 streetNumber,
                 links,
                 displayName,
                 street,
                 name,
                 publisher,
                 id,
                 lat,
                 mask0,
             /* DefaultConstructorMarker */ null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BonialStoreResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spelling as options, including "_links" for the links
        // property, so fromJson can read this output back. A null zip, links or publisher goes to
        // its nullable adapter, and the writer's serializeNulls setting then decides whether that
        // key appears.
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)
        writer.name("area")
        stringAdapter.toJson(writer, value_.area)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("streetNumber")
        stringAdapter.toJson(writer, value_.streetNumber)
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, value_.links)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("publisher")
        nullablePublisherAdapter.toJson(writer, value_.publisher)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.endObject()
    }
}
