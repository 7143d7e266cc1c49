/*
 * Converts brochure offer items between JSON objects and BrochuresResponse.Result.OffersItem using
 * Moshi's streaming reader and writer, handing each property value to an adapter fetched from the
 * Moshi instance at construction. fromJson matches each key against a fixed options table, stores
 * the value in a local and clears that property's bit in an Int mask, so the mask ends up
 * recording which keys were present. When every key except company was seen, the primary
 * constructor is called directly. Otherwise the Kotlin default-argument constructor is found by
 * reflection, cached in a shared volatile field and given the mask, so absent properties take
 * their declared defaults.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BrochuresResponse_Result_OffersItemJsonAdapter(moshi: Moshi) : JsonAdapter<BrochuresResponse.Result.OffersItem>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson and each property's mask bit depend on this order; inserting or moving a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keywords", "resource", "company", "store", "href", "id", "title", "validFrom", "validTo", "pageResult", "variety", "gender", "age_range", "trackingBugs")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "keywords")
    /**
     * One non-null adapter serves resource, href and title; a JSON null for any of them comes back
     * as null and fromJson turns it into an unexpectedNull exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resource")
    private val bringOfferistaCompanyAdapter: JsonAdapter<BringOfferistaCompany> = moshi.adapter(BringOfferistaCompany::class.java, emptySet(), "company")
    private val nullableBringOfferistaStoreAdapter: JsonAdapter<BringOfferistaStore?> = moshi.adapter(BringOfferistaStore::class.java, emptySet(), "store")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "validFrom")
    private val nullableBringOfferistaPageResultAdapter: JsonAdapter<BringOfferistaPageResult?> = moshi.adapter(BringOfferistaPageResult::class.java, emptySet(), "pageResult")
    @Volatile
    private var constructorRef: Constructor<BrochuresResponse.Result.OffersItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrochuresResponse.Result.OffersItem)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BrochuresResponse.Result.OffersItem {
        var keywords: List<String>? = null
        var resource: String? = null
        var company: BringOfferistaCompany? = null
        var store: BringOfferistaStore? = null
        var href: String? = null
        // Starting at 0L rather than null keeps the id!! below from throwing; when id is absent
        // its mask bit stays set and the constructor's default replaces this placeholder.
        var id: Long? = 0L
        var title: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var pageResult: BringOfferistaPageResult? = null
        var variety: String? = null
        var gender: String? = null
        var age_range: String? = null
        var trackingBugs: List<String>? = null
        // All bits set: bit i stands for the i-th constructor parameter and is cleared once its
        // key is read, so a bit still set means use the default; company is read without touching
        // bit 2, so that bit is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName does not consume an unrecognised name, so the -1 branch skips both the
            // name and its value; a repeated key simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    keywords = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    resource = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resource", "resource", reader)
                    mask = mask and -3
                }
                2 -> company = this.bringOfferistaCompanyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("company", "company", reader)
                3 -> {
                    store = this.nullableBringOfferistaStoreAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so a null in the input overrides
                    // the property's default instead of falling back to it; the other nullable
                    // properties behave the same way.
                    mask = mask and -9
                }
                4 -> {
                    href = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("href", "href", reader)
                    mask = mask and -17
                }
                5 -> {
                    id = this.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and -33
                }
                6 -> {
                    title = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and -65
                }
                7 -> {
                    validFrom = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -129
                }
                8 -> {
                    validTo = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -257
                }
                9 -> {
                    pageResult = this.nullableBringOfferistaPageResultAdapter.fromJson(reader)
                    mask = mask and -513
                }
                10 -> {
                    variety = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -1025
                }
                11 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -2049
                }
                12 -> {
                    age_range = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -4097
                }
                13 -> {
                    trackingBugs = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and -8193
                }
            }
        }
        reader.endObject()
        // -16380 is -1 with bits 0, 1 and 3 through 13 cleared, meaning every key but company
        // arrived. Example: a body lacking only validTo leaves bit 8 set, giving -16380 + 256 =
        // -16124, so the reflective path runs and validTo gets its default.
        return if (mask == -16380) {
            // Company has no mask bit and is checked directly, so a missing company throws
            // missingProperty in either branch.
            BrochuresResponse.Result.OffersItem(keywords = keywords,
                    resource = resource!!,
                    company = company ?: throw Util.missingProperty("company", "company", reader),
                    store = store,
                    href = href!!,
                    id = id!!,
                    title = title!!,
                    validFrom = validFrom,
                    validTo = validTo,
                    pageResult = pageResult,
                    variety = variety,
                    gender = gender,
                    age_range = age_range,
                    trackingBugs = trackingBugs)
        } else {
            // Some defaulted properties are missing: the synthetic constructor applies defaults by the mask bits
            var localConstructor: Constructor<BrochuresResponse.Result.OffersItem>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must mirror the constructor's property order exactly, with
                // id as a primitive long, followed by the Int mask and the marker; any mismatch
                // makes the lookup throw NoSuchMethodException.
                localConstructor = BrochuresResponse.Result.OffersItem::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        String::class.java,
                        BringOfferistaCompany::class.java,
                        BringOfferistaStore::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType!!,
                        String::class.java, String::class.java,
                        String::class.java,
                        BringOfferistaPageResult::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        MutableList::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Absent properties go in as their null or 0L placeholders; the set bits in mask make
            // the constructor ignore them and use the defaults, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                    keywords, resource, company ?: throw Util.missingProperty("company", "company", reader),
                    store, href, id, title, validFrom, validTo, pageResult, variety,
                    gender, age_range, trackingBugs, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BrochuresResponse.Result.OffersItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all fourteen keys in the same order as the options table, nullable ones included,
        // handing each value to the adapter that reads it.
        writer.beginObject()
        writer.name("keywords")
        this.nullableListOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("resource")
        this.stringAdapter.toJson(writer, value_.resource)
        writer.name("company")
        this.bringOfferistaCompanyAdapter.toJson(writer, value_.company)
        writer.name("store")
        this.nullableBringOfferistaStoreAdapter.toJson(writer, value_.store)
        writer.name("href")
        this.stringAdapter.toJson(writer, value_.href)
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("validFrom")
        this.nullableStringAdapter.toJson(writer, value_.validFrom)
        writer.name("validTo")
        this.nullableStringAdapter.toJson(writer, value_.validTo)
        writer.name("pageResult")
        this.nullableBringOfferistaPageResultAdapter.toJson(writer, value_.pageResult)
        writer.name("variety")
        this.nullableStringAdapter.toJson(writer, value_.variety)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("age_range")
        this.nullableStringAdapter.toJson(writer, value_.age_range)
        writer.name("trackingBugs")
        this.nullableListOfStringAdapter.toJson(writer, value_.trackingBugs)
        writer.endObject()
    }
}
