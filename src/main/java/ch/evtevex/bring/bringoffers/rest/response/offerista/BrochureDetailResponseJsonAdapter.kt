/*
 * Moshi adapter that reads one JSON object into a BrochureDetailResponse and writes one back out.
 * The constructor gets one delegate adapter for each value type and nullability. fromJson matches
 * member names by their position in options, hands each value to a delegate and records in a bit
 * mask which defaulted parameters were seen. After the object ends, the mask decides between a
 * direct constructor call and the Kotlin default-argument constructor, which is found by
 * reflection once and cached in constructorRef. toJson writes all fourteen members in a fixed
 * order through the same delegates.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BrochureDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochureDetailResponse>() {
    /**
     * selectName returns an index into this list, so the cases 0 to 13 in fromJson must stay in
     * this order; inserting a name shifts every later case.
     */
    val options: JsonReader.Options = JsonReader.Options.of("keywords", "resource", "company", "store", "href", "id", "title", "validFrom", "validTo", "pageResult", "variety", "gender", "age_range", "trackingBugs")
    /**
     * Delegates are shared: this one serves keywords and trackingBugs, stringAdapter serves
     * resource, href and title, and nullableStringAdapter serves the five optional strings.
     */
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resource")
    val bringOfferistaCompanyAdapter: JsonAdapter<BringOfferistaCompany> = moshi.adapter(BringOfferistaCompany::class.java, emptySet(), "company")
    val nullableBringOfferistaStoreAdapter: JsonAdapter<BringOfferistaStore?> = moshi.adapter(BringOfferistaStore::class.java, emptySet(), "store")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "validFrom")
    val nullableBringOfferistaPageResultAdapter: JsonAdapter<BringOfferistaPageResult?> = moshi.adapter(BringOfferistaPageResult::class.java, emptySet(), "pageResult")

    /**
     * Volatile makes a cached constructor visible to other threads; threads racing on first use
     * may each look it up, and the last write is kept.
     */
    @Volatile
    var constructorRef: Constructor<BrochureDetailResponse>? = null
    /**
     * A missing or null company, or a null resource, href, id or title, ends in a Moshi data
     * exception, while absent defaulted members take their constructor defaults.
     */
    override fun fromJson(reader: JsonReader): BrochureDetailResponse {
        var keywords: List<String>? = null
        var resource: String? = null
        var company: BringOfferistaCompany? = null
        var store: BringOfferistaStore? = null
        var href: String? = null
        // Placeholder only: if id is absent, its bit stays set and the default constructor
        // replaces this zero.
        var id: Long? = 0L
        var title: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var pageResult: BringOfferistaPageResult? = null
        var variety: String? = null
        var gender: String? = null
        var age_range: String? = null
        var trackingBugs: List<String>? = null
        reader.beginObject()
        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped with their value, so extra fields never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    keywords = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and -2
                }

                1 -> {
                    resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource", "resource", reader)
                    mask = mask and -3
                }

                2 -> company = bringOfferistaCompanyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("company", "company", reader)

                // Store may be null or absent and is passed as null either way.
                3 -> store = nullableBringOfferistaStoreAdapter.fromJson(reader)
                4 -> {
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                    mask = mask and -17
                }

                5 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and -33
                }

                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and -65
                }

                7 -> {
                    validFrom = nullableStringAdapter.fromJson(reader)
                    mask = mask and -129
                }

                8 -> {
                    validTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and -257
                }

                9 -> {
                    pageResult = nullableBringOfferistaPageResultAdapter.fromJson(reader)
                    mask = mask and -513
                }

                10 -> {
                    variety = nullableStringAdapter.fromJson(reader)
                    mask = mask and -1025
                }

                11 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and -2049
                }

                12 -> {
                    age_range = nullableStringAdapter.fromJson(reader)
                    mask = mask and -4097
                }

                13 -> {
                    trackingBugs = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and -8193
                }
            }
        }
        reader.endObject()
        // All defaulted parameters present: use the primary constructor directly
        if (mask == -16372) {
            // The expected mask is -1 with bits 0, 1 and 4 to 13 cleared, so -1 - 16371 = -16372;
            // every value checked non-null while reading is present, so the casts and id!! hold.
            return BrochureDetailResponse(keywords, resource as String, company ?: throw Util.missingProperty("company", "company", reader), store, href as String, id!!, title as String, validFrom, validTo, pageResult, variety, gender, age_range, trackingBugs)
        } else {
            // Reached when any defaulted member was missing; for example, JSON without validTo
            // leaves bit 8 set, so the mask is -16372 + 256 = -16116. The lookup lists the
            // fourteen parameter types, then the int mask and the marker type.
            val constructor = constructorRef ?: BrochureDetailResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java, BringOfferistaCompany::class.java, BringOfferistaStore::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, BringOfferistaPageResult::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Each set bit makes the constructor use that parameter's default instead of the
            // placeholder passed here; the trailing null fills the marker slot.
            return constructor.newInstance(keywords, resource, company ?: throw Util.missingProperty("company", "company", reader), store, href, id, title,
                    validFrom, validTo, pageResult, variety, gender, age_range, trackingBugs, mask, null)
        }

    }

    /**
     * Writes every member, nullable ones included; whether nulls show up depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BrochureDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        nullableListOfStringAdapter.toJson(writer, value.keywords)
        writer.name("resource")
        stringAdapter.toJson(writer, value.resource)
        writer.name("company")
        bringOfferistaCompanyAdapter.toJson(writer, value.company)
        writer.name("store")
        nullableBringOfferistaStoreAdapter.toJson(writer, value.store)
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("validFrom")
        nullableStringAdapter.toJson(writer, value.validFrom)
        writer.name("validTo")
        nullableStringAdapter.toJson(writer, value.validTo)
        writer.name("pageResult")
        nullableBringOfferistaPageResultAdapter.toJson(writer, value.pageResult)
        writer.name("variety")
        nullableStringAdapter.toJson(writer, value.variety)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("age_range")
        nullableStringAdapter.toJson(writer, value.age_range)
        writer.name("trackingBugs")
        nullableListOfStringAdapter.toJson(writer, value.trackingBugs)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the
        // parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("BrochureDetailResponse")
            append(')')
        }
    }
}
