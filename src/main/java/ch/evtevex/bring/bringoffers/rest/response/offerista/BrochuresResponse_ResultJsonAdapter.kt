/*
 * Moshi adapter for BrochuresResponse.Result, an object with an optional offers list and an
 * integer total. Offers are read item by item through a list adapter that Moshi builds for
 * OffersItem. A two-bit mask records which members appeared and chooses between the plain
 * constructor and the cached default-argument constructor. toJson writes both members back.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import ch.evtevex.bring.bringoffers.rest.response.offerista.BrochuresResponse.Result
import ch.evtevex.bring.bringoffers.rest.response.offerista.BrochuresResponse.Result.OffersItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrochuresResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    val options: JsonReader.Options = JsonReader.Options.of("offers", "total")
    val nullableListOfOffersItemAdapter: JsonAdapter<List<OffersItem>?> = moshi.adapter<List<OffersItem>?>(Types.newParameterizedType(List::class.java, OffersItem::class.java), emptySet(), "offers")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    @Volatile
    var constructorRef: Constructor<Result>? = null
    override fun fromJson(reader: JsonReader): Result {
        var offers: List<OffersItem>? = null
        // Placeholder: if total is absent, bit 1 stays set and the constructor default replaces
        // this zero.
        var total = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offers = nullableListOfOffersItemAdapter.fromJson(reader)
                    mask = mask and -2
                }

                1 -> {
                    // total is a primitive int, so a JSON null is rejected instead of defaulted.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both members were seen; with only total
        // present the mask is -3, and the reflective path fills in the default for offers.
        if (mask == -4) {
            return Result(offers, total)
        } else {
            // The lookup lists the two parameter types, then the int mask and the marker type, in
            // that order.
            val constructor = constructorRef ?: Result::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return constructor.newInstance(offers, total, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offers")
        nullableListOfOffersItemAdapter.toJson(writer, value.offers)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is 21 for the prefix, 24 for the type name and 1 for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("BrochuresResponse.Result")
            append(')')
        }
    }
}
