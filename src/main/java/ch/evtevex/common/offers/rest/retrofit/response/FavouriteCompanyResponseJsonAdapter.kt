/*
 * Converts FavouriteCompanyResponse to and from a JSON object with eight keys, all read as
 * nullable values. While reading, fromJson records in a bit mask which keys were present. If every
 * key appeared, it uses the plain constructor. Otherwise it uses a constructor found by
 * reflection, which lets each missing property take the default declared on the class. That
 * constructor is looked up once and cached in constructorRef. toJson writes all eight keys in a
 * fixed order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FavouriteCompanyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteCompanyResponse>() {
    /**
     * Index n in this list matches when-branch n and mask bit 1 shl n (1, 2, 4 up to 128).
     * Reordering keys means changing the branches and the bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "brn", "providerId", "source",
        "companyBrn", "companyId", "storeId", "storeBrn"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "uuid"
    )
    private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> = moshi.adapter(
        SourceResponse::class.java,
        setOf(), "source"
    )
    @Volatile
    private var constructorRef: Constructor<FavouriteCompanyResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FavouriteCompanyResponse {
        var uuid: String? = null
        var brn: String? = null
        var providerId: String? = null
        var source: SourceResponse? = null
        var companyBrn: String? = null
        var companyId: String? = null
        var storeId: String? = null
        var storeBrn: String? = null
        reader.beginObject()
        // -1 has every bit set, so every property starts as absent. Each branch clears the bit for
        // its index, and any bit still set tells the constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    // 1.inv() is all ones except bit 0, so this clears only uuid's bit. An
                    // explicit "uuid": null still counts as present and keeps null rather than the
                    // default.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    brn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    providerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    source = nullableSourceResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    companyBrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    companyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    storeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    storeBrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                -1 -> {
                    // Unknown keys clear no bit, so they never affect which constructor is chosen.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning all eight keys were seen. For
        // example, if only uuid and brn appear, mask0 is -1 and ~1 and ~2, which is -4, so the
        // else branch runs.
        if (mask0 == -256) {
            return FavouriteCompanyResponse(
                uuid = uuid,
                brn = brn,
                providerId = providerId,
                source = source,
                companyBrn = companyBrn,
                companyId = companyId,
                storeId = storeId,
                storeBrn = storeBrn
            )
        } else {
            // Absent fields take their defaults via the synthetic defaults constructor and the mask.
            val localConstructor: Constructor<FavouriteCompanyResponse>? = this.constructorRef
                ?: FavouriteCompanyResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, SourceResponse::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The constructor is cached only after a successful lookup.
                    // getDeclaredConstructor throws NoSuchMethodException if the class has no
                    // constructor with exactly this parameter list.
                    this.constructorRef = it
                }
            // The arguments must follow the parameter types listed in the lookup: the eight
            // properties in order, then the mask, then null for the marker parameter.
            return localConstructor!!.newInstance(
                uuid,
                brn,
                providerId,
                source,
                companyBrn,
                companyId,
                storeId,
                storeBrn,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FavouriteCompanyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including ones that held defaults when read, so writing and then
        // reading back turns defaults into present values.
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("brn")
        nullableStringAdapter.toJson(writer, value.brn)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("source")
        nullableSourceResponseAdapter.toJson(writer, value.source)
        writer.name("companyBrn")
        nullableStringAdapter.toJson(writer, value.companyBrn)
        writer.name("companyId")
        nullableStringAdapter.toJson(writer, value.companyId)
        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value.storeId)
        writer.name("storeBrn")
        nullableStringAdapter.toJson(writer, value.storeBrn)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FavouriteCompanyResponse)"
    }
}
