/*
 * Converts SectionsResponse to and from JSON using four delegate adapters, for strings, boxed
 * doubles, string lists and boxed booleans. Each of these is shared by every property of its type.
 * fromJson matches keys against an eleven-name table and stores each value in a local that starts
 * as null. It skips unknown keys and builds the object only after the closing brace is consumed.
 * toJson writes all eleven keys in declaration order.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsResponse>() {
    /**
     * Positions in this table are the branch numbers in fromJson, so adding or reordering a name
     * means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionId", "campaign", "name", "position", "validFrom",
            "validTo", "itemIds", "restrictToThemes", "order", "headerImageUrl", "initiallyOpen")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "sectionId")
    /**
     * javaObjectType asks for java.lang.Double rather than the primitive, so a JSON null can be
     * read into position or order; the Boolean adapter below does the same for initiallyOpen.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet<Annotation>(), "position")
    /**
     * Types.newParameterizedType builds the runtime type List<String>, which a plain class literal
     * cannot express; itemIds and restrictToThemes both use it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "itemIds")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "initiallyOpen")

    /**
     * Expects the reader to be at the start of a JSON object. A property whose key never appears
     * stays null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SectionsResponse {
        var sectionId: String? = null
        var campaign: String? = null
        var name: String? = null
        var position: Double? = null
        var validFrom: String? = null
        var validTo: String? = null
        var itemIds: List<String>? = null
        var restrictToThemes: List<String>? = null
        var order: Double? = null
        var headerImageUrl: String? = null
        // This starts as null even though the constructor has its own default, because every
        // property is passed explicitly below.
        var initiallyOpen: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch number is the key's position in options; for example, "order" is ninth
            // in the table, so it maps to 8.
            when (reader.selectName(options)) {
                0 -> {
                    sectionId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    campaign = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    position = nullableDoubleAdapter.fromJson(reader)
                }
                4 -> {
                    validFrom = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    validTo = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    itemIds = nullableListOfStringAdapter.fromJson(reader)
                }
                7 -> {
                    restrictToThemes = nullableListOfStringAdapter.fromJson(reader)
                }
                8 -> {
                    order = nullableDoubleAdapter.fromJson(reader)
                }
                9 -> {
                    headerImageUrl = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    initiallyOpen = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unrecognised key is not consumed by selectName, so both the name and its
                    // whole value, nested arrays or objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the result is built, leaving the reader just past
        // this object for whatever parses next.
        reader.endObject()
        return SectionsResponse(
                sectionId = sectionId,
                campaign = campaign,
                name = name,
                position = position,
                validFrom = validFrom,
                validTo = validTo,
                itemIds = itemIds,
                restrictToThemes = restrictToThemes,
                order = order,
                headerImageUrl = headerImageUrl,
                initiallyOpen = initiallyOpen
        )
    }

    /**
     * Throws for a null value instead of writing JSON null. Otherwise it writes all eleven keys
     * and hands possibly-null values to the delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value_: SectionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, value_.sectionId)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value_.campaign)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("position")
        nullableDoubleAdapter.toJson(writer, value_.position)
        writer.name("validFrom")
        nullableStringAdapter.toJson(writer, value_.validFrom)
        writer.name("validTo")
        nullableStringAdapter.toJson(writer, value_.validTo)
        writer.name("itemIds")
        nullableListOfStringAdapter.toJson(writer, value_.itemIds)
        writer.name("restrictToThemes")
        nullableListOfStringAdapter.toJson(writer, value_.restrictToThemes)
        writer.name("order")
        nullableDoubleAdapter.toJson(writer, value_.order)
        writer.name("headerImageUrl")
        nullableStringAdapter.toJson(writer, value_.headerImageUrl)
        writer.name("initiallyOpen")
        nullableBooleanAdapter.toJson(writer, value_.initiallyOpen)
        writer.endObject()
    }

    /**
     * A capacity of 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "SectionsResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SectionsResponse").append(')')
    }
}
