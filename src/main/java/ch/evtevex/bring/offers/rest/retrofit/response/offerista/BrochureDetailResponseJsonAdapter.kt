/*
 * Converts JSON objects to BrochureDetailResponse and back with Moshi. fromJson matches each key
 * against options and reads it with one of the per-type adapters built once in the constructor. It
 * also clears that property's bit in mask0, which records which defaulted properties arrived. If
 * all of them did, the primary constructor is called. Otherwise Kotlin's default-argument
 * constructor is looked up by reflection, cached in constructorRef, and given the mask so that
 * absent properties take their declared defaults. toJson writes every property back under the same
 * names.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrochureDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochureDetailResponse>() {
    /**
     * Filled the first time fromJson meets an object with a defaulted property missing. Concurrent
     * first calls may each do the lookup and write it, and each finds the same constructor
     * signature.
     */
    @Volatile
    var constructorRef: Constructor<BrochureDetailResponse>? = null

    /**
     * The position in this list is the index that selectName returns. It must match the when
     * branches in fromJson and the mask bit each branch clears, where index n clears bit 1 shl n.
     */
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
        "trackingBugs",
    )

    /**
     * Shared by keywords and trackingBugs. The name passed here only labels error messages.
     */
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

    /**
     * Shared by resource, href and title. Its null result is turned into an error by the caller
     * rather than stored.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resource")

    val bringOfferistaCompanyAdapter: JsonAdapter<BringOfferistaCompany> =
        moshi.adapter(BringOfferistaCompany::class.java, emptySet(), "company")

    val nullableBringOfferistaStoreAdapter: JsonAdapter<BringOfferistaStore?> =
        moshi.adapter(BringOfferistaStore::class.java, emptySet(), "store")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by validFrom, validTo, variety, gender and age_range. Here a JSON null is kept as
     * null.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "validFrom")

    val nullableBringOfferistaPageResultAdapter: JsonAdapter<BringOfferistaPageResult?> =
        moshi.adapter(BringOfferistaPageResult::class.java, emptySet(), "pageResult")

    override fun fromJson(reader: JsonReader): BrochureDetailResponse {
        // All bits start set. A bit still set after the loop means that property was not read and
        // should take its declared default.
        var mask0 = -1
        var keywords: List<String>? = null
        var resource: String? = null
        var company: BringOfferistaCompany? = null
        var store: BringOfferistaStore? = null
        var href: String? = null
        // Starts at 0 rather than null, so that id!! on the direct path and the primitive long
        // argument on the reflective path never meet null. If id is absent, bit 32 stays set and
        // the default applies.
        var id: Long? = 0
        var title: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var pageResult: BringOfferistaPageResult? = null
        var variety: String? = null
        var gender: String? = null
        var ageRange: String? = null
        var trackingBugs: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options, together with their whole values, are skipped and never
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    keywords = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // An explicit JSON null for resource fails here instead of falling back to the
                    // "" default.
                    resource = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resource",
                        "resource",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // No mask bit is cleared because company has no default. If the key is absent,
                    // that is caught after the loop by missingProperty on either constructor path.
                    company = this.bringOfferistaCompanyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "company",
                        "company",
                        reader,
                    )
                }

                3 -> {
                    // Store is nullable but has no default, so no bit is tracked. A missing key
                    // leaves it null, which is passed as the value.
                    store = this.nullableBringOfferistaStoreAdapter.fromJson(reader)
                }

                4 -> {
                    href = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "href",
                        "href",
                        reader,
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    validFrom = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    validTo = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    pageResult = this.nullableBringOfferistaPageResultAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    variety = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    ageRange = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    // An absent key leaves bit 8192 set, so the default emptyList() applies. An
                    // explicit JSON null stores null instead.
                    trackingBugs = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used directly
        return if (mask0 == -16372) {
            // For example, if "title" is absent, bit 64 stays set and mask0 ends as -16372 + 64 =
            // -16308. That sends the call to the reflective branch instead of here.
            BrochureDetailResponse(
                resource = resource as String,
                company = company ?: throw Util.missingProperty("company", "company", reader),
                href = href as String,
                id = id!!,
                title = title as String,
                keywords = keywords,
                store = store,
                validFrom = validFrom,
                validTo = validTo,
                pageResult = pageResult,
                variety = variety,
                gender = gender,
                age_range = ageRange,
                trackingBugs = trackingBugs,
            )
        } else {
            var constructor: Constructor<BrochureDetailResponse>? = this.constructorRef
            if (constructor == null) {
                // The parameter types must match the default-argument constructor exactly: the 14
                // properties in declaration order with id as primitive long, then the Int mask,
                // then Moshi's constructor marker.
                constructor = BrochureDetailResponse::class.java.getDeclaredConstructor(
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            }
            // A set bit in mask0 makes the constructor substitute the declared default for that
            // parameter, whatever value is passed in its slot. Bits 2 and 3, for company and
            // store, stay set but belong to parameters without defaults. The trailing null fills
            // the marker slot.
            val objectArray = constructor.newInstance(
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
                ageRange,
                trackingBugs,
                mask0,
                null,
            )
            objectArray as BrochureDetailResponse
        }
    }

    override fun toJson(writer: JsonWriter, value: BrochureDetailResponse?) {
        if (value == null) {
            // A null value cannot be written by this adapter itself. Nullable use needs the
            // nullSafe() wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written in declaration order. For null values, Moshi's JsonWriter drops
        // the name and the null unless serializeNulls is enabled.
        writer.name("keywords")
        this.nullableListOfStringAdapter.toJson(writer, value.keywords)
        writer.name("resource")
        this.stringAdapter.toJson(writer, value.resource)
        writer.name("company")
        this.bringOfferistaCompanyAdapter.toJson(writer, value.company)
        writer.name("store")
        this.nullableBringOfferistaStoreAdapter.toJson(writer, value.store)
        writer.name("href")
        this.stringAdapter.toJson(writer, value.href)
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("validFrom")
        this.nullableStringAdapter.toJson(writer, value.validFrom)
        writer.name("validTo")
        this.nullableStringAdapter.toJson(writer, value.validTo)
        writer.name("pageResult")
        this.nullableBringOfferistaPageResultAdapter.toJson(writer, value.pageResult)
        writer.name("variety")
        this.nullableStringAdapter.toJson(writer, value.variety)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value.gender)
        writer.name("age_range")
        this.nullableStringAdapter.toJson(writer, value.age_range)
        writer.name("trackingBugs")
        this.nullableListOfStringAdapter.toJson(writer, value.trackingBugs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrochureDetailResponse)"
    }
}
