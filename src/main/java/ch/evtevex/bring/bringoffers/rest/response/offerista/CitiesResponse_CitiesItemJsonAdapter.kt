/*
 * Converts a single city entry between JSON and CitiesResponse.CitiesItem with Moshi, decoding id
 * as an Int and the other seven properties as non-null strings. fromJson records each key seen by
 * clearing its bit in an Int mask. If all eight appear the primary constructor is used; otherwise
 * a default-argument constructor, found by reflection and cached in a shared volatile field, fills
 * the missing ones from their defaults.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CitiesResponse_CitiesItemJsonAdapter(moshi: Moshi) : JsonAdapter<CitiesResponse.CitiesItem>() {
    /**
     * Assigned in init below; the name positions there fix the when branch numbers and mask bits
     * in fromJson.
     */
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    /**
     * One non-null adapter serves all seven string properties, so a JSON null for any of them
     * throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String>
    @Volatile
    private var constructorRef: Constructor<CitiesResponse.CitiesItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CitiesResponse.CitiesItem)"
    }

    init {
        this.options = JsonReader.Options.of("id", "href", "resource", "distance", "title", "uniqueTitle", "latitude", "longitude")
        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "id")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "href")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CitiesResponse.CitiesItem {
        // The 0 placeholder keeps id!! from throwing; if id is absent, its set mask bit makes the
        // constructor use the default instead.
        var id: Int? = 0
        var href: String? = null
        var resource: String? = null
        var distance: String? = null
        var title: String? = null
        var uniqueTitle: String? = null
        var latitude: String? = null
        var longitude: String? = null
        // Bit i, for the i-th constructor parameter, is cleared when that key is read; any bit
        // still set marks a property to default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and -2
                }
                1 -> {
                    href = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("href", "href", reader)
                    mask = mask and -3
                }
                2 -> {
                    resource = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resource", "resource", reader)
                    mask = mask and -5
                }
                3 -> {
                    distance = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("distance", "distance", reader)
                    mask = mask and -9
                }
                4 -> {
                    title = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and -17
                }
                5 -> {
                    uniqueTitle = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("uniqueTitle", "uniqueTitle", reader)
                    mask = mask and -33
                }
                6 -> {
                    latitude = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    mask = mask and -65
                }
                7 -> {
                    longitude = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask = mask and -129
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning every key arrived. Example: missing
        // only distance leaves bit 3 set, so the mask is -256 + 8 = -248 and the default-argument
        // path runs.
        return if (mask == -256) {
            CitiesResponse.CitiesItem(id = id!!,
                    href = href!!,
                    resource = resource!!,
                    distance = distance!!,
                    title = title!!,
                    uniqueTitle = uniqueTitle!!,
                    latitude = latitude!!,
                    longitude = longitude!!)
        } else {
            // Some defaulted properties are missing: the synthetic constructor applies defaults by the mask bits
            var localConstructor: Constructor<CitiesResponse.CitiesItem>? = this.constructorRef
            if (localConstructor == null) {
                // Eight property types in declaration order, then the Int mask and the marker
                // type; any change to the class's constructor must be mirrored here or the lookup
                // fails.
                localConstructor = CitiesResponse.CitiesItem::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Absent strings go in as null and id as 0, but their set mask bits make the
            // constructor substitute defaults; the final null fills the marker slot.
            localConstructor.newInstance(
                    id, href, resource, distance, title, uniqueTitle, latitude, longitude,
                    mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CitiesResponse.CitiesItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eight keys in the options order, using the same adapters as reading.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("resource")
        stringAdapter.toJson(writer, value_.resource)
        writer.name("distance")
        stringAdapter.toJson(writer, value_.distance)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("uniqueTitle")
        stringAdapter.toJson(writer, value_.uniqueTitle)
        writer.name("latitude")
        stringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
