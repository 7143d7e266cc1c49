/*
 * Reads and writes one offer object from a brochures response as JSON with Moshi. fromJson walks
 * the object's keys and decodes each one through a delegate adapter. For each defaulted property
 * it sees, it clears one bit of a mask. That mask then decides whether the primary constructor or
 * the cached default-argument constructor builds the result. toJson writes all fourteen properties
 * in a fixed order through the same delegates, and the options list, the when branches and the
 * mask bits must keep the same index order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrochuresResponse_Result_OffersItemJsonAdapter(moshi: Moshi) : JsonAdapter<BrochuresResponse.Result.OffersItem>() {
    /**
     * A name's position in this list is the index selectName returns, so branch 0 is "keywords"
     * and branch 13 is "trackingBugs". Reordering this list without reordering the branches would
     * store values in the wrong variables.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
    "keywords",
    "resource", 
    "company", 
    "store", 
    "href", 
    "id", 
    "title", 
    "validFrom", 
    "validTo", 
    "pageResult", 
    "variety", 
    "gender", 
    "age_range", 
    "trackingBugs")

    /**
     * Shared by keywords and trackingBugs. stringAdapter is shared by resource, href and title,
     * and nullableStringAdapter by validFrom, validTo, variety, gender and age_range.
     */
    @JvmField
    val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter<List<String?>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "resource")

    @JvmField
    val bringOfferistaCompanyAdapter: JsonAdapter<BringOfferistaCompany> = moshi.adapter<BringOfferistaCompany>(BringOfferistaCompany::class.java, emptySet(), "company")

    @JvmField
    val nullableBringOfferistaStoreAdapter: JsonAdapter<BringOfferistaStore?> = moshi.adapter<BringOfferistaStore?>(BringOfferistaStore::class.java, emptySet(), "store")

    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "validFrom")

    @JvmField
    val nullableBringOfferistaPageResultAdapter: JsonAdapter<BringOfferistaPageResult?> = moshi.adapter<BringOfferistaPageResult?>(BringOfferistaPageResult::class.java, emptySet(), "pageResult")

    /**
     * Set on the first decode that needs the default-argument constructor and reused afterwards.
     * Two threads racing here may each look it up, and the last write is the one kept.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<BrochuresResponse.Result.OffersItem>? = null

    override fun fromJson(reader: JsonReader): BrochuresResponse.Result.OffersItem {
        // Starts with all 32 bits set. Bit n stays set while constructor parameter n has not been
        // read, which tells the synthetic constructor to use that parameter's default.
        var constructorInt = 0xFFFFFFFF.toInt()
        var keywords: List<String?>? = null
        var resource: String? = null
        var company: BringOfferistaCompany? = null
        var store: BringOfferistaStore? = null
        var href: String? = null
        // id is a primitive, so 0 is only a placeholder. If the key is absent, its bit stays set
        // and the constructor default replaces this value.
        var id: Long = 0
        var title: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var pageResult: BringOfferistaPageResult? = null
        var variety: String? = null
        var gender: String? = null
        var age_range: String? = null
        var trackingBugs: List<String?>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; its bit is already cleared, so the
                // mask does not change.
                0 -> keywords = nullableListOfStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFFFFE.toInt() }
                // resource, href, title and id may be left out but not given as JSON null. A null
                // value throws here instead of falling back to the default.
                1 -> resource = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource", "resource", reader)).also { constructorInt = constructorInt and 0xFFFFFFFD.toInt() }
                // company has no default, so it clears no bit and leaves bit 2 set. It is only
                // checked for absence when the object is built.
                2 -> company = bringOfferistaCompanyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company", "company", reader)
                3 -> store = nullableBringOfferistaStoreAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFFFF7.toInt() }
                4 -> href = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)).also { constructorInt = constructorInt and 0xFFFFFFEF.toInt() }
                5 -> id = (longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)).also { constructorInt = constructorInt and 0xFFFFFFDF.toInt() }
                6 -> title = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)).also { constructorInt = constructorInt and 0xFFFFFFBF.toInt() }
                7 -> validFrom = nullableStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFFF7F.toInt() }
                8 -> validTo = nullableStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFFEFF.toInt() }
                9 -> pageResult = nullableBringOfferistaPageResultAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFFDFF.toInt() }
                10 -> variety = nullableStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFFBFF.toInt() }
                11 -> gender = nullableStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFF7FF.toInt() }
                12 -> age_range = nullableStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFEFFF.toInt() }
                13 -> trackingBugs = nullableListOfStringAdapter.fromJson(reader).also { constructorInt = constructorInt and 0xFFFFDFFF.toInt() }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly
        if (constructorInt == 0xFFFFC004.toInt()) {
            // The casts on resource, href and title hold here, because a cleared bit means each of
            // them was read as non-null.
            return BrochuresResponse.Result.OffersItem(
                keywords, 
                resource as String, 
                company ?: throw Util.missingProperty("company", "company", reader), 
                store, 
                href as String, 
                id, 
                title as String, 
                validFrom, 
                validTo, 
                pageResult, 
                variety, 
                gender, 
                age_range, 
                trackingBugs)
        } else {
            // For example, an object lacking only validTo leaves bit 8 set, giving 0xFFFFC104.
            // That fails the test above and takes this path, so the constructor substitutes
            // validTo's default. The trailing Int and marker parameters select the Kotlin
            // synthetic default-argument constructor.
            val localConstructor: Constructor<BrochuresResponse.Result.OffersItem> = this.constructorRef ?: BrochuresResponse.Result.OffersItem::class.java.getDeclaredConstructor(
            List::class.java, 
            String::class.java, 
            BringOfferistaCompany::class.java, 
            BringOfferistaStore::class.java, 
            String::class.java, 
            Long::class.javaPrimitiveType, 
            String::class.java, 
            String::class.java, 
            String::class.java, 
            BringOfferistaPageResult::class.java, 
            String::class.java, 
            String::class.java, 
            String::class.java, 
            List::class.java, 
            Int::class.javaPrimitiveType, 
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the mask as the Int argument and null for the marker. company is still
            // required on this path, so a missing company throws before any instance is created.
            return localConstructor.newInstance(
            keywords,
            resource, 
            company ?: throw Util.missingProperty("company", "company", reader),
            store, 
            href, 
            id,
            title, 
            validFrom, 
            validTo, 
            pageResult, 
            variety, 
            gender, 
            age_range, 
            trackingBugs, 
            constructorInt, 
            null)
        }
    }

    /**
     * Hands every property, null ones included, to its adapter under the same JSON names that
     * fromJson reads, so this adapter can decode its own output.
     */
    override fun toJson(writer: JsonWriter, value: BrochuresResponse.Result.OffersItem?) {
        // A null object is rejected here instead of being written as JSON null.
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
        // The capacity of 57 is the exact result length: 21 characters for
        // "GeneratedJsonAdapter(", 35 for the type name and 1 for the closing parenthesis.
        return buildString(57) {
            append("GeneratedJsonAdapter(")
            append("BrochuresResponse.Result.OffersItem")
            append(')')
            }
            }
            }
